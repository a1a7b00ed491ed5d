/*
 * Fills a MemoryDetailActivity from its launching intent: five string extras and one boolean. Each
 * is read with the field's current value as its default, so only keys actually sent overwrite
 * anything.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 参数注入，按类名查找
 */
class `MemoryDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MemoryDetailActivity
        // An absent key keeps the field's current value.
        substitute.mid = substitute.intent.extras?.getString("mid", substitute.mid) ?: substitute.mid
        // The keys "title" and "content" feed memoryTitle and memoryContent, so the key names
        // differ from the field names.
        substitute.memoryTitle = substitute.intent.extras?.getString("title", substitute.memoryTitle) ?: substitute.memoryTitle
        substitute.memoryContent = substitute.intent.extras?.getString("content", substitute.memoryContent) ?: substitute.memoryContent
        // getBooleanExtra reads the intent directly and returns the current isImportant when the
        // key is missing or the intent has no extras.
        substitute.isImportant = substitute.intent.getBooleanExtra("is_important", substitute.isImportant)
        substitute.color = substitute.intent.extras?.getString("color", substitute.color) ?: substitute.color
        substitute.image = substitute.intent.extras?.getString("image", substitute.image) ?: substitute.image
    }
}
