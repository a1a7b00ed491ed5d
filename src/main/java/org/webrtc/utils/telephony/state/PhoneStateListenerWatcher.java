/*
 * Reports phone call state changes to a CallStateCallback through the PhoneStateListener API used
 * below API 31. start stores the context and callback and then registers; stop unregisters and
 * clears both. Registration needs READ_PHONE_STATE and is skipped without any error when that
 * permission is missing.
 */
package org.webrtc.utils.telephony.state;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import org.webrtc.utils.PermissionUtils;
import org.webrtc.utils.telephony.CallStateCallback;
import org.webrtc.utils.telephony.PhoneStateWatcher;

public class PhoneStateListenerWatcher implements PhoneStateWatcher {
    private Context context = null;
    private CallStateCallback listener = null;
    /**
     * Built only below API 31; on newer versions it stays null and updateRegistration returns
     * early.
     */
    private PhoneStateListener phoneStateListener = Build.VERSION.SDK_INT < 31 ? new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            dispatchState(state);
        }
    } : null;

    @Override
    public void stop() {
        // Unregisters before the context is cleared, because updateRegistration returns early on a
        // null context.
        updateRegistration(false);
        context = null;
        listener = null;
    }

    private void dispatchState(int state) {
        if (listener == null) {
            return;
        }

        // Maps the three TelephonyManager states to callback methods; any other value is dropped.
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
        if (context == null) {
            return;
        }

        if (phoneStateListener == null) {
            return;
        }

        if (PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return;
            }

            if (register) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } else {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                // Dropped after unregistering, so this instance cannot register again;
                // TelephonyMonitor builds a new watcher on each start.
                phoneStateListener = null;
            }
        }
    }
}
