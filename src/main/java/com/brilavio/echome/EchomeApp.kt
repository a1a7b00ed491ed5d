/*
 * Runs process-wide startup. It initializes the resource, preference and session singletons,
 * stores a configured WeChat app id in shared preferences, and initializes ARouter. It then starts
 * a remote-config sync in the background, so onCreate returns without waiting for it.
 */
package com.brilavio.echome

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.network.AuthSessionManager
import com.brilavio.echome.util.AppRemoteConfig
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ResourceManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EchomeApp : Application() {

    override fun onCreate() {
        super.onCreate()
        ResourceManager.init(this)
        // Prefs must be initialized here, before Prefs.sp is read further down in this method.
        Prefs.init(this)
        AuthSessionManager.init(this)
        DebugCrashFileWriter.install(this)

        // The value is trimmed, so an id made only of whitespace counts as blank and nothing is
        // stored.
        val wechatAppId = "YOUR_WECHAT_APP_ID".trim()
        if (wechatAppId.isNotBlank()) {
            val editor = Prefs.sp.edit()
            editor.putString("wechat_app_id", wechatAppId)
            editor.apply()
        }

        ARouter.init(this)
        // 同步服务器配置
        GlobalScope.launch {
            // Nothing awaits or observes this job, so code running right after startup may still
            // see the old configuration.
            AppRemoteConfig.sync()
        }
    }
}
