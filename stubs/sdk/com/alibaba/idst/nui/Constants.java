// Stands in for the Aliyun NUI speech SDK's Constants (com.alibaba.idst.nui), which is not served:
// only the values speech/AliNuiManager.kt names.
package com.alibaba.idst.nui;

public class Constants {
    public enum LogLevel { LOG_LEVEL_VERBOSE }

    public enum VadMode { TYPE_P2T }

    public enum ModeType { MODE_DIALOG }

    public enum AudioState { STATE_OPEN, STATE_CLOSE, STATE_PAUSE }

    public enum NuiVprEvent { }

    public enum NuiEvent {
        EVENT_VAD_START,
        EVENT_VAD_END,
        EVENT_SENTENCE_START,
        EVENT_SENTENCE_END,
        EVENT_ASR_PARTIAL_RESULT,
        EVENT_ASR_ERROR,
        EVENT_MIC_ERROR,
        EVENT_TRANSCRIBER_COMPLETE
    }
}
