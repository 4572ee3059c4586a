/*
 * View binding for fragment_product_class_add with only its LinearLayout root; binding never fails
 * on missing child ids because none are checked.
 */
package com.ralletor.etjxc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralletor.etjxc.R;

public final class FragmentProductClassAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentProductClassAddBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductClassAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_class_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductClassAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Wraps the given root unchanged; a root that is not a LinearLayout throws ClassCastException
    // here.
    return new FragmentProductClassAddBinding((LinearLayout) rootView);
  }
}
