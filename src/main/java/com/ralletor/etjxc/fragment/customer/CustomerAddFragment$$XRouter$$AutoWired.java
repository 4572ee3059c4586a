/*
 * Fills CustomerAddFragment.title from the fragment's argument Bundle under the key "title_name".
 * inject expects a CustomerAddFragment target whose arguments are already set, and it also fetches
 * a SerializationService through XRouter.
 */
package com.ralletor.etjxc.fragment.customer;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class CustomerAddFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    CustomerAddFragment substitute = (CustomerAddFragment)target;
    substitute.title = substitute.getArguments().getString("title_name");
  }
}
