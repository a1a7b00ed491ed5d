// Stands in for the Aliyun RTC AI-agent call engine (com.aliyun.auikits.aiagent), which is not served.
// There is no RTC engine here: join takes the local side into the channel and nothing else ever joins,
// so the call counts as connected with no remote peer, who never speaks; leave ends it.
package com.aliyun.auikits.aiagent;

public class ARTCAICallEngineImpl {
    private boolean joined;
    private boolean micMuted;
    private boolean speakerOn;

    /** Joining needs the channel and the credentials the call service handed out; without one it fails. */
    public boolean join(String appId, String channelId, String userId, String token, String agentUserId) {
        joined = notBlank(appId) && notBlank(channelId) && notBlank(userId) && notBlank(token) && notBlank(agentUserId);
        return joined;
    }

    /** No remote peer is ever in the channel. */
    public boolean isRemoteSpeaking() {
        return false;
    }

    public void muteLocalMic(boolean mute) {
        micMuted = mute;
    }

    public void enableSpeaker(boolean enable) {
        speakerOn = enable;
    }

    public void leave() {
        joined = false;
    }

    private static boolean notBlank(String s) {
        return s != null && !s.trim().isEmpty();
    }
}
