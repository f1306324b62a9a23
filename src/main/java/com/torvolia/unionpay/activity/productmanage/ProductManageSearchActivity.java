/*
 * Shows the stored product search history as tappable chips and returns a search term to the
 * calling screen. initView reads the history once and adds one chip per entry to the flow layout.
 * It also hooks up the cancel button and the keyboard's search key. Picking a chip or submitting
 * text puts the trimmed term in the prodmanage_data extra with RESULT_OK, saves it to the history
 * with the current time, and closes the screen. A long press deletes an entry from both the
 * database and the layout.
 */
package com.torvolia.unionpay.activity.productmanage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.widget.FlowLayout;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProdSearchHistoryInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ProdSearchHistoryInfoDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 搜索界面
 */
public class ProductManageSearchActivity extends BaseActivity {

    @Bind(R.id.prodsearch_et_name)
    EditText prodsearchEtName;
    @Bind(R.id.prodsearch_tv_cancel)
    TextView prodsearchTvCancel;
    @Bind(R.id.prodsearch_fl_hisitem)
    FlowLayout prodsearchFlHisitem;
    private List<ProductInfo> productInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prodmanasearch_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        tvTitle.setText("商品搜索");
        // A null history list skips chip building entirely, and an empty one just adds no chips.
        List<ProdSearchHistoryInfo> stdSearchHistoryInfoList = ProdSearchHistoryInfoDaoInstance.getInstance().getProdSearchHistory();
        if (stdSearchHistoryInfoList != null) {
            int i = 0;
            for (ProdSearchHistoryInfo cit : stdSearchHistoryInfoList) {
                LogUtil.error("ProdSearchHistoryInfo", cit.getContent()+"");
                // Each chip gets its own layout params: a height of 44 and a left margin of 22,
                // both passed through ScreenUtils.dip2px before use.
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                marginLayoutParams.height = ScreenUtils.dip2px(mActivity, 44);
                marginLayoutParams.leftMargin = ScreenUtils.dip2px(mActivity, 22);
                TextView chip = new TextView(mActivity);
                int top = ScreenUtils.dip2px(mActivity, 3);
                int left = ScreenUtils.dip2px(mActivity, 16.5f);
                chip.setPadding(left, top, left, top);
                // setTextSize with a bare number uses sp units, so the text scales with the user's
                // font setting.
                chip.setTextSize(26);
                chip.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_white_bg));
                chip.setText(cit.getContent());
                chip.setTextColor(Color.BLACK);
                chip.setLayoutParams(marginLayoutParams);
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        TextView textView = (TextView) v;
                        intent.putExtra("prodmanage_data",textView.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        // Re-inserting the tapped entry stores it again, with a fresh millisecond
                        // timestamp as a string.
                        ProdSearchHistoryInfoDaoInstance.getInstance().insertProdSearchHistory(new ProdSearchHistoryInfo(textView.getText().toString().trim(),System.currentTimeMillis()+""));
                        finish();
                    }
                });
                chip.setTag(i);
                chip.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Deletion is keyed on the chip's trimmed text. Returning true consumes
                        // the long press, so the chip's click listener does not also fire and
                        // close the screen.
                        ProdSearchHistoryInfoDaoInstance.getInstance().deleteProdSearchHistory(((TextView) v).getText().toString().trim());
                        prodsearchFlHisitem.removeView(v);
                        return true;
                    }

                });
                prodsearchFlHisitem.addView(chip);
                i++;
            }
        }

        // Cancelling closes the screen without setting a result.
        prodsearchTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        prodsearchEtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled. Other actions return false, so the
                // EditText keeps its default behaviour.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String content = prodsearchEtName.getText().toString().trim();
                    // Blank or whitespace-only input is ignored, but the search action is still
                    // consumed by returning true, so the screen stays open.
                    if (!TextUtils.isEmpty(content)) {
                        Intent intent = new Intent();
                        intent.putExtra("prodmanage_data", content);
                        setResult(RESULT_OK, intent);
                        finish();
                        // finish only schedules the close, so this history insert still runs after
                        // it.
                        ProdSearchHistoryInfoDaoInstance.getInstance().insertProdSearchHistory(new ProdSearchHistoryInfo(content,System.currentTimeMillis()+""));
                    }
                    return true;
                }
                return false;
            }
        });

    }

    private List<ProductInfo> searchProductInfo(String keyword) {
        List<ProductInfo> productInfos = new ArrayList<>();
        productInfoList = ProductInfoDaoInstance.getInstance().getProductInfoList();
        for (ProductInfo productInfo : productInfoList) {
            if (StringUtils.isNumeric(keyword)) {

                if (productInfo.getBarCode().indexOf(keyword.toString()) != -1) {
                    productInfos.add(productInfo);
                }
            } else {

                if (productInfo.getProdName().indexOf(keyword.toString()) != -1) {
                    productInfos.add(productInfo);
                }
            }

        }
        return productInfos;

    }

    @Override
    protected void onStop() {
        super.onStop();
        hideSoftKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the three bound view fields through the generated ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}
