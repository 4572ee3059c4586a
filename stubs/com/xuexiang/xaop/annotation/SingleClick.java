// Stand-in for xuexiang's XAOP @SingleClick (not served here).
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a click handler that SingleClickAspectJ guards against repeated clicks.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    /**
     * Milliseconds within which a second click on the same view is dropped.
     */
    long value() default 1000;
}
