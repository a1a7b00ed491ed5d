package app.ui.listener;

import com.brilavio.echome.ui.CharacterRemixActivity;

import kotlin.jvm.functions.Function1;

/**
 * Text-edit callback that carries the row index of the edited item along with the new string.
 * type selects which field of a timeline item, text card or label gets updated.
 */
public final class CharacterRemixStringFunction implements Function1 {
    public final int type;
    public final CharacterRemixActivity activity;
    public final int index;

    /**
     * The argument order differs from the field order. The second parameter is the index and the
     * third is type, so swapping them edits the wrong field or row.
     */
    public CharacterRemixStringFunction(CharacterRemixActivity characterRemixActivity, int index, int type) {
        this.type = type;
        this.activity = characterRemixActivity;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return CharacterRemixActivity.onTimelineTimeEdited(this.activity, this.index, (String) obj);
            case 1:
                return CharacterRemixActivity.onTimelineTitleEdited(this.activity, this.index, (String) obj);
            case 2:
                return CharacterRemixActivity.onTimelineContentEdited(this.activity, this.index, (String) obj);
            case 3:
                return CharacterRemixActivity.onTextCardTitleEdited(this.activity, this.index, (String) obj);
            case 4:
                return CharacterRemixActivity.onTextCardContentEdited(this.activity, this.index, (String) obj);
            case 5:
                return CharacterRemixActivity.onLabelNameEdited(this.activity, this.index, (String) obj);
            default:
                return CharacterRemixActivity.onLabelValueEdited(this.activity, this.index, (String) obj);
        }
    }
}
