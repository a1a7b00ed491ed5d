/*
 * Copies the four string extras of the activity's launch intent into its matching fields when
 * ARouter injection runs. A field keeps its current value when the extras bundle is null or its
 * key is absent.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ExperienceTendencyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ExperienceTendencyActivity
        val extras = substitute.intent.extras
        // The default argument covers a missing key, and the elvis covers a null bundle, so the
        // field is left unchanged in both cases. The same pattern is repeated for each field
        // below.
        substitute.birthday = extras?.getString("birthday", substitute.birthday) ?: substitute.birthday
        substitute.constellation = extras?.getString("constellation", substitute.constellation) ?: substitute.constellation
        substitute.gender = extras?.getString("gender", substitute.gender) ?: substitute.gender
        substitute.mbti = extras?.getString("mbti", substitute.mbti) ?: substitute.mbti
    }
}
