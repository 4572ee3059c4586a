// Stand-in for xuexiang's XAOP single-click aspect (not served here).
package com.xuexiang.xaop.aspectj;

import android.os.SystemClock;
import android.view.View;

import com.xuexiang.xaop.annotation.SingleClick;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Lets a @SingleClick handler run unless the same view was clicked within the interval.
 */
public class SingleClickAspectJ {
    private static final SingleClickAspectJ INSTANCE = new SingleClickAspectJ();
    private int lastViewId = View.NO_ID;
    private long lastClickTime;

    /**
     * The aspect.
     */
    public static SingleClickAspectJ aspectOf() {
        return INSTANCE;
    }

    /**
     * Proceeds with the handler, or drops the click when the same view was clicked less than
     * singleClick.value() milliseconds ago.
     */
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
            }
        }
        if (view == null) {
            return joinPoint.proceed();
        }
        long now = SystemClock.elapsedRealtime();
        if (view.getId() == lastViewId && now - lastClickTime < singleClick.value()) {
            return null;
        }
        lastViewId = view.getId();
        lastClickTime = now;
        return joinPoint.proceed();
    }
}
