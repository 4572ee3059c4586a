/*
 * Fills the host OrderFragment's title field from the "title_name" argument after fetching
 * XRouter's SerializationService; getArguments() must be non-null and the host must be an
 * OrderFragment.
 */
package com.ralletor.etjxc.fragment.order;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class OrderFragment$$XRouter$$AutoWired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object host) {
        this.serializationService = XRouter.getInstance().navigation(SerializationService.class);
        OrderFragment orderFragment = (OrderFragment) host;
        orderFragment.title = orderFragment.getArguments().getString("title_name");
    }
}
