// Stand-in for xuexiang's XRouter (com.xuexiang.xrouter.launcher.XRouter, not served here).
package com.xuexiang.xrouter.launcher;

import com.xuexiang.xrouter.facade.template.ISyringe;

/**
 * Finds services and runs the @AutoWired injectors of pages.
 */
public final class XRouter {
    private static final XRouter INSTANCE = new XRouter();

    private XRouter() {
    }

    /**
     * The router.
     */
    public static XRouter getInstance() {
        return INSTANCE;
    }

    /**
     * The provider registered for the service type; this app registers none, so null.
     */
    public <T> T navigation(Class<? extends T> service) {
        return null;
    }

    /**
     * Runs the target's X$$XRouter$$AutoWired injector; a class without one is left as it is.
     */
    public void inject(Object target) {
        ISyringe syringe;
        try {
            syringe = (ISyringe) Class.forName(target.getClass().getName() + "$$XRouter$$AutoWired", true,
                    target.getClass().getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        syringe.inject(target);
    }
}
