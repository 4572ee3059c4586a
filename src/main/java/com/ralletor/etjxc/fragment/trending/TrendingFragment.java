/*
 * Trending page with no title bar and no data loading; it only inflates its view binding for the
 * container without attaching it.
 */
package com.ralletor.etjxc.fragment.trending;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralletor.etjxc.core.BaseFragment;
import com.ralletor.etjxc.databinding.FragmentTrendingBinding;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(anim = CoreAnim.none)
public class TrendingFragment extends BaseFragment<FragmentTrendingBinding> {
    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    @NonNull
    @Override
    protected FragmentTrendingBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment framework attaches the returned view
        // itself.
        return FragmentTrendingBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {

    }
}
