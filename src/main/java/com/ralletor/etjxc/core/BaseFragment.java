package com.ralletor.etjxc.core;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * A page of the app: its title bar above its layout's binding. After the views exist it runs
 * initViews, bindClickListeners and initData, in that order.
 */
public abstract class BaseFragment<Binding extends ViewBinding> extends XPageFragment {

    protected Binding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XRouter.getInstance().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Opaque and clickable, so that a page opened over another covers it.
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            root.addView(titleBar);
        }
        root.addView(binding.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindClickListeners();
        initData();
    }

    @NonNull
    protected abstract Binding createBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * A title bar with the page's name and a back action; null for a page without one.
     */
    protected TitleBar createTitleBar() {
        TitleBar titleBar = new TitleBar(getContext());
        titleBar.setLeftClickListener(view -> popToBack());
        return titleBar.o(getClass().getAnnotation(Page.class).name());
    }

    /**
     * The title bar placed above the page, asked for once; pages override it to add actions.
     */
    protected TitleBar getTitleBar() {
        return createTitleBar();
    }

    protected void initViews() {
    }

    protected void bindClickListeners() {
    }

    protected void initData() {
    }
}
