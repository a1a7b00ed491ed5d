/*
 * Copies the intent's string extras onto a CharacterDetailActivity when inject is called. Each of
 * the five fields takes the value under its key. A field keeps its current value when its key is
 * missing or the intent has no extras.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CharacterDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any target other than CharacterDetailActivity.
        val substitute = target as CharacterDetailActivity
        val intent = substitute.intent
        val arguments = intent.extras

        // getString with the current value as default covers a missing key or a null value; the
        // elvis covers an intent with no extras bundle.
        substitute.cid = arguments?.getString("cid", substitute.cid) ?: substitute.cid

        substitute.sid = arguments?.getString("sid", substitute.sid) ?: substitute.sid

        substitute.name = arguments?.getString("name", substitute.name) ?: substitute.name

        substitute.background = arguments?.getString("background", substitute.background) ?: substitute.background

        substitute.previewDetailJson = arguments?.getString("preview_detail_json", substitute.previewDetailJson) ?: substitute.previewDetailJson
    }
}
