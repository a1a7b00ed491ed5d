/*
 * Exposes six BasicInfoFragment actions as Kotlin Function0 values. invoke calls the static action
 * selected by the kind captured at construction and returns that action's result to the caller
 * unchanged.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.BasicInfoFragment;

import kotlin.jvm.functions.Function0;

// Calls the BasicInfoFragment action chosen by kind and returns its result.
public final class BasicInfoValueSupplier implements Function0 {
    public final BasicInfoFragment fragment;
    public final int kind;

    public BasicInfoValueSupplier(BasicInfoFragment basicInfoFragment, int kind) {
        this.kind = kind;
        this.fragment = basicInfoFragment;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 select specific actions. Any other kind, 5 or out of range, falls through
        // to createViewModel and returns its result rather than throwing.
        switch (this.kind) {
            case 0:
                return BasicInfoFragment.pickRoleImageFromAlbum(this.fragment);
            case 1:
                return BasicInfoFragment.requestRoleCameraPermission(this.fragment);
            case 2:
                return BasicInfoFragment.requestAvatarAlbumPermission(this.fragment);
            case 3:
                return BasicInfoFragment.requestAvatarCameraPermission(this.fragment);
            case 4:
                return BasicInfoFragment.onFeatureTagsEdited(this.fragment);
            default:
                return BasicInfoFragment.createViewModel(this.fragment);
        }
    }
}
