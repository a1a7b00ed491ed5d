/*
 * Copies the birthday and constellation extras from the activity's launch intent into its fields,
 * keeping each field's current value when the extra or the whole bundle is missing.
 */
package com.brilavio.echome.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// 从 Intent extras 注入 @Autowired 参数
class `SignupGenderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is handed anything other than a SignupGenderActivity.
        val substitute: SignupGenderActivity = target as SignupGenderActivity
        val bundle: Bundle? = substitute.intent.extras
        substitute.birthday = bundle?.getString("birthday", substitute.birthday) ?: substitute.birthday
        substitute.constellation = bundle?.getString("constellation", substitute.constellation) ?: substitute.constellation
    }
}
