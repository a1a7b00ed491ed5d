/*
 * Loads sticker data from the API and exposes it as LiveData: custom stickers, package stickers
 * keyed by package id, and the tab list built from both. Creating a custom sticker takes three
 * steps: request an upload target, upload the bytes (either a PUT to a signed URL or a multipart
 * form POST), then register the resulting image URL. After creating or deleting, the code calls
 * loadStickers again to rebuild every list. The custom order is kept in shared preferences as a
 * list of ids. It is applied on each load, pruned of ids the server no longer returns, and updated
 * by moveCustomStickerToTop.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.COSUploadURLRequest
import com.brilavio.echome.network.model.CreateCustomStickerRequest
import com.brilavio.echome.network.model.StickerItem
import com.brilavio.echome.network.model.StickerPackage
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.util.Prefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URI

class StickerViewModel : BaseViewModel() {

    private val api = ApiClient.create(ApiService::class.java)

    /**
     * The first tab is always the custom tab with id "custom", followed by one tab per package
     * that has a non-null package_id.
     */
    private val _tabs = MutableLiveData<List<StickerTabItem>>(emptyList())
    val tabs: LiveData<List<StickerTabItem>> = _tabs

    private val _customStickers = MutableLiveData<List<StickerItem>>(emptyList())
    val customStickers: LiveData<List<StickerItem>> = _customStickers

    /**
     * loadStickers replaces the whole map, while loadPackageDetail replaces a single package's
     * entry.
     */
    private val _packageStickers = MutableLiveData<Map<String, List<StickerItem>>>(emptyMap())
    val packageStickers: LiveData<Map<String, List<StickerItem>>> = _packageStickers

    private val _packages = MutableLiveData<List<StickerPackage>>(emptyList())
    private val packages: LiveData<List<StickerPackage>> = _packages

    private val _loaded = MutableLiveData(false)
    private val loaded: LiveData<Boolean> = _loaded
    private val _createResult = MutableLiveData<StickerItem?>()
    private val createResult: LiveData<StickerItem?> = _createResult
    private val _deleteResult = MutableLiveData<String?>()
    private val deleteResult: LiveData<String?> = _deleteResult
    /**
     * customLimit comes from the server's custom_limit, and customCount is the size of the custom
     * list returned by the same response.
     */
    private val _customLimit = MutableLiveData(0)
    val customLimit: LiveData<Int> = _customLimit
    private val _customCount = MutableLiveData(0)
    private val customCount: LiveData<Int> = _customCount

    // Stickers in the saved order come first, the rest follow in their original order.
    private fun applyCustomOrder(list: List<StickerItem>): List<StickerItem> {
        // Example: saved order [b, a, x] and list [a, b, c] give ordered [b, a] (x is dropped
        // because it is not in the list) and unordered [c], so the result is [b, a, c].
        val orderIds = loadCustomOrder()
        if (orderIds.isEmpty()) return list
        val map = list.associateBy { it.id }
        val orderedSet = orderIds.toSet()
        val ordered = orderIds.mapNotNull { map[it] }
        val unordered = list.filter { it.id !in orderedSet }
        return ordered + unordered
    }

    fun createCustomSticker(bytes: ByteArray, mimeType: String, fileExt: String, name: String) {
        launchSafe {
            // The request sends the type "emoji" and the payload size in bytes.
            val req = COSUploadURLRequest("emoji", fileExt, mimeType, bytes.size.toLong())
            val cosData = api.getCosUploadUrl(req).data
                ?: throw IllegalStateException("获取上传地址失败")
            val imageUrl = withContext(Dispatchers.IO) {
                val uploadUrl = optString(cosData, "upload_url")
                // A non-blank upload_url selects the PUT upload; otherwise the form upload needs a
                // host or url plus a key or object_key.
                if (!uploadUrl.isNullOrBlank()) {
                    val success = uploadPut(uploadUrl, bytes, mimeType)
                    if (!success) throw IllegalStateException("图片上传失败")
                    // The final URL is the first field present among image_url, key, cdn_url and
                    // url. If none is present, the upload URL is used with its query string
                    // removed.
                    optString(cosData, "image_url") ?: optString(cosData, "key") ?: optString(cosData, "cdn_url") ?: optString(cosData, "url") ?: stripQuery(uploadUrl)
                } else {
                    val hostUrl = optString(cosData, "host") ?: optString(cosData, "url")
                    val objectKey = optString(cosData, "key") ?: optString(cosData, "object_key")
                    if (hostUrl.isNullOrBlank() || objectKey.isNullOrBlank()) throw IllegalStateException("上传参数不完整")
                    uploadForm(hostUrl, cosData, objectKey, bytes, mimeType) ?: throw IllegalStateException("图片上传失败")
                }
            }
            // optString returns an empty string rather than null for an empty field, so an
            // image_url of "" ends the fallback chain; this check rejects that case.
            if (imageUrl.isBlank()) throw IllegalStateException("图片上传失败，未获取到地址")
            val body = CreateCustomStickerRequest(name, imageUrl)
            val item = api.createCustomSticker(body).data
            _createResult.postValue(item)
            // Reloading refreshes the custom list, the count and the tabs so they include the new
            // sticker.
            loadStickers()
        }
    }

    fun deleteCustomSticker(id: String) {
        launchSafe {
            api.deleteCustomSticker(id)
            _deleteResult.postValue(id)
            loadStickers()
        }
    }

    /**
     * This reads the current values directly, so data posted with postValue but not yet delivered
     * is not returned.
     */
    fun getStickersForTab(tabId: String): List<StickerItem> {
        return if (tabId == "custom") {
            _customStickers.value ?: emptyList()
        } else {
            _packageStickers.value?.get(tabId) ?: emptyList()
        }
    }

    fun loadPackageDetail(packageId: String, onLoaded: ((List<StickerItem>) -> Unit)? = null) {
        launchSafe {
            // If data is null, the method returns without calling onLoaded.
            val data = api.getStickerPackageDetail(packageId).data ?: return@launchSafe
            val items = data.items ?: emptyList()
            // The posted map is copied before the entry is changed, so the map already held by
            // observers is not modified.
            val current = _packageStickers.value?.toMutableMap() ?: mutableMapOf()
            current[packageId] = items
            _packageStickers.postValue(current)
            onLoaded?.invoke(items)
        }
    }

    fun loadStickers() {
        launchSafe {
            val response = api.getStickers()
            val data = response.data ?: return@launchSafe
            val custom = data.custom ?: emptyList()
            val packages = data.packages ?: emptyList()

            _customLimit.postValue(data.custom_limit)
            _customCount.postValue(custom.size)

            // The saved order is applied first, then stale ids of stickers the server no longer
            // returns are removed from storage.
            val orderedCustom = applyCustomOrder(custom)
            pruneCustomOrder(custom.mapNotNull { it.id }.toSet())
            _customStickers.postValue(orderedCustom)
            _packages.postValue(packages)

            // LinkedHashMap keeps packages in response order, and packages without an id are left
            // out of both the map and the tabs.
            val pkgMap = LinkedHashMap<String, List<StickerItem>>()
            packages.forEach { p ->
                val packageId = p.package_id ?: return@forEach
                pkgMap[packageId] = p.items ?: emptyList()
            }
            _packageStickers.postValue(pkgMap)

            val tabList = mutableListOf<StickerTabItem>()
            tabList.add(StickerTabItem("custom", "我的", null, true))
            packages.forEach { p ->
                val packageId = p.package_id ?: return@forEach
                tabList.add(StickerTabItem(packageId, p.name ?: "", p.cover_url))
            }
            _tabs.postValue(tabList)
            // loaded becomes true only after every list has been posted.
            _loaded.postValue(true)
        }
    }

    // The custom order is stored as a comma-separated list of sticker ids.
    private fun loadCustomOrder(): List<String> {
        val value = Prefs.sp.getString(CUSTOM_ORDER_KEY, "") as String
        if (value.isBlank()) return emptyList()
        // Empty segments are dropped, so "a,,b" gives [a, b].
        return value.split(",").filter { it.isNotBlank() }
    }

    private fun saveCustomOrder(ids: List<String>) {
        val editor = Prefs.sp.edit()
        editor.putString(CUSTOM_ORDER_KEY, ids.joinToString(","))
        editor.apply()
    }

    private fun pruneCustomOrder(validIds: Set<String>) {
        val ordered = loadCustomOrder()
        val pruned = ordered.filter { validIds.contains(it) }
        // Preferences are written only when at least one id was removed.
        if (pruned.size != ordered.size) {
            saveCustomOrder(pruned)
        }
    }

    fun moveCustomStickerToTop(sticker: StickerItem) {
        // Nothing changes if the sticker has no id, no list is loaded, the sticker is not found
        // (index -1) or it is already first (index 0).
        val id = sticker.id ?: return
        val current = _customStickers.value ?: return
        val list = current.toMutableList()
        val index = list.indexOfFirst { it.id == id }
        if (index <= 0) return
        list.removeAt(index)
        list.add(0, sticker)
        _customStickers.postValue(list)
        // The stored order is updated separately from the list: storing [a, b] and moving c gives
        // [c, a, b].
        val order = loadCustomOrder().toMutableList()
        order.remove(id)
        order.add(0, id)
        saveCustomOrder(order)
    }

    /**
     * Returns null for a missing key or for a value that cannot be read as a string, such as a
     * nested object or array. Numbers and booleans come back as their text.
     */
    private fun optString(obj: JsonObject, key: String): String? {
        return try {
            if (obj.has(key)) asStringOrNull(obj.get(key)) else null
        } catch (_: Exception) {
            null
        }
    }

    private fun asStringOrNull(element: JsonElement): String? {
        return try {
            element.asString
        } catch (_: Exception) {
            null
        }
    }

    private fun stripQuery(url: String): String {
        return try {
            val uri = URI(url)
            URI(uri.scheme, uri.authority, uri.path, null, null).toString()
        } catch (_: Exception) {
            url
        }
    }

    private fun composeUrl(base: String, key: String): String {
        val b = if (base.endsWith("/")) base.removeSuffix("/") else base
        val k = if (key.startsWith("/")) key.removePrefix("/") else key
        return "$b/$k"
    }

    companion object {
        private const val CUSTOM_ORDER_KEY = "custom_sticker_order"
    }

    // Uploads the raw bytes with a PUT to a pre-signed URL.
    private suspend fun uploadPut(url: String, bytes: ByteArray, contentType: String): Boolean {
        // A new client is built for each call. The result is true only for a 2xx response, and use
        // closes the response.
        return withContext(Dispatchers.IO) {
            val client = OkHttpClient()
            val body = bytes.toRequestBody(contentType.toMediaType())
            val req = Request.Builder().url(url).put(body).build()
            client.newCall(req).execute().use { resp ->
                resp.isSuccessful
            }
        }
    }

    // Uploads as a multipart form, passing the upload parameters as form fields.
    private suspend fun uploadForm(url: String, cosData: JsonObject, key: String, bytes: ByteArray, contentType: String): String? {
        return withContext(Dispatchers.IO) {
            val mb = MultipartBody.Builder().setType(MultipartBody.FORM)
            // Every string-valued field except host and upload_url is sent as a form field,
            // including key. Non-string values are skipped.
            cosData.entrySet().forEach { (k, v) ->
                val s = asStringOrNull(v)
                if (s != null && k != "host" && k != "upload_url") {
                    mb.addFormDataPart(k, s)
                }
            }
            // The file name is the part of the key after the last slash: "a/b/c.png" gives
            // "c.png", and a key with no slash is used whole.
            val fileName = key.substringAfterLast('/')
            val filePart = bytes.toRequestBody(contentType.toMediaType())
            // The file part is added last, after all the parameter fields.
            mb.addFormDataPart("file", fileName, filePart)
            val req = Request.Builder().url(url).post(mb.build()).build()
            OkHttpClient().newCall(req).execute().use { resp ->
                if (resp.isSuccessful) {
                    // A 2xx response returns the first URL field found, or else the form URL
                    // joined with the key. Any other response returns null, which the caller turns
                    // into an error.
                    optString(cosData, "image_url") ?: optString(cosData, "cdn_url") ?: optString(cosData, "url") ?: optString(cosData, "file_url") ?: composeUrl(url, key)
                } else null
            }
        }
    }
}
