/*
 * Call-state watcher for API 31 and above that registers itself as a TelephonyCallback and turns
 * call state values into CallStateCallback calls. start stores the context and callback before
 * registering; stop unregisters before clearing them, and READ_PHONE_STATE is checked on both
 * paths.
 */
package org.webrtc.utils.telephony.state;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import org.webrtc.utils.PermissionUtils;
import org.webrtc.utils.telephony.CallStateCallback;
import org.webrtc.utils.telephony.PhoneStateWatcher;

/**
 * The same object serves as the registered callback and the watcher, so unregistering passes this.
 */
public class TelephonyCallbackWatcher extends TelephonyCallback implements PhoneStateWatcher, TelephonyCallback.CallStateListener {
    private Context context = null;
    private CallStateCallback listener = null;

    @Override
    public void stop() {
        // Runs before the context is cleared, which the unregister path needs.
        updateRegistration(false);
        context = null;
        listener = null;
    }

    private void dispatchState(int state) {
        if (listener == null) {
            return;
        }

        // Only idle, ringing and offhook are forwarded; other values are ignored.
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            listener.onCallIdle();
            return;
        }
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            listener.onCallRinging();
            return;
        }
        if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            listener.onCallOffhook();
            return;
        }
    }

    @Override
    public void start(Context context, CallStateCallback listener) {
        this.context = context;
        this.listener = listener;
        updateRegistration(true);
    }

    private void updateRegistration(boolean register) {
        if (context != null && PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return;
            }

            if (register) {
                // Callbacks run on the context's main executor, so dispatchState and the
                // CallStateCallback run on the main thread.
                telephonyManager.registerTelephonyCallback(context.getMainExecutor(), this);
            } else {
                // The callback object stays usable afterwards, so start can register this instance
                // again after stop.
                telephonyManager.unregisterTelephonyCallback(this);
            }
        }
    }

    @Override
    public void onCallStateChanged(int state) {
        dispatchState(state);
    }
}
