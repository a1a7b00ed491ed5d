/*
 * Gives typed access to the confirm button and the era, sort and theme RecyclerViews of the
 * dialog_plot_filter layout. Both inflate overloads create the tree and pass its root to bind.
 * bind resolves four ids in order beneath the root. A binding exists only after every lookup
 * succeeds, so all its final fields are non-null and belong to the same view tree.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * Binding for {@code dialog_plot_filter.xml}: a LinearLayout root and the views btnConfirm, rvEra,
 * rvSort, rvTheme.
 */
public final class DialogPlotFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RecyclerView rvEra;

  @NonNull
  public final RecyclerView rvSort;

  @NonNull
  public final RecyclerView rvTheme;

  @NonNull
  public static DialogPlotFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from its layout attributes, so the caller
    // must attach and size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlotFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_plot_filter, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlotFilterBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rv_era;
      // Each RecyclerView lookup assigns the generic result to a RecyclerView. A view of another
      // class with this id throws ClassCastException instead of reaching the missing-id path.
      RecyclerView rvEra = ViewBindings.findChildViewById(rootView, id);
      if (rvEra == null) {
        break missingId;
      }

      id = R.id.rv_sort;
      RecyclerView rvSort = ViewBindings.findChildViewById(rootView, id);
      if (rvSort == null) {
        break missingId;
      }

      id = R.id.rv_theme;
      RecyclerView rvTheme = ViewBindings.findChildViewById(rootView, id);
      if (rvTheme == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; another root type throws ClassCastException at this cast.
      return new DialogPlotFilterBinding((LinearLayout) rootView, btnConfirm, rvEra, rvSort,
          rvTheme);
    }
    // id names the first lookup that returned null. For example, with btn_confirm and rv_era
    // present but rv_sort absent, the message names rv_sort and rv_theme is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DialogPlotFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull RecyclerView rvEra, @NonNull RecyclerView rvSort, @NonNull RecyclerView rvTheme) {
    // Called only from bind after all four lookups succeed, which keeps every field non-null.
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvEra = rvEra;
    this.rvSort = rvSort;
    this.rvTheme = rvTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
