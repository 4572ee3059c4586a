/*
 * Adds or edits a row of the product table. initViews fills a top-level class spinner from
 * product_class rows with pClassFid 0 and a subclass spinner that follows the chosen class. When
 * the arguments carry an id, it also loads that product into the fields. Save builds an INSERT, or
 * an UPDATE for an id, by string concatenation, passing each value through escapeSql. On success
 * it returns result code 500 and pops back. Both spinner lists hold Maps with "name" and "id"
 * keys, each headed by a "请选择" placeholder whose id is "0".
 */
package com.ralletor.etjxc.fragment.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.ralletor.etjxc.R;
import com.ralletor.etjxc.adapter.MySpinnerAdapter;
import com.ralletor.etjxc.core.BaseFragment;
import com.ralletor.etjxc.databinding.FragmentProductAddBinding;
import com.ralletor.etjxc.utils.DBTool;
import com.ralletor.etjxc.utils.StringUtil;
import com.ralletor.etjxc.utils.Tool;
import com.ralletor.etjxc.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品信息添加
 *
 */
@Page(name = "产品信息添加")
public class ProductAddFragment extends BaseFragment<FragmentProductAddBinding> {

    private SuperTextView productTitleView;//名称

    /**
     * Row editors whose center edit text is saved to pUprice, pItemA and pItemB, and receives
     * those columns when a product is loaded.
     */
    private SuperTextView priceView;
    private SuperTextView itemAView;
    private SuperTextView itemBView;
    /**
     * Empty means add mode. A non-empty id from the arguments switches Save to an UPDATE of that
     * row and makes initViews load it first.
     */
    private String productId = "";
    private TitleBar titleBar;

    /**
     * Keeps the bar from the base class in a field, because edit mode in initViews retitles it
     * through this field.
     */
    @Override
    protected TitleBar getTitleBar() {
        titleBar = super.getTitleBar();
        return titleBar;
    }

    /**
     * Filled by the generated injector from the "title_name" argument.
     */
    @AutoWired
    String titleName;

    private Spinner classSpinner;

    private Spinner subClassSpinner;

    /**
     * Rows behind the top-level spinner, kept in spinner order, so onItemSelected can read the
     * chosen id at the same position.
     */
    private ArrayList bigClassList = new ArrayList();
    private ArrayList subClassList = new ArrayList();

    /**
     * Ids of the current choices. selectedSubClassId is set when a product loads, so
     * loadSubClasses can reselect the saved subclass after rebuilding the list.
     */
    private String selectedBigClassId = "";
    private String selectedSubClassId = "";

    //加载子类别
    public void loadSubClasses(){
        // The placeholder (id "0") loads nothing and cuts the subclass list back to its own
        // placeholder, so no subclass of another class stays selectable.
        if(!StringUtils.b(selectedBigClassId)&&!"0".equals(selectedBigClassId)){
            // Rebuilds the list from the children of the chosen class, then prepends the
            // placeholder so position 0 stays "请选择". The class id is escaped before it goes into
            // the query.
            this.subClassList = DBTool.queryList(
                    "select  pClassname as name,id from    product_class  where pClassFid='"+ escapeSql(selectedBigClassId) +"'");
            Map item;
            item= new HashMap();
            item.put("name", "请选择");
            item.put("id", "0");
            this.subClassList.add(0,item);
            MySpinnerAdapter mySpinnerAdapter2 = new MySpinnerAdapter(getContext(),subClassList);
            subClassSpinner.setAdapter(mySpinnerAdapter2);
            // Reselects the remembered subclass in the new list. This matters in edit mode, where
            // the subclass was chosen before this list held that class's children.
            Tool.setSpinnerSelection(subClassSpinner,selectedSubClassId);
        }else{
            // Keeps only the first entry, the placeholder, copied into a new list rather than held
            // as a view of the old one. The list needs at least one element here, which initViews
            // guarantees before any selection can fire.
            this.subClassList = new ArrayList(subClassList.subList(0, 1));
            subClassSpinner.setAdapter(new MySpinnerAdapter(getContext(),subClassList));
        }
    }

    @Override
    @NonNull
    protected FragmentProductAddBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentProductAddBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initViews() {
        productTitleView = findViewById(R.id.tv_pTitle);
        priceView = findViewById(R.id.tv_pUprice);
        itemAView = findViewById(R.id.tv_pItemA);
        itemBView = findViewById(R.id.tv_pItemB);
        subClassSpinner = findViewById(R.id.sp_product_class2);//小类
        classSpinner = findViewById(R.id.sp_product_class);
        //商品类别事件监听
        classSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Map hashMap = (Map) bigClassList.get(position);
                selectedBigClassId=String.valueOf(hashMap.get("id"));
                loadSubClasses();

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Top-level classes are the rows whose pClassFid is 0. The placeholder goes in at index 0
        // afterwards, so spinner position n matches bigClassList index n.
        bigClassList = DBTool.queryList("select pClassname as name,id from  product_class  where pClassFid=0 ");
        Map item;
        item= new HashMap();
        item.put("name", "请选择");
        item.put("id", "0");
        bigClassList.add(0,item);
        MySpinnerAdapter mySpinnerAdapter = new MySpinnerAdapter(getContext(),bigClassList);
        classSpinner.setAdapter(mySpinnerAdapter);

        // The subclass spinner starts with only the placeholder, which the else branch of
        // loadSubClasses relies on as its first element.
        subClassList=new ArrayList();
        Map  item2= new HashMap();
        item2.put("name", "请选择");
        item2.put("id", "0");
        subClassList.add(0,item2);
        MySpinnerAdapter mySpinnerAdapter2 = new MySpinnerAdapter(getContext(),subClassList);
        subClassSpinner.setAdapter(mySpinnerAdapter2);

        SuperButton btnSave= findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves class names rather than ids, with the placeholder text removed, so an
                // unchosen class is stored as an empty string. Every value is escaped; for
                // example, O'Brien becomes O''Brien.
                String bigClassName = escapeSql(Tool.getSpinnerSelectedValue(classSpinner,"name").replaceAll("请选择",""));
                String smallClassName = escapeSql(Tool.getSpinnerSelectedValue(subClassSpinner,"name").replaceAll("请选择",""));
                String productTitle = escapeSql(productTitleView.getCenterEditValue());
                String price = escapeSql(priceView.getCenterEditValue());
                String itemA = escapeSql(itemAView.getCenterEditValue());
                String itemB = escapeSql(itemBView.getCenterEditValue());
                // Only the title is required. Escaping only doubles quotes, so it cannot turn a
                // non-empty title into an empty one.
                if(StringUtils.b(productTitle)){
                    XToastUtils.error("产品名称不能为空!");
                    return;
                }
                // pItemC to pItemE are stored empty and pCbPrice and pCgPrice as '0'. The price is
                // stored as the text that was entered.
                String sql ="insert into product(" +
                        "pBigClass,pSmallClass,pTitle,pItemA,pItemB,pItemC,pItemD,pItemE," +
                        "pUprice,pCbPrice,pCgPrice) values ('"+bigClassName+"','"+smallClassName+"'," +
                        "'"+productTitle+"','"+itemA+"','"+itemB+"','','','','"+price+"','0','0')";
                // In edit mode the INSERT is replaced by an UPDATE of the same columns, keyed on
                // the product id.
                if(!StringUtils.b(productId)){//更新动作
                    sql = "update product set pTitle='"+productTitle+"' ";
                    sql+=",pBigClass='"+bigClassName+"' ";
                    sql+=",pSmallClass='"+smallClassName+"' ";
                    sql+=",pItemA='"+itemA+"' ";
                    sql+=",pItemB='"+itemB+"' ";
                    if(!StringUtils.b(""))
                        sql+=",pItemC='' ";
                    if(!StringUtils.b(""))
                        sql+=",pItemD='' ";
                    if(!StringUtils.b(""))
                        sql+=",pItemE='' ";
                    sql+=",pUprice='"+price+"' ";
                    if(!StringUtils.b("0"))
                        sql+=",pCbPrice='0' ";
                    if(!StringUtils.b("0"))
                        sql+=",pCgPrice='0' ";
                    // The id comes from the arguments, so it is escaped like the other values.
                    sql+=" where id='"+escapeSql(productId)+"'";
                }
                // On success the caller receives result code 500 with an empty Intent before the
                // page pops. On failure the page stays open with its inputs intact.
                if(DBTool.execUpdate(sql)){
                    XToastUtils.success("操作成功!");
                    Intent intent = new Intent();
                    setFragmentResult(500, intent);
                    popToBack();
                }else{
                    XToastUtils.error("操作失败!");
                }
            }
        });
        SuperButton btnCancel= findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popToBack();
            }
        });

        //获取页面传递过来的参数
        Bundle bundle = getArguments();
        // Without arguments, productId stays "". Bundle.getString returns null when "id" is
        // absent.
        if(bundle!=null){
            productId = bundle.getString("id");
        }

        if(!StringUtils.b(productId)){
            // Edit mode loads the stored row and fills the fields. The class spinners are matched
            // against the stored class values, since Save writes names there.
            String sql ="select a.* from product a where" +
                    " id='"+escapeSql(productId)+"'";
            Map productInfoMap = DBTool.queryMap(sql);
            String pTitle= StringUtil.toStr(productInfoMap.get("pTitle"));
            String pUprice= StringUtil.toStr(productInfoMap.get("pUprice"));
            String pItemA= StringUtil.toStr(productInfoMap.get("pItemA"));
            String pItemB= StringUtil.toStr(productInfoMap.get("pItemB"));
            String pBigClass= StringUtil.toStr(productInfoMap.get("pBigClass"));
            String pSmallClass= StringUtil.toStr(productInfoMap.get("pSmallClass"));
            productTitleView.I(pTitle);
            priceView.I(pUprice);
            itemAView.I(pItemA);
            itemBView.I(pItemB);
            // Selecting the class fires the listener, whose loadSubClasses call reselects
            // selectedSubClassId once the list holds that class's children. The id is set right
            // after this call, and the listener only runs later, so the value is in place when the
            // reload happens.
            Tool.setSpinnerSelection(classSpinner,pBigClass);
            selectedSubClassId=pSmallClass;
            Tool.setSpinnerSelection(subClassSpinner,pSmallClass);
            titleBar.o("产品信息编辑");
        }

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if(data!=null){
            Bundle bundle = data.getExtras();

        }
    }

    //转义SQL字符串中的单引号
    private static String escapeSql(String value){
        // Doubles each single quote so the value can sit inside a quoted SQL literal; for example,
        // 5' shelf becomes 5'' shelf. A null value is returned as null.
        return value==null?null:value.replace("'","''");
    }

}
