/*
 * Forwards clicks on the wordbook screen to one static WordbookActivity handler, passing the
 * activity and the clicked view. The handler is picked by the type fixed at construction.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.WordbookActivity;

/**
 * Click listener for six WordbookActivity actions keyed by type: save, expand, collapse,
 * picker, and the two English buttons.
 */
public final class WordbookClickListener implements View.OnClickListener {
    public final int type;
    /**
     * The activity that every handler receives as its first argument.
     */
    public final WordbookActivity activity;

    public WordbookClickListener(WordbookActivity wordbookActivity, int type) {
        this.type = type;
        this.activity = wordbookActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 4 are matched explicitly, and 5 or any other value reaches onEnglishOnlyClick
        // through the default branch. Each branch returns after one call.
        switch (this.type) {
            case 0:
                WordbookActivity.onSaveClick(this.activity, view);
                return;
            case 1:
                WordbookActivity.onExpandClick(this.activity, view);
                return;
            case 2:
                WordbookActivity.onCollapseClick(this.activity, view);
                return;
            case 3:
                WordbookActivity.onPickerClick(this.activity, view);
                return;
            case 4:
                WordbookActivity.onEnglishWithMeaningClick(this.activity, view);
                return;
            default:
                WordbookActivity.onEnglishOnlyClick(this.activity, view);
                return;
        }
    }
}
