/*
 * View binding for fragment_customer_add that holds only its ScrollView root; no child views are
 * bound or checked.
 */
package com.ralletor.etjxc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralletor.etjxc.R;

public final class FragmentCustomerAddBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentCustomerAddBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customer_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerAddBinding bind(@NonNull View rootView) {
    // No view ids are checked, so the only failure here is a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs fragment_customer_add's top view to be a ScrollView, or a ClassCastException
    // is thrown.
    return new FragmentCustomerAddBinding((ScrollView) rootView);
  }
}
