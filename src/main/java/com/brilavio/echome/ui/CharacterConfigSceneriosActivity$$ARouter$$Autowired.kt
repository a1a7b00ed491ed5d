/*
 * Copies the cid, name and avatar string extras of the activity's Intent into the matching fields,
 * leaving each field as it was when its extra is absent or null.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CharacterConfigSceneriosActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target, or one that is not a CharacterConfigSceneriosActivity, throws at this
        // cast.
        val substitute = target as CharacterConfigSceneriosActivity
        val intent = substitute.intent
        val arguments = intent.extras

        // getString returns the field's current value when the key is absent. The elvis keeps it
        // when there are no extras or the key maps to null.
        substitute.cid = arguments?.getString("cid", substitute.cid) ?: substitute.cid

        substitute.name = arguments?.getString("name", substitute.name) ?: substitute.name

        substitute.avatar = arguments?.getString("avatar", substitute.avatar) ?: substitute.avatar
    }
}
