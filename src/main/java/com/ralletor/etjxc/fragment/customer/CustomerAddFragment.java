/*
 * Shows a client form that creates and edits rows of the client table through DBTool. initViews
 * finds the text fields and three spinners, fills each spinner from the sys_dict rows of one
 * dict_type with a placeholder first, and wires the save and cancel buttons. When arguments are
 * present, it loads the client whose cId equals customer_id into the form. Saving reads every
 * field and rejects a company name caught by StringUtils.b or already used by another client. It
 * then runs an INSERT while customerId is empty, or an UPDATE for that cId otherwise. On success
 * it returns result code 500 with an Intent and leaves the page.
 */
package com.ralletor.etjxc.fragment.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.ralletor.etjxc.R;
import com.ralletor.etjxc.core.BaseFragment;
import com.ralletor.etjxc.databinding.FragmentCustomerAddBinding;
import com.ralletor.etjxc.utils.DBTool;
import com.ralletor.etjxc.utils.StringUtil;
import com.ralletor.etjxc.utils.Tool;
import com.ralletor.etjxc.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.common.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

@Page(name = "客户信息编辑")
public class CustomerAddFragment extends BaseFragment<FragmentCustomerAddBinding> {

    /**
     * Text rows of the form: each one's centre edit value is read on save, and when editing, each
     * is filled from the loaded client row.
     */
    private SuperTextView companyView, mobileView, addressView, linkmanView, positionView, weixinView, qqView, emailView, infoView;
    private SuperTextView remarkView, other1View, other2View, other3View, other4View, other5View, other6View;
    /**
     * Spinners for cType, cStart and cSource, each holding the placeholder entry 请选择 at index 0.
     */
    private Spinner typeSpinner, startSpinner, sourceSpinner;
    /**
     * Starts empty, so a fresh form inserts a row. When the fragment has arguments it is replaced
     * by the customer_id entry, and from then on save builds an UPDATE for that cId.
     */
    private String customerId = "";
    /**
     * 页面参数，用引用符*@AutoWired*修饰后将会在初始化时被*XRouter*自动赋值
     */
    @AutoWired
    String title;

    /**
     * Doubles each single quote so the value can sit inside a '...' SQL literal; for example,
     * O'Brien becomes O''Brien. A null value comes back as null.
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    @NonNull
    protected FragmentCustomerAddBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCustomerAddBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // These lookups must come before the listeners and the data load below, which read and
        // write these fields without null checks.
        companyView = this.findViewById(R.id.tv_cCompany);
        mobileView = this.findViewById(R.id.tv_cMobile);
        addressView = this.findViewById(R.id.tv_cAddress);
        linkmanView = this.findViewById(R.id.tv_cLinkman);
        positionView = this.findViewById(R.id.tv_cZhiwei);
        weixinView = this.findViewById(R.id.tv_cWeixin);
        qqView = this.findViewById(R.id.tv_cQQ);
        emailView = this.findViewById(R.id.tv_cEmail);
        infoView = this.findViewById(R.id.tv_cInfo);
        remarkView = this.findViewById(R.id.tv_cBeizhu);
        other1View = this.findViewById(R.id.tv_cOther1);
        other2View = this.findViewById(R.id.tv_cOther2);
        other3View = this.findViewById(R.id.tv_cOther3);
        other4View = this.findViewById(R.id.tv_cOther4);
        other5View = this.findViewById(R.id.tv_cOther5);
        other6View = this.findViewById(R.id.tv_cOther6);

        typeSpinner = this.findViewById(R.id.sp_cType);
        startSpinner = this.findViewById(R.id.sp_cStart);
        sourceSpinner = this.findViewById(R.id.sp_cSource);

        //常规下拉
        ArrayList list = DBTool.queryFirstColumn("select dict_value from  sys_dict  where dict_type='cType' ");
        list.add(0, "请选择");
        WidgetUtils.initSpinnerStyle(typeSpinner, StringUtil.listToArray(list));

        list = DBTool.queryFirstColumn("select dict_value from  sys_dict  where dict_type='cStart' ");
        list.add(0, "请选择");
        WidgetUtils.initSpinnerStyle(startSpinner, StringUtil.listToArray(list));

        list = DBTool.queryFirstColumn("select dict_value from  sys_dict  where dict_type='cSource' ");
        list.add(0, "请选择");
        WidgetUtils.initSpinnerStyle(sourceSpinner, StringUtil.listToArray(list));

        // The save handler reads the widgets at click time, so it sees whatever is on screen,
        // including values loaded into the form below.
        this.findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cCompany = companyView.getCenterEditValue();
                // cArea, cSquare, cTel, cFax, cTrade, cStrade, cUser and cGroup have no field on
                // this form and are always empty strings.
                String cArea = "";
                String cSquare = "";
                String cAddress = addressView.getCenterEditValue();
                String cLinkman = linkmanView.getCenterEditValue();
                String cZhiwei = positionView.getCenterEditValue();
                String cMobile = mobileView.getCenterEditValue();

                String cWeixin = weixinView.getCenterEditValue();
                String cQQ = qqView.getCenterEditValue();
                String cTel = "";
                String cFax = "";
                String cEmail = emailView.getCenterEditValue();
                String cTrade = "";
                String cStrade = "";
                // Removing the placeholder text turns an unchosen spinner into an empty string:
                // 请选择 saves as "", while a real dict_value passes through unchanged.
                String cType = typeSpinner.getSelectedItem().toString().replaceAll("请选择", "");
                String cStart = startSpinner.getSelectedItem().toString().replaceAll("请选择", "");
                String cSource = sourceSpinner.getSelectedItem().toString().replaceAll("请选择", "");
                String cInfo = infoView.getCenterEditValue();
                String cUser = "";
                String cGroup = "";
                String cBeizhu = remarkView.getCenterEditValue();
                // One timestamp, in local time to the second, is used for both cDate and
                // cLastUpdated on insert, and for cLastUpdated on update.
                String cLastUpdated = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date());
                String cOther1 = other1View.getCenterEditValue();
                String cOther2 = other2View.getCenterEditValue();
                String cOther3 = other3View.getCenterEditValue();
                String cOther4 = other4View.getCenterEditValue();
                String cOther5 = other5View.getCenterEditValue();
                String cOther6 = other6View.getCenterEditValue();

                // Validation runs before any SQL is built. A company name for which StringUtils.b
                // is true stops the save with an error toast.
                if (StringUtils.b(cCompany)) {
                    XToastUtils.error("客户名称不能为空!");
                    return;
                }
                // Any row with the same escaped company name and a cId other than
                // StringUtils.f(customerId) counts as a duplicate and stops the save.
                if (DBTool.exists("select  1  from  client   where   cCompany='" + sqlText(cCompany) + "'  and cId<>" + StringUtils.f(customerId))) {
                    XToastUtils.error("客户名称不能重复!");
                    return;
                }
                // The INSERT always sets cYn to '1' and writes the values in the listed column
                // order, so a new column must be added to both lists at the same position. cDate
                // and cLastUpdated get the same timestamp.
                String sql = "insert into client(cCompany,cYn,cDate,cArea,cSquare,cAddress,cLinkman,cZhiwei,cMobile,cWeixin,cTel,cFax,cQQ,cEmail,cTrade,cStrade,cType,cStart,cSource,cInfo,cUser,cGroup,cBeizhu,cLastUpdated,cOther1,cOther2,cOther3,cOther4,cOther5,cOther6) values ('"
                        + sqlText(cCompany)
                        + "','1','"
                        + sqlText(cLastUpdated)
                        + "','"
                        + sqlText(cArea)
                        + "','"
                        + sqlText(cSquare)
                        + "','"
                        + sqlText(cAddress)
                        + "','"
                        + sqlText(cLinkman)
                        + "','"
                        + sqlText(cZhiwei)
                        + "','"
                        + sqlText(cMobile)
                        + "','"
                        + sqlText(cWeixin)
                        + "','"
                        + sqlText(cTel)
                        + "','"
                        + sqlText(cFax)
                        + "','"
                        + sqlText(cQQ)
                        + "','"
                        + sqlText(cEmail)
                        + "','"
                        + sqlText(cTrade)
                        + "','"
                        + sqlText(cStrade)
                        + "','"
                        + sqlText(cType)
                        + "','"
                        + sqlText(cStart)
                        + "','"
                        + sqlText(cSource)
                        + "','"
                        + sqlText(cInfo)
                        + "','"
                        + sqlText(cUser)
                        + "','"
                        + sqlText(cGroup)
                        + "','"
                        + sqlText(cBeizhu)
                        + "','"
                        + sqlText(cLastUpdated)
                        + "','"
                        + sqlText(cOther1)
                        + "','"
                        + sqlText(cOther2)
                        + "','"
                        + sqlText(cOther3)
                        + "','"
                        + sqlText(cOther4)
                        + "','" + sqlText(cOther5) + "','" + sqlText(cOther6) + "')";

                // 已有客户编号时改为更新表单上的字段
                if (!StringUtils.b(customerId)) {
                    // The UPDATE starts with cLastUpdated so that every later column can be
                    // appended with a leading comma. In this branch the INSERT text built above is
                    // discarded.
                    sql = "update client set cLastUpdated='" + sqlText(cLastUpdated) + "' ";
                    // Guarded columns are appended only when StringUtils.b is false for their
                    // value, so the stored value stays whenever that check holds.
                    if (!StringUtils.b(cCompany)) {
                        sql += ",cCompany='" + sqlText(cCompany) + "' ";
                    }
                    if (!StringUtils.b(cArea)) {
                        sql += ",cArea='" + sqlText(cArea) + "' ";
                    }
                    if (!StringUtils.b(cSquare)) {
                        sql += ",cSquare='" + sqlText(cSquare) + "' ";
                    }
                    // Columns bound to form fields are always written, so clearing a field on the
                    // form also clears the stored value.
                    sql += ",cAddress='" + sqlText(cAddress) + "' ";
                    sql += ",cLinkman='" + sqlText(cLinkman) + "' ";
                    sql += ",cZhiwei='" + sqlText(cZhiwei) + "' ";
                    sql += ",cMobile='" + sqlText(cMobile) + "' ";
                    sql += ",cQQ='" + sqlText(cQQ) + "' ";
                    if (!StringUtils.b(cTel)) {
                        sql += ",cTel='" + sqlText(cTel) + "' ";
                    }
                    if (!StringUtils.b(cFax)) {
                        sql += ",cFax='" + sqlText(cFax) + "' ";
                    }
                    sql += ",cWeixin='" + sqlText(cWeixin) + "' ";
                    sql += ",cEmail='" + sqlText(cEmail) + "' ";
                    if (!StringUtils.b(cTrade)) {
                        sql += ",cTrade='" + sqlText(cTrade) + "' ";
                    }
                    if (!StringUtils.b(cStrade)) {
                        sql += ",cStrade='" + sqlText(cStrade) + "' ";
                    }
                    // Spinner columns are always written too, so leaving the placeholder selected
                    // stores an empty string.
                    sql += ",cType='" + sqlText(cType) + "' ";
                    sql += ",cStart='" + sqlText(cStart) + "' ";
                    sql += ",cSource='" + sqlText(cSource) + "' ";
                    sql += ",cInfo='" + sqlText(cInfo) + "' ";
                    if (!StringUtils.b(cUser)) {
                        sql += ",cUser='" + sqlText(cUser) + "' ";
                    }
                    if (!StringUtils.b(cGroup)) {
                        sql += ",cGroup='" + sqlText(cGroup) + "' ";
                    }
                    sql += ",cBeizhu='" + sqlText(cBeizhu) + "' ";
                    sql += ",cOther1='" + sqlText(cOther1) + "' ";
                    sql += ",cOther2='" + sqlText(cOther2) + "' ";
                    sql += ",cOther3='" + sqlText(cOther3) + "' ";
                    sql += ",cOther4='" + sqlText(cOther4) + "' ";
                    sql += ",cOther5='" + sqlText(cOther5) + "' ";
                    sql += ",cOther6='" + sqlText(cOther6) + "' ";

                    // customerId is appended without quotes, so cId is compared as a bare SQL
                    // value.
                    sql += " where cId=" + customerId;

                }

                // Only a true result from execUpdate sets the result and closes the page. A false
                // result leaves the form open with its input, ready for another try.
                if (DBTool.execUpdate(sql)) {
                    XToastUtils.success("操作成功!");
                    Intent intent = new Intent();
                    intent.putExtra("cc", "5566"); //所要传递的数据
                    // The result, code 500 with the Intent just built, is set before popToBack so
                    // it is in place when this page is left.
                    setFragmentResult(500, intent);
                    popToBack();

                } else {
                    XToastUtils.error("操作失败!");
                }


            }
        });

        this.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves without setting a fragment result.
                popToBack();
            }
        });


        // A non-null argument Bundle switches the form to edit mode: customerId comes from its
        // customer_id entry, and that client's row is read into a Map keyed by column name.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            customerId = bundle.getString("customer_id");
            // The id goes into the WHERE clause unquoted, the same way the update's WHERE clause
            // is built.
            Map map = DBTool.queryMap("select a.* from client a where cId=" + customerId);
            // Each column value is converted with StringUtil.toStr before it is put into a view.
            String cCompany = StringUtil.toStr(map.get("cCompany"));
            String cDate = StringUtil.toStr(map.get("cDate"));
            String cYn = StringUtil.toStr(map.get("cYn"));
            String cArea = StringUtil.toStr(map.get("cArea"));
            String cSquare = StringUtil.toStr(map.get("cSquare"));
            String cAddress = StringUtil.toStr(map.get("cAddress"));
            String cLinkman = StringUtil.toStr(map.get("cLinkman"));
            String cZhiwei = StringUtil.toStr(map.get("cZhiwei"));
            String cMobile = StringUtil.toStr(map.get("cMobile"));
            String cZip = StringUtil.toStr(map.get("cZip"));
            String cTel = StringUtil.toStr(map.get("cTel"));
            String cFax = StringUtil.toStr(map.get("cFax"));
            String cHomepage = StringUtil.toStr(map.get("cHomepage"));
            String cEmail = StringUtil.toStr(map.get("cEmail"));
            String cTrade = StringUtil.toStr(map.get("cTrade"));
            String cStrade = StringUtil.toStr(map.get("cStrade"));
            String cType = StringUtil.toStr(map.get("cType"));
            String cStart = StringUtil.toStr(map.get("cStart"));
            String cSource = StringUtil.toStr(map.get("cSource"));
            String cInfo = StringUtil.toStr(map.get("cInfo"));
            String cUser = StringUtil.toStr(map.get("cUser"));
            String cGroup = StringUtil.toStr(map.get("cGroup"));
            String cBeizhu = StringUtil.toStr(map.get("cBeizhu"));
            String cLastUpdated = StringUtil.toStr(map.get("cLastUpdated"));
            String cOther1 = StringUtil.toStr(map.get("cOther1"));
            String cOther2 = StringUtil.toStr(map.get("cOther2"));
            String cOther3 = StringUtil.toStr(map.get("cOther3"));
            String cOther4 = StringUtil.toStr(map.get("cOther4"));
            String cOther5 = StringUtil.toStr(map.get("cOther5"));
            String cOther6 = StringUtil.toStr(map.get("cOther6"));
            String cWeixin = StringUtil.toStr(map.get("cWeixin"));
            String cQQ = StringUtil.toStr(map.get("cQQ"));

            if (!StringUtils.b(customerId)) {
                getActivity().setTitle("客户信息编辑2");
            }
            getActivity().setTitle("客户信息编辑2");
            // Each loaded value goes to the SuperTextView that the save handler reads for the same
            // column.
            mobileView.I(cMobile);
            companyView.I(cCompany);
            addressView.I(cAddress);
            linkmanView.I(cLinkman);
            positionView.I(cZhiwei);
            weixinView.I(cWeixin);
            qqView.I(cQQ);
            emailView.I(cEmail);
            infoView.I(cInfo);
            remarkView.I(cBeizhu);

            other1View.I(cOther1);
            other2View.I(cOther2);
            other3View.I(cOther3);
            other4View.I(cOther4);
            other5View.I(cOther5);
            other6View.I(cOther6);

            // The spinners were filled above, before their stored values are handed to
            // Tool.setSpinnerSelection here.
            Tool.setSpinnerSelection(this.typeSpinner, cType);
            Tool.setSpinnerSelection(this.startSpinner, cStart);
            Tool.setSpinnerSelection(this.sourceSpinner, cSource);
        }
    }


}
