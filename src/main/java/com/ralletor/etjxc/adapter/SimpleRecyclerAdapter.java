/*
 * Fills example rows in Android's built-in two-line list item. The model string is never used;
 * both lines come from string resources formatted with the row position.
 */
package com.ralletor.etjxc.adapter;

import com.ralletor.etjxc.R;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xui.utils.ResUtils;

public class SimpleRecyclerAdapter extends SmartRecyclerAdapter<String> {

    public SimpleRecyclerAdapter() {
        super(android.R.layout.simple_list_item_2);
    }

    @Override
    protected void i(SmartViewHolder holder, String model, int position) {
        // The position is the format argument, so row 0 gets 0 in both its title and its abstract.
        holder.e(android.R.id.text1 , ResUtils.k().getString(R.string.item_example_number_title, position));
        holder.e(android.R.id.text2, ResUtils.k().getString(R.string.item_example_number_abstract, position));
        holder.f(android.R.id.text2, R.color.xui_config_color_light_blue_gray);
    }
}
