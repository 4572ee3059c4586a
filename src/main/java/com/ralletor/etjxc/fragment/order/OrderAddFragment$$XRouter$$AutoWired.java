/*
 * Fills the fragment's title field from its argument bundle under the key "title_name" during
 * XRouter injection, and looks up XRouter's SerializationService into a field.
 */
package com.ralletor.etjxc.fragment.order;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class OrderAddFragment$$XRouter$$AutoWired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = XRouter.getInstance().navigation(SerializationService.class);
        OrderAddFragment substitute = (OrderAddFragment) target;
        substitute.title = substitute.getArguments().getString("title_name");
    }
}
