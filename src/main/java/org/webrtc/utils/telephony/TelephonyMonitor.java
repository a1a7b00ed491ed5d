/*
 * Picks a call-state watcher by Android version, TelephonyCallback on API 31 and above and
 * PhoneStateListener below, and forwards start and stop to it.
 */
package org.webrtc.utils.telephony;

import android.content.Context;
import android.os.Build;

import org.webrtc.utils.telephony.state.PhoneStateListenerWatcher;
import org.webrtc.utils.telephony.state.TelephonyCallbackWatcher;

public class TelephonyMonitor implements PhoneStateWatcher {
    private PhoneStateWatcher watcher = null;

    @Override
    public void stop() {
        if (watcher != null) {
            watcher.stop();
        }
        // Cleared so a later stop without a new start does nothing.
        watcher = null;
    }

    @Override
    public void start(Context context, CallStateCallback listener) {
        if (Build.VERSION.SDK_INT >= 31) {
            watcher = new TelephonyCallbackWatcher();
        } else {
            watcher = new PhoneStateListenerWatcher();
        }
        watcher.start(context, listener);
    }
}
