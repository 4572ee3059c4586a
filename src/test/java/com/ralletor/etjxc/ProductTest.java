/*
 * Covers the product and product-class screens: listing products, adding and editing them with two
 * linked class spinners, refusing an empty title, picking a product for an order line, and adding
 * classes, subclasses and renames. Spinner items are maps read through their "name" key. The
 * second spinner is filled from the first one's selection, which only reaches the page on a layout
 * pass, so choose sets a selection and then lays out and idles.
 */
package com.ralletor.etjxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.ralletor.etjxc.fragment.order.OrderDetailAddFragment;
import com.ralletor.etjxc.fragment.other.ProductAddFragment;
import com.ralletor.etjxc.fragment.other.ProductClassAddFragment;
import com.ralletor.etjxc.fragment.other.ProductFragment;
import com.ralletor.etjxc.utils.DBTool;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ProductTest extends AppTest {

    private static String spinnerText(Fragment page, int id, int position) {
        // Items are Maps; String.valueOf turns a missing "name" into "null" instead of throwing.
        return String.valueOf(((Map) ((Spinner) page.getView().findViewById(id)).getItemAtPosition(position)).get("name"));
    }

    /** A layout pass, on which a spinner tells its listener of a new selection. */
    private static void layout(Fragment page) {
        // Hands on to the View overload, then idles so callbacks posted by the layout pass run.
        layout(page.getView());
        idle();
    }

    private static void choose(Fragment page, int id, int position) {
        ((Spinner) page.getView().findViewById(id)).setSelection(position);
        layout(page);
    }

    private static String selected(Fragment page, int id) {
        // Reads the name at the spinner's current position, so it reflects a selection only after
        // a layout pass.
        return spinnerText(page, id, ((Spinner) page.getView().findViewById(id)).getSelectedItemPosition());
    }

    private void save(Fragment page) {
        click(page.getView().findViewById(R.id.btnSave));
    }

    @Test
    public void listAddsAndEditsProducts() {
        ProductFragment list = openHomeEntry("产品");
        View first = row(list.getView().findViewById(R.id.recycler_view), 0);
        // Row 0 shows the seeded product "产品1" with both default classes.
        assertNotNull(findText(first, "产品1"));
        assertNotNull(findText(first, "单价:"));
        assertNotNull(findText(first, "默认大类"));
        assertNotNull(findText(first, "默认小类"));

        click(findText(list.getView(), "新增"));
        ProductAddFragment add = top();
        assertEquals("", field(add, R.id.tv_pTitle).getCenterEditValue());
        assertEquals("请选择", spinnerText(add, R.id.sp_product_class, 0));
        assertEquals("默认大类", spinnerText(add, R.id.sp_product_class, 1));
        // Choosing "默认大类" fills the subclass spinner, whose position 1 is then "默认小类".
        choose(add, R.id.sp_product_class, 1);
        assertEquals("默认小类", spinnerText(add, R.id.sp_product_class2, 1));
        choose(add, R.id.sp_product_class2, 1);
        field(add, R.id.tv_pTitle).I("茶杯");
        field(add, R.id.tv_pUprice).I("12.5");
        field(add, R.id.tv_pItemA).I("大号");
        field(add, R.id.tv_pItemB).I("A1");
        save(add);
        // A successful save closes the add page.
        assertFalse(activity.getSupportFragmentManager().getFragments().contains(add));
        // The new product gets id 2, and both classes are stored by name.
        assertEquals("茶杯|12.5|大号|A1|默认大类|默认小类", DBTool.queryString(
                "select pTitle||'|'||pUprice||'|'||pItemA||'|'||pItemB||'|'||pBigClass||'|'||pSmallClass from product where id=2"));
        assertNotNull(findText(row(list.getView().findViewById(R.id.recycler_view), 0), "单价:12.5"));

        ProductAddFragment edit = openRow(list, 0);
        assertEquals("茶杯", field(edit, R.id.tv_pTitle).getCenterEditValue());
        assertEquals("A1", field(edit, R.id.tv_pItemB).getCenterEditValue());
        // The edit page's spinners show the stored classes only after this layout pass.
        layout(edit);
        assertEquals("默认大类", selected(edit, R.id.sp_product_class));
        assertEquals("默认小类", selected(edit, R.id.sp_product_class2));
        field(edit, R.id.tv_pTitle).I("水杯");
        field(edit, R.id.tv_pItemB).I("");
        save(edit);
        // pItemB emptied is stored as "" (|| yields NULL for a NULL part), and pUprice and
        // pSmallClass are unchanged.
        assertEquals("水杯|12.5||默认小类", DBTool.queryString("select pTitle||'|'||pUprice||'|'||pItemB||'|'||pSmallClass from product where id=2"));
        // The edit touched no other product.
        assertEquals("产品1", DBTool.queryString("select group_concat(pTitle) from product where id<>2"));
        assertNotNull(findText(row(list.getView().findViewById(R.id.recycler_view), 0), "水杯"));
    }

    @Test
    public void emptyTitleIsRefusedAndUnchosenClassesSaveEmpty() {
        ProductFragment list = openHomeEntry("产品");
        click(findText(list.getView(), "新增"));
        ProductAddFragment add = top();
        field(add, R.id.tv_pUprice).I("3");
        // The untitled save is refused: still one product, and the add page stays open.
        save(add);
        assertEquals("产品名称不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", DBTool.queryString("select count(1) from product"));
        assertTrue(activity.getSupportFragmentManager().getFragments().contains(add));
        field(add, R.id.tv_pTitle).I("碗");
        save(add);
        // Classes never chosen are stored as "" for both, not NULL.
        assertEquals("|", DBTool.queryString("select pBigClass||'|'||pSmallClass from product where pTitle='碗'"));

        // Row 1 is the older "产品1", below the newer "碗"; emptying its title is refused and the
        // stored title is kept.
        ProductAddFragment edit = openRow(list, 1);
        field(edit, R.id.tv_pTitle).I("");
        save(edit);
        assertEquals("产品名称不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals("产品1", DBTool.queryString("select pTitle from product where id=1"));
    }

    @Test
    public void orderLinePicksAProduct() {
        // The newest product, so it is row 0 of the pick list opened below.
        DBTool.execUpdate("insert into product(pTitle,pUprice) values ('茶杯','12.5')");
        Fragment orders = openHomeEntry("采购订单");
        click(findText(orders.getView(), "新增"));
        click(top().getView().findViewById(R.id.btnProductAdd));
        OrderDetailAddFragment line = top();
        click(findText(line.getView(), "选择"));
        ProductFragment picker = top();
        // Tapping the product closes the picker and returns to the same line page, filled with
        // title, price and a default quantity of 1.
        assertSame(line, openRow(picker, 0));
        assertFalse(activity.getSupportFragmentManager().getFragments().contains(picker));
        assertEquals("茶杯", field(line, R.id.tv_ProTitle).getCenterEditValue());
        assertEquals("12.5", field(line, R.id.tv_oProPrice).getCenterEditValue());
        assertEquals("1", field(line, R.id.tv_oProNum).getCenterEditValue());
    }

    @Test
    public void classesAddTopLevelAndSubclassesAndEdit() {
        Fragment classes = openHomeEntry("产品分类");
        // The two seeded classes are listed, "默认小类" at row 1.
        assertNotNull(findText(row(classes.getView().findViewById(R.id.recycler_view), 1), "默认小类"));

        click(findText(classes.getView(), "新增"));
        ProductClassAddFragment add = top();
        // The nameless save is refused, so the two seeded classes remain.
        save(add);
        assertEquals("分类名称不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals("2", DBTool.queryString("select count(1) from product_class"));
        field(add, R.id.tv_name).I("饮料");
        save(add);
        // A top-level class is stored with pClassFid 0 and is listed at row 2.
        assertEquals("0", DBTool.queryString("select pClassFid from product_class where pClassname='饮料'"));
        assertNotNull(findText(row(classes.getView().findViewById(R.id.recycler_view), 2), "饮料"));

        // A long press opens the class page for a subclass; "果汁" gets pClassFid 3, the id "饮料"
        // received as the third class.
        row(classes.getView().findViewById(R.id.recycler_view), 2).performLongClick();
        idle();
        ProductClassAddFragment sub = top();
        field(sub, R.id.tv_name).I("果汁");
        save(sub);
        assertEquals("3", DBTool.queryString("select pClassFid from product_class where pClassname='果汁'"));

        ProductClassAddFragment edit = openRow(classes, 1);
        assertEquals("默认小类", field(edit, R.id.tv_name).getCenterEditValue());
        field(edit, R.id.tv_name).I("小类2");
        save(edit);
        assertEquals("1", DBTool.queryString("select pClassFid from product_class where pClassname='小类2'"));
        // The rename keeps parent 1 and leaves no row named "默认小类"; queryString gives "" when no
        // row matches.
        assertEquals("", DBTool.queryString("select id from product_class where pClassname='默认小类'"));

        activity.onBackPressed();
        idle();
        ProductFragment products = openHomeEntry("产品");
        click(findText(products.getView(), "新增"));
        ProductAddFragment product = top();
        // The product page lists "饮料" at position 2, and choosing it offers "果汁" at position 1.
        assertEquals("饮料", spinnerText(product, R.id.sp_product_class, 2));
        choose(product, R.id.sp_product_class, 2);
        assertEquals("果汁", spinnerText(product, R.id.sp_product_class2, 1));
    }
}
