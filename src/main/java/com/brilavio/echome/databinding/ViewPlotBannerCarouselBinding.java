/*
 * Binds the view_plot_banner_carousel layout to typed fields: a FrameLayout root holding a
 * LinearLayout, dotContainer, and a RecyclerView, rvBanner. inflate builds the layout and hands
 * its root to bind. bind looks up both children and calls the private constructor only when both
 * exist, so neither field is ever null.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ViewPlotBannerCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dotContainer;

  @NonNull
  public final RecyclerView rvBanner;

  private ViewPlotBannerCarouselBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dotContainer, @NonNull RecyclerView rvBanner) {
    this.rootView = rootView;
    this.dotContainer = dotContainer;
    this.rvBanner = rvBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlotBannerCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, but parent is still supplied so the root gets layout params
    // from it. With attachToParent true the root is added manually, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_plot_banner_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlotBannerCarouselBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // id is set before each lookup. If dot_container is present and rv_banner is not, the break
    // leaves id at R.id.rv_banner and the exception names that view.
    missingId: {
      id = R.id.dot_container;
      LinearLayout dotContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotContainer == null) {
        break missingId;
      }

      id = R.id.rv_banner;
      RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ViewPlotBannerCarouselBinding((FrameLayout) rootView, dotContainer, rvBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
