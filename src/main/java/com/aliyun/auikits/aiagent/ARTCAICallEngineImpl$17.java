/*
 * Wraps a user id and audio level in a Runnable that, when run, passes them to the engine
 * callback's onVoiceVolumeChanged, doing nothing if no callback is set.
 */
package com.aliyun.auikits.aiagent;

class ARTCAICallEngineImpl$17 implements Runnable {
    public final ARTCAICallEngineImpl this$0;
    public final int val$audio_level;
    public final String val$uid;

    /**
     * The level comes first and the uid last, unlike the field order.
     */
    public ARTCAICallEngineImpl$17(int audioLevel, ARTCAICallEngineImpl impl, String uid) {
        this$0 = impl;
        val$uid = uid;
        val$audio_level = audioLevel;
    }

    @Override
    public void run() {
        ARTCAICallEngineImpl artcaiCallEngineImpl = this.this$0;
        if (ARTCAICallEngineImpl.getCallback(artcaiCallEngineImpl) != null) {
            ARTCAICallEngineImpl.getCallback(artcaiCallEngineImpl).onVoiceVolumeChanged(val$uid, val$audio_level);
        }
    }
}
