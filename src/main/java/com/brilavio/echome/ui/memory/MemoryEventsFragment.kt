/*
 * Shows a session's important memories in a two-column grid and drives a sticker "bottle" view
 * from both the memory list and phone motion. The "sid" argument is read in initData and onResume
 * and passed to viewModel.loadImportantMemories; the importantMemories LiveData then reaches
 * onImportantMemories, which fills the adapter, toggles the empty image and submits sticker
 * entries built from per-memory JSON stored in Prefs. Accelerometer and gyroscope listeners are
 * registered in onResume and removed in onPause. Accelerometer samples update the gravityEst and
 * linearEst arrays, which persist between samples.
 */
package com.brilavio.echome.ui.memory

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentMemoryEventsBinding
import com.brilavio.echome.network.model.MemoryItem
import com.brilavio.echome.ui.viewmodel.MemoryViewModel
import com.brilavio.echome.ui.widget.GridSpacingItemDecoration
import com.brilavio.echome.util.Prefs
import java.time.Instant

class MemoryEventsFragment : BaseFragment<FragmentMemoryEventsBinding, MemoryViewModel>() {

    /**
     * Element type Gson fills from the stored sticker JSON. Only res is read here, and a res of 0
     * means no sticker.
     */
    data class StickerStateLite(
        val res: Int,
        val isCover: Boolean = false
    )

    private var sid: String? = null
    private lateinit var adapter: EventsAdapter

    private val vm: MemoryViewModel by lazy(MemoryFragmentAction(this, 2) as () -> MemoryViewModel)

    override fun getViewModel(): MemoryViewModel = vm

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMemoryEventsBinding {
        return FragmentMemoryEventsBinding.inflate(inflater, container, false)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Bound to viewLifecycleOwner, so callbacks stop once the fragment's view is destroyed.
        viewModel.importantMemories.observe(viewLifecycleOwner, MemoryListCallback(this, 2) as (List<MemoryItem>) -> Unit)
    }

    private val gson = Gson()

    /**
     * Each memory with a non-blank mid yields one entry per non-zero sticker id stored under that
     * mid, stamped with the memory's time. For example, memories with stickers [5,7] at time 1000
     * and [3] at time 2000 give (3,2000), (7,1000), (5,1000).
     */
    private fun buildBottleEntries(list: List<MemoryItem>): List<BottleStickerEntry> {
        val out = ArrayList<BottleStickerEntry>(list.size)

        list.forEach { item ->
            val ms = parseTimeMs(item.updateTime ?: item.createTime)
            val date = item.mid.trim()
            if (date.isBlank()) return@forEach

            val stickers = readStickerResIdsFromPrefs(date)
            stickers.forEach { resId ->
                if (resId != 0) {
                    out.add(BottleStickerEntry(resId, ms))
                }
            }
        }

        // 最新优先
        out.sortWith(compareByDescending<BottleStickerEntry> { it.timeMs }.thenByDescending { it.resId })
        return out
    }

    /**
     * Accepts only strings Instant.parse understands (ISO-8601 with an offset such as Z). Null,
     * blank or unparsable input gives 0, so those entries sort last.
     */
    private fun parseTimeMs(raw: String?): Long {
        val s = raw?.trim().orEmpty()
        if (s.isBlank()) return 0L
        return try {
            Instant.parse(s).toEpochMilli()
        } catch (_: Exception) {
            0L
        }
    }

    private fun readStickerResIdsFromPrefs(date: String): List<Int> {
        // Same key prefix that readCoverResIdFromPrefs builds from a role id.
        val key = "memory_stickers_${date.trim()}"
        val json = Prefs.sp.getString(key, "") as String
        if (json.isBlank()) return emptyList()

        // Builds List<StickerStateLite> at runtime so Gson creates StickerStateLite objects rather
        // than generic maps.
        val type = TypeToken.getParameterized(List::class.java, StickerStateLite::class.java).type
        val list: List<StickerStateLite> = try {
            // A JSON literal null gives null, which becomes an empty list. Malformed JSON is
            // caught and also gives an empty list.
            gson.fromJson(json, type) ?: emptyList()
        } catch (_: Exception) {
            emptyList()
        }

        if (list.isEmpty()) return emptyList()

        // 多张贴纸都保留
        val out = ArrayList<Int>()
        // Keeps stored order and duplicates and drops only zero ids.
        list.forEach { st ->
            if (st.res != 0) out.add(st.res)
        }
        return out
    }

    override fun initData() {
        super.initData()
        // Keeps an already cached sid and otherwise takes it from arguments. Without one, nothing
        // is loaded.
        sid = sid ?: arguments?.getString("sid")
        sid?.let { viewModel.loadImportantMemories(it) }
    }

    override fun setupViews() {
        adapter = EventsAdapter()
        // Span count 2 matches the 2 passed to the spacing decoration.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvGrid.addItemDecoration(GridSpacingItemDecoration(requireContext(), 2, 14, 18))
        binding.rvGrid.layoutManager = layoutManager
        binding.rvGrid.adapter = adapter
    }

    // ====== 传感器：手机物理 -> Bottle 2D 加速度 + 角速度(Z轴扭转) ======
    private var sensorManager: SensorManager? = null
    private var accelSensor: Sensor? = null
    private var gyroSensor: Sensor? = null

    /**
     * Last clamped gyroscope z reading, in rad/s.
     */
    private var omegaZ: Float = 0f

    // 线性加速度（去掉重力，更像“摇一摇”）+ 重力估计（用来算倾斜方向）
    private var haveGravity = false
    /**
     * Seeded by the first accelerometer sample. haveGravity is not cleared in stopSensors, so
     * filtering resumes from the old estimate.
     */
    private var gravityEst = FloatArray(3) { 0f }
    private var linearEst = FloatArray(3) { 0f }

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                Sensor.TYPE_GYROSCOPE -> handleGyro(event)
                Sensor.TYPE_ACCELEROMETER -> handleAccel(event)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    /**
     * Looks up the manager and default sensors once and reuses them. A device lacking either
     * sensor simply gets no events of that type.
     */
    private fun startSensors() {
        val ctx = context ?: return
        if (sensorManager == null) {
            sensorManager = ctx.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        }
        val sm = sensorManager ?: return

        if (accelSensor == null) accelSensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (gyroSensor == null) gyroSensor = sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

        accelSensor?.let { sm.registerListener(sensorListener, it, SensorManager.SENSOR_DELAY_GAME) }
        gyroSensor?.let { sm.registerListener(sensorListener, it, SensorManager.SENSOR_DELAY_GAME) }
    }

    private fun stopSensors() {
        sensorManager?.unregisterListener(sensorListener)
        // Zeroes only the field. The bottle view keeps its last angular velocity until a new
        // gyroscope event arrives.
        omegaZ = 0f
    }

    private fun handleGyro(event: SensorEvent) {
        // 陀螺仪 z 轴：绕屏幕法线的角速度（rad/s），限幅到 ±6.5
        val z = event.values.getOrNull(2) ?: 0f
        omegaZ = (z).coerceIn(-6.5f, 6.5f)
        binding.bottleStickers.setAngularVelocityZ(omegaZ)
    }

    private fun handleAccel(event: SensorEvent) {

        val ax = event.values.getOrNull(0) ?: 0f
        val ay = event.values.getOrNull(1) ?: 0f
        val az = event.values.getOrNull(2) ?: 0f

        // 1) 简单低通估计重力
        if (!haveGravity) {
            haveGravity = true
            gravityEst[0] = ax
            gravityEst[1] = ay
            gravityEst[2] = az
        } else {
            // Each sample moves the estimate 14% toward the reading. For example, an estimate of 0
            // and an ax of 10 give 1.4.
            val a = 0.86f // 越大越稳，越小越跟手
            gravityEst[0] = a * gravityEst[0] + (1f - a) * ax
            gravityEst[1] = a * gravityEst[1] + (1f - a) * ay
            gravityEst[2] = a * gravityEst[2] + (1f - a) * az
        }

        // Linear part is the raw reading minus the filtered gravity.
        linearEst[0] = ax - gravityEst[0]
        linearEst[1] = ay - gravityEst[1]
        linearEst[2] = az - gravityEst[2]

        // 2) 倾斜方向：重力投影到屏幕平面
        val gx = gravityEst[0]
        val gy = gravityEst[1]
        val gz = gravityEst[2]
        // The floor avoids division by zero when all three components are 0.
        val gLen = kotlin.math.sqrt(gx * gx + gy * gy + gz * gz).coerceAtLeast(0.0001f)
        val invG = 1f / gLen

        // Bottle Y轴向上为正；设备坐标 ay 通常向上为正，故直接用 gy*invG
        val tiltX = (-gx * invG)
        val tiltY = (gy * invG)
        binding.bottleStickers.setGravity(tiltX, tiltY)

        // 3) 线性加速度：加速度计(y+向上)与 Bottle(y+向上) 同向，直接用 ay（但 ax 方向可能相反）
        val linX = -linearEst[0]
        val linY = linearEst[1]
        binding.bottleStickers.setLinearAcceleration(linX, linY)

        // 4) 摇一摇：线性加速度超过阈值触发一次踢动
        val mag = kotlin.math.sqrt(linX * linX + linY * linY)
        // Threshold in m/s² on the screen-plane magnitude. linX 0.8 and linY 0.8 give about 1.13
        // and trigger a kick. Every sample above the threshold kicks again.
        if (mag >= 1.10f) {
            binding.bottleStickers.kick(linX, linY)
        }
    }

    override fun onResume() {
        super.onResume()
        // 把 sid 缓存起来
        sid = sid ?: arguments?.getString("sid")
        sid?.let { viewModel.loadImportantMemories(it) }
        startSensors()
    }

    override fun onPause() {
        stopSensors()
        super.onPause()
    }

    companion object {
        @JvmStatic
        fun createViewModel(fragment: MemoryEventsFragment): MemoryViewModel {
            return ViewModelProvider(fragment.requireActivity()).get(MemoryViewModel::class.java)
        }

        @JvmStatic
        fun onImportantMemories(fragment: MemoryEventsFragment, list: List<MemoryItem>?): Unit? {
            val safeList = list ?: emptyList()
            fragment.adapter.submit(safeList)

            // 空白只看重要记忆
            fragment.binding.ivEmpty.visibility = if (safeList.isEmpty()) View.VISIBLE else View.GONE

            // 瓶子：用时间 + 当天该记忆的贴纸
            return fragment.binding.bottleStickers.submit(fragment.buildBottleEntries(safeList))
        }

        /**
         * Stores sid under the "sid" key that initData and onResume read.
         */
        fun newInstance(sid: String): MemoryEventsFragment {
            return MemoryEventsFragment().apply {
                arguments = Bundle().apply { putString("sid", sid) }
            }
        }
    }
}

private val memoryEventGson = Gson()

/**
 * Uses the same key scheme with a role id and returns the res of the first entry marked isCover.
 * It returns 0 for a blank id, a missing or blank pref, a parse failure, no cover entry, or a
 * cover res of 0.
 */
internal fun readCoverResIdFromPrefs(roleId: String?): Int {
    val rid = roleId?.trim().orEmpty()
    if (rid.isBlank()) return 0
    val key = "memory_stickers_$rid"
    val raw = Prefs.sp.getString(key, "") as String
    if (raw.isBlank()) return 0

    val type = object : TypeToken<List<MemoryEventStickerStateLite>>() {}.type
    val items = try {
        memoryEventGson.fromJson<List<MemoryEventStickerStateLite>>(raw, type).orEmpty()
    } catch (_: Exception) {
        emptyList()
    }
    return items.firstOrNull { it.isCover }?.res?.takeIf { it != 0 } ?: 0
}
