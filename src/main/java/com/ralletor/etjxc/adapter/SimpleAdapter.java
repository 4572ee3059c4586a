/*
 * Binds plain strings to Android's built-in one-line list item, passing each model string
 * unchanged to holder.e with the text1 id.
 */
package com.ralletor.etjxc.adapter;

import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

public class SimpleAdapter extends SmartRecyclerAdapter<String> {

    public SimpleAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void i(SmartViewHolder holder, String model, int position) {
        holder.e(android.R.id.text1,model);
    }
}
