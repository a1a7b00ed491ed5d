/*
 * Copies the "sid" and "character_name" string extras of the launching intent into a
 * MemorySettingsActivity. A field keeps its current value when its key is missing.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 参数注入，按类名查找
 */
class `MemorySettingsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MemorySettingsActivity
        // An absent key keeps the field's current value.
        substitute.sid = substitute.intent.extras?.getString("sid", substitute.sid) ?: substitute.sid
        // The extra "character_name" fills characterName; with no extras bundle the field is left
        // as it is.
        substitute.characterName = substitute.intent.extras?.getString("character_name", substitute.characterName) ?: substitute.characterName
    }
}
