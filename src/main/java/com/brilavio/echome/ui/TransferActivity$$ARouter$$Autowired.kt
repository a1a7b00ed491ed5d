/*
 * Copies the sid, name and avatar strings from the activity's intent extras into a
 * TransferActivity, leaving each field unchanged when there are no extras or no string stored
 * under its key; the serialization service it fetches is not used by these string fields.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 参数注入，按类名查找
 */
public class `TransferActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a TransferActivity; any other object makes this cast throw.
        val substitute = target as TransferActivity
        substitute.sid = substitute.intent.extras?.getString("sid", substitute.sid) ?: substitute.sid

        substitute.name = substitute.intent.extras?.getString("name", substitute.name) ?: substitute.name

        substitute.avatar = substitute.intent.extras?.getString("avatar", substitute.avatar) ?: substitute.avatar

    }
}
