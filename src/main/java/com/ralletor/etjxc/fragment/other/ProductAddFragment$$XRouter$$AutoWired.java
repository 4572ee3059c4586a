/*
 * Copies the "title_name" string argument onto the target ProductAddFragment's titleName field
 * when XRouter injects it. It looks up the serialization service first and keeps it in a field.
 */
package com.ralletor.etjxc.fragment.other;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class ProductAddFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    ProductAddFragment substitute = (ProductAddFragment) target;
    substitute.titleName = substitute.getArguments().getString("title_name");
  }
}
