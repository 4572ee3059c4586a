/*
 * Fills the host OrderDetailAddFragment's title field from the "title_name" string in its
 * arguments bundle, after fetching XRouter's SerializationService into a field.
 */
package com.ralletor.etjxc.fragment.order;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class OrderDetailAddFragment$$XRouter$$AutoWired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object host) {
        this.serializationService = XRouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if the host is any other type.
        OrderDetailAddFragment orderDetailAddFragment = (OrderDetailAddFragment) host;
        orderDetailAddFragment.title = orderDetailAddFragment.getArguments().getString("title_name");
    }
}
