package com.torvolia.unionpay.mainv1.cashregister;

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
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeView;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.activity.scanbarcode.coupons.BenifitPresent;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.listener.OnNoticeDialogClick;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.ProdRecommendNewDialog;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentCashRegisterBinding;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.data.UnionCode;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import java.util.ArrayList;
import java.util.List;

public class CashRegisterFragment extends CashRegisterBaseFragment<FragmentCashRegisterBinding> implements ScanBarCodeByScannerView, ScanBarCodeView, DispatchEvent {

    private GoodsSaleAdapter swipeAdapter;
    BenifitPresent benifitPresent;
    private TicketEntity couponScanCardInfo;//扫描到的卡券信息
    private TicketEntity couponCardInfo;//卡券信息
    ShopsInfo shopsInfo;

    private ProdRecommendNewDialog prodRecommendDialog;

    /**
     * Order total used as the base for percentage coupons.
     */
    private double prodSumPrice = 0;

    private List<ProductInfo> cardProd = new ArrayList<>();

    /**
     * Value stored in prodReco when the recommendation dialog is opened for a coupon.
     */
    private int COUPONCARD = 0;
    private int prodReco = -1;

    /**
     * Set to true whenever a coupon is applied.
     */
    private boolean isMakeTicket = false;

    private int maxMaoTaiNum = 0;
    private List<String> maoTaiCodes = new ArrayList<>();
    private ValuableDialog maoTaiTicketInfoDialog;
    private boolean showCouponMsg;
    @Bind(R.id.tv_title_num)
    TextView tvTitleNum;
    @Bind(R.id.tv_title_total)
    TextView tvTitleTotal;
    @Bind(R.id.btn_affirm)
    Button btnAffirm;
    @Bind(R.id.tv_vip)
    TextView tvVip;

    @Bind(R.id.cl_security_code)
    ConstraintLayout clSecurityCode;


    String customerMobile;
    String customerName;

    private DifferentDislay mPresentation;//副屏对象

    /**
     *
     * 展示商品添加
     */
    private void showProdDialog(ProductInfo prod) {
        Dialog prodDialog = new Dialog(getContext(), R.style.MyDialogStyle);
        View prodView = LayoutInflater.from(getContext()).inflate(R.layout.prodstorage_dialog_layout, null);
        final EditText storage_tv_name = prodView.findViewById(R.id.storage_tv_name);
        final EditText storage_et_num = prodView.findViewById(R.id.storage_et_num);
        final EditText storage_et_price = prodView.findViewById(R.id.storage_et_price);
        final EditText storage_et_cstprice = prodView.findViewById(R.id.storage_et_cstprice);
        final TextView storage_et_cstmoney = prodView.findViewById(R.id.storage_et_cstmoney);
        ImageView storage_iv_cancel = prodView.findViewById(R.id.storage_iv_cancel);
        final EditText storage_tv_prodbarcode = prodView.findViewById(R.id.storage_tv_prodbarcode);
        View rl_barcode = prodView.findViewById(R.id.rl_barcode);
        rl_barcode.setVisibility(View.GONE);
        Button btn_cancel = prodView.findViewById(R.id.btn_cancel);
        Button btn_sure = prodView.findViewById(R.id.btn_sure);

        storage_et_num.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        storage_et_price.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        storage_et_cstprice.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        storage_tv_name.setHint(prod.getProdName());
        storage_et_price.setHint(prod.getRtlPrice());
        storage_et_cstprice.setHint(prod.getCstPrice());
        storage_tv_prodbarcode.setText(prod.getBarCode());

        storage_et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                String temp = editable.toString();

                int posDot = temp.indexOf(".");

                // 判断小数点后有几位小数
                if (posDot != -1 && (temp.length() - posDot - 1 > 2)) {
                    // Removes the third digit after the dot, so each keystroke keeps at most two
                    // decimals. For example, "12.345" has the dot at 2 and becomes "12.34" after
                    // delete(5, 6).
                    editable.delete(3 + posDot, 4 + posDot);
                }

                // 没有小数点时整数部分最多5位
                if (posDot <= 0) {
                    if (temp.length() > 5) {

                        // delete函数第一个参数为开始删除的位置，第二个参数为结束的位置
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }

                //如果第一个数字为0，删除这个0
                if (!TextUtils.isEmpty(temp)) {
                    // Any leading 0 is dropped, so the quantity never begins with 0; for example,
                    // "05" becomes "5".
                    if ("0".equals(temp.substring(0, 1))) {
                        editable.delete(0, 1);
                    }
                }
                String StorageNumber = editable.toString();
                String storageCstprice = storage_et_cstprice.getText().toString();

                // An empty quantity, a lone dot or a missing hint fails to parse. The exception is
                // swallowed and the cost total keeps its previous text.
                try {

                    // 进价不为空时取进价，否则取提示值
                    if (!TextUtils.isEmpty(storageCstprice)) {
                        double dNum = Double.parseDouble(StorageNumber);
                        double dString = Double.parseDouble(storageCstprice);
                        double sum = BigDecimalUtils.mul(dNum, dString);
                        storage_et_cstmoney.setText("" + StringUtils.numberFormat(sum));
                    } else {
                        String strHint = storage_et_cstprice.getHint().toString();
                        double dNum = Double.parseDouble(StorageNumber);
                        double dString = Double.parseDouble(strHint);
                        double sum = BigDecimalUtils.mul(dNum, dString);
                        storage_et_cstmoney.setText("" + StringUtils.numberFormat(sum));
                    }
                } catch (Exception eNumberFormatException) {
                }
            }
        });

        storage_et_cstprice.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                String temp = editable.toString();

                int posDot = temp.indexOf(".");
                // A leading 0 may only be followed by a dot, so "0.5" stays but "05" is cut back
                // to "0".
                if (temp.indexOf("0") != -1) {
                    if (temp.substring(0, 1).equals("0") && temp.length() > 1 && !temp.substring(1, 2).equals(".")) {

                        // 如果第一个数字为0，第二个不为点，就不允许输入
                        editable.delete(1, 2);
                    }
                }
                // 判断小数点后有几位小数
                if (posDot != -1 && (temp.length() - posDot - 1 > 2)) {
                    editable.delete(3 + posDot, 4 + posDot);
                }

                // 没有小数点时整数部分最多5位
                if (posDot <= 0) {
                    if (temp.length() > 5) {

                        // delete函数第一个参数为开始删除的位置，第二个参数为结束的位置
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }

                String storageCstprice = editable.toString();
                String storageNum = storage_et_num.getText().toString();
                try {
                    //数量编辑框不为空时
                    if (!TextUtils.isEmpty(storageNum)) {
                        double dNum = Double.parseDouble(storageCstprice);
                        double dString = Double.parseDouble(storageNum);
                        double sum = BigDecimalUtils.mul(dNum, dString);
                        storage_et_cstmoney.setText("" + StringUtils.numberFormat(sum));
                    } else {
                        String strHint = storage_et_num.getHint().toString();
                        double dNum = Double.parseDouble(storageCstprice);
                        double dString = Double.parseDouble(strHint);
                        double sum = BigDecimalUtils.mul(dNum, dString);
                        storage_et_cstmoney.setText("" + StringUtils.numberFormat(sum));
                    }
                } catch (Exception eNumberFormatException) {
                }
            }
        });

        // The retail price gets the same leading-zero and length limits, but unlike the other two
        // fields it does not recompute the cost total.
        storage_et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();

                int posDot = temp.indexOf(".");
                if (temp.indexOf("0") != -1) {
                    if (temp.substring(0, 1).equals("0") && temp.length() > 1 && !temp.substring(1, 2).equals(".")) {

                        // 如果第一个数字为0，第二个不为点，就不允许输入
                        editable.delete(1, 2);
                    }
                }
                // Without a dot the price is capped at five characters. The decimal check below
                // only runs once a dot exists past the first position.
                if(posDot<=0){
                    if (temp.length() > 5) {
                        // delete函数第一个参数为开始删除的位置，第二个参数为结束的位置
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }
                // 没有小数点或以小数点开头时不再处理
                if(posDot<=0){
                    return;
                }
                //小数点后最多两位
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(3 + posDot, 4 + posDot);
                }
            }
        });
        prodDialog.setContentView(prodView);
        prodDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = prodDialog.getWindow();
        dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        prodDialog.show();

        //保存
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = storage_tv_name.getText().toString();
                String num = storage_et_num.getText().toString();
                String price = storage_et_price.getText().toString();
                String c_price = storage_et_cstprice.getText().toString();
                String money = storage_et_cstmoney.getText().toString();

                if (TextUtils.isEmpty(name)) {
                    ToastUtil.TextToast(getActivity(), "请输入商品名称！");
                    return;
                }
                // Empty price fields fall back to their hints, which hold the product's current
                // retail and cost prices. Leaving a field blank therefore keeps the existing
                // value.
                if (TextUtils.isEmpty(price)) {
                    price = storage_et_price.getHint().toString();
                }
                if (TextUtils.isEmpty(c_price)) {
                    c_price = storage_et_cstprice.getHint().toString();
                }
                // The cost price must not exceed the retail price. Equal prices are allowed.
                if (Double.parseDouble(price) < Double.parseDouble(c_price)) {
                    ToastUtil.TextToast(getActivity(), "进价不能大于售价");
                    return;
                }
                // Both prices must be positive, and the cost total must already have been filled
                // in by the watchers.
                if (num.length() > 0 && price.length() > 0 && c_price.length() > 0 && money.length() > 0 && Double.parseDouble(price) > 0 && Double.parseDouble(c_price) > 0 && name.length() > 0) {
                    saveProductInfo(name, num, price, c_price, money, prod);
                    prodDialog.dismiss();
                } else {
                    ToastUtil.TextToast(getActivity(), "请输入正确信息");
                }
            }
        });

        storage_iv_cancel.setOnClickListener((view) -> {
            prodDialog.dismiss();
        });
        btn_cancel.setOnClickListener((view) -> {
            prodDialog.dismiss();
        });
    }

    /**
     * Copies the dialog values onto the given product before handing it to updateProdAndAdd. The
     * retail value is written to both rtlPrice and price, and the timestamp is the current time in
     * milliseconds as a string.
     */
    private void saveProductInfo(String name, String num, String price, String c_price, String money, ProductInfo product) {
        product.setProdName(name);
        product.setRtlPrice(price);
        product.setPrice(price);
        product.setCstPrice(c_price);
        product.setCstSumPrice(money);
        product.setNum(Float.parseFloat(num));
        product.setTimeStamp(System.currentTimeMillis() + "");
        updateProdAndAdd(product);
    }


    /**
     * Handles a scanned coupon. Scans are ignored while the security-code panel is open. A null
     * entity carries only a message, which is shown as a toast. Rescanning the applied coupon only
     * refreshes the member phone and name. A different coupon needs confirmation, and after the
     * reset the same scan is run through this method again.
     */
    @Override
    public void getCouponType(TicketEntity mTicketEntity, String ticketInfo) {
        if (clSecurityCode.getVisibility() == View.VISIBLE) {
            getToastInfo("正在录入防伪码，请取消后再操作");
            return;
        }
        if (mTicketEntity == null) {
            if (!TextUtils.isEmpty(ticketInfo)) {
                ToastUtil.TextToast(getActivity(), ticketInfo);
                showCouponMsg = false;
                // isMakeTicket is cleared only when no coupon is applied yet, so a failed scan
                // does not drop an applied coupon.
                if (couponCardInfo == null) {
                    isMakeTicket = false;
                }
            }
        } else {
            if (couponCardInfo != null) {
                if (couponCardInfo.getCoupon_id().equals(mTicketEntity.getCoupon_id())) {
                    tvVip.setText(mTicketEntity.getMobile());
                    customerMobile = (mTicketEntity.getMobile());
                    customerName = (couponCardInfo.getName());
                    couponCardInfo.setMobile(customerMobile);
                    couponCardInfo.setName(customerName);
                    ToastUtil.TextToast(getContext(), "已扫描过卡券，请进行下一步操作！", Toast.LENGTH_LONG);
                    return;
                }
                DialogUtil.getInstance().showNoticeDialog(getActivity(), "已存在卡券信息，是否使用新卡券（商品列表数据将清空）", "取消", "确定", result -> {
                    if (result) {
                        //清除数据
                        onNewIntent();
                        emptyCouponCard();
                        getCouponType(mTicketEntity, ticketInfo);
                    }
                });

            } else {
                List<ProductInfo> prideList =  swipeAdapter.getDatas();
                // Full-reduction and percent-discount coupons are refused if any item in the list
                // has a promotion for its barcode.
                if (mTicketEntity.isFullReduction() || mTicketEntity.isFullReductionAll()||mTicketEntity.isDiscountPercentReduction()) {
                    for (ProductInfo item : prideList) {
                        if (ProductPromotionInfoDaoInstance.getInstance().getPromotionByBarCode(item.getBarCode()) != null) {
                            DialogUtil.getInstance().showNoticeDialog(getActivity(), "促销商品不允许使用满减卡券", "", "确定", null);
                            return;
                        }
                    }
                }
                // The coupon stays pending in couponScanCardInfo until the details arrive in one
                // of the showCouponType callbacks. Only then is it copied to couponCardInfo.
                showCouponMsg = true;
                couponScanCardInfo = mTicketEntity;
                benifitPresent.getTicketDetails(mTicketEntity);
            }
        }
    }

    /**
     * For coupons limited to listed barcodes, only products that exist locally and pass isSpecailB
     * count toward stock. If their total stock is zero, the coupon is refused.
     */
    @Override
    public void showCouponTypeTight() {
        List<String> singleGoodsList = couponScanCardInfo.getSingleGoodsList();
        if (singleGoodsList != null && singleGoodsList.size() > 0) {
            int stockNum = 0;
            StringBuilder stringBuilder = new StringBuilder();
            for (String item : singleGoodsList) {
                ProductInfo product = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(item);
                if(product!=null && product.isSpecailB()){
                    stockNum += product.getStock().intValue();
                    stringBuilder.append(product.getProdName()).append(" ").append(product.getBarCode()).append("\n");
                }
            }
            if(stockNum==0){
                getToastInfo("指定商品库存不足");
                return;
            }
            // With a restricted list, the coupon is applied only through this confirmation dialog.
            // When showCouponMsg is false, nothing is applied here.
            if(showCouponMsg){
                DialogUtil.getInstance().showNoticeDialog(getActivity(), "该卡券只能购买以下产品：\n"+stringBuilder.toString(), "", "确定", new OnNoticeDialogClick() {
                    @Override
                    public void operate(boolean isWhich) {
                        if(isWhich){
                            makeCouponTight();
                        }
                    }
                });
            }
        } else {
           makeCouponTight();
        }
    }

    /**
     * Resets any earlier coupon state, then promotes the pending coupon to the applied one and
     * shows its member phone.
     */
    private void makeCouponTight(){
        emptyCouponCard();
        couponCardInfo = couponScanCardInfo;
        isMakeTicket = true;
        customerMobile = couponCardInfo.getMobile();
        customerName = couponCardInfo.getName();
        tvVip.setText(customerMobile);
        showCouponMsg(couponCardInfo.getCoupon_name() + "对应卡券优惠已完成");
    }


    @Override
    public void showCouponTypeFullReduction(Double benifitMinMoney, Double benifitMoney) {

        // Both amounts are required. If either is missing, the pending coupon is dropped and an
        // error is shown.
        if (benifitMinMoney != null && benifitMoney != null) {

            emptyCouponCard();
            couponCardInfo = couponScanCardInfo;
            isMakeTicket = true;
            customerMobile = couponCardInfo.getMobile();
            customerName = couponCardInfo.getName();
            tvVip.setText(customerMobile);
            makeCouponBenefit(benifitMinMoney, benifitMoney, false);
            return;
        }
        clearCoupon();
        showCouponMsg( "卡券数据有误");
    }

    @Override
    public void showCouponTypeBenefit(Double benifitMinMoney, Double benifitMoney) {
        if (benifitMinMoney != null && benifitMoney != null) {
            emptyCouponCard();
            couponCardInfo = couponScanCardInfo;
            isMakeTicket = true;
            customerMobile = couponCardInfo.getMobile();
            customerName = couponCardInfo.getName();
            tvVip.setText(customerMobile);
            makeCouponBenefit(benifitMinMoney, benifitMoney, true);
            return;
        }
        clearCoupon();
        showCouponMsg( "卡券数据有误");
    }

    @Override
    public void showCouponTypeBenefitPercent(Double benifitPercent, Double benifitMoney) {
        if (benifitPercent != null && benifitMoney != null) {
            emptyCouponCard();
            couponCardInfo = couponScanCardInfo;
            isMakeTicket = true;
            customerMobile = couponCardInfo.getMobile();
            customerName = couponCardInfo.getName();
            tvVip.setText(customerMobile);
            // The first argument is the order total after the percentage. For example,
            // prodSumPrice 200 with benifitPercent 0.2 gives 200 × (1 − 0.2) = 160.
            makeCouponBenefit(BigDecimalUtils.mul(prodSumPrice, BigDecimalUtils.add(1, -benifitPercent).doubleValue()), benifitMoney, true);
            return;
        }
        clearCoupon();
        showCouponMsg( "卡券数据有误");
    }

    @Override
    public void showCouponTypeRecommend(List<ProductInfo> mProdList) {
        if (mProdList == null || mProdList.size() == 0) {
            clearCoupon();
            ToastUtil.TextToast(getActivity(), "获取卡券推荐商品失败");
            return;
        }
        emptyCouponCard();
        couponCardInfo = couponScanCardInfo;
        isMakeTicket = true;
        customerMobile = couponCardInfo.getMobile();
        customerName = couponCardInfo.getName();
        tvVip.setText(customerMobile);
        // Marks the recommendation dialog as opened for a coupon; the field starts at -1.
        prodReco = COUPONCARD;
        prodRecommendDialog.setAdapterData(cardProd);
        prodRecommendDialog.showDialog();
    }

    //--茅台优惠卡券----------------
    @Override
    public void showMaoTaiInfo(TicketEntity mTicketEntity) {
        // The limit read from the ticket must be an integer string, otherwise parseInt throws.
        maxMaoTaiNum = Integer.parseInt(mTicketEntity.getEx_goods_num());

        List<String> singleGoodsList = couponScanCardInfo.getSingleGoodsList();
        if(singleGoodsList==null || singleGoodsList.size()==0) {
            getToastInfo("卡券指定商品数据异常");
            return;
        }
        boolean isAllMaoTai = true;
        int stockNum = 0;
        // Every designated barcode must pass isMaoTai. Stock is summed over them and must be at
        // least the limit, so a limit of 2 with stocks 1 and 0 is refused.
        for (String item : singleGoodsList) {
            if (!UnionCode.ProductInfo.isMaoTai(item)) {
                isAllMaoTai = false;
                break;
            }
            ProductInfo product = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(item);
            stockNum+= product.getStock().intValue();
        }
        if(!isAllMaoTai){
           DialogUtil.getInstance().showNoticeDialog(getActivity(), "卡券不可用，未获取到可购买商品信息，请返回主页刷新商品数据", "", "确定", result -> {});
            return;
        }
        if(stockNum<maxMaoTaiNum){
            getToastInfo("茅台库存不足");
            return;
        }

        showInnerCode(mTicketEntity);
    }

    /**
     * 展示防伪码
     */
    private void showInnerCode(TicketEntity mTicketEntity) {
        // The store name is set on the entity before the dialog and the secondary screen receive
        // it.
        mTicketEntity.setStore_name(shopsInfo.getShopName());
        maoTaiTicketInfoDialog.show();
        maoTaiTicketInfoDialog.setData(mTicketEntity);
        // The title shows progress as scanned codes over the limit, for example "0" and "/2)". The
        // button reads 确定 only when a single code is needed.
        tvTitleNum.setText(maoTaiCodes.size() + "");

        // The secondary screen is optional and is updated only when present.
        if (mPresentation != null) {
            mPresentation.showTicketInfo(mTicketEntity);
            mPresentation.setTotal(maxMaoTaiNum);
        }

        tvTitleTotal.setText("/" + maxMaoTaiNum + ")");
        btnAffirm.setText((maxMaoTaiNum == 1 ? "确定" : "保存并继续"));
    }
}
