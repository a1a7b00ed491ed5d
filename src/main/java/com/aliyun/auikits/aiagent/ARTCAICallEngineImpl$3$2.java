/*
 * Holds a remote user id and, when run, asks the RTC engine reached through this$1.this$0 to
 * unsubscribe that user, skipping the call when no RTC engine exists.
 */
package com.aliyun.auikits.aiagent;

class ARTCAICallEngineImpl$3$2 implements Runnable {
    public final ARTCAICallEngineImpl$3 this$1;
    public final String val$uid;

    public ARTCAICallEngineImpl$3$2(ARTCAICallEngineImpl$3 listener, String uid) {
        this$1 = listener;
        val$uid = uid;
    }

    @Override
    public void run() {
        if(ARTCAICallEngineImpl.getRtcEngine(this.this$1.this$0) != null) {
            ARTCAICallEngineImpl.getRtcEngine(this.this$1.this$0).unSubscribeRemoteUser(val$uid);
        }
    }
}
