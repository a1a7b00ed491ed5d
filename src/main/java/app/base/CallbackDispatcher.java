/*
 * Routes four listener interfaces (activity results, tab configuration, pull-to-refresh and window
 * insets) through one class. Each instance carries a target object and an integer id. A caller
 * builds an instance with the screen or helper it wants called, then registers it as whichever
 * interface that handler belongs to. Every callback method switches on id and passes the cast
 * target and its own arguments to a static method. An id means something only within its own
 * interface, because any id a method's switch does not list falls to that method's default branch.
 */
package app.base;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brilavio.echome.ui.CharacterDetailActivity;
import com.brilavio.echome.ui.CharacterRemixActivity;
import com.brilavio.echome.ui.DraftBoxActivity;
import com.brilavio.echome.ui.MainActivity;
import com.brilavio.echome.ui.MbtiActivity;
import com.brilavio.echome.ui.MyCreationActivity;
import com.brilavio.echome.ui.PhilosophySchoolDetailActivity;
import com.brilavio.echome.ui.PlotChatActivity;
import com.brilavio.echome.ui.PlotDetailActivity;
import com.brilavio.echome.ui.WordbookActivity;
import com.brilavio.echome.ui.coin.CoinPurchaseFragment;
import com.brilavio.echome.ui.main.CharacterFragment;
import com.brilavio.echome.ui.main.PlotFragment;
import com.brilavio.echome.ui.main.ProfileFragment;
import com.brilavio.echome.util.PermissionRequester;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Map;

// Shared callback object; the id picks which target method each interface call is forwarded to
public final class CallbackDispatcher implements ActivityResultCallback, OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy, OnRefreshListener {
    /**
     * Every callback reads id to pick the target method.
     */
    public final int id;
    /**
     * Stored as Object and cast inside each branch, so its runtime class must be the one named by
     * the branch the id selects, or the cast throws ClassCastException.
     */
    public final Object target;

    /**
     * Both fields are final, so an instance keeps forwarding to the same handler with the same
     * target for as long as it exists.
     */
    public CallbackDispatcher(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    /**
     * obj arrives untyped, and the chosen branch casts it: a Map for id 0, a Uri for id 16, an
     * ActivityResult for id 8 and for the default. For example, new CallbackDispatcher(wordbook,
     * 16) hands the received Uri to WordbookActivity.onFilePicked together with wordbook.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        switch (this.id) {
            case 0:
                PermissionRequester.onPermissionResult((PermissionRequester) this.target, (Map) obj);
                return;
            case 8:
                CharacterRemixActivity.handleActivityResult((CharacterRemixActivity) this.target, (ActivityResult) obj);
                return;
            case 16:
                WordbookActivity.onFilePicked((WordbookActivity) this.target, (Uri) obj);
                return;
            // Every id other than 0, 8 and 16 lands here, including ids used by the other three
            // interfaces, so the target must then be a CoinPurchaseFragment.
            default:
                CoinPurchaseFragment.handleActivityResult((CoinPurchaseFragment) this.target, (ActivityResult) obj);
                return;
        }
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        switch (this.id) {
            case 9:
                DraftBoxActivity.configureTab((DraftBoxActivity) this.target, tab, i);
                return;
            // Any id except 9 configures tabs through ProfileFragment, with the tab and its
            // position i passed through unchanged.
            default:
                ProfileFragment.configureTab((ProfileFragment) this.target, tab, i);
                return;
        }
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public void onRefresh(RefreshLayout refreshLayout) {
        switch (this.id) {
            case 12:
                MyCreationActivity.onRefresh((MyCreationActivity) this.target, refreshLayout);
                return;
            case 18:
                CharacterFragment.onRefresh((CharacterFragment) this.target, refreshLayout);
                return;
            // Ids other than 12 and 18 refresh through PlotFragment.onGridRefresh, which receives
            // the same RefreshLayout that triggered the callback.
            default:
                PlotFragment.onGridRefresh((PlotFragment) this.target, refreshLayout);
                return;
        }
    }

    /**
     * The insets returned by the chosen target method are returned as they are, so whatever that
     * method consumes or passes on is exactly what this listener reports.
     */
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.id) {
            case 7:
                return CharacterDetailActivity.applyInsets((CharacterDetailActivity) this.target, view, windowInsetsCompat);
            case 10:
                return MainActivity.applyTabBarInsets((MainActivity) this.target, view, windowInsetsCompat);
            case 11:
                return MbtiActivity.applyNavBarInsetsListener((MbtiActivity) this.target, view, windowInsetsCompat);
            case 13:
                return PhilosophySchoolDetailActivity.onApplyNavBarInsets((PhilosophySchoolDetailActivity) this.target, view, windowInsetsCompat);
            case 14:
                return PlotChatActivity.onApplyWindowInsets((PlotChatActivity) this.target, view, windowInsetsCompat);
            // Any id outside 7, 10, 11, 13 and 14 is handled by PlotDetailActivity.
            default:
                return PlotDetailActivity.applyInsets((PlotDetailActivity) this.target, view, windowInsetsCompat);
        }
    }
}
