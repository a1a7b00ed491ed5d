/*
 * Copies the birthday, constellation and gender string extras from MbtiActivity's launching intent
 * into the activity's same-named fields when ARouter injects into that activity.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MbtiActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // A target that is not a MbtiActivity makes this cast throw ClassCastException.
        val substitute = target as MbtiActivity
        // The current field value is the fallback in two cases: getString's default covers a
        // missing key, and the elvis covers absent extras. So injecting with nothing passed keeps
        // the existing value.
        substitute.birthday = substitute.intent.extras?.getString("birthday", substitute.birthday) ?: substitute.birthday
        substitute.constellation = substitute.intent.extras?.getString("constellation", substitute.constellation) ?: substitute.constellation
        substitute.gender = substitute.intent.extras?.getString("gender", substitute.gender) ?: substitute.gender
    }

}
