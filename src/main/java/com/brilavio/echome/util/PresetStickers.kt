package com.brilavio.echome.util

import app.base.ItemFactory
import app.base.ServiceProvider
import com.brilavio.echome.network.model.StickerItem

object PresetStickers {

    /** 按一级分类组织，每个分类是一组"表情名→图片文件名"（随安装包发行） */
    private val packages: Map<String, Map<String, String>> = linkedMapOf(
        "preset_cat" to linkedMapOf(
            "疯狂贴贴" to "preset_cat1.webp",
            "给你送花" to "preset_cat2.webp",
            "灵光一闪" to "preset_cat3.webp",
            "委屈求抱" to "preset_cat4.webp",
            "乖巧卖萌" to "preset_cat5.webp",
            "吃醋气鼓" to "preset_cat6.webp",
            "活力登场" to "preset_cat7.webp",
            "戳中心巴" to "preset_cat8.webp",
            "心动暴击" to "preset_cat9.webp",
            "呼唤宝宝" to "preset_cat10.webp",
            "甜甜早安" to "preset_cat11.webp",
            "已经幸福" to "preset_cat12.webp"
        ),
        "preset_dog" to linkedMapOf(
            "亲亲抱抱" to "preset_dog1.webp",
            "呼叫人工" to "preset_dog2.webp",
            "我一直在" to "preset_dog3.webp",
            "不要走呀" to "preset_dog4.webp",
            "生闷气中" to "preset_dog5.webp",
            "好想好想你" to "preset_dog6.webp",
            "晚安碎觉" to "preset_dog7.webp",
            "活人微死" to "preset_dog8.webp",
            "你好呀" to "preset_dog9.webp",
            "超级爱" to "preset_dog10.webp",
            "请你收下" to "preset_dog11.webp"
        ),
        "preset_sillycat" to linkedMapOf(
            "脑袋一直想" to "preset_sillycat1.webp",
            "我是垃圾" to "preset_sillycat2.webp",
            "绝望的文盲" to "preset_sillycat3.webp",
            "emo伤心" to "preset_sillycat4.webp",
            "苦涩" to "preset_sillycat5.webp",
            "你说我吗" to "preset_sillycat6.webp",
            "大大的好" to "preset_sillycat7.webp",
            "流泪躺平" to "preset_sillycat8.webp",
            "开心到飞" to "preset_sillycat9.webp",
            "难过崩溃" to "preset_sillycat10.webp",
            "风中凌乱" to "preset_sillycat11.webp"
        )
    )

    /** 全局按名扁平映射（便于在没有 packageId 时兜底按名解析） */
    private val flatByName: Map<String, Pair<String, String>> by lazy(ServiceProvider(1) as () -> Map<String, Pair<String, String>>)

    /**
     * Walks the categories and their entries in insertion order, so if a name appeared in two
     * categories the earlier category would win.
     */
    @JvmStatic
    fun buildFlatByName(): Map<String, Pair<String, String>> {
        val map = linkedMapOf<String, Pair<String, String>>()
        for ((packageId, group) in packages) {
            for ((name, fileName) in group) {
                // Keeps the first mapping seen for a name and never overwrites it.
                if (!map.containsKey(name)) map[name] = packageId to fileName
            }
        }
        return map
    }

    private fun buildAssetUri(packageId: String, fileName: String): String =
        "file:///android_asset/preset_stickers/$packageId/$fileName"

    /** 是否为预设表情包 */
    fun isPresetPackage(packageId: String?): Boolean {
        // A null or whitespace-only id becomes empty and is rejected before the map lookup.
        val key = packageId?.trim().orEmpty()
        return key.isNotEmpty() && packages.containsKey(key)
    }

    /** 构造指定表情包下所有预设表情（与服务器数据按名合并），保持本地顺序 */
    fun buildPackageItems(packageId: String?, serverItems: List<StickerItem>): List<StickerItem> {
        val key = packageId?.trim().orEmpty()
        // If the category is unknown or blank, the server list is returned unchanged.
        val presetGroup = packages[key] ?: return serverItems
        // Only items that pass the filter are keyed, by trimmed name; if two items share a name,
        // associateBy keeps the last one.
        val serverByName = serverItems.asSequence()
            .filter(ItemFactory(0) as (StickerItem) -> Boolean)
            .associateBy { it.name!!.trim() }
        // Builds one item per preset in local order. A matching server item supplies id, URLs,
        // source and sort; without one, the id falls back to something like "preset_dog:你好呀" and
        // the source to "preset".
        val presetItems = presetGroup.map { (name, fileName) ->
            val server = serverByName[name]
            StickerItem(
                id = server?.id ?: "$key:$name",
                name = name,
                image_url = server?.image_url,
                thumb_url = server?.thumb_url,
                source = server?.source ?: "preset",
                package_id = key,
                sort = server?.sort
            )
        }
        val presetNames = presetGroup.keys
        // Keeps server items whose trimmed name is blank or is not a preset name, so matched
        // server items are not listed twice.
        val remaining = serverItems.filter { it.name?.trim().orEmpty().let { n -> n.isBlank() || !presetNames.contains(n) } }
        return presetItems + remaining
    }

    /** 根据 (packageId, name) 解析本地图片 URI；未命中返回 null */
    fun resolve(packageId: String?, name: String?): String? {
        val stickerName = name?.trim().orEmpty()
        // A blank name returns null without any lookup.
        if (stickerName.isEmpty()) return null
        val pkg = packageId?.trim().orEmpty()
        // A miss here, whether from an unknown category or a name outside it, falls through to the
        // name-wide map, so a name from another category still resolves.
        if (pkg.isNotEmpty()) {
            val item = packages[pkg]?.get(stickerName)
            if (item != null) return buildAssetUri(pkg, item)
        }
        val item = flatByName[stickerName] ?: return null
        return buildAssetUri(item.first, item.second)
    }

    /** 根据名字全局解析本地图片 URI（不限分类，默认兜底用） */
    fun resolveByName(name: String?): String? = resolve(null, name)

    /**
     * True only when the name is non-null and contains a non-whitespace character.
     */
    @JvmStatic
    fun hasNonBlankName(item: StickerItem): Boolean = !item.name.isNullOrBlank()
}
