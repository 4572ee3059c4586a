// Stand-in for xuexiang's XPage page annotation (not served here).
package com.xuexiang.xpage.annotation;

import com.xuexiang.xpage.enums.CoreAnim;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a page and names it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Page {
    /**
     * The page's name, shown as its title.
     */
    String name() default "";

    /**
     * The transition the page opens with.
     */
    CoreAnim anim() default CoreAnim.none;
}
