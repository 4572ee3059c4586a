/*
 * Fills one row of the product-class list with the pClassname value of its record Map, which is
 * given to holder.e with tv1.
 */
package com.ralletor.etjxc.adapter;

import com.ralletor.etjxc.R;
import com.ralletor.etjxc.utils.StringUtil;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

import java.util.Map;

/**
 * 产品分类列表适配器
 */
public class ProductClassAdapter extends SmartRecyclerAdapter<Map> {

    public ProductClassAdapter() {
        super(R.layout.adapter_grid_item4);
    }

    @Override
    protected void i(SmartViewHolder holder, Map map, int position) {
        String sName = StringUtil.toStr(map.get("pClassname"));
        // Only tv1 is given a value here; this method leaves the layout's other three cells alone.
        holder.e(R.id.tv1,sName);
    }
}
