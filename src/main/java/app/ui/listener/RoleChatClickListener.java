package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.RoleChatActivity;

/**
 * One click listener class for twenty-eight RoleChatActivity handlers. The type value is the only
 * link between a bound view and its handler, so renumbering cases changes what each value does.
 */
public final class RoleChatClickListener implements View.OnClickListener {
    public final int type;
    public final RoleChatActivity activity;

    public RoleChatClickListener(RoleChatActivity roleChatActivity, int i) {
        this.type = i;
        this.activity = roleChatActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every handler receives the activity and the clicked view; onClick returns right after
        // the one call.
        switch (this.type) {
            case 0:
                RoleChatActivity.handleTapAction1(this.activity, view);
                return;
            case 1:
                RoleChatActivity.setupViewsClick41(this.activity, view);
                return;
            case 2:
                RoleChatActivity.onModeCardClick(this.activity, view);
                return;
            case 3:
                RoleChatActivity.tapSecondary(this.activity, view);
                return;
            case 4:
                RoleChatActivity.showDeletePopupSwitch(this.activity, view);
                return;
            case 5:
                RoleChatActivity.openPreviewCallback(this.activity, view);
                return;
            case 6:
                RoleChatActivity.openPreviewCoverActivity(this.activity, view);
                return;
            case 7:
                RoleChatActivity.openLevelUpDemoCallback(this.activity, view);
                return;
            case 8:
                RoleChatActivity.ensurePreviewAudioFile(this.activity, view);
                return;
            case 9:
                RoleChatActivity.onOptionClick(this.activity, view);
                return;
            // Cases 10, 11, 22 and 25 reach the four shareCoinSpendingBottomDialog handlers. Their
            // numbers are not adjacent, so look them up by value.
            case 10:
                RoleChatActivity.shareCoinSpendingBottomDialogScenarioStatistics(this.activity, view);
                return;
            case 11:
                RoleChatActivity.shareCoinSpendingBottomDialogCoinGive(this.activity, view);
                return;
            case 12:
                RoleChatActivity.showToast(this.activity, view);
                return;
            case 13:
                RoleChatActivity.setupViewsClick40(this.activity, view);
                return;
            case 14:
                RoleChatActivity.onPrivacyPolicyClick(this.activity, view);
                return;
            case 15:
                RoleChatActivity.onTermsClick(this.activity, view);
                return;
            case 16:
                RoleChatActivity.openPrivacyReport(this.activity, view);
                return;
            case 17:
                RoleChatActivity.onProfessionalScenesClick(this.activity, view);
                return;
            case 18:
                RoleChatActivity.acceptAppUpdate(this.activity, view);
                return;
            case 19:
                RoleChatActivity.handleTapSecondary(this.activity, view);
                return;
            case 20:
                RoleChatActivity.shareRoleCharacter(this.activity, view);
                return;
            case 21:
                RoleChatActivity.showCardPackDetail(this.activity, view);
                return;
            case 22:
                RoleChatActivity.shareCoinSpendingBottomDialogAddCoin(this.activity, view);
                return;
            case 23:
                RoleChatActivity.onAvatarClick(this.activity, view);
                return;
            case 24:
                RoleChatActivity.openUserCharacter(this.activity, view);
                return;
            case 25:
                RoleChatActivity.shareCoinSpendingBottomDialogCoinPurchase(this.activity, view);
                return;
            case 26:
                RoleChatActivity.setupViewsClick39(this.activity, view);
                return;
            // Reached by 27 and by every value outside 0 through 26, so a mistyped type value
            // still runs onActionClick instead of being ignored.
            default:
                RoleChatActivity.onActionClick(this.activity, view);
                return;
        }
    }
}
