/*
 * Sends clicks on the signup gender screen to one of five static handlers by the fixed action
 * code: the four gender choices for codes 0 to 3 and the next step for the rest. Each handler is
 * given the host and the clicked view.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.SignupGenderActivity;

public final class SignupGenderClickListener implements View.OnClickListener {
    public final int action;
    public final SignupGenderActivity host;

    public SignupGenderClickListener(SignupGenderActivity signupGenderActivity, int action) {
        this.action = action;
        this.host = signupGenderActivity;
    }

    @Override
    public final void onClick(View view) {
        // Each gender button needs its own listener built with its code, since one instance always
        // reaches the same handler.
        switch (this.action) {
            case 0:
                SignupGenderActivity.onFemaleClick(this.host, view);
                return;
            case 1:
                SignupGenderActivity.onMaleClick(this.host, view);
                return;
            case 2:
                SignupGenderActivity.onNeutralClick(this.host, view);
                return;
            case 3:
                SignupGenderActivity.onSecretClick(this.host, view);
                return;
            // Action 4 and any code outside 0 to 3, negatives included, run the next-step handler.
            default:
                SignupGenderActivity.onNextClick(this.host, view);
                return;
        }
    }
}
