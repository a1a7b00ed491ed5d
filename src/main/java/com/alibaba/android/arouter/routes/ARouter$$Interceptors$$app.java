/*
 * Registers the app's two route interceptors with ARouter, keyed by priority, so the router runs
 * them in key order on each navigation.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.brilavio.echome.router.LoginInterceptor;
import com.brilavio.echome.router.PaymentGateInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // Key 8 sorts before 9, so the login check runs ahead of the payment gate. ARouter rejects two
    // interceptors that share a priority number.
    interceptors.put(8, LoginInterceptor.class);
    interceptors.put(9, PaymentGateInterceptor.class);
  }
}
