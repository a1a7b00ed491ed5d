/*
 * Copies the "sid" extra from the launching intent into PlotDetailActivity when ARouter injects
 * its fields.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired".
class `PlotDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is not a PlotDetailActivity.
        val substitute = target as PlotDetailActivity
        // Leaves sid unchanged if there are no extras or no "sid" key.
        substitute.sid = substitute.intent.extras?.getString("sid", substitute.sid) ?: substitute.sid
    }
}
