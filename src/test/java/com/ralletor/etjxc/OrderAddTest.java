/*
 * Exercises the order editor and its line editor for purchase and sales orders, comparing what the
 * screens show with tb_order and tb_order_product. Small helpers read fields and rows, pick the
 * first entry of a pick list, tap swipe-row parts and save a line with a given quantity. Each test
 * combines them in the order the UI needs: open a list, add or open an order, add or edit lines,
 * save. The assertions show that sales orders (type 2001) store line quantities and amounts
 * negated, while the screens and the order total stay positive.
 */
package com.ralletor.etjxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralletor.etjxc.fragment.order.OrderAddFragment;
import com.ralletor.etjxc.fragment.order.OrderDetailAddFragment;
import com.ralletor.etjxc.utils.DBTool;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderAddTest extends AppTest {
    /**
     * Lists each line as quantity/amount joined by commas in osId order, e.g. "4.0/10.0,2.0/5.0".
     * Tests narrow it to one order by splicing a where clause in front of "order by".
     */
    private static final String LINES = "select group_concat(oProNum||'/'||oMoney) from (select * from tb_order_product order by osId)";

    private static <T extends View> T v(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    private static String text(Fragment page, int id) {
        return field(page, id).getCenterEditValue();
    }

    /** Product, price, quantity and amount as the line's row shows them. */
    private static String shown(RecyclerView lines, int position) {
        // Each cell is added with a leading "|"; substring(1) drops the first one, giving e.g.
        // "螺丝|2.5|2|5".
        String shown = "";
        for (int id : new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4}) {
            shown += "|" + cell(row(lines, position), id);
        }
        return shown.substring(1);
    }

    /** Product, price, quantity and amount as the line page shows them. */
    private static String form(Fragment line) {
        return text(line, R.id.tv_ProTitle) + "|" + text(line, R.id.tv_oProPrice) + "|" + text(line, R.id.tv_oProNum) + "|" + text(line, R.id.tv_oMoney);
    }

    /** Taps the row's "选择" and the first row of the pick list it opens. */
    private void pickFirst(SuperTextView row) {
        click(findText(row, "选择"));
        click(row(v(top(), R.id.recycler_view), 0));
    }

    /** Taps the swipe list row's content (-1) or its right menu item (0 add, 1 edit, 2 delete). */
    private static void swipe(RecyclerView list, int position, int item) {
        View row = row(list, position);
        // A negative item selects the row's content, anything else its right menu; Math.max turns
        // -1 into child 0, so the content's first child is tapped.
        ViewGroup part = row.findViewById(item < 0 ? com.yanzhenjie.recyclerview.x.R.id.swipe_content : com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        click(part.getChildAt(Math.max(item, 0)));
    }

    /** On the opened line page: picks the first product, types the quantity and saves. */
    private void saveLine(String num) {
        // Needs a line page already open on top, since top() is taken as an
        // OrderDetailAddFragment.
        OrderDetailAddFragment line = top();
        pickFirst(field(line, R.id.tv_ProTitle));
        // Typed after the pick, so it replaces whatever quantity the pick filled in.
        field(line, R.id.tv_oProNum).I(num);
        click(v(line, R.id.btnSave));
    }

    @Test
    public void savesANewOrderWithTwoLinesForEachType() {
        DBTool.execUpdate("insert into product(pTitle,pUprice) values('螺丝',2.5)");
        // Each entry holds the home label, the order_type value and the sign expected on stored
        // line figures: "" for purchase, "-" for sales.
        for (String[] type : new String[][]{{"采购订单", "1001", ""}, {"销售订单", "2001", "-"}}) {
            Fragment list = openHomeEntry(type[0]);
            click(findText(list.getView(), "新增"));
            OrderAddFragment order = top();
            String code = text(order, R.id.tv_oCode);
            assertTrue(code.matches("\\d{18}"));
            SuperTextView customer = field(order, R.id.tv_cCompany);
            // The customer field cannot be typed into; only the pick below fills it.
            assertFalse(customer.getCenterEditText().isEnabled());
            Spinner state = v(order, R.id.sp_oState);
            assertEquals(5, state.getCount());
            assertEquals("请选择", state.getItemAtPosition(0));
            assertEquals("已取消", state.getItemAtPosition(4));

            pickFirst(customer);
            assertSame(order, top());
            assertEquals("测试客户1", customer.getCenterEditValue());
            // The first line gets quantity 4; the second is added from row 0's swipe menu item 0
            // with quantity 2. Row 1 then shows the second line, so lines keep the order they were
            // added in.
            click(v(order, R.id.btnProductAdd));
            saveLine("4");
            RecyclerView lines = v(order, R.id.recycler_view);
            swipe(lines, 0, 0);
            saveLine("2");
            assertEquals(2, lines.getAdapter().getItemCount());
            assertEquals("螺丝|2.5|2|5", shown(lines, 1));
            // The total is 4 x 2.5 + 2 x 2.5 = 10 + 5 = 15.0, with 螺丝 coming first in the pick
            // list ahead of older products.
            assertEquals("15.0", text(order, R.id.tv_oMoney));

            // Position 2 is stored as "处理中", as the query below shows.
            state.setSelection(2);
            idle();
            click(v(order, R.id.btnSave));
            assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());
            assertSame(list, top());
            assertEquals(code, cell(row(v(list, R.id.recycler_view), 0), R.id.tv3));
            String s = type[2];
            assertEquals("15.0|处理中|" + code,
                    DBTool.queryString("select oMoney||'|'||oState||'|'||oCode from tb_order where order_type=" + type[1]));
            // For purchase this expects "4.0/10.0,2.0/5.0"; for sales every figure carries "-",
            // giving "-4.0/-10.0,-2.0/-5.0".
            assertEquals(s + "4.0/" + s + "10.0," + s + "2.0/" + s + "5.0", DBTool.queryString(LINES.replace("order by",
                    "where oId=(select oId from tb_order where order_type=" + type[1] + ") order by")));
            // Back to home, so the next pass can open the other order type.
            activity.onBackPressed();
            idle();
        }
    }

    @Test
    public void editsASalesOrderSavedTwiceKeepingItsLinesNegated() {
        // The order gets oId 1 on the empty table, and its two lines are stored negated, as a
        // sales order's are; the editor is expected to show them positive.
        DBTool.execUpdate("insert into tb_order(cId,oCode,oMoney,oState,oContent,order_type) values(1,'S1',15,'已完成','加急',2001)");
        DBTool.execUpdate("insert into tb_order_product(oId,ProId,ProTitle,oProPrice,oProNum,oMoney) values(1,1,'螺丝',2.5,-4,-10),(1,1,'螺丝',2.5,-2,-5)");
        Fragment list = openHomeEntry("销售订单");
        // the list loads once its status spinner is laid out and reports its selection
        layout(list.getView());
        idle();
        // Tapping the row's content, not a menu item, opens the order for editing.
        swipe(v(list, R.id.recycler_view), 0, -1);
        OrderAddFragment order = top();
        assertEquals("测试客户1|S1", text(order, R.id.tv_cCompany) + "|" + text(order, R.id.tv_oCode));
        assertEquals("已完成", ((Spinner) v(order, R.id.sp_oState)).getSelectedItem());
        RecyclerView lines = v(order, R.id.recycler_view);
        assertEquals(2, lines.getAdapter().getItemCount());
        swipe(lines, 1, 1);
        OrderDetailAddFragment line = top();
        assertEquals("螺丝|2.5|2|5", form(line));
        // Quantity 3 gives 2.5 x 3 = 7.5 for the line and 10 + 7.5 = 17.5 for the order.
        field(line, R.id.tv_oProNum).I("3");
        click(v(line, R.id.btnSave));
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("螺丝|2.5|3|7.5", shown(lines, 1));
        assertEquals("17.5", text(order, R.id.tv_oMoney));
        click(v(order, R.id.btnSave));
        // Both lines are stored negated again, and the edited one keeps its place after the first.
        assertEquals("-4.0/-10.0,-3.0/-7.5", DBTool.queryString(LINES));

        swipe(v(list, R.id.recycler_view), 0, -1);
        order = top();
        lines = v(order, R.id.recycler_view);
        // Reopening reloads the lines from the database, so row 0 shows the first line as 4 and
        // 10.
        assertEquals("螺丝|2.5|4|10", shown(lines, 0));
        // Menu item 2 deletes the line, but only after the confirmation dialog checked below is
        // accepted.
        swipe(lines, 0, 2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除吗?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, lines.getAdapter().getItemCount());
        assertEquals("7.5", text(order, R.id.tv_oMoney));
        // the stored lines change only on save, and a cleared note is saved cleared
        assertEquals("-4.0/-10.0,-3.0/-7.5", DBTool.queryString(LINES));
        field(order, R.id.tv_oContent).I("");
        click(v(order, R.id.btnSave));
        assertEquals("-3.0/-7.5", DBTool.queryString(LINES));
        // The empty text after the last bar shows oContent stored as "" and not NULL, since ||
        // with NULL yields NULL; 7.5 is the one remaining line, and oState is kept.
        assertEquals("1|7.5|已完成|", DBTool.queryString("select count(1)||'|'||oMoney||'|'||oState||'|'||oContent from tb_order"));
    }

    @Test
    public void refusesAnOrderWithoutCustomerAndALineWithoutNameOrQuantity() {
        // Gives every product price 2.5, so the first product picked below is priced 2.5.
        DBTool.execUpdate("update product set pUprice=2.5");
        click(findText(openHomeEntry("采购订单").getView(), "新增"));
        OrderAddFragment order = top();
        click(v(order, R.id.btnSave));
        assertEquals("请选择客户!", ShadowToast.getTextOfLatestToast());
        assertSame(order, top());
        // The refused save writes no tb_order row.
        assertEquals("0", DBTool.queryString("select count(1) from tb_order"));

        click(v(order, R.id.btnProductAdd));
        OrderDetailAddFragment line = top();
        // Saving before any product is chosen is refused on the title first.
        click(v(line, R.id.btnSave));
        assertEquals("产品名称不能为空!", ShadowToast.getTextOfLatestToast());
        pickFirst(field(line, R.id.tv_ProTitle));
        // The pick fills quantity 1 and amount 2.5 x 1 = 2.5.
        assertEquals("产品1|2.5|1|2.5", form(line));
        field(line, R.id.tv_oProNum).I("");
        click(v(line, R.id.btnSave));
        assertEquals("产品数量不能为空!", ShadowToast.getTextOfLatestToast());
        assertSame(line, top());

        // leaving the price or the quantity field recomputes the amount
        field(line, R.id.tv_oProPrice).getCenterEditText().requestFocus();
        field(line, R.id.tv_oProNum).I("4");
        field(line, R.id.tv_oProPrice).I("3");
        field(line, R.id.tv_oProNum).getCenterEditText().requestFocus();
        // Leaving the price with quantity 4 and price 3 gives 3 x 4 = 12.0; leaving the quantity
        // after typing 5 gives 3 x 5 = 15.0.
        assertEquals("12.0", text(line, R.id.tv_oMoney));
        field(line, R.id.tv_oProNum).I("5");
        field(line, R.id.tv_oProPrice).getCenterEditText().requestFocus();
        assertEquals("15.0", text(line, R.id.tv_oMoney));

        // Cancel drops the unsaved line, so the order still has none.
        click(v(line, R.id.btnCancel));
        assertSame(order, top());
        assertEquals(0, ((RecyclerView) v(order, R.id.recycler_view)).getAdapter().getItemCount());
    }
}
