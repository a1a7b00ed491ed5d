/*
 * Fills a VerificationActivity's phone and inviteCode fields from the "phone" and "invite_code"
 * string extras when ARouter injects it. Both reads use one extras Bundle, which is null when the
 * Intent carries no extras.
 */
package com.brilavio.echome.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// 从 Intent extras 注入 @Autowired 参数
class `VerificationActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is any other class.
        val substitute: VerificationActivity = target as VerificationActivity
        // Read once so both fields come from the same Bundle.
        val bundle: Bundle? = substitute.intent.extras
        // A missing or null extra keeps the field's current value instead of overwriting it; phone
        // is lateinit, so it is only ever assigned, never read here.
        bundle?.getString("phone")?.let { substitute.phone = it }
        // inviteCode uses the getString default instead of let: a null Bundle, absent key or null
        // value leaves the field unchanged.
        substitute.inviteCode = bundle?.getString("invite_code", substitute.inviteCode) ?: substitute.inviteCode
    }
}
