/*
 * Fills RoleChatActivity's sid, name, backgroundImage and image from launch intent extras under
 * the keys sid, name, background_image and image. Each field keeps its current value when the
 * extras or its key are absent.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RoleChatActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast is unchecked, so inject must only be given a RoleChatActivity.
        val target = target as RoleChatActivity
        target.sid = target.intent.extras?.getString("sid", target.sid) ?: target.sid
        target.name = target.intent.extras?.getString("name", target.name) ?: target.name
        target.backgroundImage = target.intent.extras?.getString("background_image", target.backgroundImage) ?: target.backgroundImage
        target.image = target.intent.extras?.getString("image", target.image) ?: target.image
    }
}
