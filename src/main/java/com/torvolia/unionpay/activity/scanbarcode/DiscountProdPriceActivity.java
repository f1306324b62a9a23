/*
 * Screen for entering a discount amount for a product. It shows the original price from the
 * sumprice extra and a starting discount from disprice, then takes input from an on-screen 12-key
 * grid or a hardware numpad. Each key press sends currentPrice and a key position (0–11) to the
 * presenter. The presenter builds the new amount string and hands it back through getKeyValues,
 * which updates price, currentPrice, isChangePrice and the displayed figure. Confirm compares
 * price with the original price and, once a key or reset has been applied, returns the amount as
 * the data extra with RESULT_OK.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.adapter.KeyBoardAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.util.ScreenUtils;
import com.cloud.shop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作用：优惠金额
 */

public class DiscountProdPriceActivity extends BaseActivity implements View.OnClickListener, DiscountProdPriceActivityView {
    @Bind(R.id.discountprice_vp_bannerbg)
    ImageView discountpriceVpBannerbg; //背景图

    @Bind(R.id.discountprice_tv_textprice)
    TextView discountpriceTvTextprice; //金额

    @Bind(R.id.discountprice_tv_price)
    TextView discountpriceTvPrice; //金额数

    @Bind(R.id.discountprice_tv_textnumber)
    TextView discountpriceTvTextnumber; //优惠金额

    @Bind(R.id.discountprice_tv_number)
    TextView discountpriceTvNumber; //优惠金额数

    @Bind(R.id.keybord_gv_gvitem)
    GridView keybordTvGvitem;

    @Bind(R.id.keybord_tv_reset)
    TextView keybordTvReset;

    @Bind(R.id.keybord_tv_certain)
    TextView keybordTvCertain;

    @Bind(R.id.keybord_tv_back)
    TextView keybordTvBack;

    private DiscountProdPriceActivityPresenter presenter;
    private SpannableStringBuilder spanBuilder;
    /**
     * Original price parsed from the sumprice extra; confirm refuses any price above it.
     */
    private double firstPrice=0;
    /**
     * Amount string sent to the presenter with each key. The presenter turns a lone "0" into an
     * empty string, so the first digit is not appended after a leading zero.
     */
    private String currentPrice="0";
    /**
     * Last value from the presenter other than "-"; the confirm check uses this, not
     * currentPrice.
     */
    private String price; // 返回的键盘输入
    /**
     * Set by every presenter value other than "-" and by reset. Confirm only sets a result when
     * this is true, so leaving without a change returns no data.
     */
    private boolean isChangePrice=false;    // 是否改变价格 默认 没有改变价格
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discountprodprice);
        // ButterKnife.bind must run before initView, which reads the bound views. The presenter is
        // created last; this works because the listeners set in initView read it only when they
        // fire, after onCreate has returned.
        ButterKnife.bind(this);
        initView();
        initData();
        presenter=new DiscountProdPriceActivityPresenterImpl(this);
    }

    private void initView() {
        // The sumprice and disprice extras must both be present and parse as doubles, or
        // parseDouble throws and the screen does not open. The text is built from the double, so
        // "12" shows as ￥12.0.
        firstPrice=Double.parseDouble(getIntent().getStringExtra("sumprice"));
        SpannableStringBuilder mBuilder = new SpannableStringBuilder("￥"+firstPrice);
        // The span covers only index 0, the ￥ sign, and gives it the text size that
        // ScreenUtils.dip2px returns for 24. The same span is rebuilt each time the discount
        // figure is redrawn.
        mBuilder.setSpan(new TextAppearanceSpan(null, 0, ScreenUtils.dip2px(getContext(),24), null, null),0,1 , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        discountpriceTvPrice.setText(mBuilder);


        // The starting discount is only displayed. currentPrice still starts at "0", so the first
        // key builds a new amount rather than editing this one.
        spanBuilder = new SpannableStringBuilder("￥"+Double.parseDouble(getIntent().getStringExtra("disprice")));
        spanBuilder.setSpan(new TextAppearanceSpan(null, 0, ScreenUtils.dip2px(getContext(),24), null, null),0,1 , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        discountpriceTvNumber.setText(spanBuilder);

        keybordTvReset.setOnClickListener(this);
        keybordTvCertain.setOnClickListener(this);
        discountpriceTvNumber.setOnClickListener(this);
        keybordTvBack.setOnClickListener(this);
        keybordTvGvitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is the key index the presenter expects: 0–8 are the digits
                // 1–9, 9 is the dot, 10 is zero and 11 is the last key.
                presenter.setKeyListener(currentPrice,position);//触发event
            }
        });
    }

    private void initData() {
        List<Map<String, String>> datalist = new ArrayList<Map<String, String>>();
        // Builds twelve keys in grid order, so each list index matches the presenter's key
        // position. i 1–9 give digits at positions 0–8, i 10 gives the dot at 9, i 11 gives zero
        // at 10, and i 12 gives the last key at 11.
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", ".");
            } else if( i==11){
                map.put("name", String.valueOf(0));
            }else if(i==12){
                map.put("name", "上调价格");
            }
            datalist.add(map);
        }

        KeyBoardAdapter keyBoardAapter = new KeyBoardAdapter(this, datalist);
        keybordTvGvitem.setAdapter(keyBoardAapter);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int KeyCode=event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            if (event.getKeyCode()>=KeyEvent.KEYCODE_NUMPAD_1&&event.getKeyCode()<=KeyEvent.KEYCODE_NUMPAD_9){
                // Numpad keys map onto the same positions as the grid; for example, NUMPAD_5 gives
                // 5 - 1 = 4, which the presenter turns into the digit 5. Only ACTION_DOWN feeds
                // the presenter, so each press counts once.
                presenter.setKeyListener(currentPrice,(event.getKeyCode()-KeyEvent.KEYCODE_NUMPAD_1));//触发event
            }else if (event.getKeyCode()== KeyEvent.KEYCODE_NUMPAD_DOT){
                presenter.setKeyListener(currentPrice,9);//触发'.'
            }else  if(event.getKeyCode()==KeyEvent.KEYCODE_NUMPAD_0){
                presenter.setKeyListener(currentPrice,10);//触发'0'
            }else{
                // Any other key goes to getKeyCodeListen with -1 as the view id, so the key code
                // picks the branch: numpad enter confirms and delete resets.
                getKeyCodeListen(event.getKeyCode(),-1);
            }
        }
        // Enter and the top-row digits 0–9 are consumed on both down and up and skip the default
        // handling. Top-row digits never reach the presenter.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
            return true;
        }
        if (KeyCode>=KeyEvent.KEYCODE_0 && KeyCode<=KeyEvent.KEYCODE_9){
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter drops its reference to this view, so later callbacks from it cannot reach
        // the destroyed screen.
        presenter.onDestroy();
        ButterKnife.unbind(this);
    }


    private void getKeyCodeListen(int keyCode,int type) {
        // Confirm, from the button or from numpad enter. An empty price carries on with data "0".
        // A price above firstPrice shows a toast and keeps the screen open: with firstPrice 10.0
        // and price "12", 12 > 10 stops here. Otherwise the screen closes, setting RESULT_OK and
        // the amount only when isChangePrice is true.
        if (type == R.id.keybord_tv_certain||keyCode==KeyEvent.KEYCODE_NUMPAD_ENTER) {//确认
            Intent intent = new Intent();
            if (TextUtils.isEmpty(price)) {//键盘返回没有值
                intent.putExtra("data", "0");
            }
            // 键盘返回值大于商品价格
            if (!TextUtils.isEmpty(price) && Double.parseDouble(price)>firstPrice){
                getToastInfo("优惠金额不能大于商品价格！");
                return;
            }
           if (isChangePrice){
               // currentPrice is empty after a tap on the discount figure with no key pressed
               // since; that case and "-" both return "0".
               if (!"".equals(currentPrice)&&!currentPrice.equals("-")){
                   intent.putExtra("data", currentPrice);
               }else{
                   intent.putExtra("data", "0");
               }
               setResult(Activity.RESULT_OK, intent);
           }
            finish();
        } else if (type == R.id.keybord_tv_back) {//返回
            finish();
        } else if (type == R.id.discountprice_tv_number) {//点击优惠金额
            // Empties the amount the presenter builds on without redrawing the figure, so the next
            // digit starts a new amount. price keeps its last value until a key or reset replaces
            // it.
            currentPrice = "";
        } else if (type == R.id.keybord_tv_reset||keyCode==KeyEvent.KEYCODE_DEL) {//点击重置
            // Reset sets both strings to "0", marks the amount as changed and redraws ￥0, so
            // confirming right after it returns "0" with RESULT_OK.
            currentPrice = "0";
            price = currentPrice;
            isChangePrice = true;
            spanBuilder = new SpannableStringBuilder("￥"+currentPrice);
            spanBuilder.setSpan(new TextAppearanceSpan(null, 0, ScreenUtils.dip2px(getContext(), 24), null, null), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            discountpriceTvNumber.setText(spanBuilder);
        }
    }

    @Override
    public void onClick(View v) {
        getKeyCodeListen(-1,v.getId());
    }

    @Override
    public void getKeyValues(String extra) {
        // "-" leaves price, currentPrice, the display and the change flag as they were.
        if (!extra.equals("-")){
            price=extra;
            isChangePrice = true;
            currentPrice = extra;
            spanBuilder = new SpannableStringBuilder("￥"+currentPrice);
            spanBuilder.setSpan(new TextAppearanceSpan(null, 0, ScreenUtils.dip2px(getContext(), 24), null, null), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            discountpriceTvNumber.setText(spanBuilder);
        }

    }
}
