/*
 * Binds Maps to Android's built-in one-line list item. It shows only each map's "name" value after
 * StringUtil.toStr and ignores all other keys.
 */
package com.ralletor.etjxc.adapter;

import com.ralletor.etjxc.utils.StringUtil;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

import java.util.Map;

public class SimpleMapAdapter extends SmartRecyclerAdapter<Map> {

    public SimpleMapAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void i(SmartViewHolder holder, Map map, int position) {
        holder.e(android.R.id.text1, StringUtil.toStr(map.get("name")));
    }
}
