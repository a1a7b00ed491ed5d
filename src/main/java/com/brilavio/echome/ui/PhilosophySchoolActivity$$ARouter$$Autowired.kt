/*
 * Copies five string extras of the launching intent, from "experience_label" to "gender", into the
 * matching fields of a PhilosophySchoolActivity, acting as that class's ARouter injector.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PhilosophySchoolActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PhilosophySchoolActivity
        // The bundle is fetched once. A null bundle makes every assignment below keep its field,
        // and so does a missing key or a null value, since each read defaults to the field and
        // then falls back to it.
        val extras = substitute.intent.extras
        substitute.experienceLabel = extras?.getString("experience_label", substitute.experienceLabel) ?: substitute.experienceLabel
        substitute.mbti = extras?.getString("mbti", substitute.mbti) ?: substitute.mbti
        substitute.constellation = extras?.getString("constellation", substitute.constellation) ?: substitute.constellation
        substitute.birthday = extras?.getString("birthday", substitute.birthday) ?: substitute.birthday
        substitute.gender = extras?.getString("gender", substitute.gender) ?: substitute.gender
    }
}
