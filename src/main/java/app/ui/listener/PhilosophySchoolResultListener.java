/*
 * One object serves the school screen both as an activity result callback and as a window insets
 * listener; each callback forwards its arguments to a static host method.
 */
package app.ui.listener;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.brilavio.echome.ui.PhilosophySchoolActivity;

public final class PhilosophySchoolResultListener implements ActivityResultCallback, OnApplyWindowInsetsListener {
    public final PhilosophySchoolActivity host;

    public PhilosophySchoolResultListener(PhilosophySchoolActivity philosophySchoolActivity) {
        this.host = philosophySchoolActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        PhilosophySchoolActivity.handleActivityResult(this.host, (ActivityResult) obj);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The insets returned by the host method become the result of this listener, so the host
        // decides which insets are passed on.
        return PhilosophySchoolActivity.handleWindowInsets(this.host, view, windowInsetsCompat);
    }
}
