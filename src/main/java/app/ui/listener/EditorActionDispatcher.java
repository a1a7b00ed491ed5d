/*
 * Routes an editor action from a text field to the handleEditorAction method of one of four
 * screens, chosen by the action code. The boolean that method returns is passed back to TextView,
 * which treats true as the action being consumed.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import com.brilavio.echome.ui.CallSupportActivity;
import com.brilavio.echome.ui.PlotChatActivity;
import com.brilavio.echome.ui.SearchActivity;
import com.brilavio.echome.ui.dialog.RolePickerDialogFragment;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final int action;
    public final Object host;

    /**
     * The host is stored as Object and must match the type for the given code, or onEditorAction
     * throws ClassCastException.
     */
    public EditorActionDispatcher(Object host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.action) {
            case 0:
                return CallSupportActivity.handleEditorAction((CallSupportActivity) this.host, textView, i, keyEvent);
            case 1:
                return PlotChatActivity.handleEditorAction((PlotChatActivity) this.host, textView, i, keyEvent);
            case 2:
                return SearchActivity.handleEditorAction((SearchActivity) this.host, textView, i, keyEvent);
            // Code 3 and any other value reach the dialog fragment.
            default:
                return RolePickerDialogFragment.handleEditorAction((RolePickerDialogFragment) this.host, textView, i,
                        keyEvent);
        }
    }
}
