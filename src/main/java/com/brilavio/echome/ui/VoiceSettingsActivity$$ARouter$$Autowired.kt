/*
 * Copies the "sid" and "character_name" string extras of the launching Intent into a
 * VoiceSettingsActivity's sid and characterName fields when ARouter injects the activity.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VoiceSettingsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target or one of another class makes this cast throw.
        val substitute = target as VoiceSettingsActivity
        // Each field keeps its current value when the key is missing or holds null.
        substitute.sid = substitute.intent.extras?.getString("sid", substitute.sid) ?: substitute.sid
        // The extras key is "character_name" while the field is characterName; renaming either
        // side must keep this line in step.
        substitute.characterName = substitute.intent.extras?.getString("character_name", substitute.characterName) ?: substitute.characterName
    }
}
