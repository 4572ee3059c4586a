package com.ralletor.etjxc.fragment.customer;

import com.ralletor.etjxc.adapter.CustomerAdapter;
import com.ralletor.etjxc.core.BaseListFragment;
import com.xuexiang.xpage.annotation.Page;

import java.util.Map;

/**
 * The clients. A tap opens one for editing, or, in pick mode, returns it.
 */
@Page(name = "客户列表")
public class CustomerFragment extends BaseListFragment {

    public CustomerFragment() {
        super(new CustomerAdapter(), "select * from client order by cId desc", CustomerAddFragment.class);
    }

    @Override
    protected void onItemClick(Map customer) {
        pickOrEdit("customer_id", customer.get("cId"), "customer_name", customer.get("cCompany"), "customer_id");
    }
}
