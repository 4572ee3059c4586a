/*
 * Fills one row of the record list from a Map. Content, company, time and type are read by key,
 * and each passes through StringUtil.toStr.
 */
package com.ralletor.etjxc.adapter;

import com.ralletor.etjxc.R;
import com.ralletor.etjxc.utils.StringUtil;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

import java.util.Map;

/**
 * 记录列表适配器
 */
public class RecordAdapter extends SmartRecyclerAdapter<Map> {
    public RecordAdapter() {
        super(R.layout.adapter_grid_item4);
    }

    @Override
    protected void i(SmartViewHolder holder, Map map, int position) {
        String sContent = StringUtil.toStr(map.get("rContent"));
        String sCompany = StringUtil.toStr(map.get("cCompany"));
        String sTime = StringUtil.toStr(map.get("rTime"));
        String sType = StringUtil.toStr(map.get("rType"));
        // Company goes to tv1 and content to tv2, the reverse of the order in which they are read.
        holder.e(R.id.tv1,sCompany);
        holder.e(R.id.tv2,sContent);
        holder.e(R.id.tv3,sTime);
        holder.e(R.id.tv4,sType);
    }
}
