package app.ui.listener;

import com.brilavio.echome.ui.CharacterRemixActivity;
import com.brilavio.echome.ui.viewmodel.CharacterRemixLabel;
import com.brilavio.echome.ui.viewmodel.CharacterRemixTextCard;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback for text card and label clicks. The first argument is unboxed with
 * intValue, so a null index throws NullPointerException. Any type besides 0 is treated as a
 * label click.
 */
public final class CharacterRemixFunction2 implements Function2 {
    public final int type;
    public final CharacterRemixActivity activity;

    public CharacterRemixFunction2(CharacterRemixActivity characterRemixActivity, int type) {
        this.type = type;
        this.activity = characterRemixActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return CharacterRemixActivity.onTextCardClick(this.activity, ((Integer) obj).intValue(), (CharacterRemixTextCard) obj2);
            default:
                return CharacterRemixActivity.onLabelClick(this.activity, ((Integer) obj).intValue(), (CharacterRemixLabel) obj2);
        }
    }
}
