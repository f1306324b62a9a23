/*
 * Collects the options for a stock plan: a task type, a person and, when the category option is
 * chosen, a product category loaded from the local type table. Spinner callbacks record the chosen
 * index or item in fields. On confirm, checkData validates them in order, and submit then moves on
 * to the goods selection screen, but only when the single-item option is checked.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MakeStockPlanActivity extends BaseActivity {
    public static void startActivity(Context context) {
        Intent intent = new Intent(context,MakeStockPlanActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.taskTypeSpinner)
    AppCompatSpinner taskTypeSpinner;
    @Bind(R.id.personSpinner)
    AppCompatSpinner personSpinner;
    @Bind(R.id.productTypeSpinner)
    AppCompatSpinner productTypeSpinner;
    @Bind(R.id.allRB)
    RadioButton allRB;
    @Bind(R.id.typeRB)
    RadioButton typeRB;
    @Bind(R.id.singleRB)
    RadioButton singleRB;
    @Bind(R.id.sureBtn)
    Button sureBtn;
    @Bind(R.id.productTypeLayout)
    View productTypeLayout;

    //选中的任务类型
    private String selectTaskType = "";
    /**
     * Holds the chosen person's spinner index as text; empty means nothing has been picked yet,
     * which checkData rejects.
     */
    private String selectPerson = "";
    /**
     * Stays null until a category is picked, and is only checked when the category option is
     * selected.
     */
    private ProductTypeInfo selectProductType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_stock_plan);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        // The callback stores the index, not the label, so picking the third type sets
        // selectTaskType to "2".
        DialogUtil.getInstance().initSpinner(getContext(), taskTypeSpinner, Arrays.asList("类型1", "类型2", "类型3", "类型4"), 300, position -> {
            selectTaskType = position + "";
        });
        DialogUtil.getInstance().initSpinner(getContext(), personSpinner, Arrays.asList("张三", "李四"), 300, position -> {
            selectPerson = position + "";
        });


        // Names are gathered in list order, so a spinner position indexes the same entry in
        // productTypeInfoList. An empty table gives an empty spinner, and selectProductType stays
        // null.
        final List<ProductTypeInfo> productTypeInfoList = ProductTypeInfoDaoInstance.getInstance().getProductTypeInfoList();

        List<String> tempProductTypeName = new ArrayList<>();
        for (ProductTypeInfo productTypeInfo : productTypeInfoList) {
            tempProductTypeName.add(productTypeInfo.getProdTypeName());
        }
        DialogUtil.getInstance().initSpinner(getContext(), productTypeSpinner, tempProductTypeName, 300, position -> {
            selectProductType = productTypeInfoList.get(position);
        });

    }

    private void initData() {
        // The category spinner is shown only while the category option is checked, and is hidden
        // without taking space otherwise.
        typeRB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                productTypeLayout.setVisibility(View.VISIBLE);
            } else {
                productTypeLayout.setVisibility(View.GONE);
            }
        });

        sureBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (checkData()) {
                    submit();
                }

            }
        });
    }

    private void submit() {
        // With the all or category option checked, nothing happens after validation passes; only
        // the single-item path opens SelectGoodActivity and closes this screen.
        if (singleRB.isChecked()) {
            SelectGoodActivity.startActivity(getContext());
            finish();
        }
    }

    /**
     * Checks run task type, then person, then category, and stop at the first failure with a
     * toast, so only one message shows per tap.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(selectTaskType)) {
            ToastUtil.TextToast(getContext(), "请选择任务类型");
            return false;
        }

        if (TextUtils.isEmpty(selectPerson)) {
            ToastUtil.TextToast(getContext(), "请选择盘点人");
            return false;
        }

        if (typeRB.isChecked()) {
            if (selectProductType == null) {
                ToastUtil.TextToast(getContext(), "请选择类别");
                return false;
            }
        }

        return true;
    }
}
