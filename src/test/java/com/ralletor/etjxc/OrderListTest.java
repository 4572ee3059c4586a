/*
 * Covers the order list page: listing by order type, search and status filters, deleting from a
 * swipe menu or a long-press menu, and paging in blocks of ten. It also covers the empty-state
 * text and a pick mode that returns the tapped order to the page that opened it. Orders are
 * inserted directly into tb_order with a fixed amount and time. Helpers scroll a row into view
 * before reaching into its swipe wrapper, so rows past the first screen still resolve. Picker is a
 * bare XPageFragment host that keeps the result delivered back to it.
 */
package com.ralletor.etjxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ralletor.etjxc.fragment.order.OrderAddFragment;
import com.ralletor.etjxc.fragment.order.OrderFragment;
import com.ralletor.etjxc.utils.DBTool;
import com.xuexiang.xpage.base.XPageFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderListTest extends AppTest {

    /**
     * Values are spliced in as SQL literals: code and state inside single quotes, client and type
     * as bare numbers; every order gets oMoney 12.5 and the same fixed time.
     */
    private static void addOrder(int client, String code, String state, int type) {
        DBTool.execUpdate("insert into tb_order(cId,oCode,oMoney,oState,oTime,order_type) values(" + client + ",'" + code
                + "',12.5,'" + state + "','2024-01-02 09:00'," + type + ")");
    }

    private static RecyclerView list(OrderFragment page) {
        return page.findViewById(R.id.recycler_view);
    }

    /** The row's swipe wrapper, scrolled into sight in the page as laid out. */
    private static View wrapper(RecyclerView list, int position) {
        // scrollToPosition plus idle lets the row be laid out; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, which would throw on itemView.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row's own view, inside its swipe wrapper. */
    private static View rowAt(RecyclerView list, int position) {
        // tv1's parent is the row's own layout inside the wrapper; taps and long presses go to it.
        return (View) wrapper(list, position).findViewById(R.id.tv1).getParent();
    }

    private static String code(RecyclerView list, int position) {
        return cell(rowAt(list, position), R.id.tv3);
    }

    private static void swipeMenu(RecyclerView list, int position, int item) {
        // The right menu's children are tapped by index: 1 opens the order for editing, 2 asks to
        // delete it.
        ViewGroup menu = wrapper(list, position).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        click(menu.getChildAt(item));
    }

    private static void longPressMenu(View row, int item) {
        row.performLongClick();
        idle();
        // Long press opens a list dialog whose entries use the same indexes as the swipe menu: 1
        // edit, 2 delete.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    private static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Checks that the dialog is the delete confirmation before pressing a button, so any other
        // dialog fails the test instead of being answered.
        assertEquals("确定要删除吗?", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(button));
    }

    private String editedCode() {
        return field(top(), R.id.tv_oCode).getCenterEditValue();
    }

    @Test
    public void listsFiltersAndDeletesOrdersOfItsType() {
        // A second client, so order B002 belongs to a customer other than "测试客户1"; the orders get
        // oId 1, 2 and 3, and the two lines below belong to orders 1 and 2.
        DBTool.execUpdate("insert into client(cCompany) values('乙公司')");
        addOrder(1, "A001", "未处理", 1001);
        addOrder(2, "B002", "已完成", 1001);
        addOrder(1, "S003", "未处理", 2001);
        DBTool.execUpdate("insert into tb_order_product(oId,ProTitle) values(1,'x')");
        DBTool.execUpdate("insert into tb_order_product(oId,ProTitle) values(2,'y')");

        OrderFragment page = openHomeEntry("采购订单");
        RecyclerView list = list(page);
        // Only the two type-1001 orders are listed, and B002, inserted later, comes first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("B002", code(list, 0));
        View row = rowAt(list, 1);
        assertEquals("测试客户1", cell(row, R.id.tv1));
        assertEquals("12.5", cell(row, R.id.tv2));
        assertEquals("A001", cell(row, R.id.tv3));
        assertEquals("2024-01-02 09:00", cell(row, R.id.tv4));

        EditText query = page.findViewById(R.id.et_query);
        // The search matches "B00" against order codes and "测试客户" against customer names, leaving
        // B002 and then A001 alone.
        query.setText("B00");
        click(page.findViewById(R.id.btn_seach));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("B002", code(list, 0));
        query.setText("测试客户");
        click(page.findViewById(R.id.btn_seach));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("A001", code(list, 0));
        query.setText("");

        Spinner status = page.findViewById(R.id.sp_oState);
        // Position 3 is "已完成", which keeps only B002; position 0 shows both again.
        status.setSelection(3);
        idle();
        assertEquals("已完成", status.getSelectedItem());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("B002", code(list, 0));
        status.setSelection(0);
        idle();
        assertEquals(2, list.getAdapter().getItemCount());

        // Deleting A001 from the swipe menu and answering no keeps both rows; the long-press
        // delete answered yes removes A001 and its line for oId 1, but leaves order 2's line.
        swipeMenu(list, 1, 2);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, list.getAdapter().getItemCount());
        longPressMenu(rowAt(list, 1), 2);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("0", DBTool.queryString("select count(1) from tb_order where oCode='A001'"));
        assertEquals("0", DBTool.queryString("select count(1) from tb_order_product where oId=1"));
        assertEquals("1", DBTool.queryString("select count(1) from tb_order_product where oId=2"));
    }

    @Test
    public void pagesPastTheFirstAndActsOnTheRowShown() {
        for (int i = 1; i <= 25; i++) {
            // Codes C01 to C25; %02d pads single digits so they read C01 to C09.
            addOrder(1, String.format("C%02d", i), "未处理", 1001);
        }
        OrderFragment page = openHomeEntry("采购订单");
        RecyclerView list = list(page);
        // The first page holds 10 rows, newest first, so the code at position p is C(25 - p).
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("C25", code(list, 0));
        // Each scroll past the end loads the next page: 20, then 25. The third scroll finds
        // nothing more, keeps 25 and shows the "数据全部加载完毕" toast.
        for (int expected : new int[] {20, 25, 25}) {
            list.scrollBy(0, 100000);
            idle();
            assertEquals(expected, list.getAdapter().getItemCount());
        }
        assertEquals("数据全部加载完毕", ShadowToast.getTextOfLatestToast());
        assertEquals("C01", code(list, 24));

        // Position 12 is C13; swipe at 20 is C05; tap at 15 is C10, each by 25 - p.
        longPressMenu(rowAt(list, 12), 1);
        assertEquals("C13", editedCode());
        activity.onBackPressed();
        idle();
        swipeMenu(list, 20, 1);
        assertEquals("C05", editedCode());
        activity.onBackPressed();
        idle();
        click(rowAt(list, 15));
        assertEquals("C10", editedCode());
        click(((OrderAddFragment) top()).findViewById(R.id.btnSave));
        assertTrue(top() == page);
        // After the save the list is back on its first page of 10.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyTypeShowsNotFoundUntilAnOrderIsAdded() {
        // Only a purchase order exists, so the sales list starts empty with tvNotFound shown.
        addOrder(1, "P001", "未处理", 1001);
        OrderFragment page = openHomeEntry("销售订单");
        RecyclerView list = list(page);
        View notFound = page.findViewById(R.id.tvNotFound);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, notFound.getVisibility());

        click(findText(page.getView(), "新增"));
        OrderAddFragment add = top();
        // The add page receives order_type 2001 from the sales list it was opened from.
        assertEquals(2001, add.getArguments().getInt("order_type"));
        click(findText(add.getView(), "选择"));
        // Clicks the parent of the name text, i.e. the customer's row in the pick list.
        click((View) findText(((XPageFragment) top()).getView(), "测试客户1").getParent());
        click(add.findViewById(R.id.btnSave));
        assertTrue(top() == page);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, notFound.getVisibility());
        // The new order is oId 2, after P001, and keeps the sales type.
        assertEquals("2001", DBTool.queryString("select order_type from tb_order where oId=2"));
    }

    /** Opens the order list in pick mode and keeps its result. */
    public static class Picker extends XPageFragment {
        /**
         * Written by onFragmentResult and read by the test after the pick.
         */
        int resultCode;
        Intent data;

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    @Test
    public void pickModeReturnsTheTappedOrder() {
        addOrder(1, "K001", "未处理", 2001);
        addOrder(1, "K002", "未处理", 2001);
        Picker picker = new Picker();
        // commitNow attaches the host synchronously, so it can open a page for a result right
        // away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        Bundle bundle = new Bundle();
        // from_page_type 1 opens the list in pick mode, and order_type 2001 limits it to sales
        // orders.
        bundle.putInt("from_page_type", 1);
        bundle.putInt("order_type", 2001);
        picker.openPageForResult(OrderFragment.class, bundle, 7);
        idle();
        // Row 1 is K001, listed after the newer K002; the tap closes the list and returns to the
        // host with code 500 and the order's id and code.
        click(rowAt(list(top()), 1));
        assertTrue(top() == picker);
        assertEquals(500, picker.resultCode);
        assertEquals("1", picker.data.getStringExtra("id"));
        assertEquals("K001", picker.data.getStringExtra("name"));
    }
}
