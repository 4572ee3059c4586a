package com.ralletor.etjxc.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralletor.etjxc.databinding.FragmentListBinding;
import com.ralletor.etjxc.utils.DBTool;
import com.ralletor.etjxc.utils.StringUtil;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.Map;

/**
 * A page listing the rows of one query. Its title-bar action "新增" opens the edit page, and a
 * save there (result 500) reloads the list.
 */
public abstract class BaseListFragment extends BaseFragment<FragmentListBinding> {

    protected final SmartRecyclerAdapter<Map> adapter;
    protected ArrayList rows;
    private final String sql;
    private final Class<? extends XPageFragment> editPage;

    protected BaseListFragment(SmartRecyclerAdapter<Map> adapter, String sql, Class<? extends XPageFragment> editPage) {
        this.adapter = adapter;
        this.sql = sql;
        this.editPage = editPage;
    }

    /**
     * Called when the row is tapped.
     */
    protected abstract void onItemClick(Map row);

    @Override
    protected TitleBar getTitleBar() {
        TitleBar titleBar = super.getTitleBar();
        titleBar.a(new TitleBar.TextAction("新增") {
            @Override
            public void a(View view) {
                openPageForResult(editPage, new Bundle(), 500);
            }
        });
        return titleBar;
    }

    @NonNull
    @Override
    protected FragmentListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentListBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        WidgetUtils.c(binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((itemView, position) -> onItemClick((Map) rows.get(position)));
        reloadList();
    }

    private void reloadList() {
        rows = DBTool.queryList(sql);
        adapter.refresh(rows);
    }

    /**
     * Opens the edit page with the value under the key.
     */
    protected void openEditPage(String key, Object value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, StringUtil.toStr(value));
        openPageForResult(editPage, bundle, 500);
    }

    /**
     * In pick mode (from_page_type 1) returns the id and name with result 500 and closes the list;
     * otherwise opens the row for editing, its id under editKey.
     */
    protected void pickOrEdit(String idKey, Object id, String nameKey, Object name, String editKey) {
        if (getArguments().getInt("from_page_type") != 1) {
            openEditPage(editKey, id);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(idKey, StringUtil.toStr(id));
        intent.putExtra(nameKey, StringUtil.toStr(name));
        setFragmentResult(500, intent);
        popToBack();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == 500) {
            reloadList();
        }
    }
}
