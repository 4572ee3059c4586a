package com.ralletor.etjxc.fragment.other;

import com.ralletor.etjxc.adapter.ProductAdapter;
import com.ralletor.etjxc.core.BaseListFragment;
import com.xuexiang.xpage.annotation.Page;

import java.util.Map;

/**
 * The products. A tap opens one for editing, or, in pick mode, returns it.
 */
@Page(name = "产品列表")
public class ProductFragment extends BaseListFragment {

    public ProductFragment() {
        super(new ProductAdapter(), "select * from product order by id desc", ProductAddFragment.class);
    }

    @Override
    protected void onItemClick(Map product) {
        pickOrEdit("product_id", product.get("id"), "product_name", product.get("pTitle"), "id");
    }
}
