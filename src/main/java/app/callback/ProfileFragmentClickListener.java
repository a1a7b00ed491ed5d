/*
 * Routes view clicks to eleven static ProfileFragment handlers, chosen by the selector fixed at
 * construction, and gives each handler the fragment and the clicked view.
 */
package app.callback;

import android.view.View;

import com.brilavio.echome.ui.main.ProfileFragment;

public final class ProfileFragmentClickListener implements View.OnClickListener {

    // selects which handler runs on click
    public final int which;

    public final ProfileFragment fragment;

    public ProfileFragmentClickListener(ProfileFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selectors 0 to 9 each map to one handler; every other value, such as 10 or -1, runs the
        // teen mode handler. Arms 0 and 9 call different methods, onEditProfileClick and
        // openEditProfile, so the selector alone decides which of them runs. The listener returns
        // nothing, so a handler's outcome is not visible to the view that was clicked.
        switch (this.which) {
            case 0:
                ProfileFragment.onEditProfileClick(this.fragment, view);
                break;
            case 1:
                ProfileFragment.openSettings(this.fragment, view);
                break;
            case 2:
                ProfileFragment.openWallet(this.fragment, view);
                break;
            case 3:
                ProfileFragment.openDraftBox(this.fragment, view);
                break;
            case 4:
                ProfileFragment.openInvite(this.fragment, view);
                break;
            case 5:
                ProfileFragment.openMarket(this.fragment, view);
                break;
            case 6:
                ProfileFragment.openContactUs(this.fragment, view);
                break;
            case 7:
                ProfileFragment.openXiaohongshu(this.fragment, view);
                break;
            case 8:
                ProfileFragment.openBloggerRecruitment(this.fragment, view);
                break;
            case 9:
                ProfileFragment.openEditProfile(this.fragment, view);
                break;
            default:
                ProfileFragment.openTeenMode(this.fragment, view);
                break;
        }
    }
}
