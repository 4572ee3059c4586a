/*
 * Fills one row of the product list from a record Map, using the layout variant with an image.
 * Name, price and the big and small class fields are read by key. This method passes no image.
 */
package com.ralletor.etjxc.adapter;

import com.ralletor.etjxc.R;
import com.ralletor.etjxc.utils.StringUtil;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

import java.util.Map;

/**
 * 产品列表适配器
 */
public class ProductAdapter extends SmartRecyclerAdapter<Map> {

    public ProductAdapter() {
        super(R.layout.adapter_grid_item4_img);
    }

    @Override
    protected void i(SmartViewHolder holder, Map map, int position) {
        String sName = StringUtil.toStr(map.get("pTitle"));
        String sPrice = StringUtil.toStr(map.get("pUprice"));
        String sBigClass = StringUtil.toStr(map.get("pBigClass"));
        String sSmallClass = StringUtil.toStr(map.get("pSmallClass"));
        holder.e(R.id.tv1,sName);
        // The price gets the label 单价: in front of it, and the label is added even when the
        // pUprice key is missing.
        holder.e(R.id.tv2,"单价:"+sPrice);
        holder.e(R.id.tv3,sBigClass);
        holder.e(R.id.tv4,sSmallClass);
    }
}
