/*
 * Fills a PayOrderActivity's order fields from its launching intent. Two strings are read through
 * the extras bundle and two ints are read directly from the intent, each defaulting to the field's
 * current value.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 参数注入，按类名查找
 */
class `PayOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PayOrderActivity
        // An absent key keeps the field's current value.
        substitute.productId = substitute.intent.extras?.getString("product_id", substitute.productId) ?: substitute.productId
        // getIntExtra returns the current price when "price" is absent, so a key that was not sent
        // never resets the field to zero.
        substitute.price = substitute.intent.getIntExtra("price", substitute.price)
        substitute.stoneCount = substitute.intent.getIntExtra("stone_count", substitute.stoneCount)
        substitute.initialChannel = substitute.intent.extras?.getString("initial_channel", substitute.initialChannel) ?: substitute.initialChannel
    }
}
