/*
 * A paged, searchable list of orders of one order_type. queryOrders builds SQL from the search
 * text and status spinner and fetches one page at a time; on page 0 it also counts matching rows
 * to set pageCount and toggle the empty view. Pull-to-refresh restarts at page 0, and load-more
 * appends pages until pageCount is reached. Row taps, long-press dialog items, swipe-menu items
 * and the title bar action all set orderId and lead to openAddPage, openEditPage or confirmDelete.
 * Add and edit open OrderAddFragment with request 500, and any 500 result reloads the list. With
 * from_page_type 1, a tap returns the row's id and code instead.
 */
package com.ralletor.etjxc.fragment.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralletor.etjxc.R;
import com.ralletor.etjxc.adapter.OrderAdapter;
import com.ralletor.etjxc.core.BaseFragment;
import com.ralletor.etjxc.databinding.FragmentOrderBinding;
import com.ralletor.etjxc.utils.DBTool;
import com.ralletor.etjxc.utils.StringUtil;
import com.ralletor.etjxc.utils.XToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.simplelist.MaterialSimpleListAdapter;
import com.xuexiang.xui.widget.dialog.materialdialog.simplelist.MaterialSimpleListItem;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xutil.common.StringUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Page(name = "订单列表")
public class OrderFragment extends BaseFragment<FragmentOrderBinding> {


    @AutoWired
    String title;


    private OrderAdapter orderAdapter;

    private Spinner statusSpinner;
    private MaterialEditText queryEditText;
    private TextView notFoundView;

    /**
     * Row maps for every loaded page; adapter positions index into it, so load-more appends here
     * as well as to the adapter.
     */
    private ArrayList orderList;

    /**
     * Zero-based page number. pageCount and totalCount are set only when page 0 is queried.
     */
    public int pageIndex = 0;
    public int pageSize = 10;
    public int totalCount = 0;
    public int pageCount = 0;

    /**
     * Position of the last tapped or long-pressed row, read by onActionSelected.
     */
    private int selectedRow = -1;
    /**
     * Taken from the arguments; it filters every query and is passed on to OrderAddFragment.
     */
    private int orderType = 0;
    /**
     * 0 opens the order editor on tap; 1 makes this page a picker that returns the tapped order.
     */
    public int fromPageType = 0;
    /**
     * Set from the acted-on row before each action; openEditPage and delete need it non-empty.
     */
    private String orderId = "";

    private String orderCode="";


    private SwipeMenuCreator menuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        createSwipeMenu(swipeLeftMenu, swipeRightMenu, viewType);
    };


    private OnItemMenuClickListener menuClickListener = (menuBridge, adapterPosition) -> {
        onMenuItemClick(menuBridge, adapterPosition);
    };


    /**
     * The order's product lines are deleted first, but only the outcome of the order delete
     * decides the toast and the reload.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();

        DBTool.execUpdate(" delete from tb_order_product "+" where oId="+orderId);
        if(DBTool.execUpdate(" delete from tb_order "+" where oId="+orderId)){
            XToastUtils.success("操作成功!");
            reloadList();
        }else{
            XToastUtils.error("操作失败!");
        }
    }


    /**
     * Captures the row's oId and oCode; an empty id stops here with an error toast.
     */
    private void onItemClick(View itemView, int position) {
        selectedRow = position;
        Map item = (Map) orderList.get(position);
        orderId = StringUtil.toStr(item.get("oId"));
        orderCode=StringUtil.toStr(item.get("oCode"));
        if (StringUtils.b(orderId)) {
            XToastUtils.error("参数不能为空!");
            return;
        }

        if (fromPageType == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("id", orderId);
            bundle.putInt("order_type", orderType);
            openPageForResult(OrderAddFragment.class, bundle, 500);
        }
        if (fromPageType == 1) {
            Intent intent = new Intent();
            intent.putExtra("id", orderId);
            intent.putExtra("name", orderCode);
            // In picker mode the order id and code go back under "id" and "name" with result code
            // 500.
            setFragmentResult(500, intent);
            popToBack();
        }

    }

    private void onItemLongClick(View itemView, int position) {
        selectedRow = position;
        showActionDialog();

    }

    /**
     * Adds three right-side items in the order add, edit, delete; onMenuItemClick dispatches on
     * those positions 0, 1 and 2, so the two must stay in step.
     */
    private void createSwipeMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
        SwipeMenuItem addItem = new SwipeMenuItem(getContext());
        addItem.setBackground(R.drawable.menu_selector_green)
                .setText("添加")
                .setTextColor(Color.WHITE).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRightMenu.addMenuItem(addItem);
        SwipeMenuItem editItem = new SwipeMenuItem(getContext());
        editItem.setBackground(R.drawable.menu_selector_blue)
                .setText("修改")
                .setTextColor(Color.WHITE).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRightMenu.addMenuItem(editItem);
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
        deleteItem.setBackground(R.drawable.menu_selector_red)
                .setText("删除")
                .setTextColor(Color.WHITE).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRightMenu.addMenuItem(deleteItem);
    }

    private void onMenuItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection();
        int menuPosition = menuBridge.getPosition();

        // orderId is refreshed from the swiped row before dispatch; the add action does not use
        // it.
        Map item = (Map) orderList.get(adapterPosition);
        orderId = StringUtil.toStr(item.get("oId"));

        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            if (menuPosition == 0) {
                openAddPage();
            }
            if (menuPosition == 1) {
                openEditPage();
            }
            if (menuPosition == 2) {
                confirmDelete();
            }
        } else if (direction == SwipeRecyclerView.LEFT_DIRECTION) {
            XToastUtils.toast("list" + "第" + adapterPosition + "; 左侧菜单第" + menuPosition);
        }
    }


    /**
     * 显示操作列表
     */
    private void showActionDialog() {
        List<MaterialSimpleListItem> items = new ArrayList<>();
        items.add(new MaterialSimpleListItem.Builder(getContext())
                .b("新增")
                .c(R.drawable.icon_add)
                .a());
        items.add(new MaterialSimpleListItem.Builder(getContext())
                .b("修改")
                .c(R.drawable.icon_edit)
                .f(8)
                .a());

        items.add(new MaterialSimpleListItem.Builder(getContext())
                .b("删除")
                .c(R.drawable.icon_delete)
                .a());


        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(items);
        adapter.h((dialog, index, item) -> {
            dialog.dismiss();
            // onActionSelected dispatches by comparing this string with the same three labels used
            // to build the items.
            String title = item.b().toString();
            onActionSelected(title);

        });
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(getContext());
        dialog.a(adapter, null);
        dialog.p();
    }

    /**
     * 初始化头部
     */
    @Override
    protected TitleBar getTitleBar() {
        // Adds a text action that opens the add page, the same as the add menu items.
        TitleBar titleBar = super.getTitleBar();
        titleBar.a(new TitleBar.TextAction("新增") {
            @Override
            public void a(View view) {
                openAddPage();
            }
        });
        return titleBar;
    }


    public void onActionSelected(String title) {
        // Relies on selectedRow having been set by the long press that opened the dialog.
        Map item = (Map) orderList.get(selectedRow);
        orderId = StringUtil.toStr(item.get("oId"));
        if ("新增".equals(title)) {
            openAddPage();
        }
        if ("修改".equals(title)) {
            openEditPage();

        }
        if ("删除".equals(title)) {
            confirmDelete();
        }
    }


    /**
     * No "id" is passed, which distinguishes adding from openEditPage.
     */
    public void openAddPage() {
        Bundle bundle = new Bundle();
        bundle.putInt("order_type", orderType);
        openPageForResult(OrderAddFragment.class, bundle, 500);
    }

    public void confirmDelete() {
        if (StringUtils.b(orderId)) {
            XToastUtils.error("参数不能为空!");
            return;
        }
        // Only the confirm button runs the delete; cancel just closes the dialog.
        DialogLoader.d().b(getContext(), "确定要删除吗?", getString(R.string.lab_yes), (dialog, which) -> {

            onDeleteConfirmed(dialog, which);

        }, getString(R.string.lab_no), (dialog, which) -> {
            dialog.dismiss();
        });

    }

    public void openEditPage() {
        if (StringUtils.b(orderId)) {
            XToastUtils.error("参数不能为空!");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", orderId);
        bundle.putInt("order_type", orderType);
        openPageForResult(OrderAddFragment.class, bundle, 500);

    }

    public void reloadList() {
        // Resetting to page 0 makes queryOrders recount the totals and the empty view; the new
        // list replaces the old one.
        pageIndex = 0;
        orderList = queryOrders();
        orderAdapter.refresh(orderList);

    }


    public ArrayList queryOrders() {
        // "where 1=1" lets every filter be appended with a leading " and". The list query and the
        // count query get identical filters so the totals match the rows.
        String mainSql = "select a.*,b.cCompany from  tb_order a left join client b on a.cId=b.cId" +
                " where 1=1" +
                " and a.order_type='" + orderType + "' ";

        String totalSql = "select count(1) from  tb_order  a left join client b on a.cId=b.cId " +
                " where 1=1" +
                " and a.order_type='" + orderType + "'  ";


        String queryValue = queryEditText.getEditValue();
        String statusValue = statusSpinner.getSelectedItem() != null ? statusSpinner.getSelectedItem().toString() : "";
        // Strips the placeholder texts so the spinner's first entry, inserted in initViews,
        // applies no status filter.
        statusValue = statusValue.replaceAll("请选择", "");
        statusValue = statusValue.replaceAll("订单状态", "");
        if (!StringUtils.b(queryValue)) {
            // escape quotes so the typed text stays inside the SQL literal
            queryValue = queryValue.replace("'", "''");
            String whereSql = " and (b.cCompany like '%" + queryValue + "%'  or  a.oCode like '%" + queryValue + "%' ) ";
            mainSql = mainSql + whereSql;
            totalSql = totalSql + whereSql;
        }

        if (!StringUtils.b(statusValue)) {
            String whereSql = " and a.oState = '" + statusValue + "' ";
            mainSql = mainSql + whereSql;
            totalSql = totalSql + whereSql;
        }

        // Newest orders first; with pageSize 10 and pageIndex 2 this asks for limit 10 offset 20,
        // i.e. rows 21 to 30.
        String sql = mainSql + " order by a.oId desc   limit "+pageSize+" offset "+(pageIndex*pageSize)+" ";
        Log.e(">>>>order>>>>",sql);
        ArrayList data = DBTool.queryList(sql);
        if (pageIndex == 0) {
            String totalCountStr = DBTool.queryString(totalSql);
            totalCount = StringUtils.f(totalCountStr);
            // Rounds up: 25 matches give 25 / 10 + 1 = 3 pages, while 20 give exactly 2.
            pageCount = (totalCount % pageSize == 0) ? (totalCount / pageSize) : (totalCount / pageSize + 1);
            if (totalCount == 0) {
                notFoundView.setVisibility(View.VISIBLE);
            } else {
                notFoundView.setVisibility(View.GONE);
            }
        }
        return data;
    }

    @NonNull
    @Override
    protected FragmentOrderBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentOrderBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {


        SwipeRecyclerView swipeRecyclerView = findViewById(R.id.recycler_view);
        WidgetUtils.c(swipeRecyclerView);
        swipeRecyclerView.setSwipeMenuCreator(menuCreator);
        swipeRecyclerView.setOnItemMenuClickListener(menuClickListener);
        orderAdapter = new OrderAdapter();
        swipeRecyclerView.setAdapter(orderAdapter);

        RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.d(true);


        notFoundView = findViewById(R.id.tvNotFound);

        statusSpinner = findViewById(R.id.sp_oState);
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A status change takes the same path as the search button.
                refreshLayout.h();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        queryEditText = findViewById(R.id.et_query);
        // Status choices come from sys_dict; the placeholder at index 0 is what queryOrders strips
        // to mean "any status".
        ArrayList statusList = DBTool.queryFirstColumn("select dict_value from  sys_dict "+" where dict_type='order_status' ");
        statusList.add(0, "订单状态");
        WidgetUtils.initSpinnerStyle(statusSpinner, StringUtil.listToArray(statusList));


        ShadowButton searchBtn = findViewById(R.id.btn_seach);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.h();

            }
        });




        Bundle bundle = getArguments();
        if (bundle != null) {
            fromPageType = bundle.getInt("from_page_type");
            orderType = bundle.getInt("order_type");
        }

        // Refresh always restarts from page 0 through reloadList.
        refreshLayout.m(new OnRefreshListener() {
            @Override
            public void b(@NonNull RefreshLayout refreshLayout) {
                reloadList();
                refreshLayout.b();
                refreshLayout.l();
            }
        });
        refreshLayout.c(new OnLoadMoreListener() {
            @Override
            public void l(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is advanced before the check. With pageCount 3, pages 1 and 2 load,
                // and the next attempt (index 3) reports that everything is loaded.
                if (++pageIndex >= pageCount) {
                    XToastUtils.toast("数据全部加载完毕");
                    refreshLayout.f();
                } else {
                    ArrayList nextPage = queryOrders();
                    // Appended to orderList too, so click positions on later pages still map to
                    // their rows.
                    orderList.addAll(nextPage);
                    orderAdapter.loadMore(nextPage);
                    refreshLayout.a();
                }
            }
        });


        orderAdapter.setOnItemClickListener((itemView, position) -> onItemClick(itemView, position));
        orderAdapter.setOnItemLongClickListener((itemView, position) -> onItemLongClick(itemView, position));

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (null != data) {
            // A 500 result from the add or edit page reloads the list from page 0.
            if (resultCode == 500) {
                reloadList();
            }
        }


    }


}
