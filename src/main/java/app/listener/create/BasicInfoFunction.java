/*
 * Funnels twenty BasicInfoFragment callbacks through one Function1 type. The tag chosen at
 * construction decides which static handler runs and what type the single argument must have: text
 * takes a String, tag groups a List, permission results a Boolean, and the fallback a whole
 * CharacterBasicDraft.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.BasicInfoFragment;
import com.brilavio.echome.ui.viewmodel.CharacterBasicDraft;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * One-argument callbacks of {@link BasicInfoFragment}; {@code kind} selects which one runs.
 */
public final class BasicInfoFunction implements Function1 {

    public final int kind; public final BasicInfoFragment fragment;

    public BasicInfoFunction(BasicInfoFragment activity, int kind) {
        this.kind = kind;
        this.fragment = activity;
    }

    @Override
    public final Object invoke(final Object value) {
      // Tags 0 to 7, 9, 10 and 12 carry a String. A mismatched argument throws ClassCastException
      // at the cast, before the handler runs.
      switch (kind) {
          case 0: return BasicInfoFragment.onOpeningRemarkChanged(fragment, (String) value);
          case 1: return BasicInfoFragment.onHiddenIdentityChanged(fragment, (String) value);
          case 2: return BasicInfoFragment.onIdentityChanged(fragment, (String) value);
          case 3: return BasicInfoFragment.onAgeChanged(fragment, (String) value);
          case 4: return BasicInfoFragment.onBackgroundChanged(fragment, (String) value);
          case 5: return BasicInfoFragment.onRoleTypePicked(fragment, (String) value);
          case 6: return BasicInfoFragment.onRelationRowClick(fragment, (String) value);
          case 7: return BasicInfoFragment.onAvatarUriChanged(fragment, (String) value);
          // Tags 8, 11, 15 and 18 pass a raw List, so element types are not checked here.
          case 8: return BasicInfoFragment.onFeatureTagsChanged(fragment, (List) value);
          case 9: return BasicInfoFragment.onRaceChanged(fragment, (String) value);
          case 10: return BasicInfoFragment.onHeightChanged(fragment, (String) value);
          case 11: return BasicInfoFragment.onGenderTagsChanged(fragment, (List) value);
          case 12: return BasicInfoFragment.onRoleImageUriChanged(fragment, (String) value);
          // Tags 13, 14, 16 and 17 unbox with booleanValue(), so a null Boolean throws
          // NullPointerException instead of reaching the handler as false.
          case 13: return BasicInfoFragment.onAvatarAlbumPermissionResult(fragment, ((Boolean) value).booleanValue());
          case 14: return BasicInfoFragment.onRoleCameraPermissionResult(fragment, ((Boolean) value).booleanValue());
          case 15: return BasicInfoFragment.onSexRoleTagsChanged(fragment, (List) value);
          case 16: return BasicInfoFragment.onAvatarCameraPermissionResult(fragment, ((Boolean) value).booleanValue());
          case 17: return BasicInfoFragment.onRoleAlbumPermissionResult(fragment, ((Boolean) value).booleanValue());
          case 18: return BasicInfoFragment.onTagsChanged(fragment, (List) value);
          // Tag 19 and any unlisted value push a full CharacterBasicDraft to the fragment.
          default: return BasicInfoFragment.onBasicDraftChanged(fragment, (CharacterBasicDraft) value);
      }
    }
}
