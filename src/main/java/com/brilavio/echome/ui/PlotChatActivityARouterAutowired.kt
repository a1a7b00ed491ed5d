/*
 * Fills a PlotChatActivity's fields from its launch intent's string extras through ARouter's
 * ISyringe contract. inject casts the target, then reads each key, passing the field's current
 * value as the default so a missing key leaves the field unchanged.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PlotChatActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService:SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // A null target or any other type makes this cast throw.
        val substitute = target as PlotChatActivity

        // When the intent has no extras bundle, the elvis fallback keeps sid as it was.
        substitute.sid = substitute.intent.extras?.getString("sid", substitute.sid) ?: substitute.sid

        substitute.characterId = substitute.intent.extras?.getString("character_id", substitute.characterId) ?: substitute.characterId

        substitute.name = substitute.intent.extras?.getString("name", substitute.name) ?: substitute.name

        substitute.background = substitute.intent.extras?.getString("background", substitute.background) ?: substitute.background

        // The "player_profile" extra is stored as a raw string and is not parsed here.
        substitute.playerProfileJson = substitute.intent.extras?.getString("player_profile", substitute.playerProfileJson) ?: substitute.playerProfileJson

    }
}
