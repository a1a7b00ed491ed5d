/*
 * Fills roleAvatar and sid of the ChatBubbleActivity that ARouter passes to inject, from the
 * "role_avatar" and "sid" route extras; no other field is set.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatBubbleActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast comes first, so a wrong target fails before either field is written.
        val substitute = target as ChatBubbleActivity
        // Each field keeps its current value when the key is missing or holds null.
        substitute.roleAvatar = substitute.intent.extras?.getString("role_avatar", substitute.roleAvatar) ?: substitute.roleAvatar
        substitute.sid = substitute.intent.extras?.getString("sid", substitute.sid) ?: substitute.sid
    }
}
