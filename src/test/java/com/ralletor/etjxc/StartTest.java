/*
 * Checks the seeded database, then that the bottom navigation and the ViewPager stay in step both
 * ways: choosing an item moves the pager (profile 2, trending 1), and moving the pager back to 0
 * selects the home item. Finally a home entry opens the customer page listing the seeded client,
 * and back removes it.
 */
package com.ralletor.etjxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralletor.etjxc.fragment.customer.CustomerFragment;
import com.ralletor.etjxc.fragment.home.HomeFragment;
import com.ralletor.etjxc.fragment.profile.ProfileFragment;
import com.ralletor.etjxc.fragment.trending.TrendingFragment;
import com.ralletor.etjxc.utils.DBTool;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void startsSeededWithThreeTabsAndReachesAPage() {
        assertEquals("测试客户1", DBTool.queryString("select cCompany from client"));
        assertEquals("4", DBTool.queryString("select count(1) from sys_dict where dict_type='order_status'"));
        assertEquals("1", DBTool.queryString("select pClassFid from product_class where pClassname='默认小类'"));

        ViewPager pager = activity.findViewById(R.id.view_pager);
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof HomeFragment);
        navigation.setSelectedItemId(R.id.item_profile);
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof ProfileFragment);
        navigation.setSelectedItemId(R.id.item_trending);
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof TrendingFragment);
        pager.setCurrentItem(0);
        idle();
        assertEquals(R.id.item_home, navigation.getSelectedItemId());

        CustomerFragment customers = openHomeEntry("客户");
        assertNotNull(findText(customers.getView(), "测试客户1"));
        // The same customer instance must leave the fragment manager, not merely be hidden behind
        // the home tab.
        activity.onBackPressed();
        idle();
        assertFalse(activity.getSupportFragmentManager().getFragments().contains(customers));
    }
}
