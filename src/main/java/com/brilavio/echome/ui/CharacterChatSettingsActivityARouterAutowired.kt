/*
 * Fills CharacterChatSettingsActivity's sid and characterName from its launch intent's extras.
 * When there are no extras or a key is absent, the field keeps its current value. The cast on the
 * target throws if it is given any other object.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CharacterChatSettingsActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null;
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java);
        val substitute = target as CharacterChatSettingsActivity;
        substitute.sid = if (substitute.intent.extras == null) substitute.sid else substitute.intent.extras!!.getString("sid", substitute.sid);
        substitute.characterName = if (substitute.intent.extras == null) substitute.characterName else substitute.intent.extras!!.getString("character_name", substitute.characterName);
    }
}
