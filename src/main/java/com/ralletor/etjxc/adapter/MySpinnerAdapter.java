/*
 * Backs a spinner with a list of Maps and shows each map's "name" value in both the closed view
 * and the drop-down. getCount and getItem read the list given to the constructor. Both view
 * methods inflate a row and label it through getItem.
 */
package com.ralletor.etjxc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.ralletor.etjxc.R;

import java.util.List;
import java.util.Map;

public class MySpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private Context context;
    /**
     * The caller's list is stored as passed, not copied, so later changes to it show up the next
     * time the spinner asks for views.
     */
    private List<Map> items;

    public MySpinnerAdapter(Context context, List<Map> items) {
        this.context = context;
        this.items = items;
    }

    // 组件总数
    @Override
    public int getCount() {
        return items.size();
    }

    // 下拉组件的视图
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new row with no parent.
        View item = LayoutInflater.from(context).inflate(R.layout.ms_layout_list_item, null);
        TextView tv = item.findViewById(R.id.tv_tinted_spinner);
        // String.valueOf turns a missing "name" key into the text "null" instead of throwing.
        tv.setText(String.valueOf(((Map)getItem(position)).get("name")));
        return item;
    }

    // 该组件在下拉项目中的索引指定的数据
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    // 项的ID即其位置
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    // 获取组件视图
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = LayoutInflater.from(context).inflate(R.layout.ms_layout_list_item, null);
        TextView tv = item.findViewById(R.id.tv_tinted_spinner);
        tv.setText(String.valueOf(((Map)getItem(position)).get("name")));
        return item;
    }

}
