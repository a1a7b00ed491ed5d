/*
 * Meets ARouter's injection contract for ZodiacPickerActivity without setting any field: inject
 * only fetches the SerializationService and checks the target's type through the cast.
 */
package com.brilavio.echome.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// 从 Intent extras 注入 @Autowired 参数（此页无 @Autowired 字段）
class `ZodiacPickerActivity$$ARouter$$Autowired` : ISyringe {
    /**
     * Fetched again from ARouter on every inject call.
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is any other class.
        val substitute: ZodiacPickerActivity = target as ZodiacPickerActivity
    }
}
