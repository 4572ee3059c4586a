/*
 * Exposes a SimpleImageBanner as the root of a view binding, with getRoot returning the rootView
 * field unchanged.
 */
package com.ralletor.etjxc.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

public final class IncludeHeadViewBannerBinding implements ViewBinding {
  
  @NonNull
  private SimpleImageBanner rootView;
  
  @Override
  @NonNull
  public SimpleImageBanner getRoot() {
    return this.rootView;
  }
}
