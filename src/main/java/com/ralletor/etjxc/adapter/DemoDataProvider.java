/*
 * Supplies fixed demo lists of the strings "1" to "18". Both methods build the same list and are
 * marked with XAOP's @MemoryCache.
 */
package com.ralletor.etjxc.adapter;

import com.xuexiang.xaop.annotation.MemoryCache;

import java.util.Arrays;
import java.util.Collection;

public class DemoDataProvider {
    /**
     * 演示数据1
     *
     */
    @MemoryCache
    public static Collection<String> getDemoData() {
        // Arrays.asList returns a fixed-size list, so callers can replace items but cannot add or
        // remove them.
        return Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17","18");
    }
    /**
     * 演示数据2
     *
     */
    @MemoryCache
    public static Collection<String> getDemoData1() {
        return Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17","18");

    }

}
