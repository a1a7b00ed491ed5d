/*
 * Shows a bottom sheet of countries and their dialing codes and hands the one the user taps to
 * onSelected. The list comes from the remote ISO-code endpoint, and any non-success result falls
 * back to a bundled JSON asset. Names are localized to the device language. For ZH and EN the list
 * is grouped under letter headers with a tappable side index; for JA and KO it is a flat list with
 * the index hidden. rows and letterPositions are shared state: buildRows rebuilds both, the
 * adapter reads rows, and buildSideIndex reads letterPositions, so the index must be rebuilt after
 * the rows. While the list is scrolled away from its top, the sheet is made non-draggable.
 */
package com.brilavio.echome.ui.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemFactory
import app.ui.listener.BoundFunction1
import app.ui.listener.MultiTargetClickListener2
import app.ui.listener.TouchListener
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brilavio.echome.base.BaseBottomSheetDialogFragment
import com.brilavio.echome.databinding.DialogCountryCodeBinding
import com.brilavio.echome.databinding.ItemCountryCodeBinding
import com.brilavio.echome.databinding.ItemCountryHeaderBinding
import com.brilavio.echome.network.ApiBusinessException
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.ApiResult
import com.brilavio.echome.network.model.IsoCodeItem
import com.brilavio.echome.network.service.ApiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

class CountryCodeDialog : BaseBottomSheetDialogFragment<DialogCountryCodeBinding>() {

    /**
     * letter is the grouping key for headers and the side index; JA and KO entries carry '#'.
     */
    data class Country(val name: String, val code: String, val letter: Char)
    /**
     * Called with the chosen country just before the dialog dismisses; when null, a tap only
     * dismisses.
     */
    var onSelected: ((Country) -> Unit)? = null

    /**
     * Flattened header/item list that the adapter indexes directly, so its positions are adapter
     * positions.
     */
    private val rows = ArrayList<CountryCodeDialog.Row>()

    sealed class Row {
        data class Header(val letter: Char) : Row()
        data class Item(val country: Country) : Row()
    }

    enum class Lang { ZH, EN, JA, KO }
    private var currentLang = Lang.ZH

    /**
     * Maps each header letter to its adapter position in rows; entries are inserted in sorted
     * letter order.
     */
    private val letterPositions = LinkedHashMap<Char, Int>()
    /**
     * Stays null until customizeDialog finds the sheet container; every write goes through ?. so
     * nothing happens while it is null.
     */
    private var behavior: BottomSheetBehavior<FrameLayout>? = null

    // --------- 创建 ViewBinding（必须实现这个） ----------
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCountryCodeBinding =
        DialogCountryCodeBinding.inflate(inflater, container, false)

    /**
     * Finds the sheet through Material's own R.id.design_bottom_sheet (R here is the Material R),
     * then sets the starting draggable state; canScrollVertically(-1) is false only when the list
     * is at its top.
     */
    override fun customizeDialog(dialog: BottomSheetDialog) {
        dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            behavior = BottomSheetBehavior.from(it)
        }
        val top = !binding.rvCountries.canScrollVertically(-1)
        behavior?.isDraggable = top
    }

    // RV adapter
    inner class RowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val TYPE_HEADER = 0
        private val TYPE_ITEM = 1

        /**
         * The when covers every subclass of the sealed Row, so adding a Row type forces this to be
         * updated.
         */
        override fun getItemViewType(position: Int): Int = when (rows[position]) {
            is Row.Header -> TYPE_HEADER
            is Row.Item   -> TYPE_ITEM
        }

        override fun getItemCount(): Int = rows.size

        inner class HeaderVH(val vb: ItemCountryHeaderBinding) : RecyclerView.ViewHolder(vb.root)
        inner class ItemVH(val vb: ItemCountryCodeBinding) : RecyclerView.ViewHolder(vb.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_HEADER) {
                HeaderVH(ItemCountryHeaderBinding.inflate(layoutInflater, parent, false))
            } else {
                ItemVH(ItemCountryCodeBinding.inflate(layoutInflater, parent, false))
            }
        }

        /**
         * The casts hold because onCreateViewHolder built the holder type that getItemViewType
         * chose for this same position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val row = rows[position]) {
                is Row.Header -> {
                    val h = holder as HeaderVH
                    h.vb.root.text = row.letter.toString()  // 直接设置 letter
                }
                is Row.Item -> {
                    val i = holder as ItemVH
                    i.vb.tvName.text = row.country.name
                    i.vb.tvCode.text = row.country.code
                    // The listener is set again on each bind so a recycled view reports its
                    // current row, not the row it showed before.
                    i.vb.root.setOnClickListener(MultiTargetClickListener2(18, this@CountryCodeDialog, row))
                }
            }
        }
    }

    override fun setupViews() {
        // 标题
        binding.tvTitle.text = "选择国家和地区"

        currentLang = detectLang()

        val adapter = RowsAdapter()
        binding.rvCountries.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCountries.adapter = adapter
        // Keeps the sheet draggable only at the list top, so dragging down inside a scrolled list
        // scrolls the list instead of collapsing the sheet.
        binding.rvCountries.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val top = !rv.canScrollVertically(-1)
                behavior?.isDraggable = top
            }
        })
        binding.rvCountries.setOnTouchListener(TouchListener(this, 1))

        // letterPositions is still empty here, so this call either hides the index (JA/KO) or
        // leaves it with no letters until the countries load.
        buildSideIndex()

        loadCountries(BoundFunction1(8, this, adapter) as (List<Country>) -> Unit)
    }

    // --------- 内部实现 ---------

    private fun buildRows(list: List<Country>) {
        rows.clear()
        letterPositions.clear()

        when (currentLang) {
            Lang.JA, Lang.KO -> {
                list.forEach { rows.add(CountryCodeDialog.Row.Item(it)) }
            }
            else -> {
                // groupBy keeps input order inside each group, so the name order from mapByLocale
                // or the asset sort survives, and toSortedMap orders the groups by Char value.
                val grouped = list.groupBy { it.letter.uppercaseChar() }.toSortedMap()
                var pos = 0
                grouped.forEach { (letter, group) ->
                    rows.add(CountryCodeDialog.Row.Header(letter))
                    letterPositions[letter] = pos++
                    group.forEach {
                        rows.add(CountryCodeDialog.Row.Item(it))
                        pos++
                    }
                }
            }
        }
    }

    private fun buildSideIndex() {
        // Clearing first means repeated calls replace the letters instead of adding duplicates.
        binding.sideIndex.removeAllViews()
        when (currentLang) {
            Lang.JA, Lang.KO -> { binding.sideIndex.visibility = View.GONE }
            else -> {
                binding.sideIndex.visibility = View.VISIBLE
                val letters = letterPositions.keys.sorted()
                letters.forEach { ch ->
                    val tv = TextView(requireContext()).apply {
                        text = ch.toString()
                        setTextColor(Color.parseColor("#61639D"))
                        textSize = 12f
                        // Padding is in pixels, while textSize is in sp.
                        setPadding(0, 6, 0, 6)
                        setOnClickListener {
                            // The position is looked up at tap time, so the map is read as it
                            // stands after the latest buildRows.
                            letterPositions[ch]?.let { pos ->
                                binding.rvCountries.smoothScrollToPosition(pos)
                            }
                        }
                    }
                    binding.sideIndex.addView(tv)
                }
            }
        }
    }

    private fun detectLang(): Lang {
        // Read once in setupViews; any language other than the four listed falls back to ZH.
        return when (Locale.getDefault().language.lowercase()) {
            "zh" -> Lang.ZH
            "en" -> Lang.EN
            "ja" -> Lang.JA
            "ko" -> Lang.KO
            else -> Lang.ZH
        }
    }

    private fun loadCountries(onLoaded: (List<Country>) -> Unit) {
        // Runs in the view lifecycle's scope, so it is cancelled when the view is destroyed, and
        // onLoaded runs on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            // 1) 先拉远端 ISO 列表
            val service = ApiClient.create(ApiService::class.java)
            // UnknownHostException and SocketTimeoutException are IOException subclasses, so they
            // must come before it; all three give NetworkError.
            val apiResult = try {
                val resp = service.getIsoCodes()   // ApiResponse<List<IsoCodeItem>>
                ApiResult.Success(resp)
            } catch (e: HttpException) {
                ApiResult.HttpError(e.code(), e.message())
            } catch (e: ApiBusinessException) {
                ApiResult.HttpError(e.status, e.message.orEmpty())
            } catch (e: UnknownHostException) {
                ApiResult.NetworkError(e)
            } catch (e: SocketTimeoutException) {
                ApiResult.NetworkError(e)
            } catch (e: IOException) {
                ApiResult.NetworkError(e)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ApiResult.UnknownError(e)
            }

            // 2) 拿到集合后：成功则本地化映射，失败则从 assets 读取
            val list = when (apiResult) {
                is ApiResult.Success -> {
                    val resp = apiResult.data                 // ApiResponse<List<IsoCodeItem>>
                    // A success with null data yields an empty list and does not fall back to the
                    // asset.
                    val items: List<IsoCodeItem> = resp.data ?: emptyList()
                    mapByLocale(items)
                }
                else -> loadCountriesFromAssets()
            }

            onLoaded(list)
        }
    }

    /**
     * Any failure, including requireContext throwing once the fragment is detached, yields an
     * empty list.
     */
    private fun loadCountriesFromAssets(): List<Country> = try {
        requireContext().assets.open("country_codes.json").use { input ->
            val type = object : TypeToken<List<Country>>() {}.type
            val raw: List<Country> = Gson().fromJson(input.reader(Charsets.UTF_8), type)
            // Upper-casing the letter keeps asset entries in the same header groups as remote
            // ones.
            raw.map { it.copy(letter = it.letter.uppercaseChar()) }
                .sortedWith(compareBy(ItemFactory(27) as (Country) -> Comparable<*>?, ItemFactory(28) as (Country) -> Comparable<*>?))
        }
    } catch (e: Exception) {
        emptyList()
    }

    private fun mapByLocale(list: List<IsoCodeItem>): List<Country> {
        return when (currentLang) {
            Lang.ZH -> {
                list.map { it ->
                    val zh = it.names.zh.ifBlank { it.names.en }             // 用中文用中文，没有再退英文
                    val py = toPinyinKey(zh)                                 // 中文转拼音
                    // With ICU, "中国" transliterates to "zhongguo" and so falls under Z; if the key
                    // is empty the letter falls back to 'A'.
                    Triple(zh, it.code, py.firstOrNull()?.uppercaseChar() ?: 'A')
                }.sortedWith(compareBy(ItemFactory(23) as (Triple<String, String, Char>) -> Comparable<*>?, ItemFactory(24) as (Triple<String, String, Char>) -> Comparable<*>?))
                    .map { CountryCodeDialog.Country(it.first, it.second, it.third) }
            }
            Lang.EN -> {
                list.map {
                    val name = it.names.en.ifBlank { it.names.zh }
                    // A blank English name falls back to Chinese, and an empty name files under
                    // 'A'.
                    val letter = name.firstOrNull()?.uppercaseChar() ?: 'A'
                    CountryCodeDialog.Country(name, it.code, letter)
                }.sortedWith(compareBy(ItemFactory(25) as (Country) -> Comparable<*>?, ItemFactory(26) as (Country) -> Comparable<*>?))
            }
            // No sorting here: buildRows adds no headers for JA or KO, so the list keeps the order
            // the API returned.
            Lang.JA -> list.map {
                CountryCodeDialog.Country(it.names.ja.ifBlank { it.names.en }, it.code, '#')
            }
            Lang.KO -> list.map {
                CountryCodeDialog.Country(it.names.ko.ifBlank { it.names.en }, it.code, '#')
            }
        }
    }

    // 用 ICU 将汉字转拉丁字母，作为按首字母排序的键
    private fun toPinyinKey(s: String): String {
        // Reflection is used and every Throwable is caught; without ICU the raw string comes back,
        // so its first Han character is used unchanged as the letter.
        return try {
            // 通过反射使用 ICU Transliterator 转拉丁字母（去音调）
            val clz = Class.forName("android.icu.text.Transliterator")
            val getInstance = clz.getMethod("getInstance", String::class.java)
            val trans = getInstance.invoke(null, "Any-Latin; Latin-ASCII") // 先转 Latin 再去掉非 ASCII
            val transliterate = clz.getMethod("transliterate", String::class.java)
            val latin = transliterate.invoke(trans, s) as String
            // Also drops the spaces between syllables, so the key is letters only.
            latin.replace(Regex("[^A-Za-z]"), "") // 只留字母，退化排序键
        } catch (_: Throwable) {
            // 兜底：没有 ICU 时就用原始字符串
            s
        }
    }

    companion object {
        @JvmStatic
        fun tripleLetterSortKey(t: Triple<String, String, Char>): Comparable<*> = t.third

        @JvmStatic
        fun tripleNameSortKey(t: Triple<String, String, Char>): Comparable<*> = t.first

        @JvmStatic
        fun letterSortKey(c: Country): Comparable<*> = c.letter

        @JvmStatic
        fun nameSortKey(c: Country): Comparable<*> = c.name

        @JvmStatic
        fun assetLetterSortKey(c: Country): Comparable<*> = c.letter

        @JvmStatic
        fun assetNameSortKey(c: Country): Comparable<*> = c.name

        @JvmStatic
        fun onCountriesLoaded(d: CountryCodeDialog, adapter: RowsAdapter, list: List<Country>): Unit? {
            d.buildRows(list)
            adapter.notifyDataSetChanged()
            d.buildSideIndex()
            return Unit
        }

        @JvmStatic
        fun onItemClicked(d: CountryCodeDialog, row: Row.Item, v: View) {
            d.onSelected?.invoke(row.country)
            d.dismissSafely()
        }

        @JvmStatic
        fun onCountriesTouch(d: CountryCodeDialog, v: View, e: MotionEvent): Boolean {
            if (e.actionMasked == MotionEvent.ACTION_DOWN || e.actionMasked == MotionEvent.ACTION_MOVE) {
                val top = !d.binding.rvCountries.canScrollVertically(-1)
                d.behavior?.isDraggable = top
            }
            return false
        }
    }
}
