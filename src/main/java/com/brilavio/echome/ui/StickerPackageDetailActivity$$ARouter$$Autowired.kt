/*
 * Copies the "package_id" string extra of the launching Intent into a
 * StickerPackageDetailActivity's package_id field whenever ARouter injects that activity.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `StickerPackageDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as StickerPackageDetailActivity
        // A missing extras Bundle, an absent key or a null value leaves package_id as it was.
        substitute.package_id = substitute.intent.extras?.getString("package_id", substitute.package_id) ?: substitute.package_id
    }
}
