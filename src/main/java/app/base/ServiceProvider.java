/*
 * Supplies objects on demand from static factories, with the id fixed at construction choosing the
 * factory. invoke takes no argument and holds no target, so its result depends only on the id and
 * on the factory itself. Ids 2 to 5 reach ApiClient builders, and most of the remaining ids reach
 * API-service creators on activities, fragments and dialogs.
 */
package app.base;

import com.brilavio.echome.network.ApiClient;
import com.brilavio.echome.ui.CharacterDetailActivity;
import com.brilavio.echome.ui.MainActivity;
import com.brilavio.echome.ui.SettingsActivity;
import com.brilavio.echome.ui.character.CharacterExperienceFragment;
import com.brilavio.echome.ui.dialog.BackgroundPickerDialogFragment;
import com.brilavio.echome.ui.dialog.RolePickerDialogFragment;
import com.brilavio.echome.ui.dialog.ScenePlayerProfileConfirmDialogFragment;
import com.brilavio.echome.ui.main.CharacterFragment;
import com.brilavio.echome.ui.main.ChatFragment;
import com.brilavio.echome.util.AppRemoteConfig;
import com.brilavio.echome.util.PresetStickers;

import kotlin.jvm.functions.Function0;

// Shared Function0 whose behaviour is chosen by the id passed to the constructor
public final class ServiceProvider implements Function0 {
    /**
     * Ids 0 to 14 are listed in invoke, and any other value selects ChatFragment.createApiService.
     */
    public final int id;

    public ServiceProvider(int id) {
        this.id = id;
    }

    /**
     * Nothing is stored between calls, so whether repeated invoke calls return the same object is
     * decided by the called factory, not here. For example, new ServiceProvider(3).invoke()
     * returns whatever ApiClient.createOkHttpClient returns on that call.
     */
    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                return AppRemoteConfig.getSharedClient();
            case 1:
                return PresetStickers.buildFlatByName();
            case 2:
                return ApiClient.createGson();
            case 3:
                return ApiClient.createOkHttpClient();
            case 4:
                return ApiClient.createStreamOkHttpClient();
            case 5:
                return ApiClient.createRetrofit();
            case 6:
                return CharacterDetailActivity.createApiService();
            case 7:
                return MainActivity.createTeenApi();
            case 8:
                return MainActivity.savePrivacyAgreed();
            case 9:
                return SettingsActivity.createTeenApi();
            case 10:
                return CharacterExperienceFragment.createApiService();
            case 11:
                return BackgroundPickerDialogFragment.createApiService();
            case 12:
                return RolePickerDialogFragment.createApi();
            case 13:
                return ScenePlayerProfileConfirmDialogFragment.getApiService();
            case 14:
                return CharacterFragment.provideApi();
            default:
                return ChatFragment.createApiService();
        }
    }
}
