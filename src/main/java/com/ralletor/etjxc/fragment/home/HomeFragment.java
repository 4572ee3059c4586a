/*
 * Builds the home tab as a list of fixed entries, each naming a page and an order type, and opens
 * the tapped entry's page with that type in its arguments. Both order entries open the same order
 * page and differ only by the type.
 */
package com.ralletor.etjxc.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralletor.etjxc.adapter.SimpleMapAdapter;
import com.ralletor.etjxc.core.BaseFragment;
import com.ralletor.etjxc.databinding.FragmentListBinding;
import com.ralletor.etjxc.fragment.customer.CustomerFragment;
import com.ralletor.etjxc.fragment.order.OrderFragment;
import com.ralletor.etjxc.fragment.other.ProductClassFragment;
import com.ralletor.etjxc.fragment.other.ProductFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tab: one entry for each page of the app. Order types above 2000 store their lines
 * negated.
 */
@Page(anim = CoreAnim.none)
public class HomeFragment extends BaseFragment<FragmentListBinding> {

    /**
     * Returning null leaves getTitleBar null too, so the base page adds no title bar above this
     * list.
     */
    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    @NonNull
    @Override
    protected FragmentListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentListBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // The same list is given to the adapter and read in the click handler, so a click's
        // position indexes it directly; pages that are not orders get type 0.
        List<Map> entries = Arrays.asList(
                entry("客户", CustomerFragment.class, 0),
                entry("产品", ProductFragment.class, 0),
                entry("产品分类", ProductClassFragment.class, 0),
                entry("采购订单", OrderFragment.class, 1001),
                entry("销售订单", OrderFragment.class, 2001));
        SimpleMapAdapter adapter = new SimpleMapAdapter();
        WidgetUtils.c(binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        adapter.refresh(entries);
        adapter.setOnItemClickListener((itemView, position) -> {
            Map entry = entries.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("order_type", (Integer) entry.get("order_type"));
            // Only order_type is put in the bundle. With no from_page_type, a list page's getInt
            // gives 0, so the customer and product pages open in edit mode, not pick mode.
            openPageForResult((Class<? extends XPageFragment>) entry.get("page"), bundle, 0);
        });
    }

    private static Map entry(String name, Class<? extends XPageFragment> page, int orderType) {
        Map entry = new HashMap();
        entry.put("name", name);
        entry.put("page", page);
        entry.put("order_type", orderType);
        return entry;
    }
}
