/*
 * Packages a user speech-recognition subtitle, its final flag, character index and raw voice print
 * status as a Runnable for later execution. When run with a callback set on the engine, it maps
 * the status to a VoicePrintStatusCode and delivers the subtitle through both
 * onUserAsrSubtitleNotify overloads, first without the status and then with it. With no callback,
 * nothing is mapped or delivered.
 */
package com.aliyun.auikits.aiagent;

class ARTCAICallEngineImpl$14 implements Runnable {

    public final ARTCAICallEngineImpl this$0;
    public final int val$char_index;
    public final boolean val$final_flag;
    public final int val$status;
    public final String val$text;

    /**
     * Parameter order (status, charIndex, impl, text, finalFlag) differs from field order, so
     * callers must pass the two ints in exactly this position or the status and index swap
     * silently.
     */
    public ARTCAICallEngineImpl$14(int status, int charIndex, ARTCAICallEngineImpl impl, String text, boolean finalFlag) {
        this$0 = impl;
        val$status = status;
        val$text = text;
        val$final_flag = finalFlag;
        val$char_index = charIndex;
    }

    @Override
    public void run() {
        ARTCAICallEngineImpl artcaiCallEngineImpl = this.this$0;
        // The callback is looked up again on each use rather than cached, so the null check here
        // guards only this moment.
        if(ARTCAICallEngineImpl.getCallback(artcaiCallEngineImpl) != null) {
            // Map the raw voice print status to its enum value
            ARTCAICallEngine.VoicePrintStatusCode statusCode = ARTCAICallEngine.VoicePrintStatusCode.Unknown;
            // Values 0 to 5 map in order, e.g. status 3 becomes SpeakerNotRecognized; any other
            // value, such as 7 or -1, leaves the default Unknown.
            switch(this.val$status) {
                case 0: {
                    statusCode = ARTCAICallEngine.VoicePrintStatusCode.Disable;
                    break;
                }
                case 1: {
                    statusCode = ARTCAICallEngine.VoicePrintStatusCode.EnableWithoutRegister;
                    break;
                }
                case 2: {
                    statusCode = ARTCAICallEngine.VoicePrintStatusCode.SpeakerRecognized;
                    break;
                }
                case 3: {
                    statusCode = ARTCAICallEngine.VoicePrintStatusCode.SpeakerNotRecognized;
                    break;
                }
                case 4: {
                    statusCode = ARTCAICallEngine.VoicePrintStatusCode.DetectedSpeakerWithAIVad;
                    break;
                }
                case 5: {
                    statusCode = ARTCAICallEngine.VoicePrintStatusCode.UndetectedSpeakerWithAIVad;
                }
            }

            // A callback that handles both overloads receives the same text, flag and index twice,
            // once here and once below with the mapped status.
            ARTCAICallEngineImpl.getCallback(this.this$0).onUserAsrSubtitleNotify(this.val$text, this.val$final_flag, this.val$char_index);
            ARTCAICallEngine.IARTCAICallEngineCallback callback = ARTCAICallEngineImpl.getCallback(this.this$0);
            String text = this.val$text;
            boolean finalFlag = this.val$final_flag;
            int charIndex = this.val$char_index;
            callback.onUserAsrSubtitleNotify(text, finalFlag, charIndex, statusCode);
        }
    }
}
