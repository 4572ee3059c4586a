/*
 * Drives the main activity to its profile tab and checks that its rows open the about and settings
 * pages, that each page closes again, and that a second tap on one row inside the single-click
 * interval is dropped while taps on another row, or after the interval, go through. It also pins
 * down DBTool's results on empty, NULL and failing SQL and across close and reopen, and binds each
 * list adapter in a bare RecyclerView. Both tests that tap rows start with profileWithForeignTap,
 * so a tap left in the shared aspect by an earlier test cannot drop their first tap.
 */
package com.ralletor.etjxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralletor.etjxc.adapter.DemoDataProvider;
import com.ralletor.etjxc.adapter.MySpinnerAdapter;
import com.ralletor.etjxc.adapter.RecordAdapter;
import com.ralletor.etjxc.adapter.SimpleAdapter;
import com.ralletor.etjxc.adapter.SimpleMapAdapter;
import com.ralletor.etjxc.adapter.SimpleRecyclerAdapter;
import com.ralletor.etjxc.adapter.StockAdapter;
import com.ralletor.etjxc.databinding.IncludeToolbarWebBinding;
import com.ralletor.etjxc.fragment.other.AboutFragment;
import com.ralletor.etjxc.fragment.other.SettingsFragment;
import com.ralletor.etjxc.fragment.profile.ProfileFragment;
import com.ralletor.etjxc.utils.DBTool;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ProfileTest extends AppTest {

    /**
     * Selects the navigation item, idles, then asks the pager's adapter for the fragment at
     * position; callers must pass the position that matches the item (trending 1, profile 2, as
     * StartTest checks), since nothing here ties the two together.
     */
    private Fragment tab(int item, int position) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        idle();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    /**
     * A root view that is not a ViewGroup throws ClassCastException, and a root with no children
     * gives false, because getChildAt returns null for an index out of range.
     */
    private static boolean hasTitleBar(Fragment page) {
        return ((ViewGroup) page.getView()).getChildAt(0) instanceof TitleBar;
    }

    /**
     * Counts every fragment in the activity's manager that is an instance of page, subclasses
     * included; a count of 1 after repeated taps shows only one page opened, and 0 after closing
     * shows it left the manager rather than being hidden.
     */
    private long count(Class<?> page) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).count();
    }

    /**
     * Moves the main looper's clock on by millis and runs what falls due; this is what advances
     * SystemClock.elapsedRealtime, the time the single-click aspect compares against.
     */
    private static void later(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Taps a row the profile page does not know, through its listener: nothing opens, and the
     * SingleClick aspect (which keeps its last tap across tests while each test's clock starts
     * anew) now holds a tap on another view.
     */
    private ProfileFragment profileWithForeignTap() {
        ProfileFragment profile = (ProfileFragment) tab(R.id.item_profile, 2);
        // Fragment count before the tap, so the check after it can show that the unknown id opened
        // nothing.
        int pages = activity.getSupportFragmentManager().getFragments().size();
        SuperTextView other = new SuperTextView(activity, null);
        // generateViewId gives an id that does not collide with build-time R.id values, so it
        // matches neither menu_about nor menu_settings.
        other.setId(View.generateViewId());
        profile.onClick(other);
        idle();
        assertEquals(pages, activity.getSupportFragmentManager().getFragments().size());
        return profile;
    }

    /**
     * Idling after the press lets the back-stack pop finish before the next count or tap.
     */
    private void back() {
        activity.onBackPressed();
        idle();
    }

    @Test
    public void profileRowsOpenSettingsAndAboutWithTitleBars() {
        // Neither the trending tab nor the profile page starts with a TitleBar, in contrast to the
        // settings page opened below.
        assertFalse(hasTitleBar(tab(R.id.item_trending, 1)));
        Fragment profile = profileWithForeignTap();
        assertFalse(hasTitleBar(profile));

        click(profile.getView().findViewById(R.id.menu_about));
        AboutFragment about = top();
        assertNotNull(findText(about.getView(), "进销存"));
        assertNotNull(findText(about.getView(), "版本 1.0"));
        assertNotNull(findText(about.getView(), "关于"));
        click(findText(about.getView(), "返回"));
        // Closing through the 返回 text removes the about page from the fragment manager, so count
        // finds none.
        assertEquals(0, count(AboutFragment.class));

        click(profile.getView().findViewById(R.id.menu_settings));
        SettingsFragment settings = top();
        assertTrue(hasTitleBar(settings));
        assertNotNull(findText(settings.getView(), "设置"));
        ListView list = settings.getView().findViewById(R.id.listView);
        // queryString returns text, so the adapter's row count is compared as a String; the list
        // must hold one row per sys_dict row.
        assertEquals(DBTool.queryString("select count(1) from sys_dict"), String.valueOf(list.getAdapter().getCount()));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("cType", cell(first, android.R.id.text1));
        assertEquals("待开发", cell(first, android.R.id.text2));
        click(findText(settings.getView(), "返回"));
        assertEquals(0, count(SettingsFragment.class));
    }

    @Test
    public void secondTapOnTheSameRowWithinTheIntervalIsDropped() {
        // Without the foreign tap first, an earlier test's last tap on menu_settings could drop
        // this test's first settings tap.
        View root = profileWithForeignTap().getView();
        click(root.findViewById(R.id.menu_settings));
        // This second tap comes with no clock advance, so it is on the same view id inside the
        // interval and is dropped, leaving one SettingsFragment.
        click(root.findViewById(R.id.menu_settings));
        assertEquals(1, count(SettingsFragment.class));
        // another row is not held back by the first
        click(root.findViewById(R.id.menu_about));
        assertEquals(1, count(AboutFragment.class));
        // Two back presses close the about page and then the settings page, so the about count
        // below starts again from zero.
        back();
        back();
        // Only 500 ms after the last accepted about tap, with menu_about still the remembered
        // view, so the tap is dropped.
        later(500);
        click(root.findViewById(R.id.menu_about));
        assertEquals(0, count(AboutFragment.class));
        // The dropped tap did not restart the clock, so 500 + 1000 = 1500 ms have passed since the
        // last accepted about tap, outside the interval, and the page opens.
        later(1000);
        click(root.findViewById(R.id.menu_about));
        assertEquals(1, count(AboutFragment.class));
    }

    @Test
    public void dbToolFollowsItsRulesOnEmptyResultsAndFailures() {
        // execUpdate reports failure as false instead of throwing; the update touches every client
        // row, leaving cZip NULL for the checks below.
        assertFalse(DBTool.execUpdate("insert into no_such_table values(1)"));
        assertTrue(DBTool.execUpdate("update client set cZip=null"));

        // No row gives an empty string, but a row whose value is SQL NULL gives null, so callers
        // must tell the two apart.
        assertEquals("", DBTool.queryString("select cCompany from client where 1=0"));
        assertNull(DBTool.queryString("select cZip from client"));
        assertTrue(DBTool.queryList("select * from client where 1=0").isEmpty());
        assertTrue(DBTool.queryMap("select * from client where 1=0").isEmpty());
        // tb_order is empty in the seeded data; exists only asks for a row, so a row whose single
        // value is NULL still counts.
        assertTrue(DBTool.queryFirstColumn("select cId from tb_order").isEmpty());
        assertFalse(DBTool.exists("select 1 from tb_order"));
        assertTrue(DBTool.exists("select null from client"));

        // Rows are maps keyed by column name, and a NULL column stays as a key with a null value;
        // queryMap equals the first row of queryList, and queryFirstColumn keeps the same row
        // order.
        List<Map> rows = DBTool.queryList("select id, dict_value, remark from sys_dict where dict_type='order_status' order by id");
        assertEquals(4, rows.size());
        assertEquals("未处理", rows.get(0).get("dict_value"));
        assertTrue(rows.get(0).containsKey("remark"));
        assertNull(rows.get(0).get("remark"));
        assertEquals(rows.get(0), DBTool.queryMap("select id, dict_value, remark from sys_dict where dict_type='order_status' order by id"));
        assertEquals(rows.get(3).get("dict_value"), DBTool.queryFirstColumn("select dict_value from sys_dict where dict_type='order_status' order by id").get(3));

        // The returned id equals max(cId) after the insert; -1 comes back both when the insert
        // fails and when the table named for the id does not exist.
        int id = DBTool.insertAndGetId("insert into client(cCompany) values('新客户')", "client");
        assertEquals(DBTool.queryString("select max(cId) from client"), String.valueOf(id));
        assertEquals("新客户", DBTool.queryString("select cCompany from client where cId=" + id));
        assertEquals(-1, DBTool.insertAndGetId("insert into no_such_table values(1)", "client"));
        assertEquals(-1, DBTool.insertAndGetId("insert into client(cCompany) values('x')", "no_such_table"));
        // an empty table named for the id query gives no row
        assertEquals(-1, DBTool.insertAndGetId("insert into client(cCompany) values('y')", "tb_order"));
    }

    @Test
    public void dbToolCloseAndReopenKeepTheData() {
        // open while already open still returns true and the row just inserted is visible.
        assertTrue(DBTool.execUpdate("insert into client(cCompany) values('留存')"));
        assertTrue(DBTool.open(activity));
        assertTrue(DBTool.exists("select 1 from client where cCompany='留存'"));
        // A second close in a row is accepted; after it, a query throws NullPointerException,
        // while execUpdate returns false.
        DBTool.close();
        DBTool.close();
        try {
            DBTool.queryString("select 1");
            throw new AssertionError("a query after close must fail");
        } catch (NullPointerException expected) {
            // closed
        }
        assertFalse(DBTool.execUpdate("delete from client"));
        // Reopening finds the row inserted before close and the seeded product_class row, and the
        // failed delete removed nothing.
        assertTrue(DBTool.open(activity));
        assertEquals("1", DBTool.queryString("select count(1) from client where cCompany='留存'"));
        assertEquals("1", DBTool.queryString("select count(1) from product_class where pClassname='默认小类'"));
    }

    @SuppressWarnings("unchecked")
    private View bindFirst(SmartRecyclerAdapter adapter, List rows) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter.refresh(rows));
        return row(list, 0);
    }

    @Test
    public void adaptersAndBindingsWithNoPageStillWork() {
        // Selecting literals under the column names gives a map with just the keys the adapter is
        // expected to read, without touching table data.
        Map record = DBTool.queryMap("select '内容' rContent, '公司' cCompany, '2024-01-01' rTime, '电话' rType");
        View row = bindFirst(new RecordAdapter(), Collections.singletonList(record));
        // RecordAdapter puts cCompany in tv1, rContent in tv2, rTime in tv3 and rType in tv4.
        assertEquals("公司|内容|2024-01-01|电话", cell(row, R.id.tv1) + "|" + cell(row, R.id.tv2) + "|" + cell(row, R.id.tv3) + "|" + cell(row, R.id.tv4));

        Map stock = DBTool.queryMap("select '产品1' ProTitle, -3.0 oProNum, '大' pBigClass, '小' pSmallClass");
        row = bindFirst(new StockAdapter(), Collections.singletonList(stock));
        // The quantity -3.0 shows as -3 after the 数量: label.
        assertEquals("产品1|数量:-3|大|小", cell(row, R.id.tv1) + "|" + cell(row, R.id.tv2) + "|" + cell(row, R.id.tv3) + "|" + cell(row, R.id.tv4));

        List<String> demo = new ArrayList<>(DemoDataProvider.getDemoData());
        assertEquals(18, demo.size());
        assertEquals("1", cell(bindFirst(new SimpleAdapter(), demo), android.R.id.text1));
        row = bindFirst(new SimpleRecyclerAdapter(), demo);
        assertEquals("条目 0", cell(row, android.R.id.text1));
        assertEquals("条目 0 的说明", cell(row, android.R.id.text2));
        // Aliasing pClassname as name gives maps keyed name; ordered by id, 默认大类 comes first and
        // 默认小类 second, which the spinner's position 1 shows.
        List<Map> names = DBTool.queryList("select pClassname name from product_class order by id");
        assertEquals("默认大类", cell(bindFirst(new SimpleMapAdapter(), names), android.R.id.text1));

        MySpinnerAdapter spinner = new MySpinnerAdapter(activity, names);
        // No spinner exists here, so the views are asked for with a null convert view and parent.
        assertEquals("默认小类", cell(spinner.getView(1, null, null), R.id.tv_tinted_spinner));
        assertEquals("默认小类", cell(spinner.getDropDownView(1, null, null), R.id.tv_tinted_spinner));

        assertNotNull(IncludeToolbarWebBinding.bind(LayoutInflater.from(activity).inflate(R.layout.include_toolbar_web, null)).titleView);
    }
}
