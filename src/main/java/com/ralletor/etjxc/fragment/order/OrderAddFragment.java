/*
 * Screen that creates a new order or edits a stored one, together with its product lines, in the
 * tables tb_order and tb_order_product through DBTool. initViews wires the views, fills the status
 * spinner from sys_dict rows of type order_status and sets a timestamp order code. When the
 * arguments carry an id, it loads that order and its lines. The lines live in memory in the list
 * items as maps keyed ProId, ProTitle, oProPrice, oProNum and oMoney. The swipe menu and the
 * results of OrderDetailAddFragment add, replace or remove these maps, and each such change
 * recomputes the total shown in moneyView. Save writes the order row, updating it when orderId is
 * set and inserting it otherwise, then deletes and reinserts every line of that order.
 */
package com.ralletor.etjxc.fragment.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralletor.etjxc.R;
import com.ralletor.etjxc.adapter.OrderDetailAdapter;
import com.ralletor.etjxc.core.BaseFragment;
import com.ralletor.etjxc.databinding.FragmentOrderAddBinding;
import com.ralletor.etjxc.fragment.customer.CustomerFragment;
import com.ralletor.etjxc.utils.DBTool;
import com.ralletor.etjxc.utils.StringUtil;
import com.ralletor.etjxc.utils.Tool;
import com.ralletor.etjxc.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.common.StringUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@Page(name = "订单信息添加")
public class OrderAddFragment  extends BaseFragment<FragmentOrderAddBinding> {
    /**
     * Captured by getTitleBar so that initViews can switch the title once a stored order has been
     * loaded.
     */
    private TitleBar titleBar;
    /**
     * An empty value marks a new order. It is set from the "id" argument or from the insert
     * result, and it is appended unquoted to the where clauses, so it must hold the numeric row
     * id.
     */
    private String orderId="";
    /**
     * Set from the loaded order or from the customer page's result; Save refuses to run while this
     * is empty.
     */
    private String customerId="";
    private String customerName="";
    /**
     * Filled from the "title_name" argument by OrderAddFragment$$XRouter$$AutoWired.
     */
    @AutoWired
    String title;//页面的标题

    private Spinner stateSpinner;
    private SuperTextView companyView;
    private SuperTextView moneyView;
    private SuperTextView contentView;
    private SuperTextView other1View;
    private SuperTextView other2View;
    private SuperTextView codeView;

    /**
     * Row of the last swipe-menu click, -1 before any click; openProductEdit and
     * deleteSelectedItem both act on this row.
     */
    private int selectedIndex=-1;
    /**
     * Taken from the "order_type" argument and stays 0 without arguments. It is written to
     * order_type on insert, and values above 2000 flip the sign of stored line quantities and
     * amounts.
     */
    private int orderType=0;

    /**
     * String.valueOf turns null into the text null before quoting. sqlEscapeString wraps the value
     * in single quotes and doubles any inner quote, so O'Neil becomes 'O''Neil'.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
    @Override
    protected TitleBar getTitleBar() {
        titleBar=super.getTitleBar();
        return titleBar;
    }
    /**
     * Yes runs deleteSelectedItem; no only closes the dialog.
     */
    public void  confirmDelete(){
        DialogLoader.d().b(getContext(), "确定要删除吗?", getString(R.string.lab_yes), (dialog, which) -> deleteSelectedItem(dialog, which), getString(R.string.lab_no), (dialog, which) -> dialog.dismiss());
    }
    /**
     * Removes the selected line from the list only; Save rewrites the stored lines, so the
     * database keeps it until then.
     */
    private void deleteSelectedItem(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With an empty list nothing is removed, but the toast, the redraw and the new total still
        // run.
        if (items.size()>0 && selectedIndex<items.size()) {
            items.remove(selectedIndex);
        }
        XToastUtils.success("操作成功!");
        adapter.refresh(items);
        refreshTotalMoney();

    }
    private OrderDetailAdapter adapter;
    /**
     * Raw list of Map rows shared by the adapter, the total and Save; loading an order replaces it
     * with the rows returned by DBTool.queryList.
     */
    private ArrayList items;
    /**
     * Passes no sel_order_detail_index, and opens the page with the same request code 500 that
     * every page here uses.
     */
    public void openProductAdd(){
        Bundle bundle = new Bundle();
        bundle.putInt("from_page_type", 1);
        openPageForResult(OrderDetailAddFragment.class, bundle,500 );
    }
    /**
     * Sends the row index as a string, and the detail page returns it so that onFragmentResult
     * replaces this row instead of appending a new one.
     */
    public void openProductEdit(){
        Map rowMap = (Map) items.get(selectedIndex);
        String ProId = StringUtil.toStr(rowMap.get("ProId"));
        String ProTitle = StringUtil.toStr(rowMap.get("ProTitle"));
        String oProPrice= StringUtil.toStr(rowMap.get("oProPrice"));
        String oProNum = StringUtil.toStr(rowMap.get("oProNum"));
        String oMoney = StringUtil.toStr(rowMap.get("oMoney"));
        Bundle bundle = new Bundle();
        bundle.putString("sel_order_detail_index", String.valueOf(selectedIndex));
        bundle.putString("product_id", ProId);
        bundle.putString("product_name", ProTitle);
        bundle.putString("product_price", oProPrice);
        bundle.putString("product_num", oProNum);
        bundle.putString("product_money", oMoney);
        openPageForResult(OrderDetailAddFragment.class, bundle,500 );
    }
    /**
     * Builds a row with the same five keys that the adapter, the total and Save read, appends it,
     * then redraws and re-totals. The whole step is skipped when the ProId check fails.
     */
    public void addProduct(String ProId,String ProTitle,String oProNum,String oProPrice,String oMoney){
        if(!StringUtils.b(ProId)){
            Map hs=  new HashMap();
            hs.put("ProId",ProId);
            hs.put("ProTitle",ProTitle);
            hs.put("oProPrice",oProPrice);
            hs.put("oProNum",oProNum);
            hs.put("oMoney",oMoney);
            items.add(hs);
            adapter.refresh(items);
            refreshTotalMoney();
        }
    }
    /**
     * Replaces the map at index in place; List.set throws if index is outside the list.
     */
    public void updateProduct(int index,String ProId,String ProTitle,String oProNum,String oProPrice,String oMoney){
        if(!StringUtils.b(ProId)){
            Map hs=  new HashMap();
            hs.put("ProId",ProId);
            hs.put("ProTitle",ProTitle);
            hs.put("oProPrice",oProPrice);
            hs.put("oProNum",oProNum);
            hs.put("oMoney",oMoney);
            items.set(index,hs);
            adapter.refresh(items);
            refreshTotalMoney();

        }

    }
    /**
     * Sums the oMoney of every row as a double and shows it with String.valueOf. Rows of 12.5 and
     * 7.5 show 20.0, and an empty list shows 0.0.
     */
    public void refreshTotalMoney(){
        double totalMoney=0;
        for(int i = 0; i < items.size(); ++i) {
            Map rowMap = (Map) items.get(i);
            String oMoney = StringUtils.h(rowMap.get("oMoney"));
            totalMoney=totalMoney+ StringUtils.d(oMoney);
        }
        moneyView.I(String.valueOf(totalMoney));
    }
    @Override
    protected void initViews() {
        companyView= findViewById(R.id.tv_cCompany); //客户名字
        moneyView = findViewById(R.id.tv_oMoney); //费用合计
        contentView = findViewById(R.id.tv_oContent);
        other1View = findViewById(R.id.tv_other1);
        other2View = findViewById(R.id.tv_other2);
        codeView = findViewById(R.id.tv_oCode); //订单编号

        stateSpinner = findViewById(R.id.sp_oState); //订单状态
        initRecyclerView();
        // The customer name cannot be typed in; it changes only through the customer page opened
        // from the right-hand click below.
        companyView.getCenterEditText().setEnabled(false);
        ///设置订单状态
        ArrayList orderStates= DBTool.queryFirstColumn("select dict_value from  sys_dict  where dict_type='order_status' ");
        // The placeholder sits at position 0, so the spinner starts with no real status chosen;
        // Save strips it back out.
        orderStates.add(0,"请选择");
        WidgetUtils.initSpinnerStyle(stateSpinner, StringUtil.listToArray(orderStates));
        // Default order code: SSSS pads the milliseconds to four digits, so 42 ms prints as 0042.
        // When a stored order is loaded, its own code replaces this one.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
        Date now = new Date();
        String nowStr= sdf.format(now);
        codeView.I(nowStr);
        companyView.U(new SuperTextView.OnRightTvClickListener() {
            public void a(TextView textView) {
                //跳转客户选择界面
                Bundle bundle = new Bundle();
                bundle.putInt("from_page_type", 1);
                openPageForResult(CustomerFragment.class, bundle,500 );
            }
        });


        findViewById(R.id.btnProductAdd).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openProductAdd();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A null selection becomes empty. Removing the placeholder text stores the
                // placeholder as an empty status.
                String newState;
                if(stateSpinner.getSelectedItem()!=null) {
                    newState = stateSpinner.getSelectedItem().toString();
                }else{
                    newState="";
                }
                newState=newState.replaceAll("请选择","");
                // The stored total is the text currently shown, which is the recomputed sum after
                // any line change.
                String oMoney = moneyView.getCenterEditValue();
                String oContent = contentView.getCenterEditValue();
                String other1 = other1View.getCenterEditValue();
                String other2 = other2View.getCenterEditValue();
                String oCode = codeView.getCenterEditValue();
                // This timestamp becomes oTime of a newly inserted order and of every line written
                // below.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date now = new Date();
                String nowStr= sdf.format(now);
                if(StringUtils.b(customerId)){
                    XToastUtils.error("请选择客户!");
                    return;
                }
                boolean bl;
                if(!StringUtils.b(orderId)){
                    // Each user value goes through sqlLiteral; only orderId in the where clause is
                    // appended bare.
                    String sql="update tb_order set cId="+sqlLiteral(customerId)+" ";
                    sql=sql+",oCode="+sqlLiteral(oCode)+" ";
                    if(!StringUtils.b("")){
                        sql=sql+",oLinkman='"+"' ";
                    }
                    if(!StringUtils.b("")){
                        sql=sql+",oStartDate='"+""+"' ";
                    }
                    if(!StringUtils.b("")){
                        sql=sql+",oEndDate='"+""+"' ";
                    }
                    if(!StringUtils.b("0")){
                        sql=sql+",oDeposit='"+"0"+"' ";
                    }
                    sql=sql+",oMoney="+sqlLiteral(oMoney)+" ";

                    sql=sql+",oState="+sqlLiteral(newState)+" ";
                    sql=sql+",oContent="+sqlLiteral(oContent)+" ";
                    if(!StringUtils.b("")){
                        sql=sql+",oUser='"+""+"' ";
                    }
                    if(!StringUtils.b("")){
                        sql=sql+",oAuditReasons='"+""+"' ";
                    }
                    sql=sql+",other1="+sqlLiteral(other1)+" ";
                    sql=sql+",other2="+sqlLiteral(other2)+" ";

                    sql=sql+" where oId="+orderId;
                    bl=DBTool.execUpdate(sql);
                }else {
                    // oTime is written only on insert; updates leave it as it was. The new id
                    // replaces orderId so the lines below attach to this order; a failed insert
                    // leaves it empty, so the next save inserts again.
                    int newId = DBTool.insertAndGetId("insert into tb_order(cId,oCode,oLinkman,oStartDate,oEndDate,oDeposit,oMoney,oState,oContent,oUser,oTime,oAuditReasons,other1,other2,order_type) values (" + sqlLiteral(customerId) + "," + sqlLiteral(oCode) + ",'','','','0'," + sqlLiteral(oMoney) + "," + sqlLiteral(newState) + "," + sqlLiteral(oContent) + ",''," + sqlLiteral(nowStr) + ",''," + sqlLiteral(other1) + "," + sqlLiteral(other2) + ",'"+orderType+"')", "tb_order"); //自增字段的主键
                    orderId = newId>0 ? String.valueOf(newId) : "";
                    bl = newId>0;
                }

                if(bl) {
                    // Clearing first makes the current list the complete set of stored lines for
                    // this order, so saving again never duplicates lines.
                    DBTool.execUpdate("delete  from tb_order_product where oId=" + orderId)  ;
                    for(int i = 0; i < items.size(); ++i) {
                        Map rowMap = (Map) items.get(i);
                        String ProId = StringUtils.h(rowMap.get("ProId"));
                        String ProTitle = StringUtils.h(rowMap.get("ProTitle"));
                        String oProPrice = StringUtils.h(rowMap.get("oProPrice"));
                        String oProNum = StringUtils.h(rowMap.get("oProNum"));
                        String productMoney = StringUtils.h(rowMap.get("oMoney"));
                        String productContent = "";
                        String oUser = "";
                        // The parsed doubles are concatenated into the SQL, so a quantity of 3 is
                        // stored as '3.0'.
                        double iOProNum= StringUtils.d(oProNum);
                        double iOMoney= StringUtils.d(productMoney);
                        // order types above 2000 store negated quantity and amount
                        if(orderType> 2000) {
                            // Example: with orderType 2001, a line of 3 at price 10 and total 30
                            // is stored as '-3.0' and '-30.0', while the price keeps its sign.
                            iOProNum=-iOProNum;
                            iOMoney=-iOMoney;
                        }
                        // oDiscount is always '0' and content and user are empty; the line also
                        // repeats the order's cId and the save time.
                        String sql="insert into tb_order_product(cId,oId,ProId,ProTitle,oProNum,oDiscount,oMoney,oContent,oUser,oTime,oProPrice) values (" +
                                sqlLiteral(customerId) + "," + sqlLiteral(orderId) + "," + sqlLiteral(ProId) + "," + sqlLiteral(ProTitle) + ",'" + iOProNum + "','" + 0 + "','" +iOMoney + "'," + sqlLiteral(productContent) + "," + sqlLiteral(oUser) + "," + sqlLiteral(nowStr) + ","+sqlLiteral(oProPrice)+")";
                        DBTool.execUpdate(sql);
                        Log.e("",sql);
                    }
                    XToastUtils.success("操作成功!");
                    Intent intent = new Intent();
                    // Returns result code 500 with an empty Intent to the page that opened this
                    // one, then closes this page.
                    setFragmentResult(500, intent);
                    popToBack();

                }else{
                    XToastUtils.error("操作失败!");
                }
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popToBack();
            }
        });
        // Without arguments orderId stays empty and orderType stays 0, so the screen creates a new
        // order.
        Bundle arguments = this.getArguments();
        if(arguments!=null){
            orderId=arguments.getString("id");
            // Bundle.getInt yields 0 when order_type is absent.
            orderType=arguments.getInt("order_type");
            if(!StringUtils.b(orderId)) {
                // The left join keeps the order row even when no client row matches its cId.
                String sql="select a.*,b.cCompany from  tb_order a left join client b on a.cId=b.cId  where oid="+ orderId;
                Map rowMap = DBTool.queryMap(sql);
                customerId= StringUtil.toStr(rowMap.get("cId"));
                String cCompany= StringUtil.toStr(rowMap.get("cCompany"));
                String oCode= StringUtil.toStr(rowMap.get("oCode"));
                String oMoney= StringUtil.toStr(rowMap.get("oMoney"));
                String oState= StringUtil.toStr(rowMap.get("oState"));
                String oContent= StringUtil.toStr(rowMap.get("oContent"));
                String other1= StringUtil.toStr(rowMap.get("other1"));
                String other2= StringUtil.toStr(rowMap.get("other2"));
                companyView.I(cCompany); //客户名字
                // The stored total is shown as saved; it is recomputed only after the next line
                // change.
                moneyView.I(oMoney); //费用合计
                contentView.I(oContent);
                other1View.I(other1);
                other2View.I(other2);
                codeView.I(oCode);
                Tool.setSpinnerSelection(stateSpinner,oState);
                // Row maps use the column names that Save writes, so the same keys serve the
                // adapter, the total and the next save.
                items=  DBTool.queryList(" select * from tb_order_product  where oId="+ orderId);
                // Lines of a type above 2000 are stored negated: hold them as entered, so that
                // the total adds them up and Save negates each once.
                if (orderType > 2000) {
                    for (Object line : items) {
                        Map row = (Map) line;
                        // A stored oProNum of -3.0 becomes 3.0 here and turns back into -3.0 on
                        // save.
                        row.put("oProNum", StringUtil.toStr(-StringUtil.toNumber(row.get("oProNum"))));
                        row.put("oMoney", StringUtil.toStr(-StringUtil.toNumber(row.get("oMoney"))));
                    }
                }
                adapter.refresh(items);
                // The edit title is set only when a stored order was actually loaded.
                titleBar.o("订单信息编辑");
            }
        }
    }

    @NonNull
    @Override
    protected FragmentOrderAddBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentOrderAddBinding.inflate(inflater,container,false);
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                //往来单位返回
                if(resultCode==500){
                    customerId= bundle.getString("customer_id");
                    customerName= bundle.getString("customer_name");
                    companyView.I(customerName);
                }
                if(resultCode==501){
                    String product_id=bundle.getString("product_id"); // 货品id
                    String product_name=bundle.getString("product_name"); //货品名字
                    String product_num=bundle.getString("product_num"); //货品数量
                    String product_price=bundle.getString("product_price"); //货品单价
                    String product_money = bundle.getString("product_money"); //货品小计费用
                    // For edits this is the index that openProductEdit sent; adds send none or
                    // "-1".
                    String strSelectedIndex = bundle.getString("sel_order_detail_index");
                    if(StringUtils.b(strSelectedIndex)||"-1".equals(strSelectedIndex)) {
                        addProduct(product_id, product_name, product_num, product_price, product_money);
                    }else{
                        // This local variable shadows the field, so the field keeps the index of
                        // the last swipe-menu click.
                        int selectedIndex=StringUtils.f(strSelectedIndex);
                        updateProduct(selectedIndex, product_id, product_name, product_num, product_price, product_money);
                    }

                }
            }
        }

    }
    /**
     * Must run before anything touches adapter or items; initViews calls it before the stored
     * order is loaded, so the list starts out empty.
     */
    protected void initRecyclerView() {

        SwipeRecyclerView recyclerView = this.findViewById(R.id.recycler_view);
        WidgetUtils.c(recyclerView);
        recyclerView.setSwipeMenuCreator(menuCreator);
        recyclerView.setOnItemMenuClickListener(itemMenuClickListener);
        adapter = new OrderDetailAdapter();
        recyclerView.setAdapter(adapter);

        items=new ArrayList();
        adapter.refresh(items);
    }


    /**
     * Called by SwipeRecyclerView for each row; every row gets the same menu, and position is not
     * used.
     */
    private SwipeMenuCreator menuCreator = (leftMenu, rightMenu, position) -> this.createSwipeMenu(leftMenu, rightMenu, position);

    /**
     * Builds three right-hand items in the order add, edit, delete, so their menu positions are 0,
     * 1 and 2, which onMenuItemClick matches.
     */
    private void createSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        // Width is the dp_70 dimension converted to pixels, shared by all three items.
        int width = this.getResources().getDimensionPixelSize(R.dimen.dp_70);
        SwipeMenuItem addItem = new SwipeMenuItem(this.getContext());
        addItem.setBackground(R.drawable.menu_selector_green);
        addItem.setText("添加");
        addItem.setTextColor(Color.WHITE);
        addItem.setWidth(width);
        addItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(addItem);

        SwipeMenuItem editItem = new SwipeMenuItem(getContext());
        editItem.setBackground(R.drawable.menu_selector_blue);
        editItem.setText("修改");
        editItem.setTextColor(Color.WHITE);
        editItem.setWidth(width);
        editItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(editItem);

        SwipeMenuItem deleteItem = new SwipeMenuItem(this.getContext());
        deleteItem.setBackground(R.drawable.menu_selector_red);
        deleteItem.setText("删除");
        deleteItem.setTextColor(Color.WHITE);
        deleteItem.setWidth(width);
        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    }

    private OnItemMenuClickListener itemMenuClickListener = (bridge, position) -> this.onMenuItemClick(bridge, position);

    /**
     * The row is recorded before dispatch, so the edit and delete handlers act on this row. Direction 1 only shows a toast.
     */
    private void onMenuItemClick(SwipeMenuBridge bridge, int position) {
        // Closes the swiped row before a page or dialog opens on top of it.
        bridge.closeMenu();
        int direction = bridge.getDirection();
        int menuPosition = bridge.getPosition();
        selectedIndex=position;
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            if (menuPosition == 0) {
                // Add ignores the row it was swiped on and always appends a new line.
                this.openProductAdd();
            }
            if (menuPosition == 1) {
                this.openProductEdit();
            }
            if (menuPosition == 2) {
                this.confirmDelete();
            }
        } else if (direction == SwipeRecyclerView.LEFT_DIRECTION) {
            XToastUtils.info("list第" + position + "; 左侧菜单第" + menuPosition);
        }
    }
}
