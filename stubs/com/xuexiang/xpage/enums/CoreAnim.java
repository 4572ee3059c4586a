// Stand-in for xuexiang's XPage transition kinds (not served here).
package com.xuexiang.xpage.enums;

/**
 * How a page enters and leaves.
 */
public enum CoreAnim {
    /**
     * No transition animation.
     */
    none
}
