/*
 * Lists the sys_dict table as two-line rows, read once when the views are set up, so later changes
 * show only after the page is reopened.
 */
package com.ralletor.etjxc.fragment.other;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;

import com.ralletor.etjxc.core.BaseFragment;
import com.ralletor.etjxc.databinding.FragmentSysDictListBinding;
import com.ralletor.etjxc.utils.DBTool;
import com.xuexiang.xpage.annotation.Page;

/**
 * The system dictionary: each entry's type and value.
 */
@Page(name = "设置")
public class SettingsFragment extends BaseFragment<FragmentSysDictListBinding> {

    @NonNull
    @Override
    protected FragmentSysDictListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSysDictListBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // SimpleAdapter maps each row's dict_type to text1 and dict_value to text2 of the platform
        // two-line item; the query selects just those columns, ordered by id.
        binding.listView.setAdapter(new SimpleAdapter(getContext(), DBTool.queryList("select dict_type,dict_value from sys_dict order by id"),
                android.R.layout.simple_list_item_2, new String[]{"dict_type", "dict_value"},
                new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
