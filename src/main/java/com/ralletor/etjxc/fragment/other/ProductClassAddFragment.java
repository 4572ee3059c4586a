/*
 * Adds or edits a product_class row, where pClassFid holds the parent's id and "0" marks a
 * top-level class. initViews reads "id" and "parent_id" from the arguments. With an id, it loads
 * the row, fills the name, takes the parent from the row, and makes Save issue an UPDATE instead
 * of an INSERT. Save escapes values by doubling single quotes, returns result code 500 and pops
 * back on success.
 */
package com.ralletor.etjxc.fragment.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralletor.etjxc.R;
import com.ralletor.etjxc.core.BaseFragment;
import com.ralletor.etjxc.databinding.FragmentProductClassAddBinding;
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

/**
 * 分类信息添加
 *
 */
@Page(name = "分类信息添加")
public class ProductClassAddFragment extends BaseFragment<FragmentProductClassAddBinding> {

    private SuperTextView nameView;//名称

    /**
     * Empty means add mode. An id from the arguments turns Save into an UPDATE of that row.
     */
    private String classId = "";
    private TitleBar titleBar;


    @Override
    protected TitleBar getTitleBar() {
        titleBar = super.getTitleBar();
        return titleBar;
    }

    @AutoWired
    String titleName;
    /**
     * Parent id for the saved row. It comes from the "parent_id" argument, or from the stored
     * pClassFid when editing.
     */
    private String parentId = "";

    @Override
    @NonNull
    protected FragmentProductClassAddBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentProductClassAddBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initViews() {
        nameView = findViewById(R.id.tv_name);
        SuperButton btnSave= findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String className = escapeSql(nameView.getCenterEditValue());
                // A missing parent falls back to "0", the value ProductAddFragment queries for
                // top-level classes. The fallback is written into the field, so repeated saves
                // keep it.
                if(StringUtils.b(parentId)){
                    parentId="0";
                }
                if(StringUtils.b(className)){
                    XToastUtils.error("分类名称不能为空!");
                    return;
                }
                // Both values are quoted, and the parent id is escaped as well because it comes
                // from the arguments or the database.
                String sql ="insert into product_class(pClassFid," +
                        "pClassname) values ('"+escapeSql(parentId)+"'," +
                        "'"+className+"')";
                // In edit mode the same button updates the parent and name of the row with
                // classId.
                if(!StringUtils.b(classId)){//更新动作
                    sql = "update product_class set pClassFid='"+escapeSql(parentId)+"' ";
                    if(!StringUtils.b(className))
                        sql+=",pClassname='"+className+"' ";
                    sql+=" where id='"+escapeSql(classId)+"'";
                }
                // On success the caller receives result code 500 with an empty Intent before the
                // page pops. On failure the page stays open with its input intact.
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
        // Bundle.getString returns null for a missing key, so classId or parentId can become null
        // here.
        if(bundle!=null){
            classId = bundle.getString("id");
        }

        if(bundle!=null){
            parentId = bundle.getString("parent_id");
        }

        // The stored pClassFid replaces any "parent_id" argument, so editing keeps the class under
        // its saved parent.
        if(!StringUtils.b(classId)){
            String sql ="select a.* from product_class a where" +
                    " id='"+escapeSql(classId)+"'";
            Map classInfoMap = DBTool.queryMap(sql);
            String pClassname= StringUtil.toStr(classInfoMap.get("pClassname"));
            parentId= StringUtil.toStr(classInfoMap.get("pClassFid"));
            nameView.I(pClassname);
            titleBar.o("分类信息编辑");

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
        // Men's becomes Men''s. A null value is returned as null.
        return value==null?null:value.replace("'","''");
    }

}
