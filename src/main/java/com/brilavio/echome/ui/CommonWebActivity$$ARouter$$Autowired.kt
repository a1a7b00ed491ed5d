/*
 * Fills a CommonWebActivity's title and url from the "title" and "url" string extras of its
 * launching intent, acting as ARouter's ISyringe injector for that class.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CommonWebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CommonWebActivity
        val extras = substitute.intent.extras
        // With no bundle, no key or a null value, each field keeps its current value.
        substitute.title = extras?.getString("title", substitute.title) ?: substitute.title
        substitute.url = extras?.getString("url", substitute.url) ?: substitute.url
    }
}
