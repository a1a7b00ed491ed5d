/*
 * Backs a memory screen with three lists: everyday memories, memories flagged important, and
 * dates, each exposed read-only as LiveData and filled by API calls run inside launchSafe. Every
 * load call records the sid it was given. Most mutation methods reuse that stored sid and return
 * without doing anything until some load has run. After the request they re-run the matching
 * loads, so the lists refresh from the server instead of being edited locally. updateMemoryColor
 * differs: it needs no sid and triggers no reload or toast.
 */
package com.brilavio.echome.ui.viewmodel

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.DateItem
import com.brilavio.echome.network.model.MemoryItem
import com.brilavio.echome.network.model.UpdateDateRequest
import com.brilavio.echome.network.model.UpdateMemoryRequest
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.util.ToastUtils

/**
 * 记忆页 ViewModel
 *
 * 功能：
 * 1. 加载并管理「日常片段」记忆列表
 * 2. 加载并管理「心动存档」记忆列表，支持标记、取消标记、编辑内容、修改颜色和删除
 * 3. 加载并管理重要日期列表，支持编辑和删除
 */
class MemoryViewModel : BaseViewModel() {

    /** Retrofit[ApiService] */
    private val api = ApiClient.create(ApiService::class.java)

    /**
     * Starts as an empty list, so observers see an empty list rather than null before the first
     * load finishes.
     */
    private val _dailyMemories = MutableLiveData<List<MemoryItem>>(emptyList())
    /** 日常片段记忆列表 */
    val dailyMemories: LiveData<List<MemoryItem>> = _dailyMemories

    private val _importantMemories = MutableLiveData<List<MemoryItem>>(emptyList())
    /** 心动存档记忆列表 */
    val importantMemories: LiveData<List<MemoryItem>> = _importantMemories

    private val _dates = MutableLiveData<List<DateItem>>(emptyList())
    /** 重要日期列表 */
    val dates: LiveData<List<DateItem>> = _dates

    /** 当前 sid（每次调用 load* 时记录，供内部操作复用） */
    private var currentSid: String? = null
    /**
     * Page and size are fixed, so every load fetches only the first page of up to 30 entries.
     */
    private val page = 1
    private val size = 30

    /** 加载日常记忆列表（第一页） */
    fun loadDailyMemories(sid: String) {
        // The most recent load call wins, so later mutations act on whichever sid was loaded last,
        // whichever list it came from.
        currentSid = sid
        launchSafe {
            // Passes null for the important filter, while loadImportantMemories passes true, which
            // is the only difference between the two loads.
            val resp = api.getMemories(sid = sid, page = page, size = size, important = null)
            // postValue is used because this runs in a coroutine, and a response without data
            // clears the list to empty.
            _dailyMemories.postValue(resp.data?.content ?: emptyList())
        }
    }

    /** 加载心动存档记忆列表（已心动筛选） */
    fun loadImportantMemories(sid: String) {
        currentSid = sid
        launchSafe {
            val resp = api.getMemories(sid = sid, page = page, size = size, important = true)
            _importantMemories.postValue(resp.data?.content ?: emptyList())
        }
    }

    /** 加载重要日期列表 */
    fun loadDates(sid: String) {
        currentSid = sid
        launchSafe {
            val resp = api.getImportantDates(sid = sid, page = page, size = size)
            _dates.postValue(resp.data?.content ?: emptyList())
        }
    }

    /**
     * 删除记忆，完成后刷新两个记忆列表
     */
    fun deleteMemory(item: MemoryItem) {
        // With no stored sid the delete is skipped entirely, not just the refresh.
        val sid = currentSid ?: return
        launchSafe {
            api.deleteMemory(item.mid)
            // Both lists are reloaded because the deleted memory may have been shown in either
            // one.
            loadDailyMemories(sid)
            loadImportantMemories(sid)
            ToastUtils.show(null, "已删除")
        }
    }

    /**
     * 取消心动标记
     */
    fun unmarkImportant(item: MemoryItem) {
        // The request resends every current field of the item, so only the flag changes on the
        // server.
        val sid = currentSid ?: return
        launchSafe {
            // 用已有字段调用 update：保持其他属性不变，仅将 is_important 改为 false
            api.updateMemory(
                item.mid,
                UpdateMemoryRequest(
                    title = item.title,
                    content = item.content,
                    is_important = false,
                    color = item.color,
                    image = item.image
                )
            )
            // The flag change affects which list the item belongs to, so both lists are reloaded.
            loadDailyMemories(sid)
            loadImportantMemories(sid)
            ToastUtils.show(null, "已取消心动存档")
        }
    }

    /** 标记心动（日常记忆标记为重要） */
    fun markImportant(item: MemoryItem) {
        // Mirrors unmarkImportant, sending the same fields but with the flag set to true.
        val sid = currentSid ?: return
        launchSafe {
            api.updateMemory(
                item.mid,
                UpdateMemoryRequest(
                    title = item.title,
                    content = item.content,
                    is_important = true,
                    color = item.color,
                    image = item.image
                )
            )
            loadDailyMemories(sid)
            loadImportantMemories(sid)
            ToastUtils.show(null, "已添加到心动存档")
        }
    }

    /** 编辑日期 */
    fun editDate(context: Context, item: DateItem) {
        val sid = currentSid ?: return
        // The dialog is built here in the view model from the passed context, and the fields are
        // prefilled from the item.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_date, null)
        val etEventName = view.findViewById<EditText>(R.id.et_event_name)
        val etEventDate = view.findViewById<EditText>(R.id.et_event_date)
        val btnCancel = view.findViewById<View>(R.id.btn_cancel)
        val btnOk = view.findViewById<View>(R.id.btn_ok)
        etEventName.setText(item.content)  // DateItem 使用 content 字段存储日期名称
        etEventDate.setText(item.date)
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .create()
        // 设置对话框窗口背景为透明
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        btnCancel.setOnClickListener { dialog.dismiss() }
        btnOk.setOnClickListener {
            // The fallback applies only when the text is null; a field the user cleared sends an
            // empty string, not the old value.
            val newEventName = etEventName.text?.toString() ?: item.content
            val newEventDate = etEventDate.text?.toString() ?: item.date
            val req = UpdateDateRequest(date = newEventDate, content = newEventName)
            // The request is launched and the dialog is dismissed at once, without waiting for the
            // save to finish.
            launchSafe {
                api.updateDate(item.did, req)
                loadDates(sid)
                ToastUtils.show(context, "已保存")
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 删除重要日期
     */
    fun deleteDate(item: DateItem) {
        // Same guard as the other mutations: nothing is deleted until a load has stored a sid.
        val sid = currentSid ?: return
        launchSafe {
            api.deleteDate(item.did)
            loadDates(sid)
            ToastUtils.show(null, "已删除")
        }
    }

    /**
     * 更新记忆内容，其他字段保持不变
     */
    fun updateMemoryContent(item: MemoryItem, newContent: String) {
        val sid = currentSid ?: return
        launchSafe {
            // Only the content is replaced; the title, flag, color and image are copied from the
            // item as it was last loaded.
            api.updateMemory(
                item.mid,
                UpdateMemoryRequest(
                    title = item.title,
                    content = newContent,
                    is_important = item.is_important,
                    color = item.color,
                    image = item.image
                )
            )
            loadDailyMemories(sid)
            loadImportantMemories(sid)
            ToastUtils.show(null, "已保存")
        }
    }

    /**
     * 修改记忆卡片颜色
     *
     * @param mid     记忆条目 ID
     * @param title   标题（保持不变）
     * @param content 内容（保持不变）
     * @param isImportant 心动存档标记（保持不变）
     * @param color   新颜色
     * @param image   图标标识（保持不变）
     */
    fun updateMemoryColor(mid: String, title: String, content: String, isImportant: Boolean, color: String?, image: String?) {
        // The arguments are positional and must match the request order of title, content, flag,
        // color and image. Callers pass the unchanged fields themselves, since the whole request
        // is sent.
        launchSafe {
            api.updateMemory(mid, UpdateMemoryRequest(title, content, isImportant, color, image))
        }
    }
}
