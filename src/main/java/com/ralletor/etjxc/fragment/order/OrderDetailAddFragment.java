/*
 * A form page for one product line of an order. The user picks a product from ProductFragment
 * (request code 500), and the form loads that product's title and unit price from the product
 * table. The user then edits price and quantity, and the amount is recomputed from them. Save
 * returns every value as a string extra with result code 501 and closes the page. When the
 * arguments carry a row index, the form opens prefilled in edit mode, and productId and
 * selectedIndex carry that context through to the saved result.
 */
package com.ralletor.etjxc.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralletor.etjxc.R;
import com.ralletor.etjxc.core.BaseFragment;
import com.ralletor.etjxc.databinding.FragmentOrderDetailAddBinding;
import com.ralletor.etjxc.fragment.other.ProductFragment;
import com.ralletor.etjxc.utils.DBTool;
import com.ralletor.etjxc.utils.StringUtil;
import com.ralletor.etjxc.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.common.StringUtils;

import java.util.Map;

@Page(name = "订单产品信息添加")
public class OrderDetailAddFragment extends BaseFragment<FragmentOrderDetailAddBinding> {


    @AutoWired
    String title;

    /**
     * Assigned in getTitleBar and read by initViews, which uses it to retitle the page in edit
     * mode.
     */
    private TitleBar titleBar;

    /**
     * Starts empty and is replaced from the arguments or from a picker result; sent back as
     * "product_id" on save.
     */
    private String productId="";
    /**
     * Stays -1 when adding a new line; in edit mode it holds the index from the arguments and is
     * returned as a string under "sel_order_detail_index".
     */
    private int selectedIndex=-1;



    @Override
    protected TitleBar getTitleBar() {
        // Kept in a field so initViews can change the title to edit mode.
        titleBar= super.getTitleBar();
        return titleBar;
    }

    private SuperTextView productTitleView;
    private SuperTextView productPriceView;
    private SuperTextView productNumView;
    private SuperTextView moneyView;

    /**
     * Multiplies the two doubles derived from the price and quantity texts and hands the result to
     * the amount row as String.valueOf formats it, so 2.5 and 4 become "10.0".
     */
    public void calculateMoney() {
        String product_price = productPriceView.getCenterEditValue();
        String product_num = productNumView.getCenterEditValue();
        double result = StringUtils.d(product_price) * StringUtils.d(product_num);
        moneyView.I(String.valueOf(result));
    }


    @NonNull
    @Override
    protected FragmentOrderDetailAddBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentOrderDetailAddBinding.inflate(inflater, container, false);
    }


    @Override
    protected void initViews() {

        productTitleView = findViewById(R.id.tv_ProTitle);
        productPriceView = findViewById(R.id.tv_oProPrice);
        productNumView = findViewById(R.id.tv_oProNum);
        moneyView = findViewById(R.id.tv_oMoney);
        // The product name can only come from the picker and the amount only from calculateMoney,
        // so users cannot type into either.
        productTitleView.getCenterEditText().setEnabled(false);
        moneyView.getCenterEditText().setEnabled(false);
        // The amount is refreshed when the price or quantity field loses focus, not on each
        // keystroke.
        productPriceView.getCenterEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    calculateMoney();

                }
            }
        });
        productNumView.getCenterEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    calculateMoney();

                }
            }
        });
        // Tapping the title row's right text opens the product list in picker mode (from_page_type
        // 1) with request code 500; the choice comes back through onFragmentResult.
        productTitleView.U(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void a(TextView textView) {
                Bundle bundle = new Bundle();
                bundle.putInt("from_page_type", 1);
                openPageForResult(ProductFragment.class, bundle, 500);

            }
        });

        SuperButton btnSave= findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputes first so the saved amount matches the fields even if price or
                // quantity still has focus and its blur handler has not run.
                calculateMoney();

                String product_name = productTitleView.getCenterEditValue();
                String product_price = productPriceView.getCenterEditValue();
                String product_num = productNumView.getCenterEditValue();
                String product_money = moneyView.getCenterEditValue();

                // Save stops with an error toast when the name or quantity check fails; the price
                // is not checked.
                if (StringUtils.b(product_name)) {
                    XToastUtils.error("产品名称不能为空!");
                    return;
                }
                if (StringUtils.b(product_num)) {
                    XToastUtils.error("产品数量不能为空!");
                    return;
                }

                // Every value travels as a string extra, including the index, which is -1 for a
                // new line.
                Intent intent = new Intent();
                intent.putExtra("product_id", productId);
                intent.putExtra("product_name", product_name);
                intent.putExtra("product_num", product_num);
                intent.putExtra("product_price", product_price);
                intent.putExtra("product_money", product_money);

                intent.putExtra("sel_order_detail_index",String.valueOf(selectedIndex));
                // The result is set before popToBack so the page that opened this form receives
                // it.
                setFragmentResult(501,intent);
                popToBack();

            }
        });

        SuperButton btnCancel= findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popToBack();

            }
        });


        Bundle bundle = getArguments();
        if (bundle != null) {
            // product_id is taken whenever arguments exist; the remaining fields are only read in
            // edit mode.
            productId = bundle.getString("product_id");
            String sel_order_detail_index = bundle.getString("sel_order_detail_index");
            if(!StringUtils.b(sel_order_detail_index)) {
                selectedIndex=StringUtils.f(sel_order_detail_index);
                String product_name = bundle.getString("product_name");
                String product_price = bundle.getString("product_price");
                String product_num = bundle.getString("product_num");
                String product_money = bundle.getString("product_money");

                // Shows only the magnitude of the stored quantity and amount, so a stored -3
                // appears as 3.
                product_num = StringUtil.toStr(Math.abs(StringUtil.toNumber(product_num)));
                product_money = StringUtil.toStr(Math.abs(StringUtil.toNumber(product_money)));

                productTitleView.I(product_name);
                productPriceView.I(product_price);
                productNumView.I(product_num);
                moneyView.I(product_money);

                // Edit mode replaces the page title through the bar kept by getTitleBar.
                titleBar.o("产品信息编辑");

            }
        }


    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A result with no data changes nothing.
        if (null != data) {
            Bundle extras = data.getExtras();
            // 500 is the product picker's result. The form takes the product's values from the
            // database.
            if (resultCode == 500) {
                productId = extras.getString("product_id");
                if (!StringUtils.b(productId)) {
                    // Loads the chosen product row by id. Its pTitle and pUprice fill the name and
                    // price, and the quantity resets to 1, so the amount equals the unit price.
                    Map item = DBTool.queryMap(" select * from product " + " where id=" + productId);
                    String pTitle = StringUtil.toStr(item.get("pTitle"));
                    String pUprice = StringUtil.toStr(item.get("pUprice"));
                    productTitleView.I(pTitle);
                    productPriceView.I(pUprice);
                    productNumView.I("1");
                    moneyView.I(pUprice);

                }


            }


        }

    }


}
