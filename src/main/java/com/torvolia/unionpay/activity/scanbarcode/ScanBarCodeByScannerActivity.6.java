package com.torvolia.unionpay.activity.scanbarcode;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.CustomViewPager;

import butterknife.Bind;
import butterknife.OnClick;
import com.torvolia.unionpay.Constants;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.listener.OnNoticeDialogClick;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ValuableAffEntity;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Sales screen that takes scanner input, including the inner security codes of boxes bought under
 * a reservation coupon.
 */
public class ScanBarCodeByScannerActivity extends BaseActivity implements ScanBarCodeByScannerView, ScanBarCodeView {

    @Bind(R.id.tv_clear_all)
    TextView tvClearAll;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.et_search)
    TextView etSearch;
    @Bind(R.id.tv_shop)
    TextView tvShop;
    @Bind(R.id.tv_time_rk)
    TextView tvTimeRk;
    @Bind(R.id.tv_package_code)
    TextView tvPackageCode;
    @Bind(R.id.tv_bottle_code)
    TextView tvBottleCode;
    @Bind(R.id.tv_organic_code)
    TextView tvOrganicCode;
    @Bind(R.id.tv_title_num)
    TextView tvTitleNum;
    @Bind(R.id.tv_title_total)
    TextView tvTitleTotal;
    @Bind(R.id.btn_affirm)
    Button btnAffirm;
    private ValuableAffEntity currentMaoTaiCodeInfo;
    private TicketEntity couponScanCardInfo;
    @Bind(R.id.cl_security_code)
    ConstraintLayout clSecurityCode;
    @Bind(R.id.rl_hangup)
    ConstraintLayout rlHangUp;
    @Bind(R.id.vp_goods)
    CustomViewPager vpGoods;
    @Bind(R.id.tv_vip)
    TextView tvVip;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    private String customerName;
    private String customerMobile;
    private ProductInfo MTPInfo;
    private boolean showCouponMsg;
    private int maxMaoTaiNum = 0;
    private ValuableDialog maoTaiTicketInfoDialog;
    private boolean isMakeTicket = false;
    private TicketEntity couponCardInfo;
    private GoodsSaleAdapter swipeAdapter;
    private List<String> maoTaiCodes = new ArrayList<>();
    private List<ValuableAffEntity> maoTaiBoxCodes = new ArrayList<>();
    DifferentDislay mPresentation;
    private boolean isShowPresentaion = true;

    // 防伪码校验通过标志
    private boolean isTicketPass = false;

    @OnClick({2131298038, 2131296992, 2131298050, 2131297553, 2131297557, 2131298240, 2131298051, 2131298072,
            2131296906, 2131298024, 2131296922, 2131298055, 2131296411, 2131296408, 2131296410, 2131298216})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_2_main:
            case R.id.tv_2_main:
                // A reservation or designated-goods order must be cleared before leaving. Other
                // orders are hung up so they survive navigation.
                if (couponCardInfo != null && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                    DialogUtil.getInstance().showNoticeDialog(mActivity, "需要先清除当前订单商品信息！", "取消", "确定",
                            new OnNoticeDialogClick() {
                                @Override
                                public void operate(boolean which) {
                                    if (which) {
                                        showCouponMsg = false;
                                        isMakeTicket = false;
                                        // Re-delivering the current intent resets the order state.
                                        onNewIntent(getIntent());
                                        IntentUtils.gotoMainActivity(mActivity);
                                    }
                                }
                            });
                } else {
                    hangupGoods();
                    IntentUtils.gotoMainActivity(mActivity);
                }

                break;
            case R.id.iv_logo:
                isShowPresentaion = !isShowPresentaion;
                if (isShowPresentaion) {
                    ivLogo.setImageResource(R.mipmap.hzyc_logo);
                    DifDisplayUtils.getInstance().showQrCodeDialog();
                } else {
                    ivLogo.setImageResource(R.mipmap.hzyc_logo_);
                    DifDisplayUtils.getInstance().hideDifDisplay();
                }

                break;
            case R.id.tv_clear_all:
                DialogUtil.getInstance().showNoticeDialog(mActivity, "您将清除所有销售数据", "取消", "确定",
                        new OnNoticeDialogClick() {
                            @Override
                            public void operate(boolean which) {
                                if (which) {
                                    showCouponMsg = false;
                                    isMakeTicket = false;
                                    onNewIntent(getIntent());
                                }
                            }
                        });
                break;
            case R.id.btn_affirm_right:
                if (currentMaoTaiCodeInfo != null) {
                    for (String id : maoTaiCodes) {
                        if (currentMaoTaiCodeInfo.getInnerSecurityCod().equals(id)) {
                            getToastInfo("内部防伪码重复");
                            return;
                        }
                    }
                    maoTaiCodes.add(currentMaoTaiCodeInfo.getInnerSecurityCod());
                    maoTaiBoxCodes.add(currentMaoTaiCodeInfo);
                    tvTitleNum.setText(maoTaiCodes.size() + "");
                }
                // Catches duplicates already in the list, not only the current scan, before
                // anything is submitted.
                if (new HashSet<String>(maoTaiCodes).size() != maoTaiCodes.size()) {
                    getToastInfo("内部防伪码重复");
                    return;
                }
                // Reached when there is no current scan and nothing is queued.
                if (maoTaiCodes.size() == 0) {
                    getToastInfo("请扫入内部防伪码！");
                    return;
                }
                // Fewer scanned boxes than the reservation allows needs confirmation. For example,
                // with maxMaoTaiNum 6 and 4 boxes the prompt says 6 reserved, 4 bought. Declining
                // drops the last entry of both lists, which is the code appended above when a
                // current scan existed.
                if (maxMaoTaiNum > maoTaiBoxCodes.size()) {
                    DialogUtil.getInstance().showNoticeDialog(this, "预约量" + maxMaoTaiNum + "瓶，仅购买" + maoTaiBoxCodes.size() + "瓶，是否确定", "取消", "确定", new OnNoticeDialogClick() {
                        @Override
                        public void operate(boolean which) {
                            if (which) {
                                mtInSales();

                            } else {
                                // maoTaiCodes and maoTaiBoxCodes are kept parallel, so both must
                                // shrink together.
                                maoTaiCodes.remove(maoTaiCodes.size() - 1);
                                maoTaiBoxCodes.remove(maoTaiBoxCodes.size() - 1);
                                tvTitleNum.setText(maoTaiCodes.size() + "");
                            }
                        }
                    });
                } else {
                    mtInSales();
                }
                break;
            case R.id.btn_affirm:
                if (currentMaoTaiCodeInfo != null) {
                    for (String id : maoTaiCodes) {
                        if (currentMaoTaiCodeInfo.getInnerSecurityCod().equals(id)) {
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
                if (new HashSet<String>(maoTaiCodes).size() != maoTaiCodes.size()) {
                    getToastInfo("内部防伪码重复");
                    return;
                }
                etSearch.setText("");
                tvShop.setText("");
                tvTimeRk.setText("");
                tvPackageCode.setText("");
                tvBottleCode.setText("");
                tvOrganicCode.setText("");

                // With maxMaoTaiNum 3, this button hides once 2 codes are queued, so the last
                // bottle can only be confirmed through btn_affirm_right, which submits the sale.
                if (maoTaiCodes.size() == maxMaoTaiNum - 1) {
                    btnAffirm.setVisibility(View.GONE);
                }
                // Clearing the current scan stops a second press from appending it again; the loop
                // above would otherwise reject it as a duplicate.
                currentMaoTaiCodeInfo = null;
                break;
            case R.id.btn_cancel:
                maoTaiCodes.clear();
                maoTaiBoxCodes.clear();
                clSecurityCode.setVisibility(View.GONE);
                if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                    mPresentation.hide();
                }
                resetMaoTaiCode();
                break;
            // Unlike btn_cancel, this leaves the scanned fields and counters as they are.
            case R.id.tv_cancel:
                maoTaiCodes.clear();
                maoTaiBoxCodes.clear();
                clSecurityCode.setVisibility(View.GONE);
                if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                    mPresentation.hide();
                }
                break;
            default:
                getOnClickListener(view.getId(), -1);
                break;
        }
    }

    /**
     * Turns the queued boxes into the sale: it attaches them to the coupon, replaces the goods
     * list with one entry per product code and locks the screen into coupon mode.
     */
    private void mtInSales() {
        // The coupon is cleared before the MTPInfo check, so a null MTPInfo leaves no coupon and
        // adds no goods.
        emptyCouponCard();
        if (MTPInfo == null) return;
        // couponCardInfo is dereferenced below, so couponScanCardInfo must be set by the time a
        // sale is submitted.
        couponCardInfo = couponScanCardInfo;

        maoTaiTicketInfoDialog.dismiss();
        clSecurityCode.setVisibility(View.GONE);
        if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
            mPresentation.hide();
        }
        isMakeTicket = true;
        customerMobile = couponCardInfo.getMobile();
        customerName = couponCardInfo.getName();
        tvVip.setText(customerMobile);
        couponCardInfo.setPackageList(maoTaiBoxCodes);
        swipeAdapter.clearData();
        vpGoods.removeAllData();
        // Item clicks, quantity edits, searching and hang-up stay disabled while the
        // designated-goods settlement is active.
        setUnEnableMode("清空（指定商品结算中，点击可取消当前模式）");

        // group the scanned boxes by product code, then add each product with its box count
        Map<String, List<ProductInfo>> groupMaoTai = new HashMap<>();
        for (ValuableAffEntity m : maoTaiBoxCodes) {
            String code = m.getProductCode();
            List<ProductInfo> ps = groupMaoTai.get(code);
            if (ps == null) {
                ps = new ArrayList<>();
            }
            ProductInfo prod = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(code);
            ps.add(prod);

            groupMaoTai.put(code, ps);
        }
        // Empty only when no boxes were queued.
        if (groupMaoTai.size() == 0) {
            resetMaoTaiCode();
            return;
        }
        for (String code : groupMaoTai.keySet()) {
            List<ProductInfo> groupList = groupMaoTai.get(code);
            ProductInfo c = groupList.get(0);
            // The box count becomes the quantity, so 3 boxes give 3.0.
            c.setNum(Float.valueOf("" + groupList.size()));
            operateProduct(c);
        }
        // Only the scan panel is reset here; the queued code lists stay as they were.
        resetMaoTaiCode();
    }

    /**
     * Locks editing while a coupon order is in progress. msg is shown on the clear-all button.
     */
    private void setUnEnableMode(String msg) {
        rlHangUp.setVisibility(View.GONE);
        tvClearAll.setText(msg);
        swipeAdapter.setOnItemClickListener(null);
        swipeAdapter.setOnProdNumUpdateListener(null);
        tvSearch.setClickable(false);
    }

    /**
     * Clears the scan panel and counters and requires the security check to pass again.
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
