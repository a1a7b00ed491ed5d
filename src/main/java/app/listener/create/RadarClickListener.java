/*
 * Handles taps on radar-screen labels by calling one of four RadarFragment routines. Each call
 * gets the fragment, the TextView captured at construction, and the view that was actually
 * clicked.
 */
package app.listener.create;

import android.view.View;
import android.widget.TextView;

import com.brilavio.echome.ui.create.RadarFragment;

/**
 * Click handlers for the labels of {@link RadarFragment}; {@code kind} selects which one runs.
 */
public final class RadarClickListener implements View.OnClickListener {

    /**
     * view is the label chosen when the listener is built. It can differ from the clicked view
     * passed to onClick, and both reach the handler.
     */
    public final int kind; public final RadarFragment fragment; public final TextView view;

    public RadarClickListener(RadarFragment activity, TextView view, int kind) {
         this.kind = kind;
         this.fragment = activity;
         this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Tag 3 and any unlisted value run the copy-label routine.
        switch (kind) {

            case 0:
                RadarFragment.onGroupTitleTapped(fragment,this.view,v);
                break;

            case 1:
                RadarFragment.onOtherTitleLabelTapped(fragment,this.view,v);
                break;

            case 2:
                RadarFragment.onTitleLabelTapped(fragment,this.view,v);
                break;

            default:
                RadarFragment.onCopyLabelTapped(fragment,this.view,v);
                break;
        }
    }
}
