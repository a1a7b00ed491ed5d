/*
 * Wraps the fragment_coin_transactions layout. inflate builds the view tree and hands its root to
 * bind, which looks up the RecyclerView by R.id.rvTransactions and stores it with the FrameLayout
 * root in one immutable object. If that ID is missing from the layout, bind throws instead of
 * returning a partial binding.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class FragmentCoinTransactionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTransactions;

  private FragmentCoinTransactionsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvTransactions) {
    this.rootView = rootView;
    this.rvTransactions = rvTransactions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent, so
    // bind can cast it to FrameLayout; passing parent still lets its layout params be resolved.
    View root = inflater.inflate(R.layout.fragment_coin_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinTransactionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      return new FragmentCoinTransactionsBinding((FrameLayout) rootView, rvTransactions);
    }
    // Only reached through break, when id holds the lookup that returned null; the resource name
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
