/*
 * Moves the "name", "avatar" and "sid" string extras of a VoiceCallActivity's Intent into the
 * fields of the same names when ARouter injects the activity; VoiceCallActivity.setupViews calls
 * the injection before it reads them.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VoiceCallActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target or one of another class makes this cast throw.
        val substitute = target as VoiceCallActivity
        // Each field keeps its current value when the key is missing or holds null.
        substitute.name = substitute.intent.extras?.getString("name", substitute.name) ?: substitute.name
        substitute.avatar = substitute.intent.extras?.getString("avatar", substitute.avatar) ?: substitute.avatar
        substitute.sid = substitute.intent.extras?.getString("sid", substitute.sid) ?: substitute.sid
    }
}
