package com.torvolia.unionpay.mainv1.cashregister;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.CustomViewPager;

import butterknife.Bind;
import butterknife.OnClick;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeView;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.listener.OnNoticeDialogClick;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentCashRegisterBinding;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ValuableAffEntity;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cashier screen. Besides normal sales, it collects inner security codes for a reserved quantity
 * and then settles them as designated goods.
 */
public class CashRegisterFragment extends CashRegisterBaseFragment<FragmentCashRegisterBinding>
        implements ScanBarCodeByScannerView, ScanBarCodeView, DispatchEvent {

    private DifferentDislay mPresentation;

    @Bind(R.id.tv_time_rk)
    TextView tvTimeRk;
    @Bind(R.id.tv_shop)
    TextView tvShop;
    @Bind(R.id.tv_package_code)
    TextView tvPackageCode;
    @Bind(R.id.tv_bottle_code)
    TextView tvBottleCode;
    @Bind(R.id.tv_organic_code)
    TextView tvOrganicCode;

    private boolean showCouponMsg;
    private GoodsSaleAdapter swipeAdapter;
    String customerMobile;
    String customerName;
    private ProductInfo MTPInfo;
    @Bind(R.id.btn_affirm)
    Button btnAffirm;
    @Bind(R.id.et_search)
    TextView etSearch;
    @Bind(R.id.cl_security_code)
    ConstraintLayout clSecurityCode;
    @Bind(R.id.tv_title_num)
    TextView tvTitleNum;
    @Bind(R.id.tv_clear_all)
    TextView tvClearAll;
    @Bind(R.id.tv_title_total)
    TextView tvTitleTotal;
    @Bind(R.id.tv_vip)
    TextView tvVip;
    private boolean isMakeTicket = false;
    private TicketEntity couponCardInfo;
    private TicketEntity couponScanCardInfo;
    private boolean isTicketPass = false;
    private ValuableAffEntity currentMaoTaiCodeInfo;

    //预约码及关联多个防伪码
    private int maxMaoTaiNum = 0;
    /**
     * Parallel to maoTaiBoxCodes. Entry i here is the inner security code of entry i there, so
     * both lists are always added to, removed from and cleared together.
     */
    private List<String> maoTaiCodes = new ArrayList<>();
    private List<ValuableAffEntity> maoTaiBoxCodes = new ArrayList<>();
    private ValuableDialog maoTaiTicketInfoDialog;
    @Bind(R.id.rl_hangup)
    ConstraintLayout rlHangUp;
    @Bind(R.id.vp_goods)
    CustomViewPager vpGoods;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.searchLayout)
    View searchLayout;
    private boolean isShowPresentaion = true;

    @OnClick({R.id.tv_cancel, R.id.iv_2_main,
            R.id.tv_2_main, R.id.tv_clear_all, R.id.rl_maotai_pay_self,
            R.id.tv_maotai_pay_self, R.id.rl_wechat, R.id.tv_wechat, R.id.rl_vip, R.id.tv_vip, R.id.tv_uni_pay,
            R.id.rl_uni_pay, R.id.btn_affirm, R.id.btn_affirm_right, R.id.btn_cancel, R.id.iv_logo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_affirm:
                if (currentMaoTaiCodeInfo != null) {
                    for (String maoTai : maoTaiCodes) {
                        if (currentMaoTaiCodeInfo.getInnerSecurityCod().equals(maoTai)) {
                            getToastInfo("内部防伪码重复");
                            return;
                        }
                    }
                    maoTaiCodes.add(currentMaoTaiCodeInfo.getInnerSecurityCod());
                    maoTaiBoxCodes.add(currentMaoTaiCodeInfo);
                    tvTitleNum.setText(maoTaiCodes.size() + "");
                } else {
                    if (maoTaiCodes.size() == 0) {
                        getToastInfo("请扫入内部防伪码！");
                        return;
                    }
                }
                // Rejects the press if the list already holds the same code twice, not only when
                // the current code repeats.
                Set set = new HashSet(maoTaiCodes);
                if (set.size() != maoTaiCodes.size()) {
                    getToastInfo("内部防伪码重复");
                    return;
                }
                etSearch.setText("");
                tvShop.setText("");
                tvTimeRk.setText("");
                tvPackageCode.setText("");
                tvBottleCode.setText("");
                tvOrganicCode.setText("");
                // Hides the left confirm once one slot is left, so the last code goes through the
                // right confirm and its quantity check. With maxMaoTaiNum 3, the button disappears
                // after the second code is added.
                if (maoTaiCodes.size() == maxMaoTaiNum - 1) {
                    btnAffirm.setVisibility(View.GONE);
                }
                currentMaoTaiCodeInfo = null;
                break;
            case R.id.btn_affirm_right:
                if (currentMaoTaiCodeInfo != null) {
                    for (String maoTai : maoTaiCodes) {
                        if (currentMaoTaiCodeInfo.getInnerSecurityCod().equals(maoTai)) {
                            getToastInfo("内部防伪码重复");
                            return;
                        }
                    }
                    maoTaiCodes.add(currentMaoTaiCodeInfo.getInnerSecurityCod());
                    maoTaiBoxCodes.add(currentMaoTaiCodeInfo);
                    tvTitleNum.setText(maoTaiCodes.size() + "");
                }
                Set set1 = new HashSet(maoTaiCodes);
                if (set1.size() != maoTaiCodes.size()) {
                    getToastInfo("内部防伪码重复");
                    return;
                }
                if (maoTaiCodes.size() == 0) {
                    getToastInfo("请扫入内部防伪码！");
                    return;
                }
                if (maxMaoTaiNum > maoTaiBoxCodes.size()) {
                    // With 3 reserved and 2 scanned, this reads 预约量3瓶，仅购买2瓶 and asks before
                    // settling fewer bottles than reserved.
                    String dialogTips = "预约量" + maxMaoTaiNum + "瓶，仅购买" + maoTaiBoxCodes.size() + "瓶，是否确定";
                    DialogUtil.getInstance().showNoticeDialog(getContext(), dialogTips, "取消", "确定", (isSure) -> {
                        if (isSure) {
                            mtInSales();
                        } else {
                            // Cancelling removes the last entry of both lists together, keeping
                            // them aligned, and the counter shows the reduced size.
                            maoTaiCodes.remove(maoTaiCodes.size() - 1);
                            maoTaiBoxCodes.remove(maoTaiBoxCodes.size() - 1);
                            tvTitleNum.setText(maoTaiCodes.size() + "");
                        }
                    });
                } else {
                    mtInSales();
                }
                break;
            case R.id.btn_cancel:
                maoTaiCodes.clear();
                maoTaiBoxCodes.clear();
                clSecurityCode.setVisibility(View.GONE);
                mPresentation.hide();
                resetMaoTaiCode();
                break;
            case R.id.iv_2_main:
            case R.id.tv_2_main:
                // A MaoTai or reservation-card order cannot be hung up. Leaving first requires
                // confirmation, which clears the order. Other orders are hung up before going to
                // the main screen.
                if (couponCardInfo != null && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                    DialogUtil.getInstance().showNoticeDialog(getActivity(), "需要先清除当前订单商品信息！", "取消"
                            , "确定", new OnNoticeDialogClick() {
                                @Override
                                public void operate(boolean confirm) {
                                    if (confirm) {
                                        showCouponMsg = false;

                                        isMakeTicket = false;

                                        onNewIntent();

                                        IntentUtils.gotoMainActivity(getActivity());

                                    }
                                }
                            });
                } else {
                    hangupGoods();
                    IntentUtils.gotoMainActivity(getActivity());
                }
                break;
            case R.id.iv_logo:
                // Toggles the secondary display. The logo image shows whether the QR code dialog
                // is shown there.
                isShowPresentaion = !isShowPresentaion;
                if (isShowPresentaion) {
                    ivLogo.setImageResource(R.mipmap.hzyc_logo);
                    DifDisplayUtils.getInstance().showQrCodeDialog();
                } else {
                    ivLogo.setImageResource(R.mipmap.hzyc_logo_);
                    DifDisplayUtils.getInstance().hideDifDisplay();
                }
                break;
            case R.id.tv_cancel:
                maoTaiCodes.clear();
                maoTaiBoxCodes.clear();
                clSecurityCode.setVisibility(View.GONE);
                if (mPresentation != null)
                    mPresentation.hide();
                break;
            case R.id.tv_clear_all:
                DialogUtil.getInstance().showNoticeDialog(getActivity(), "您将清除所有销售数据", "取消", "确定", new OnNoticeDialogClick() {
                    @Override
                    public void operate(boolean confirm) {
                        if (confirm) {
                            TrackingManager.getInstance().trackClick("收银台", "清空", "", "设置", "收银台->添加商品->清空商品");
                            showCouponMsg = false;

                            isMakeTicket = false;

                            onNewIntent();
                        }
                    }
                });
                break;
            default:
                // Ids not handled here are passed on with -1 as the second argument.
                getOnClickListener(view.getId(), -1);
                break;
        }
    }

    private void mtInSales() {
        emptyCouponCard();
        // emptyCouponCard runs first, so the previous card is cleared even when no product is set
        // and nothing else happens.
        if (MTPInfo == null) return;
        // The card from the scan becomes the order's card only at settlement. Its contact fills
        // the VIP field and it gets the scanned boxes as its package list.
        couponCardInfo = couponScanCardInfo;
        maoTaiTicketInfoDialog.dismiss();
        clSecurityCode.setVisibility(View.GONE);
        if (mPresentation != null)
            mPresentation.hide();

        isMakeTicket = true;

        customerMobile = couponCardInfo.getMobile();
        customerName = couponCardInfo.getName();
        tvVip.setText(customerMobile);
        couponCardInfo.setPackageList(maoTaiBoxCodes);
        // Empties the cart and the goods pager so the order holds only the scanned products.
        swipeAdapter.clearData();
        vpGoods.removeAllData();
        setUnEnableMode("清空（指定商品结算中，点击可取消当前模式）");
        // Groups the scanned boxes by product code, so each product is added once with the number
        // of boxes as its quantity.
        Map<String, List<ProductInfo>> prodBarMaps = new HashMap<>();
        for (ValuableAffEntity valuableAffEntity : maoTaiBoxCodes) {
            String barCode = valuableAffEntity.getProductCode();
            List<ProductInfo> productInfos = prodBarMaps.get(barCode);
            if (productInfos == null) {
                productInfos = new ArrayList<>();
            }
            ProductInfo productInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(barCode);
            productInfos.add(productInfo);
            prodBarMaps.put(barCode, productInfos);
        }
        // With no boxes scanned there is nothing to add to the cart, so only the entry fields are
        // reset.
        if (prodBarMaps.size() == 0) {
            resetMaoTaiCode();
            return;
        }
        Set<String> ss = prodBarMaps.keySet();
        for (String s : ss) {
            List<ProductInfo> vv = prodBarMaps.get(s);
            ProductInfo productInfo = vv.get(0);
            // The first ProductInfo of a group carries the count. Codes A, A, B give A with 2.0
            // and B with 1.0.
            productInfo.setNum(Float.valueOf(vv.size() + ""));
            operateProduct(productInfo);
        }
        resetMaoTaiCode();
    }

    /**
     * Removes the hang-up entry and the item and quantity listeners, so cart lines cannot be
     * edited while designated goods are being settled.
     */
    private void setUnEnableMode(String tip) {
        rlHangUp.setVisibility(View.GONE);
        tvClearAll.setText(tip);
        swipeAdapter.setOnItemClickListener(null);
        swipeAdapter.setOnProdNumUpdateListener(null);
        searchLayout.setClickable(false);
    }

    /**
     * Clears the display fields and counters and resets isTicketPass. It does not clear
     * maoTaiCodes or maoTaiBoxCodes.
     */
    private void resetMaoTaiCode() {
        etSearch.setText("");
        tvShop.setText("");
        tvTimeRk.setText("");
        tvPackageCode.setText("");
        tvBottleCode.setText("");
        tvOrganicCode.setText("");
        tvTitleTotal.setText("/0)");
        tvTitleNum.setText("0");
        isTicketPass = false;
    }
}
