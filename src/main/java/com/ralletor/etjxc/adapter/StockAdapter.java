/*
 * Fills one row of the stock list from a record Map, in the layout variant with an image. It reads
 * the product title, quantity and the big and small class fields by key.
 */
package com.ralletor.etjxc.adapter;

import com.ralletor.etjxc.R;
import com.ralletor.etjxc.utils.StringUtil;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

import java.util.Map;

/**
 * 库存列表适配器
 */
public class StockAdapter extends SmartRecyclerAdapter<Map> {

    public StockAdapter() {
        super(R.layout.adapter_grid_item4_img);
    }

    @Override
    protected void i(SmartViewHolder holder, Map map, int position) {
        String sName = StringUtil.toStr(map.get("ProTitle"));
        String sNum = StringUtil.toStr(map.get("oProNum"));
        String sBigClass = StringUtil.toStr(map.get("pBigClass"));
        String sSmallClass = StringUtil.toStr(map.get("pSmallClass"));
        holder.e(R.id.tv1,sName);
        // The quantity gets the label 数量: in front of it. Unlike the order detail rows, no
        // Math.abs is applied here, so a negative stock count keeps its sign.
        holder.e(R.id.tv2,"数量:"+sNum);
        holder.e(R.id.tv3,sBigClass);
        holder.e(R.id.tv4,sSmallClass);
    }
}
