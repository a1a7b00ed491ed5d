/*
 * Adapts seven PlotCreateActivity callbacks to Kotlin's single-argument function type: a picked
 * background URL, camera and album permission results, loaded era and theme lists, the create
 * outcome and a create error message. Each instance keeps one activity and one type, and invoke
 * returns the chosen handler's result.
 */
package app.ui.listener;

import com.brilavio.echome.ui.PlotCreateActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Function1 for seven PlotCreateActivity callbacks chosen by type. Ids 1 and 3 unbox a Boolean,
 * so a null throws NullPointerException. Id 5 passes its Boolean boxed.
 */
public final class PlotCreateFunction implements Function1 {
    public final int type;
    public final PlotCreateActivity activity;

    public PlotCreateFunction(PlotCreateActivity plotCreateActivity, int type) {
        this.type = type;
        this.activity = plotCreateActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return PlotCreateActivity.onBgUrlPicked(this.activity, (String) obj);
            case 1:
                return PlotCreateActivity.onCameraPermissionResult(this.activity, ((Boolean) obj).booleanValue());
            // Ids 2 and 4 cast to a raw List, so the cast checks only that the argument is a List
            // and not what its elements are.
            case 2:
                return PlotCreateActivity.onErasLoaded(this.activity, (List) obj);
            case 3:
                return PlotCreateActivity.onAlbumPermissionResult(this.activity, ((Boolean) obj).booleanValue());
            case 4:
                return PlotCreateActivity.onThemesLoaded(this.activity, (List) obj);
            case 5:
                return PlotCreateActivity.onCreateOk(this.activity, (Boolean) obj);
            default:
                return PlotCreateActivity.onCreateErrorMsg(this.activity, (String) obj);
        }
    }
}
