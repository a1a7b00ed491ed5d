// Stands in for the Aliyun NUI speech SDK's NativeNui (com.alibaba.idst.nui), which is not served.
// There is no speech engine here: initialize reports failure and no dialog ever starts.
package com.alibaba.idst.nui;

public class NativeNui {
    /** Returned by every call that would need the engine. */
    public static final int NO_ENGINE = -1;

    /**
     * Ignores all arguments; the callback never fires, unlike the real SDK's event delivery.
     */
    public int initialize(INativeNuiCallback callback, String params, Constants.LogLevel level, boolean saveLog) {
        return NO_ENGINE;
    }

    public int setParams(String params) {
        return NO_ENGINE;
    }

    public int startDialog(Constants.VadMode vadMode, String params) {
        return NO_ENGINE;
    }

    public int stopDialog() {
        return NO_ENGINE;
    }

    public int cancelDialog() {
        return NO_ENGINE;
    }

    public int release() {
        return 0;
    }
}
