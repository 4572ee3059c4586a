/*
 * Binds a layout rooted at a Toolbar to typed references for three XUIAlphaImageView buttons, a
 * title TextView and a plain View. There is no inflate method, so callers hand an existing view to
 * bind. bind searches the ids in a fixed order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.ralletor.etjxc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ralletor.etjxc.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

public final class IncludeToolbarWebBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final XUIAlphaImageView backView;

  @NonNull
  public final XUIAlphaImageView finishView;

  @NonNull
  public final XUIAlphaImageView moreView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View view;

  private IncludeToolbarWebBinding(@NonNull Toolbar rootView, @NonNull XUIAlphaImageView backView,
      @NonNull XUIAlphaImageView finishView, @NonNull XUIAlphaImageView moreView,
      @NonNull TextView titleView, @NonNull View view) {
    this.rootView = rootView;
    this.backView = backView;
    this.finishView = finishView;
    this.moreView = moreView;
    this.titleView = titleView;
    this.view = view;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is reassigned before each findViewById, a break leaves it holding the id that
    // failed. For example, if iv_back and iv_finish resolve but iv_more does not, the message
    // reports R.id.iv_more and the title and line lookups never run.
    missingId: {
      id = R.id.iv_back;
      XUIAlphaImageView backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      XUIAlphaImageView finishView = rootView.findViewById(id);
      if (finishView == null) {
        break missingId;
      }

      id = R.id.iv_more;
      XUIAlphaImageView moreView = rootView.findViewById(id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The passed view must itself be a Toolbar, so binding any other root type fails here with a
      // ClassCastException even when all five children exist.
      return new IncludeToolbarWebBinding((Toolbar) rootView, backView, finishView, moreView,
          titleView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
