/*
 * Fills one row of an order's product list from a record Map. It shows the title, unit price,
 * quantity and money, in the four-cell layout.
 */
package com.ralletor.etjxc.adapter;

import com.ralletor.etjxc.R;
import com.ralletor.etjxc.utils.StringUtil;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

import java.util.Map;

/**
 * 订单产品
 */
public class OrderDetailAdapter extends SmartRecyclerAdapter<Map> {

    public OrderDetailAdapter() {
        super(R.layout.adapter_grid_item4);
    }

    @Override
    protected void i(SmartViewHolder holder, Map map, int position) {
        String sName = StringUtil.toStr(map.get("ProTitle"));
        String sPrice = StringUtil.toStr(map.get("oProPrice"));
        // Quantity and money go through StringUtil.toNumber and Math.abs before toStr, so a stored
        // quantity of -3 shows without its minus sign. The price is shown as stored.
        String sNum = StringUtil.toStr(Math.abs(StringUtil.toNumber(map.get("oProNum"))));
        String sMoney = StringUtil.toStr(Math.abs(StringUtil.toNumber(map.get("oMoney"))));
        holder.e(R.id.tv1,sName);
        holder.e(R.id.tv2,sPrice);
        holder.e(R.id.tv3,sNum);
        holder.e(R.id.tv4,sMoney);
    }
}
