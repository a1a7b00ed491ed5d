/*
 * Turns a call on a specific object into a zero-argument Function0. Each instance pairs a target
 * with an id. invoke casts the target to the class that id names, passes it to that class's static
 * helper and returns the helper's result. Most ids lead to helpers that produce a view model for
 * an activity or fragment, and the rest reach other handlers on activities, dialogs and a
 * permission helper. Nothing is cached here, so each invoke runs the helper again.
 */
package app.base;

import com.brilavio.echome.ui.DeleteAccountActivity;
import com.brilavio.echome.ui.MyCreationActivity;
import com.brilavio.echome.ui.PlotChatActivity;
import com.brilavio.echome.ui.SearchActivity;
import com.brilavio.echome.ui.SettingsActivity;
import com.brilavio.echome.ui.SignupPhoneActivity;
import com.brilavio.echome.ui.StickerShopActivity;
import com.brilavio.echome.ui.character.CharacterBioFragment;
import com.brilavio.echome.ui.character.CharacterExperienceFragment;
import com.brilavio.echome.ui.coin.CoinPurchaseFragment;
import com.brilavio.echome.ui.coin.CoinTransactionsFragment;
import com.brilavio.echome.ui.create.AppearanceFragment;
import com.brilavio.echome.ui.create.CreatePlaceholderFragment;
import com.brilavio.echome.ui.create.DetailInfoFragment;
import com.brilavio.echome.ui.create.DialogueFragment;
import com.brilavio.echome.ui.create.LifestyleFragment;
import com.brilavio.echome.ui.create.MainWorldSettingsFragment;
import com.brilavio.echome.ui.create.MotivationFragment;
import com.brilavio.echome.ui.create.OpenWorldSettingsFragment;
import com.brilavio.echome.ui.create.PersonalityFragment;
import com.brilavio.echome.ui.create.RadarFragment;
import com.brilavio.echome.ui.create.RelationshipFragment;
import com.brilavio.echome.ui.create.SkillsFragment;
import com.brilavio.echome.ui.create.SpecialFragment;
import com.brilavio.echome.ui.create.StartStepFragment;
import com.brilavio.echome.ui.create.StoryWorldSettingsFragment;
import com.brilavio.echome.ui.dialog.PhilosophySchoolPickerBottomSheetFragment;
import com.brilavio.echome.ui.dialog.StickerPackageDetailBottomSheetFragment;
import com.brilavio.echome.ui.main.CharacterFragment;
import com.brilavio.echome.util.PermissionRequester;

import kotlin.jvm.functions.Function0;

// Shared Function0 bound to a target object; the id picks the method to call on it
public final class ObjectInvoker implements Function0 {
    /**
     * Chooses the static helper. Ids 0 through 28 are listed, and any other value falls to
     * CharacterFragment.
     */
    public final int id;
    /**
     * Passed to the helper after a cast inside the branch, so its runtime class must be the one
     * that branch names, or invoke throws ClassCastException.
     */
    public final Object target;

    /**
     * Both fields are final, so an instance keeps the same target and branch for its lifetime and
     * holds a strong reference to the target for as long as the instance itself is reachable.
     */
    public ObjectInvoker(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    /**
     * Returns whatever the helper returns, typed as Object. Calling invoke twice calls the helper
     * twice, so any one-time behaviour has to come from the caller or from the helper itself.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PermissionRequester.onExplanationCancelled((PermissionRequester) this.target);
            case 1:
                return DeleteAccountActivity.onDeleteConfirmed((DeleteAccountActivity) this.target);
            case 2:
                return MyCreationActivity.createChatViewModel((MyCreationActivity) this.target);
            case 3:
                return PlotChatActivity.scrollToBottomCallback((PlotChatActivity) this.target);
            case 4:
                return SearchActivity.createChatViewModel((SearchActivity) this.target);
            // For example, new ObjectInvoker(settings, 5).invoke() casts settings to
            // SettingsActivity and returns SettingsActivity.logoutViewModel(settings).
            case 5:
                return SettingsActivity.logoutViewModel((SettingsActivity) this.target);
            case 6:
                return SignupPhoneActivity.openCountryPicker((SignupPhoneActivity) this.target);
            case 7:
                return StickerShopActivity.reloadPackages((StickerShopActivity) this.target);
            case 8:
                return CharacterBioFragment.createViewModel((CharacterBioFragment) this.target);
            case 9:
                return CharacterExperienceFragment.resolveViewModel((CharacterExperienceFragment) this.target);
            case 10:
                return CoinPurchaseFragment.createViewModel((CoinPurchaseFragment) this.target);
            case 11:
                return CoinTransactionsFragment.createViewModel((CoinTransactionsFragment) this.target);
            // Ids 12 to 26 all target classes in the ui.create package, one class per id, in
            // alphabetical order of class name.
            case 12:
                return AppearanceFragment.createViewModel((AppearanceFragment) this.target);
            case 13:
                return CreatePlaceholderFragment.resolveViewModel((CreatePlaceholderFragment) this.target);
            case 14:
                return DetailInfoFragment.resolveViewModel((DetailInfoFragment) this.target);
            case 15:
                return DialogueFragment.createViewModel((DialogueFragment) this.target);
            case 16:
                return LifestyleFragment.obtainViewModel((LifestyleFragment) this.target);
            case 17:
                return MainWorldSettingsFragment.createViewModel((MainWorldSettingsFragment) this.target);
            case 18:
                return MotivationFragment.createViewModel((MotivationFragment) this.target);
            case 19:
                return OpenWorldSettingsFragment.createViewModel((OpenWorldSettingsFragment) this.target);
            case 20:
                return PersonalityFragment.resolveViewModel((PersonalityFragment) this.target);
            case 21:
                return RadarFragment.createViewModel((RadarFragment) this.target);
            case 22:
                return RelationshipFragment.createViewModel((RelationshipFragment) this.target);
            case 23:
                return SkillsFragment.createViewModel((SkillsFragment) this.target);
            case 24:
                return SpecialFragment.createViewModel((SpecialFragment) this.target);
            case 25:
                return StartStepFragment.createViewModel((StartStepFragment) this.target);
            case 26:
                return StoryWorldSettingsFragment.createViewModel((StoryWorldSettingsFragment) this.target);
            case 27:
                return PhilosophySchoolPickerBottomSheetFragment.resolveSchools((PhilosophySchoolPickerBottomSheetFragment) this.target);
            case 28:
                return StickerPackageDetailBottomSheetFragment.createViewModel((StickerPackageDetailBottomSheetFragment) this.target);
            // Id 29 and every unlisted id, including negatives, resolve through CharacterFragment,
            // so the target must be a CharacterFragment in that case.
            default:
                return CharacterFragment.createViewModel((CharacterFragment) this.target);
        }
    }
}
