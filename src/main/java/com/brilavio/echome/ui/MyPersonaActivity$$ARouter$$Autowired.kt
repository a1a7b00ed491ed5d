/*
 * Fills a MyPersonaActivity's sid and characterName from the "sid" and "character_name" string
 * extras of its launching intent.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MyPersonaActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MyPersonaActivity
        // The bundle is read once; when it is null, every field below keeps its current value.
        val extras = substitute.intent.extras
        substitute.sid = extras?.getString("sid", substitute.sid) ?: substitute.sid
        substitute.characterName = extras?.getString("character_name", substitute.characterName) ?: substitute.characterName
    }
}
