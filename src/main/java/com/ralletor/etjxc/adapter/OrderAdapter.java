/*
 * Fills one row of the order list from a record Map. Company, money, order code and time are read
 * by key, passed through StringUtil.toStr, and given to holder.e with tv1 to tv4 in that order.
 */
package com.ralletor.etjxc.adapter;

import com.ralletor.etjxc.R;
import com.ralletor.etjxc.utils.StringUtil;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

import java.util.Map;

/**
 * 订单列表适配器
 */
public class OrderAdapter extends SmartRecyclerAdapter<Map> {

    public OrderAdapter() {
        super(R.layout.adapter_grid_item4);
    }

    @Override
    protected void i(SmartViewHolder holder, Map map, int position) {
        String sName = StringUtil.toStr(map.get("cCompany"));
        // oMoney is shown as stored, sign included; the order detail rows take its absolute value.
        String sMoney = StringUtil.toStr(map.get("oMoney"));
        String sCode = StringUtil.toStr(map.get("oCode"));
        String sTime = StringUtil.toStr(map.get("oTime"));
        holder.e(R.id.tv1,sName);
        holder.e(R.id.tv2,sMoney);
        holder.e(R.id.tv3,sCode);
        holder.e(R.id.tv4,sTime);
    }
}
