/*
 * Fills one row of the customer list from a record Map: four keys are read, each is passed through
 * StringUtil.toStr, and the results go to holder.e with the view ids of a four-cell layout.
 */
package com.ralletor.etjxc.adapter;

import com.ralletor.etjxc.R;
import com.ralletor.etjxc.utils.StringUtil;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

import java.util.Map;

/**
 * 客户列表适配器
 */
public class CustomerAdapter extends SmartRecyclerAdapter<Map> {

    public CustomerAdapter() {
        // adapter_grid_item4 is shared with the order, order detail, class and record adapters, so
        // tv1 to tv4 hold different fields in each.
        super(R.layout.adapter_grid_item4);
    }

    @Override
    protected void i(SmartViewHolder holder, Map map, int position) {
        String sName = StringUtil.toStr(map.get("cCompany"));
        String sMobile = StringUtil.toStr(map.get("cMobile"));
        String sType = StringUtil.toStr(map.get("cType"));
        String sTime = StringUtil.toStr(map.get("cLastUpdated"));
        // The time goes to tv3 and the type to tv4, which is not the order in which they were
        // read.
        holder.e(R.id.tv1,sName);
        holder.e(R.id.tv2,sMobile);
        holder.e(R.id.tv3,sTime);
        holder.e(R.id.tv4,sType);
        holder.f(R.id.text2, R.color.xui_config_color_light_blue_gray);

    }
}
