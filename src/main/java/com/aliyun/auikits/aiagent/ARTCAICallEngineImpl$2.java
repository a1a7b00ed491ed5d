/*
 * Receives RTC engine events for the engine held in this$0 and turns them into that engine's
 * notifications and state changes. The agent start result arrives as JSON in OnAIAgentResult,
 * which fills the agent info and reports start, or maps the response to an error code. Join and
 * leave results keep the channel id and joined flag current, and a successful join posts a local
 * preview refresh to the main handler. Connection, network and device events become status
 * notifications or errors, and subscribe-state callbacks are only logged. Each override calls
 * super before its own work.
 */
package com.aliyun.auikits.aiagent;

import android.text.TextUtils;

import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.aliyun.auikits.aiagent.util.Logger;

import java.util.Objects;

import org.json.JSONObject;

class ARTCAICallEngineImpl$2 extends AliRtcEngineEventListener {


    /**
     * Engine whose agent info, joined flag, channel id and notifications this listener reads and
     * changes.
     */
    public final ARTCAICallEngineImpl this$0;

    public ARTCAICallEngineImpl$2(ARTCAICallEngineImpl impl) {
        this$0 = impl;
    }

    @Override
    public void onAudioSubscribeStateChanged(String uid, AliRtcEngine.AliRtcSubscribeState oldState, AliRtcEngine.AliRtcSubscribeState newState, int
            elapseSinceLastState, String channel) {
        super.onAudioSubscribeStateChanged(uid, oldState, newState, elapseSinceLastState, channel);
    }

    /**
     * Track-aware variant; it only logs, and the subscription is not acted on.
     */
    @Override
    public void onAudioSubscribeStateChanged(String uid, AliRtcEngine.AliRtcAudioTrack track, AliRtcEngine.AliRtcSubscribeState oldState, AliRtcEngine.AliRtcSubscribeState newState, int
            elapseSinceLastState, String channel) {
        super.onAudioSubscribeStateChanged(uid, track, oldState, newState, elapseSinceLastState, channel);
        Logger.i("onAudioSubscribeStateChanged: [uid: " + uid + ", track: " + track + ", oldState: " + oldState + ", newState: " + newState + ", elapseSinceLastState: " + elapseSinceLastState + ", channel: " + channel + "]");
    }


    @Override
    public void OnAIAgentResult(int err, String msg, String data) {
        super.OnAIAgentResult(err, msg, data);
        // Only the GenerateAIAgentCall action is handled; results for other actions stop after
        // super.
        if (msg.equals("GenerateAIAgentCall")) {
            ARTCAICallEngineImpl artcaiCallEngineImpl = this.this$0;
            // A nonzero err or empty data skips parsing and falls through to the log and
            // StartFailed report below.
            if (err == 0 && !TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt yields 0 when code is missing or not numeric, which routes such
                    // responses to the error branch.
                    int resultCode = jsonObject.optInt("code");
                    if (resultCode == 200) {
                        // A 200 response without a data key returns with neither a start nor an
                        // error notification.
                        if (jsonObject.has("data")) {
                            JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                            // Agent info is created only when absent, seeded with the agent id and
                            // type and empty strings; otherwise the existing object is updated in
                            // place.
                            if (ARTCAICallEngineImpl.getAgentInfo(artcaiCallEngineImpl) == null) {
                                ARTCAICallEngineImpl.setAgentInfo(artcaiCallEngineImpl, new ARTCAICallEngine.ARTCAICallAgentInfo(
                                        ARTCAICallEngineImpl.getAgentParams(artcaiCallEngineImpl).agentId,
                                        ARTCAICallEngineImpl.getAgentType(artcaiCallEngineImpl),
                                        "", "", "", ""));
                            }
                            // Each field is overwritten only when its key is present, so earlier
                            // values survive a partial response; requestId is read from the top
                            // level, not from data.
                            if (dataObject.has("AIAgentUserId")) {
                                ARTCAICallEngineImpl.getAgentInfo(artcaiCallEngineImpl).agentUserId = dataObject.optString("AIAgentUserId");
                            }
                            if (dataObject.has("ChannelId")) {
                                ARTCAICallEngineImpl.getAgentInfo(artcaiCallEngineImpl).channelId = dataObject.optString("ChannelId");
                            }
                            if (dataObject.has("InstanceId")) {
                                ARTCAICallEngineImpl.getAgentInfo(artcaiCallEngineImpl).instanceId = dataObject.optString("InstanceId");
                            }
                            if (jsonObject.has("requestId")) {
                                ARTCAICallEngineImpl.getAgentInfo(artcaiCallEngineImpl).requestId = jsonObject.optString("requestId");
                            }
                            // Started is notified only after the fields are filled, so listeners
                            // see the ids from this response.
                            this.this$0.notifyOnAgentStarted();
                            return;
                        }
                        return;
                    } else {
                        // The same code key is re-read as text, e.g. {"code":"InvalidParameter"}
                        // gives InvalidParams, while a numeric code like 500 reads as "500" and
                        // maps to StartFailed.
                        String errorCode = jsonObject.optString("code");
                        String errorMessage = jsonObject.optString("message");
                        if (errorCode.equals("AgentNotFound")) {
                            this.this$0.notifyErrorOccurs(ARTCAICallEngine.AICallErrorCode.AgentNotFund);
                        } else if (errorCode.equals("Forbidden.SubscriptionRequired")) {
                            this.this$0.notifyErrorOccurs(ARTCAICallEngine.AICallErrorCode.AgentSubscriptionRequired);
                        } else if (errorCode.equals("InvalidParameter")) {
                            this.this$0.notifyErrorOccurs(ARTCAICallEngine.AICallErrorCode.InvalidParams);
                        } else if (errorCode.equals("ChatLogNotFound")) {
                            this.this$0.notifyErrorOccurs(ARTCAICallEngine.AICallErrorCode.ChatLogNotFound);
                        } else if (errorCode.equals("InternalError")) {
                            this.this$0.notifyErrorOccurs(ARTCAICallEngine.AICallErrorCode.InternalError);
                        } else {
                            this.this$0.notifyErrorOccurs(ARTCAICallEngine.AICallErrorCode.StartFailed);
                        }
                        Logger.e("onAIAgentResult: [code: " + resultCode + ", action: " + msg + ", errorCode: " + errorCode + ", errorMsg: " + errorMessage + "]");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            Logger.e("onAIAgentResult: [code: " + err + ", action: " + msg + ", result: " + data + "]");
            this.this$0.notifyErrorOccurs(ARTCAICallEngine.AICallErrorCode.StartFailed);
        }
    }

    @Override
    public void OnLocalDeviceException(AliRtcEngine.AliRtcEngineLocalDeviceType deviceType, AliRtcEngine.AliRtcEngineLocalDeviceExceptionType deviceException, String desc) {
        super.OnLocalDeviceException(deviceType, deviceException, desc);
        Objects.toString(deviceType);
        Objects.toString(deviceException);
        // Camera errors only matter for agents that use video
        if (ARTCAICallEngineImpl.getAgentType(this.this$0) == ARTCAICallEngine.ARTCAICallAgentType.VisionAgent || ARTCAICallEngineImpl.getAgentType(this.this$0) == ARTCAICallEngine.ARTCAICallAgentType.VideoAgent || deviceType != AliRtcEngine.AliRtcEngineLocalDeviceType.AliEngineLocalDeviceTypeCamera) {
            this.this$0.notifyErrorOccurs(ARTCAICallEngine.AICallErrorCode.LocalDeviceException);
        }
    }


    @Override
    public void onConnectionStatusChange(AliRtcEngine.AliRtcConnectionStatus status, AliRtcEngine.AliRtcConnectionStatusChangeReason reason) {
        super.onConnectionStatusChange(status, reason);
        Objects.toString(status);
        Objects.toString(reason);
        // Both RTC enums are converted by their integer values into the engine's own status and
        // reason types.
        ARTCAICallEngine.ARTCAICallConnectionStatus connectionStatus = ARTCAICallEngine.ARTCAICallConnectionStatus.getConnectionStatus(status.getValue());
        ARTCAICallEngine.ARTCAICallConnectionStatusChangeReason changeReason = ARTCAICallEngine.ARTCAICallConnectionStatusChangeReason.getConnectionStatusChangeReason(reason.getValue());
        this.this$0.notifyConnectiononStateChanged(connectionStatus, changeReason);
        // A failed status produces the state-change notification first and then a ConnectionFailed
        // error.
        if (status == AliRtcEngine.AliRtcConnectionStatus.AliRtcConnectionStatusFailed) {
            this.this$0.notifyErrorOccurs(ARTCAICallEngine.AICallErrorCode.ConnectionFailed);
        }
    }

    @Override
    public void onJoinChannelResult(int result, String channel, String userId, int elapsed) {
        super.onJoinChannelResult(result, channel, userId, elapsed);
        // The channel id is stored whatever the result, including on a failed join.
        ARTCAICallEngineImpl.setChannelId(this.this$0, channel);
        Logger.i("onJoinChannelResult: [result: " + result + ", channel: " + channel + ", userId: " + userId + ", elapsed: " + elapsed + "]");
        if (result == 0) {
            // The joined flag is set before the preview refresh is queued, and the refresh itself
            // runs later on the main handler.
            ARTCAICallEngineImpl.getJoinedFlag(this.this$0).set(true);
            ARTCAICallEngineImpl.getMainHandler(this.this$0).post(new ARTCAICallEngineImpl$2$1(this));
            return;
        }
        Logger.e("onJoinChannelFailed : [result: " + result + "]");
        // Any nonzero join result is reported as StartFailed.
        this.this$0.notifyErrorOccurs(ARTCAICallEngine.AICallErrorCode.StartFailed);
    }

    @Override
    public void onLeaveChannelResult(int result, AliRtcEngine.AliRtcStats stats) {
        super.onLeaveChannelResult(result, stats);
        Logger.i("onLeaveChannelResult: [result: " + result + ", stats: " + stats + "]");
        // Call end is notified only on a zero result, but the joined flag is cleared in every
        // case.
        if (result == 0) {
            this.this$0.notifyOnCallEnd();
        }
        ARTCAICallEngineImpl.getJoinedFlag(this.this$0).set(false);
    }


    @Override
    public void onNetworkQualityChanged(String uid, AliRtcEngine.AliRtcNetworkQuality quality1, AliRtcEngine.AliRtcNetworkQuality quality2) {
        super.onNetworkQualityChanged(uid, quality1, quality2);
        // Only the third argument is forwarded; quality1 is not used.
        this.this$0.notifyNetworkStatusChanged(uid, quality2);
    }


    @Override
    public void onRequestVideoExternalEncoderParameter(AliRtcEngine.AliRtcVideoTrack videoTrack, AliRtcEngine.AliRtcVideoExternalEncoderParameter videoExternalEncoderParameter) {
        super.onRequestVideoExternalEncoderParameter(videoTrack, videoExternalEncoderParameter);
        // The request is handed to the engine, which owns the external encoder setup.
        ARTCAICallEngineImpl.handleExternalEncoderParameter(this.this$0, videoTrack, videoExternalEncoderParameter);
    }


    /**
     * Only logged; the video subscription state is not acted on.
     */
    @Override
    public void onVideoSubscribeStateChanged(String uid, AliRtcEngine.AliRtcSubscribeState oldState, AliRtcEngine.AliRtcSubscribeState newState, int
            elapseSinceLastState, String channel) {
        super.onVideoSubscribeStateChanged(uid, oldState, newState, elapseSinceLastState, channel);
        Logger.i("onVideoSubscribeStateChanged: [uid: " + uid + ", oldState: " + oldState + ", newState: " + newState + ", elapseSinceLastState: " + elapseSinceLastState + ", channel: " + channel + "]");
    }
}
