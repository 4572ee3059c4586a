// Stand-in for xuexiang's XRouter injector type (not served here).
package com.xuexiang.xrouter.facade.template;

/**
 * Fills the @AutoWired fields of one page class.
 */
public interface ISyringe {
    /**
     * Fills the target's @AutoWired fields from its arguments.
     */
    void inject(Object target);
}
