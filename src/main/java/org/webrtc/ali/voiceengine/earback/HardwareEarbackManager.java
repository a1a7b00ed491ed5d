/*
 * Process-wide singleton that passes init, enable, volume, support check and destroy calls on to
 * an EarbackBackend. Each method logs first, runs the backend only when one is set, and catches
 * any exception from it, logging it under the class tag instead of throwing. Without a backend,
 * setVolume and enable return -1, isSupported returns false, and init and destroy do nothing.
 */
package org.webrtc.ali.voiceengine.earback;

import android.content.Context;
import android.os.Build;

import org.webrtc.utils.AlivcLog;

import app.prefs.StringLogUtils;

public class HardwareEarbackManager {
    private static HardwareEarbackManager instance;
    /**
     * Every method checks this for null before delegating.
     */
    private EarbackBackend backend = null;
    private final String tag = "HardwareEarbackManager";


    /**
     * Returns the backend's result, or -1 when there is no backend or the call throws.
     */
    public int setVolume(int volume) {
       AlivcLog.i(tag, "HardwareEarbackManager, setHardwareEarbackVolume");
        try {
            if (backend != null) {
                return backend.setVolume(volume);
            }
        } catch (Exception e) {
           StringLogUtils.logError(e, new StringBuilder("HardwareEarbackManager, setHardwareEarbackVolume error: "), tag);
        }
        return -1;
    }

    /**
     * Same fallback as setVolume: -1 with no backend or on an exception.
     */
    public int enable(boolean enable) {
       AlivcLog.i(tag, "HardwareEarbackManager, enableHardwareEarback");
        try {
            if (backend != null) {
                return backend.enable(enable);
            }
        } catch (Exception e) {
           StringLogUtils.logError(e, new StringBuilder("HardwareEarbackManager, enableHardwareEarback error: "), tag);
        }
        return -1;
    }


    /**
     *
     * @return 获取单例
     */
    public static HardwareEarbackManager getInstance(Context context) {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner one stops two threads that both saw null from building two instances. The Context
        // is used only on the first call; later calls ignore theirs.
        if (instance == null) {
            synchronized (HardwareEarbackManager.class) {
                if (instance == null) {
                    instance = new HardwareEarbackManager(context);
                }
            }
        }
        return instance;
    }


    /**
     * 释放资源
     */
    public void destroy() {
       AlivcLog.i(tag, "HardwareEarbackManager, destroy");
        try {
            // Neither the backend nor the singleton is cleared, so getInstance returns this same
            // instance after destroy.
            if (backend != null) {
                backend.destroy();
            }
        } catch (Exception e) {
           StringLogUtils.logError(e, new StringBuilder("HardwareEarbackManager, destroy error: "), tag);
        }
    }

    private HardwareEarbackManager(Context context) {
        // Trimmed and lowercased so brand matching ignores case and padding, e.g. a brand value of
        // "Xiaomi " becomes "xiaomi".
        String brand = Build.BRAND.trim().toLowerCase();
       AlivcLog.i(tag, "HardwareEarbackManager, brand: " + brand);
        // 未为任何品牌创建具体实现，backend 保持为 null
        if (!brand.contains("vivo") && !brand.contains("oppo") && !brand.contains("xiaomi") && !brand.contains("huawei")) {
            brand.contains("honor");
        }
    }

    /**
     * 初始化
     */
    public void init() {
       AlivcLog.i(tag, "HardwareEarbackManager, init ");
        try {
            if (backend != null) {
                backend.init();
            }
        } catch (Exception e) {
           StringLogUtils.logError(e, new StringBuilder("HardwareEarbackManager, init error: "), tag);
        }
    }

    /**
     *
     * @return 手机是否支持硬件耳返功能
     */
    public boolean isSupported() {
       AlivcLog.i(tag, "HardwareEarbackManager, isHardwareEarbackSupported");
        try {
            // Any failure counts as unsupported: no backend or an exception both give false.
            if (backend != null) {
                return backend.isSupported();
            }
        } catch (Exception e) {
           StringLogUtils.logError(e, new StringBuilder("HardwareEarbackManager, isHardwareEarbackSupported error: "), tag);
        }
        return false;
    }
}
