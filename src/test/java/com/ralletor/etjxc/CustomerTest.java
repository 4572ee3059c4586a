/*
 * Drives the customer screens through Robolectric and checks each step against the client table,
 * read with DBTool. The first test adds a customer and is refused a duplicate name. It then edits
 * the seeded customer's mobile, opens a purchase order and picks the new customer from the
 * customer list shown as a picker, ending with the stored order's cId. The second test covers the
 * empty-name refusal, renaming onto an existing name and saving a field emptied to "". Both tests
 * start with exactly one client, "测试客户1", as their counts assert.
 */
package com.ralletor.etjxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralletor.etjxc.fragment.customer.CustomerAddFragment;
import com.ralletor.etjxc.fragment.customer.CustomerFragment;
import com.ralletor.etjxc.fragment.order.OrderAddFragment;
import com.ralletor.etjxc.utils.DBTool;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CustomerTest extends AppTest {

    /**
     * Needs a page whose view exists, since getView() is dereferenced directly.
     */
    private static Spinner spinner(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    /**
     * Clicks the view showing the text and returns whatever page is then on top, typed by the
     * caller's assignment; a label that opens some other page fails there with a
     * ClassCastException.
     */
    private <T extends Fragment> T tap(Fragment page, String text) {
        click(findText(page.getView(), text));
        return top();
    }

    /**
     * Returns the count as text, e.g. "2" after one add on top of the single seeded client.
     */
    private static String clientCount() {
        return DBTool.queryString("select count(1) from client");
    }

    @Test
    public void addRefuseDuplicateEditAndPickFromTheHomeTab() {
        CustomerFragment list = openHomeEntry("客户");
        RecyclerView recycler = list.getView().findViewById(R.id.recycler_view);
        // Before any add, row 0 is the seeded customer; after the add, row 0 is the new one
        // (checked below), so the newest customer is listed first.
        View seeded = row(recycler, 0);
        assertEquals("测试客户1", cell(seeded, R.id.tv1));
        assertEquals("1377777777", cell(seeded, R.id.tv2));
        assertEquals("待开发", cell(seeded, R.id.tv4));

        CustomerAddFragment add = tap(list, "新增");
        assertEquals("", field(add, R.id.tv_cCompany).getCenterEditValue());
        Spinner type = spinner(add, R.id.sp_cType);
        // Seven entries with the placeholder "请选择" at 0; index 3, "有意向", is the one selected
        // further down.
        assertEquals(7, type.getCount());
        assertEquals("请选择", type.getItemAtPosition(0));
        assertEquals("有意向", type.getItemAtPosition(3));
        assertEquals("VIP1", spinner(add, R.id.sp_cStart).getItemAtPosition(1));
        assertEquals("其他", spinner(add, R.id.sp_cSource).getItemAtPosition(3));
        field(add, R.id.tv_cCompany).I("新客户");
        field(add, R.id.tv_cMobile).I("13900000000");
        type.setSelection(3);
        spinner(add, R.id.sp_cSource).setSelection(2);
        // Runs after both selections and before the save, so work the selections post is done
        // before the form is read.
        idle();
        click(add.getView().findViewById(R.id.btnSave));
        assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(list, top());
        // cStart was never chosen, so the middle part is empty: "有意向" + "|" + "" + "|" + "搜索引擎".
        // SQLite's || yields NULL if any operand is NULL, so the match also shows cStart stored as
        // "" rather than NULL.
        assertEquals("有意向||搜索引擎", DBTool.queryString(
                "select cType||'|'||cStart||'|'||cSource from client where cCompany='新客户' and cMobile='13900000000'"));
        View added = row(recycler, 0);
        assertEquals("新客户", cell(added, R.id.tv1));
        assertEquals("13900000000", cell(added, R.id.tv2));
        assertEquals("有意向", cell(added, R.id.tv4));
        // tv3 is only required to be non-empty; its exact text is not pinned.
        assertFalse(cell(added, R.id.tv3).isEmpty());

        add = tap(list, "新增");
        field(add, R.id.tv_cCompany).I("测试客户1");
        click(add.getView().findViewById(R.id.btnSave));
        assertEquals("客户名称不能重复!", ShadowToast.getTextOfLatestToast());
        // The refused duplicate leaves the count at 2 and the add page on top.
        assertEquals("2", clientCount());
        assertEquals(add, top());
        click(add.getView().findViewById(R.id.btnCancel));
        assertEquals(list, top());

        // The seeded customer is now at position 1, pushed down by the new one.
        CustomerAddFragment edit = openRow(list, 1);
        assertEquals("测试客户1", field(edit, R.id.tv_cCompany).getCenterEditValue());
        assertEquals("1377777777", field(edit, R.id.tv_cMobile).getCenterEditValue());
        assertEquals("待开发", spinner(edit, R.id.sp_cType).getSelectedItem());
        field(edit, R.id.tv_cMobile).I("13811111111");
        click(edit.getView().findViewById(R.id.btnSave));
        assertEquals(list, top());
        assertEquals("13811111111", DBTool.queryString("select cMobile from client where cCompany='测试客户1'"));
        assertEquals("13811111111", cell(row(recycler, 1), R.id.tv2));
        // Leaves the customer list before the next home entry is opened.
        activity.onBackPressed();
        idle();

        OrderAddFragment order = tap(openHomeEntry("采购订单"), "新增");
        // Here the customer list acts as a picker: tapping its row 0, the newest customer "新客户",
        // closes it and fills the order's customer field.
        CustomerFragment picker = tap(order, "选择");
        click(row(picker.getView().findViewById(R.id.recycler_view), 0));
        assertEquals(order, top());
        assertFalse(activity.getSupportFragmentManager().getFragments().contains(picker));
        assertEquals("新客户", field(order, R.id.tv_cCompany).getCenterEditValue());
        click(order.getView().findViewById(R.id.btnSave));
        // tb_order holds only this order, so the unfiltered cId query must equal the new
        // customer's id.
        assertEquals(DBTool.queryString("select cId from client where cCompany='新客户'"),
                DBTool.queryString("select cId from tb_order"));
    }

    @Test
    public void refusesEmptyOrDuplicateNamesAndSavesEmptiedFields() {
        CustomerFragment list = openHomeEntry("客户");
        CustomerAddFragment add = tap(list, "新增");
        field(add, R.id.tv_cMobile).I("13900000000");
        click(add.getView().findViewById(R.id.btnSave));
        assertEquals("客户名称不能为空!", ShadowToast.getTextOfLatestToast());
        // The nameless save is refused, so the count stays at the seeded 1.
        assertEquals("1", clientCount());
        assertEquals(add, top());
        field(add, R.id.tv_cCompany).I("乙公司");
        click(add.getView().findViewById(R.id.btnSave));
        assertEquals("2", clientCount());

        // Row 0 is now "乙公司", the newest; renaming it to the seeded name must be refused.
        CustomerAddFragment edit = openRow(list, 0);
        field(edit, R.id.tv_cCompany).I("测试客户1");
        click(edit.getView().findViewById(R.id.btnSave));
        assertEquals("客户名称不能重复!", ShadowToast.getTextOfLatestToast());
        assertEquals(edit, top());
        assertEquals("1", DBTool.queryString("select count(1) from client where cCompany='测试客户1'"));

        // Saving the same name under its own id is no duplicate; an emptied field is saved empty.
        field(edit, R.id.tv_cCompany).I("乙公司");
        field(edit, R.id.tv_cMobile).I("");
        field(edit, R.id.tv_cEmail).I("b@example.com");
        click(edit.getView().findViewById(R.id.btnSave));
        assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(list, top());
        assertEquals("|b@example.com", DBTool.queryString(
                "select cMobile||'|'||cEmail from client where cCompany='乙公司'"));
    }
}
