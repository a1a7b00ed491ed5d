/*
 * Fills a ReportActivity's targetType, targetId and targetName from the "target_type", "target_id"
 * and "target_name" string extras of its launching intent.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReportActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ReportActivity
        val extras = substitute.intent.extras
        // A missing bundle, key or null value leaves each field at its current value.
        substitute.targetType = extras?.getString("target_type", substitute.targetType) ?: substitute.targetType
        substitute.targetId = extras?.getString("target_id", substitute.targetId) ?: substitute.targetId
        substitute.targetName = extras?.getString("target_name", substitute.targetName) ?: substitute.targetName
    }
}
