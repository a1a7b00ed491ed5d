/*
 * Forwards view clicks to CreateFragment, giving each handler the fragment and the clicked view.
 * Selector 0 runs the create handler and any other value runs the tab handler.
 */
package app.callback;

import android.view.View;

import com.brilavio.echome.ui.main.CreateFragment;

public final class CreateFragmentClickListener implements View.OnClickListener {

    // selects which handler runs on click
    public final int which;

    public final CreateFragment fragment;

    public CreateFragmentClickListener(CreateFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The default arm catches every value except 0, so an unexpected selector still runs the
        // tab handler rather than doing nothing.
        switch (this.which) {
            case 0:
                CreateFragment.onCreateClick(this.fragment, view);
                break;
            default:
                CreateFragment.onCreateTabClick(this.fragment, view);
                break;
        }
    }
}
