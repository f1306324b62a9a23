package com.torvolia.unionpay.activity.scanbarcode;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import com.torvolia.unionpay.Constants;
import com.torvolia.unionpay.activity.scanbarcode.coupons.BenifitPresent;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.listener.OnNoticeDialogClick;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.ProdRecommendNewDialog;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.data.UnionCode;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import java.util.ArrayList;
import java.util.List;

/**
 * Checkout screen for scanner input that applies coupons. A scanned card waits in
 * couponScanCardInfo until the presenter reports its type, and only then becomes the applied
 * couponCardInfo.
 */
public class ScanBarCodeByScannerActivity extends BaseActivity implements ScanBarCodeByScannerView ,ScanBarCodeView{

    @Bind(R.id.tv_title_total)
    TextView tvTitleTotal;
    @Bind(R.id.tv_title_num)
    TextView tvTitleNum;

    @Bind(R.id.cl_security_code)
    ConstraintLayout clSecurityCode;

    private double prodSumPrice =0;
    private GoodsSaleAdapter swipeAdapter;
    private List<ProductInfo> cardProd = new ArrayList<>();

    /**
     * Value given to prodReco when the recommendation dialog is opened for a coupon. prodReco
     * starts at -1.
     */
    private int COUPONCARD = 0;

    private int prodReco = -1;

    private boolean isMakeTicket = false;
    /**
     * Number of codes the current ticket allows, parsed from the ticket's ex_goods_num in
     * showMaoTaiInfo.
     */
    private int maxMaoTaiNum =0;

    private boolean showCouponMsg;

    /**
     * Its size is shown as the entered count against maxMaoTaiNum.
     */
    private List<String> maoTaiCodes = new ArrayList<>();

    private TicketEntity couponScanCardInfo;

    private ProdRecommendNewDialog prodRecommendDialog;

    /**
     * Edits a scanned product before it is added. Each field's hint holds the product's current
     * value, and an empty field falls back to that hint on confirm.
     */
    private void showProdDialog(ProductInfo info) {
        Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View scanDialog = inflater.inflate(R.layout.prodstorage_dialog_layout, null);
        EditText etName = (EditText) scanDialog.findViewById(R.id.storage_tv_name);
        EditText etNum = (EditText) scanDialog.findViewById(R.id.storage_et_num);
        EditText etPrice = (EditText) scanDialog.findViewById(R.id.storage_et_price);
        EditText etCstprice = (EditText) scanDialog.findViewById(R.id.storage_et_cstprice);
        TextView etCstmoney = (TextView) scanDialog.findViewById(R.id.storage_et_cstmoney);
        ImageView ivCancel = (ImageView) scanDialog.findViewById(R.id.storage_iv_cancel);

        EditText etBarCode = (EditText) scanDialog.findViewById(R.id.storage_tv_prodbarcode);
        scanDialog.findViewById(R.id.rl_barcode).setVisibility(View.GONE);

        Button btnCancel = (Button) scanDialog.findViewById(R.id.btn_cancel);
        Button btnSure = (Button) scanDialog.findViewById(R.id.btn_sure);
        etNum.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etPrice.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etCstprice.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etName.setHint(info.getProdName());
        etPrice.setHint(info.getRtlPrice());
        etCstprice.setHint(info.getCstPrice());
        etBarCode.setText(info.getBarCode());
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // temp is read once, before any deletion, so every check below tests the original
                // text. A deletion fires this watcher again, which removes one extra character per
                // pass until the text passes all checks.
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // at most two decimals and five integer digits, no leading zero
                if (posDot != -1) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }

                // posDot <= 0 covers both no dot and a dot in the first position. Only then is the
                // length capped at 5 characters.
                if (posDot <= 0) {
                    if (temp.length() > 5) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                // Any leading '0' is dropped, so "0.5" becomes ".5" on the next pass.
                if (!TextUtils.isEmpty(temp) && "0".equals(temp.substring(0, 1))) {
                    s.delete(0, 1);
                }
                // Read again after the deletions so the total uses the trimmed text.
                String mainPrice = s.toString();

                // total cost = number * cost price (hint when no cost price entered)
                try {
                    if (TextUtils.isEmpty(etCstprice.getText().toString())) {
                        etCstmoney.setText("" + StringUtils.numberFormat(BigDecimalUtils.mul(new double[]{Double.parseDouble(mainPrice), Double.parseDouble(etCstprice.getHint().toString())}).doubleValue()));
                    } else {
                        etCstmoney.setText("" + StringUtils.numberFormat(BigDecimalUtils.mul(new double[]{Double.parseDouble(mainPrice), Double.parseDouble(etCstprice.getText().toString())}).doubleValue()));
                    }
                } catch (Exception e) {

                }

            }
        });

        etCstprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // A leading '0' may only be followed by '.'. Otherwise the second character is
                // deleted, so typing "07" leaves "0".
                if (temp.indexOf("0") != -1) {
                    String n = temp.substring(0, 1);
                    if (n.equals("0") && temp.length() > 1) {
                        String n1 = temp.substring(1, 2);
                        if (!n1.equals(".")) {
                            s.delete(1, 2);
                        }
                    }
                }
                if (posDot != -1) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }

                if (posDot <= 0) {
                    if (temp.length() > 5) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                String mainPrice = s.toString();

                // total cost = cost price * number (hint when no number entered)
                try {
                    if (TextUtils.isEmpty(etNum.getText().toString())) {
                        etCstmoney.setText("" + StringUtils.numberFormat(BigDecimalUtils.mul(new double[]{Double.parseDouble(mainPrice), Double.parseDouble(etNum.getHint().toString())}).doubleValue()));
                    } else {
                        etCstmoney.setText("" + StringUtils.numberFormat(BigDecimalUtils.mul(new double[]{Double.parseDouble(mainPrice), Double.parseDouble(etNum.getText().toString())}).doubleValue()));
                    }
                } catch (Exception e) {

                }
            }
        });
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();

                int posDot = temp.indexOf(".");
                if (temp.indexOf("0") != -1) {
                    String n = temp.substring(0, 1);

                    if (n.equals("0") && temp.length() > 1) {
                        String n1 = temp.substring(1, 2);
                        if (!n1.equals(".")) {
                            s.delete(1, 2);
                        }
                    }
                }

                if (posDot <= 0) {
                    if (temp.length() > 5) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                // Unlike the other two watchers, the two-decimal limit applies only when a dot
                // appears after the first character. With no dot the watcher stops here.
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        dialog.setContentView(scanDialog);
        dialog.setCanceledOnTouchOutside(false); //点击外部Dialog不消失


        Window dialogWindow = dialog.getWindow();
        dialogWindow.getAttributes();
        //设置显示位置
        dialogWindow.setGravity(Gravity.CENTER);
        //显示对话框
        dialog.show();

        // The listener is attached after show(). The dialog does not react until the user taps, so
        // this order is harmless.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String prodName = etName.getText().toString();
                String prodNum = etNum.getText().toString();
                String prodPrice = etPrice.getText().toString();
                String cstPrice = etCstprice.getText().toString();
                String sumCstPrice = etCstmoney.getText().toString();
                String cstName = "";
                // Name, price and cost price fall back to their hints. Number and total have no
                // fallback and must have been entered.
                if (TextUtils.isEmpty(prodName)) {
                    prodName = etName.getHint().toString();
                }
                cstName = prodName;
                if (TextUtils.isEmpty(prodPrice)) {
                    prodPrice = etPrice.getHint().toString();
                }
                if (TextUtils.isEmpty(cstPrice)) {
                    cstPrice = etCstprice.getHint().toString();
                }

                // The cost price must not exceed the retail price; equal prices pass. This check
                // runs before the completeness check, so its message takes priority.
                if (Double.parseDouble(prodPrice) < Double.parseDouble(cstPrice)) {
                    ToastUtil.TextToast(mActivity, "进价不能大于售价");
                } else {
                    // Both prices must also be strictly positive.
                    if (prodNum.length() > 0 && prodPrice.length() > 0 && cstPrice.length() > 0 && sumCstPrice.length() > 0 && Double.parseDouble(prodPrice) > 0 && Double.parseDouble(cstPrice) > 0 && cstName.length() > 0) {
                        saveProductInfo(cstName, prodNum, prodPrice, cstPrice, sumCstPrice, info);
                        dialog.dismiss();
                    } else {
                        ToastUtil.TextToast(mActivity, "请输入正确信息");
                    }
                }
            }
        });


        ivCancel.setOnClickListener((View v) -> {
                    dialog.dismiss();
                }

        );
        btnCancel.setOnClickListener((View v) ->

                {
                    dialog.dismiss();
                }

        );

    }

    /**
     * Writes the edits into the same ProductInfo instance before it is added. The retail price and
     * the price both take the entered retail price. The number is parsed as a float, so "2.5" is
     * accepted.
     */
    private void saveProductInfo(String prodName, String prodNum, String prodPrice, String cstPrice, String sumCstPrice, ProductInfo info) {
        info.setProdName(prodName);
        info.setRtlPrice(prodPrice);
        info.setPrice(prodPrice);
        info.setCstPrice(cstPrice);
        info.setCstSumPrice(sumCstPrice);
        info.setNum(Float.parseFloat(prodNum));
        info.setTimeStamp("" + System.currentTimeMillis());

        updateProdAndAdd(info);
    }


    @Override
    public void getCouponType(TicketEntity cardInfo, String tipMsg) {

        // Coupons are refused while the security-code panel is open.
        if(clSecurityCode.getVisibility()==View.VISIBLE){
            getToastInfo("正在录入防伪码，请取消后再操作");
            return;
        }

        // A null card means the lookup failed. The "making ticket" flag is cleared only if no
        // coupon is applied yet, so an applied coupon stays active.
        if (cardInfo == null) {
            if (!TextUtils.isEmpty(tipMsg)) {
                ToastUtil.TextToast(mActivity, tipMsg);

                showCouponMsg=false;

                if (couponCardInfo == null) {
                    isMakeTicket = false;
                }
            }
            return;
        }

        if (couponCardInfo != null) {
            // Rescanning the same coupon only refreshes the mobile number. The name is kept from
            // the applied card.
            if (couponCardInfo.getCoupon_id().equals(cardInfo.getCoupon_id())) {
                tvVip.setText(cardInfo.getMobile());
                customerMobile = cardInfo.getMobile();
                customerName = couponCardInfo.getName();
                couponCardInfo.setMobile(customerMobile);
                couponCardInfo.setName(customerName);
                ToastUtil.TextToast(this, "已扫描过卡券，请进行下一步操作！", Toast.LENGTH_LONG);
            } else {
                DialogUtil.getInstance().showNoticeDialog(mActivity, "已存在卡券信息，是否使用新卡券（商品列表数据将清空）", "取消", "确定", (boolean isOk) -> {
                    if (!isOk) {
                        return;
                    }

                    // On confirm, the intent is replayed and the coupon state is emptied. The call
                    // then repeats so the new card goes through the same checks.
                    onNewIntent(getIntent());
                    emptyCouponCard();

                    getCouponType(cardInfo, tipMsg);
                });
            }
        } else {

            List<ProductInfo> prodList = swipeAdapter.getDatas();

            // Full-reduction and percent-discount coupons are refused if any cart item has a
            // promotion for its barcode.
            if (cardInfo.isFullReduction() || cardInfo.isFullReductionAll() || cardInfo.isDiscountPercentReduction()) {
                for (ProductInfo info : prodList) {
                    if (ProductPromotionInfoDaoInstance.getInstance().getPromotionByBarCode(info.getBarCode()) != null) {
                        DialogUtil.getInstance().showNoticeDialog(mActivity, "促销商品不允许使用满减卡券", "", "确定", null);
                        return;
                    }
                }
            }

            // The notice in showCouponTypeTight is shown only for coupons that reached this point.
            showCouponMsg=true;

            couponScanCardInfo = cardInfo;
            benifitPresent.getTicketDetails(cardInfo);
        }
    }

    /**
     * Total stock is counted only over listed codes that exist locally and are marked isSpecailB.
     * If the total is 0 the coupon is refused.
     */
    @Override
    public void showCouponTypeTight() {


        List<String> prodCodes = couponScanCardInfo.getSingleGoodsList();

        if(prodCodes!=null && prodCodes.size()>0){

            int couponProdNum=0;
            StringBuilder builder = new StringBuilder();
            for(String code:prodCodes){
                ProductInfo productInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(code);
                if(productInfo!=null && productInfo.isSpecailB()){
                    couponProdNum+=productInfo.getStock().intValue();
                    builder.append(productInfo.getProdName());
                    builder.append(" ");
                    builder.append(productInfo.getBarCode());
                    builder.append("\n");
                }
            }

            if(couponProdNum==0){
                getToastInfo("指定商品库存不足");
                return;
            }

            // When showCouponMsg is false, the coupon is not applied on this path.
            if(showCouponMsg){
                DialogUtil.getInstance().showNoticeDialog(this, "该卡券只能购买以下产品：\n" + builder.toString(), "", "确定", new OnNoticeDialogClick() {
                    @Override
                    public void operate(boolean isExit) {
                        if(isExit){
                            makeCouponTight();
                        }
                    }
                });
            }
            return;
        }else{
            // A coupon with no product list is applied directly.
            makeCouponTight();
        }
    }

    private void makeCouponTight() {

        // Coupon state is emptied before the pending card is promoted, so the new card is not
        // cleared with the old one.
        emptyCouponCard();

        couponCardInfo = couponScanCardInfo;

        isMakeTicket = true;

        customerMobile = couponCardInfo.getMobile();
        customerName = couponCardInfo.getName();
        tvVip.setText(customerMobile);

        showCouponMsg(couponCardInfo.getCoupon_name()+"对应卡券优惠已完成");
    }

    @Override
    public void showCouponTypeFullReduction(Double fullMoney, Double reduceMoney) {

        // Both amounts are required. Otherwise the pending coupon is cleared.
        if (null != fullMoney && null != reduceMoney) {

            emptyCouponCard();

            couponCardInfo = couponScanCardInfo;

            isMakeTicket = true;
            //显示数据
            customerMobile = couponCardInfo.getMobile();
            customerName = couponCardInfo.getName();
            tvVip.setText(customerMobile);


            // The last argument is false here, while the benefit types pass true.
            makeCouponBenefit(fullMoney, reduceMoney, false);

        } else {
            clearCoupon();
            showCouponMsg("卡券数据有误");
        }
    }

    @Override
    public void showCouponTypeBenefit(Double aDouble, Double aDouble2) {
        if (null != aDouble && null != aDouble2) {

            emptyCouponCard();

            couponCardInfo = couponScanCardInfo;

            isMakeTicket = true;

            customerMobile = couponCardInfo.getMobile();
            customerName = couponCardInfo.getName();
            tvVip.setText(customerMobile);

            makeCouponBenefit(aDouble, aDouble2, true);

        } else {
            clearCoupon();
            showCouponMsg("卡券数据有误");
        }
    }

    @Override
    public void showCouponTypeBenefitPercent(Double aDouble, Double aDouble2) {


        if (null != aDouble && null != aDouble2) {

            emptyCouponCard();

            couponCardInfo = couponScanCardInfo;

            isMakeTicket = true;

            customerMobile = couponCardInfo.getMobile();
            customerName = couponCardInfo.getName();
            tvVip.setText(customerMobile);

            // discount amount = total * (1 - rate)
            double p = BigDecimalUtils.add(1.0, -aDouble).doubleValue();

            aDouble = BigDecimalUtils.mul(new double[]{prodSumPrice,p});

            makeCouponBenefit(aDouble, aDouble2, true);

        } else {
            clearCoupon();
            showCouponMsg("卡券数据有误");
        }
    }

    @Override
    public void showCouponTypeRecommend(List<ProductInfo> cardProd) {
        if (cardProd == null || cardProd.size() == 0) {
            clearCoupon();
            ToastUtil.TextToast(mActivity, "获取卡券推荐商品失败");
            return;
        }

        emptyCouponCard();

        couponCardInfo = couponScanCardInfo;


        isMakeTicket = true;
        //显示数据
        customerMobile = couponCardInfo.getMobile();
        customerName = couponCardInfo.getName();
        tvVip.setText(customerMobile);

        // Marks the recommendation dialog as opened for a coupon.
        prodReco = COUPONCARD;
        prodRecommendDialog.setAdapterData(this.cardProd);
        prodRecommendDialog.showDialog();
    }
    private ValuableDialog maoTaiTicketInfoDialog;
    DifferentDislay mPresentation;


    @Override
    public void showMaoTaiInfo(TicketEntity ticketDetails) {


        // Throws NumberFormatException if ex_goods_num is not an integer.
        maxMaoTaiNum = Integer.parseInt(ticketDetails.getEx_goods_num());
        List<String> prodCodes = couponScanCardInfo.getSingleGoodsList();

        if(prodCodes==null || prodCodes.size()==0){
            getToastInfo("卡券指定商品数据异常");
            return;
        }

        int isAllMaoTai=1;
        int couponProdNum=0;
        // Every listed code must pass isMaoTai. The first one that does not stops the loop and
        // makes the coupon unusable. Stock is summed across the codes that pass.
        for(String code:prodCodes){
            if(UnionCode.ProductInfo.isMaoTai(code)){
                couponProdNum+=ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(code).getStock().intValue();
            }else{
                isAllMaoTai=0;
                break;
            }
        }

        if(isAllMaoTai==0){
            DialogUtil.getInstance().showNoticeDialog(this,"卡券不可用，未获取到可购买商品信息，请返回主页刷新商品数据","","确定",(boolean isOk)->{

            });

            return;
        }


        // The combined stock must cover the allowed number, so an allowance of 2 with stock 1 is
        // refused.
        if(couponProdNum<maxMaoTaiNum){
            getToastInfo("茅台库存不足");
            return;
        }

        showInnerCode(ticketDetails);
    }

    private void showInnerCode(TicketEntity ticketDetails) {

        // The store name is taken from the shop's short name and set before the dialog receives
        // the ticket.
        ticketDetails.setStore_name(shopsInfo.getShortName());
        maoTaiTicketInfoDialog.show();
        maoTaiTicketInfoDialog.setData(ticketDetails);
        if (mPresentation != null||!Constants.CAN_SINGLE_MODE) {
            mPresentation.showTicketInfo(ticketDetails);
        }
        tvTitleNum.setText("" + maoTaiCodes.size());
        if (mPresentation != null||!Constants.CAN_SINGLE_MODE) {
            mPresentation.setTotal(maxMaoTaiNum);
        }
        tvTitleTotal.setText("/" + maxMaoTaiNum + ")");
        // With only one code allowed, the button confirms. Otherwise it saves and continues to the
        // next code.
        btnAffirm.setText(maxMaoTaiNum==1?"确定":"保存并继续");
    }

    BenifitPresent benifitPresent;

    @Bind(R.id.tv_vip)
    TextView tvVip;

    private String customerMobile;

    private String customerName;

    ShopsInfo shopsInfo;

    private TicketEntity couponCardInfo;

    @Bind(R.id.btn_affirm)
    Button btnAffirm;
}
