/*
 * Routes chapter navigation clicks to static handlers in PlotDetailActivity. It passes a captured
 * PlotChapterLoader to each handler rather than the activity itself.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.PlotChapterLoader;
import com.brilavio.echome.ui.PlotDetailActivity;

/** Forwards chapter clicks to a PlotDetailActivity handler chosen by {@code kind}. */
public final class PlotDetailClickListener2 implements View.OnClickListener {
    /**
     * This loader is the owner passed to every handler, and the listener holds no activity
     * reference of its own.
     */
    public final PlotChapterLoader loader;
    public final int kind;

    public PlotDetailClickListener2(PlotChapterLoader plotChapterLoader, int kind) {
        this.kind = kind;
        this.loader = plotChapterLoader;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 goes to the previous-chapter handler, 1 to the next-chapter handler, and every
        // other value to the chapter list handler.
        switch (this.kind) {
            case 0:
                PlotDetailActivity.onPrevChapterClick(this.loader, view);
                return;
            case 1:
                PlotDetailActivity.onNextChapterClick(this.loader, view);
                return;
            default:
                PlotDetailActivity.onChapterListClick(this.loader, view);
                return;
        }
    }
}
