/*
 * A five-argument Kotlin function bound to an EditProfileActivity that ignores all its arguments
 * and the held activity and always returns Unit, so calling it has no effect.
 */
package app.ui.listener;

import com.brilavio.echome.ui.EditProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class EditProfileHolder implements Function5 {
    public final EditProfileActivity activity;

    public EditProfileHolder(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        return Unit.INSTANCE;
    }
}
