/*
 * Runnable posted to the main handler after a successful channel join; it refreshes the local
 * preview through the engine's RTC engine when one exists.
 */
package com.aliyun.auikits.aiagent;

class ARTCAICallEngineImpl$2$1 implements Runnable {
    public final ARTCAICallEngineImpl$2 this$1;

    public ARTCAICallEngineImpl$2$1(ARTCAICallEngineImpl$2 listener) {
        this$1 = listener;
    }

    @Override
    public void run() {
        if(ARTCAICallEngineImpl.getRtcEngine(this.this$1.this$0) != null) {
            ARTCAICallEngineImpl.getRtcEngine(this.this$1.this$0).initOrUpdateLocalPreview();
        }
    }
}
