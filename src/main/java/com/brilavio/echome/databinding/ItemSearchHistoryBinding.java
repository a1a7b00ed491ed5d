/*
 * Binds the item_search_history layout, whose root is itself the only view, a TextView. inflate
 * builds it and calls bind. bind needs no id lookup and so never throws the missing-view
 * exception; a wrong root type fails the cast instead.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brilavio.echome.R;

/**
 * Binding for {@code item_search_history.xml}: a TextView root and the view chipText.
 */
public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView chipText;

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // A null root ends here with message rootView, before either cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view bound, so it is cast rather than searched for.
    TextView chipText = (TextView) rootView;

    // chipText and getRoot() return one object, so setting text through either changes the same
    // view.
    return new ItemSearchHistoryBinding((TextView) rootView, chipText);
  }

  private ItemSearchHistoryBinding(@NonNull TextView rootView, @NonNull TextView chipText) {
    this.rootView = rootView;
    this.chipText = chipText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
