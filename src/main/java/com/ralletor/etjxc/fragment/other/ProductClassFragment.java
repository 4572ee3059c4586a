package com.ralletor.etjxc.fragment.other;

import com.ralletor.etjxc.adapter.ProductClassAdapter;
import com.ralletor.etjxc.core.BaseListFragment;
import com.xuexiang.xpage.annotation.Page;

import java.util.Map;

/**
 * The product classes. "新增" adds a top-level class, a tap edits a class and a long press adds a
 * subclass under it.
 */
@Page(name = "产品分类")
public class ProductClassFragment extends BaseListFragment {

    public ProductClassFragment() {
        super(new ProductClassAdapter(), "select * from product_class order by id", ProductClassAddFragment.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter.setOnItemLongClickListener((itemView, position) -> openEditPage("parent_id", ((Map) rows.get(position)).get("id")));
    }

    @Override
    protected void onItemClick(Map productClass) {
        openEditPage("id", productClass.get("id"));
    }
}
