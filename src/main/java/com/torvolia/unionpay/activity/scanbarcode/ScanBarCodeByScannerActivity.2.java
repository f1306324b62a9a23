package com.torvolia.unionpay.activity.scanbarcode;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.CustomViewPager;

import butterknife.Bind;
import com.torvolia.unionpay.Constants;
import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.SwipeMenu;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnNoticeDialogClick;
import com.torvolia.unionpay.listener.OnStringDialogClick;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.PopShowUtil;
import com.torvolia.unionpay.util.TextContentStyleUtils;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.ProdRecommendNewDialog;
import com.torvolia.unionpay.widget.slideview.SwipeMenuListView;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.ValuableAffEntity;
import com.greendao.dblib.logic.PostOrderProductInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanBarCodeByScannerActivity extends BaseActivity implements ScanBarCodeByScannerView, ScanBarCodeView {
    public static ScanBarCodeByScannerActivity instance;
    @Bind(R.id.rv_goods_list)
    SwipeMenuListView rvGoods;
    @Bind(R.id.tv_goods_classy_num)
    TextView tvGoodsClassyNum;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_salesperson)
    TextView tvSalesPerson;
    @Bind(R.id.tv_last_pay_money)
    TextView tvLastPayMoney;
    @Bind(R.id.tv_sale_list)
    View tvSaleList;
    @Bind(R.id.v_sale_list)
    ImageView vSaleList;
    @Bind(R.id.tv_hangup_num)
    TextView tvHangupNum; // 挂单条数
    @Bind(R.id.vp_goods)
    CustomViewPager vpGoods;
    @Bind(R.id.tv_vip_func)
    TextView tvVIP;
    @Bind(R.id.tv_vip)
    TextView tvVip;
    @Bind(R.id.tv_clear_all)
    TextView tvClearAll;

    @Bind(R.id.iv_vip)
    ImageView cbVIP;
    @Bind(R.id.tv_benefit_all)
    TextView tvBenefitAll;
    @Bind(R.id.tv_benefit_goods)
    TextView tvBenefitGoods;
    @Bind(R.id.rl_sign_bill)
    ConstraintLayout rlSignBill;
    private ScanBarCodeByScannerPresenter scanPresenter;
    private double prodSumPrice = 0;
    private String customerId = "";
    private String orderId;
    private PopupWindow coPopupWindow;
    private ProdRecommendNewDialog prodRecommendDialog;
    private List<ProductInfo> cardProd = new ArrayList<>();
    private ProductInfo cardProduct;
    private boolean isVip = false;
    PopupWindow vipDialog;
    private int orderIdIndex = 0;
    ShopsInfo shopsInfo;
    private String customerMobile;
    private String customerName;
    private double reMoney;
    private int COUPONCARD = 0; // 优惠券押金推荐弹窗参数
    private int prodReco = -1;  //推荐选择
    private boolean isMakeTicket = false;
    private String shopId;
    private final Map<String, ProductInfo> productInfoAMap = new HashMap<>();
    private final Map<String, ProductInfo> productInfoBMap = new HashMap<>();
    private long firstTime;
    private Map<String, ProductInfo> cgtInfoMap = new HashMap<>();
    private List<String> maoTaiCodes = new ArrayList<>();
    private List<ValuableAffEntity> maoTaiBoxCodes = new ArrayList<>();
    private ProductInfo freeProductInfo;
    private GoodsSaleAdapter swipeAdapter;
    private boolean showCouponMsg;
    DifferentDislay mPresentation;
    private TicketEntity couponCardInfo;
    private ValuableAffEntity currentMaoTaiCodeInfo;

    private void initView() {
        // instance is set only while it is null, so it keeps the first activity that set it.
        if (instance == null) instance = this;
        if (coPopupWindow != null) {
            coPopupWindow.dismiss();
        }
        productInfoAMap.clear();
        productInfoBMap.clear();
        tvClearAll.setText("清空");
        tvVip.setText("");
        clearFreeGoods();
        tvGoodsClassyNum.setText(TextContentStyleUtils.getSaleStyle("0"));
        tvSalesPerson.setText(AppManager.getUserInfo().getUserName() + "");
        tvLastPayMoney.setText("￥ " + AppManager.getInstance().getLastPayMoney());
        String shopName = "";
        try {
            // Any exception while loading the shop is only printed. In that case shopName stays ""
            // and the visibility of the benefit views is left unchanged.
            shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), shopId);
            shopName = shopsInfo.getShortName();
            // Shops where isZhiYing is true hide both benefit views and the sign-bill row.
            tvBenefitAll.setVisibility(shopsInfo.isZhiYing() ? View.GONE : View.VISIBLE);
            tvBenefitGoods.setVisibility(shopsInfo.isZhiYing() ? View.GONE : View.VISIBLE);
            rlSignBill.setVisibility(shopsInfo.isZhiYing() ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Names longer than 18 characters are cut to their first 17. A name of exactly 18
        // characters is kept whole.
        shopName = shopName.length() > 18 ? shopName.substring(0, 17) : shopName;
        tvShopName.setText(shopName + " (" + shopsInfo.getShopTypeStr() + ")");

        orderIdIndex = 0;
        isVip = false;
        clearCoupon();

        rvGoods.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Menu item 0 needs two taps no more than 800 ms apart. firstTime is updated on
                // every tap, so a third quick tap removes the next item at that position too.
                if (index == 0) {
                    // a second tap within 800 ms removes the item
                    if (System.currentTimeMillis() - firstTime <= 800) {
                        // The adapter and the pager remove the same position so that their item
                        // lists stay aligned.
                        swipeAdapter.removeSelfItem(position);
                        vpGoods.removeChildView(position);
                    }
                    firstTime = System.currentTimeMillis();
                }
                return false;
            }
        });
        vpGoods.setClickListener(new CustomViewPager.onItemClickListener() {

            @Override
            public void itemClickListener(ProductInfo info) {
                showUpdateProductInfoNumber(info);
            }
        });
        prodRecommendDialog = new ProdRecommendNewDialog(this);
        prodRecommendDialog.setmOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                try {
                    // When prodReco equals COUPONCARD (0), the rows come from cardProd. Otherwise
                    // the chosen row's "prodbarcode" is looked up as if it had been scanned.
                    if (prodReco == COUPONCARD) {
                        cardProduct = cardProd.get(arg2);
                        if (cardProduct != null) {
                            // The card item is added as a present, with its retail price as the
                            // benefit price.
                            cardProduct.setBenefitPrice(cardProduct.getRtlPrice());
                            cardProduct.setIsPresent(true);
                            vpGoods.addProdInfo(cardProduct);
                            // The count is set to 1 after addProdInfo but before operateProduct,
                            // so operateProduct receives 1.
                            cardProduct.setNum(1);
                            operateProduct(cardProduct);
                        }
                    } else {
                        scanPresenter.getCamareData(prodRecommendDialog.getMapList().get(arg2).get("prodbarcode"));
                    }
                    if (prodRecommendDialog != null) {
                        prodRecommendDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Dismissing the VIP popup restores the unpressed icon. Both VIP views open this same
        // popup anchored on cbVIP.
        vipDialog = PopShowUtil.showVIPDialog(mActivity, new PopShowUtil.PopPaymentCallBack() {
            @Override
            public void normalPosition(String account) {
                getBenefit(account);
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cbVIP.setImageResource(R.mipmap.ic_2_vip);
            }
        });
        cbVIP.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                cbVIP.setImageResource(R.mipmap.ic_2_vip_press);
                vipDialog.showAsDropDown(cbVIP);
            }
        });
        tvVIP.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                cbVIP.setImageResource(R.mipmap.ic_2_vip_press);
                vipDialog.showAsDropDown(cbVIP);
            }
        });
        vSaleList.setOnClickListener(new OnNoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View view) {
                // While a MaoTai or reservation card coupon is active, opening the sales list
                // first requires confirming that the current order is cleared.
                if (couponCardInfo == null || (!couponCardInfo.isMaoTai() && !couponCardInfo.isReservationCard()))
                    IntentUtils.gotoSalesListActivity(mActivity, 0);
                else
                    DialogUtil.getInstance().showNoticeDialog(mActivity, "需要先清除当前订单商品信息！", "取消", "确定", new OnNoticeDialogClick() {
                        @Override
                        public void operate(boolean i) {
                            if (i) {
                                // These flags are reset before onNewIntent so that the rebuilt
                                // order starts without coupon messages or ticket mode.
                                showCouponMsg = false;
                                isMakeTicket = false;
                                onNewIntent(getIntent());
                                IntentUtils.gotoSalesListActivity(mActivity, 0);
                            }
                        }
                    });
            }
        });
        tvSaleList.setOnClickListener(new OnNoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View view) {
                if (couponCardInfo == null || (!couponCardInfo.isMaoTai() && !couponCardInfo.isReservationCard()))
                    IntentUtils.gotoSalesListActivity(mActivity, 0);
                else
                    DialogUtil.getInstance().showNoticeDialog(mActivity, "需要先清除当前订单商品信息！", "取消", "确定", new OnNoticeDialogClick() {
                        @Override
                        public void operate(boolean i) {
                            if (i) {
                                showCouponMsg = false;
                                isMakeTicket = false;
                                onNewIntent(getIntent());
                                IntentUtils.gotoSalesListActivity(mActivity, 0);
                            }
                        }
                    });

            }
        });
    }

    /**
     * cgtInfoMap is replaced with a new map rather than cleared, so any earlier reference to it
     * keeps the old entries.
     */
    private void clearFreeGoods() {
        freeProductInfo = null;
        cgtInfoMap = new HashMap<>();
    }

    private void showHangupNum() {
        List list = PostOrderProductInfoDaoInstance.getInstance().getPostOrderProductInfoList();
        // While the hang-up flag is off, all stored hung-up orders are deleted and the flag is set
        // to true, so this wipe runs only once until the flag is reset.
        if (list != null && !AppManager.isHungUpEnable()) {
            // The local list is emptied as well, so the badge below is hidden after a wipe.
            list.clear();
            PostOrderProductInfoDaoInstance.getInstance().deleteAllPostOrder();
            AppManager.putHungUpEnable(true);
        }
        if (list != null && 0 != list.size()) {
            tvHangupNum.setVisibility(View.VISIBLE);
            tvHangupNum.setText(list.size() + "");
        } else {
            tvHangupNum.setVisibility(View.GONE);
        }
    }

    private void showUpdateProductInfoNumber(final ProductInfo info) {
        // MaoTai items never open the count editor.
        if (info.isMaoTai()) {
            return;
        }
        // Items with a nonzero weight are also excluded, so only counted goods can be edited here.
        if (info.getWeight() != 0) {
            return;
        }
        // A stock of -1 means no limit is passed to the editor. When the stock limit is on, shelf
        // stock is used unless it is 0, in which case total stock is used.
        double stock = -1;
        if (AppManager.isStockLimitEnable()) {
            if (info.getShelvesStocke() == 0) {
                stock = info.getStocke();
            } else {
                stock = info.getShelvesStocke();
            }
        }
        DialogUtil.getInstance().showNumEditInputDialog(this, info, stock, swipeAdapter.getCgtNum(), new OnStringDialogClick() {
            @Override
            public void string(String num) {
                Double prodNum = info.getProdNumber();
                Double gotProdNum = Double.parseDouble(num);
                // setNum receives the difference between the entered count and the current count,
                // so operateProduct applies a change rather than a total. With a current count of
                // 3, entering 5 gives +2 and entering 1 gives -2.
                info.setNum(BigDecimalUtils.sub(gotProdNum, prodNum).floatValue());
                operateProduct(info);
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
            mPresentation.removeAllGoods();
        }
        // All order and customer state is reset before initView and initData rebuild the screen.
        orderId = null;
        reMoney = 0;
        prodSumPrice = 0;
        maoTaiCodes.clear();
        maoTaiBoxCodes.clear();
        tvGoodsClassyNum.setText(TextContentStyleUtils.getSaleStyle("0"));
        customerId = "";
        customerMobile = "";
        customerName = "";
        currentMaoTaiCodeInfo = null;
        emptyCouponCard();
        // initView creates the listeners, the recommendation dialog and the VIP popup again on
        // every call.
        initView();
        initData();
    }

}
