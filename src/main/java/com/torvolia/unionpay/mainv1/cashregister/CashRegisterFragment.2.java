package com.torvolia.unionpay.mainv1.cashregister;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.CustomViewPager;

import butterknife.Bind;
import com.torvolia.unionpay.Constants;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.productmanage.ProductManageListNewActivity;
import com.torvolia.unionpay.activity.receivemoney.ILoadingView;
import com.torvolia.unionpay.activity.scanbarcode.PayChoiceDialog;
import com.torvolia.unionpay.activity.scanbarcode.PayPopEntity;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeView;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.activity.scanbarcode.ble.MyBarCodeHandler;
import com.torvolia.unionpay.activity.scanbarcode.coupons.BenifitPresent;
import com.torvolia.unionpay.activity.scanbarcode.coupons.BenifitPresentImpl;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.bean.SwipeMenu;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnNoticeDialogClick;
import com.torvolia.unionpay.listener.OnStringDialogClick;
import com.torvolia.unionpay.listener.OnVIPDialogClick;
import com.torvolia.unionpay.mainv1.activity.SaleListActivity;
import com.torvolia.unionpay.mainv1.view.ShortcutGoodView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.HistoneUtils;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.PopShowUtil;
import com.torvolia.unionpay.util.TextContentStyleUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.ProdRecommendNewDialog;
import com.torvolia.unionpay.widget.slideview.SwipeMenuListView;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentCashRegisterBinding;
import com.zenlevex.monitor.MonitorService;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.ValuableAffEntity;
import com.greendao.dblib.logic.PostOrderProductInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CashRegisterFragment extends CashRegisterBaseFragment<FragmentCashRegisterBinding>
        implements ScanBarCodeByScannerView, ScanBarCodeView,  DispatchEvent {
    ShopsInfo shopsInfo;
    String customerName;
    String customerMobile;
    private TicketEntity couponCardInfo;
    private String orderId;
    @Bind(R.id.iv_vip)
    ImageView cbVIP;

    @Bind(R.id.tv_title_num)
    TextView tvTitleNum;
    @Bind(R.id.rv_goods_list)
    SwipeMenuListView rvGoods;
    private PayChoiceDialog payChoiceDialog;
    @Bind(R.id.tv_recom_add)
    View tvRecommend;

    @Bind(R.id.tv_hangup_num)
     TextView tvHangupNum;
    @Bind(R.id.shortcutGoodView)
     ShortcutGoodView shortcutGoodView;
    private GoodsSaleAdapter swipeAdapter;
    @Bind(R.id.vp_goods)
    CustomViewPager vpGoods;
    @Bind(R.id.tv_add_unknown_goods)
    View unknownGoods;
    private PopupWindow coPopupWindow;
    private int selectPos = 0;
    private long firstTime;
    private DealPayMethod dealPayMethod;
    private double reMoney;
    private double prodSumPrice = 0.00;
    String customerId = "";
    private List<ProductInfo> cardProd = new ArrayList<>();
    private ProductInfo cardProduct;
    private ProductInfo freeProductInfo;
    BenifitPresent benifitPresent;
    boolean isVip = false;
    private int orderIdIndex = 0;
    private int COUPONCARD = 0;
    private int prodReco = -1;
    private boolean isMakeTicket = false;
    private boolean showCouponMsg;
    private boolean isHidden;
    private final Map<String, ProductInfo> productInfoAMap =
            new HashMap<>();
    private final Map<String, ProductInfo> productInfoBMap =
             new HashMap<>();
    @Bind(R.id.tv_goods_classy_num)
     TextView tvGoodsClassyNum;
    @Bind(R.id.tv_salesperson)
     TextView tvSalesPerson;
    @Bind(R.id.btn_affirm)
    Button btnAffirm;
    @Bind(R.id.tv_last_pay_money)
     TextView tvLastPayMoney;
    @Bind(R.id.tv_shop_name)
     TextView tvShopName;


    @Bind(R.id.tv_benefit_all)
     TextView tvBenefitAll;
    @Bind(R.id.tv_benefit_goods)
     TextView tvBenefitGoods;
    private Map<String, ProductInfo> cgtInfoMap = new HashMap<>();
    @Bind(R.id.cl_security_code)
    ConstraintLayout clSecurityCode;
    private TextToSpeech mTextToSpeech = null;
    private int type = 0;
    private ProdRecommendNewDialog prodRecommendDialog;
    @Bind(R.id.tv_clear_all)
     TextView tvClearAll;
    @Bind(R.id.tv_vip_func)
     TextView tvVIP;
    @Bind(R.id.tv_vip)
     TextView tvVip;

    @Bind(R.id.v_sale_list)
     ImageView vSaleList;
    @Bind(R.id.saleListLayout)
     View saleListLayout;
     @Bind(R.id.tv_sale_list)
     View tvSaleList;
    private ArrayList<PayPopEntity> mPayPopDatas = new ArrayList<>();
    private String shopId;
    private boolean isTicketPass = false;
    private MyBarCodeHandler myHandler;
    private ScanBarCodeByScannerPresenter scanPresenter;
    private int maxMaoTaiNum = 0;
    private List<String> maoTaiCodes = new ArrayList<>();
    private ValuableDialog maoTaiTicketInfoDialog;
        PopupWindow vipDialog;
    private DifferentDislay mPresentation;
    private List<ValuableAffEntity> maoTaiBoxCodes = new ArrayList<>();
    private ValuableAffEntity currentMaoTaiCodeInfo;
    private final Runnable jumpHomeRunnable;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
         UnionPayApplication.getInstance().setView(this);
        myHandler = new MyBarCodeHandler(this);
        EventBusInstance.getInstance().registerEvent(this);
        String brand = Build.BRAND;
        LogUtil.error("brand", brand);
        // Build.BRAND can be empty, so it is normalised to "" before being logged and passed to
        // HistoneUtils.isHistoneModel.
        if (TextUtils.isEmpty(brand)) {
            brand = "";
        }
        this.shopId = AppManager.getUserLoginInfo().getShopId();
        shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        if (shopsInfo != null && "0852".equals(shopsInfo.getAreaId())) {
            unknownGoods.setVisibility(View.GONE);
            tvRecommend.setVisibility(View.VISIBLE);
        }
        // init() runs only on Histone-model devices in shops that are not ZhiYing.
        if (HistoneUtils.isHistoneModel(brand) && !shopsInfo.isZhiYing()) {
            init();
        }
        initPopData();
        maoTaiTicketInfoDialog = new ValuableDialog(getContext());
        // Returning true consumes every key event, so the back key cannot close this dialog; only
        // its affirm and cancel buttons do.
        maoTaiTicketInfoDialog.setOnKeyListener((dialog, keyCode, event) -> true);
        // On affirm, the ticket is marked as passed and any collected codes are cleared, so
        // security-code scanning starts again from zero.
        maoTaiTicketInfoDialog.setAffirmOnClickLister(v -> {
            maoTaiTicketInfoDialog.dismiss();
            if (mPresentation != null) {
                mPresentation.hideTicketInfo();
            }
            isTicketPass = true;
            maoTaiCodes.clear();
            maoTaiBoxCodes.clear();
            tvTitleNum.setText("" + maoTaiCodes.size());
            // When at most one code is allowed, no confirm button is shown.
            if (maxMaoTaiNum == 1) {
                btnAffirm.setVisibility(View.GONE);
            } else {
                btnAffirm.setVisibility(View.VISIBLE);
            }
            clSecurityCode.setVisibility(View.VISIBLE);
            clSecurityCode.setFocusable(true);
            if (mPresentation != null) {
                String errorTip = "";
                mPresentation.showMaoTaiInnerCodeDialog(null, errorTip, 0);
            }
        });
        maoTaiTicketInfoDialog.setCancelOnClickLister(view -> {
            maoTaiTicketInfoDialog.dismiss();
            if (mPresentation != null) {
                mPresentation.hideTicketInfo();
            }
        });
        payChoiceDialog = new PayChoiceDialog(getContext(), mPayPopDatas);
        // Pressing affirm with no payment method chosen only shows a prompt and closes the dialog.
        payChoiceDialog.setAffirmClickLister(() -> {
            ToastUtil.TextToast(getContext(), "请选择收款方式");
            payChoiceDialog.dismiss();
        });
        payChoiceDialog.setCancelClickLister(() -> payChoiceDialog.dismiss());
        payChoiceDialog.setOnItemClickLister((view, pos) -> {
        });
        tvVIP.setVisibility(shopsInfo != null && shopsInfo.isZhiYing() ? View.GONE : View.VISIBLE);
        cbVIP.setVisibility(shopsInfo != null && shopsInfo.isZhiYing() ? View.GONE : View.VISIBLE);
        // The engine starts asynchronously, and the listener may fire only after this method
        // returns. type stays 0 until then. It becomes 1 when Chinese is available, 2 when it is
        // not, and stays 0 if the engine itself fails.
        mTextToSpeech = new TextToSpeech(getContext(), status -> {
            // 如果装载TTS引擎成功
            if (status == TextToSpeech.SUCCESS) {
                int result = mTextToSpeech.setLanguage(Locale.CHINA);
                // 如果不支持
                if (result != TextToSpeech.LANG_AVAILABLE && result != TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                    type = 2;
                    Toast.makeText(getContext(), "设备未安装语音包引擎！", Toast.LENGTH_SHORT).show();
                } else {
                    type = 1;
                }
            }
        });
        // Pitch 1.2 is slightly above the normal 1.0.
        mTextToSpeech.setPitch(1.2f); //设置音调

        benifitPresent = new BenifitPresentImpl(this);
        // The presenter comes from the application, so the handler and view are set again here to
        // route scan results to this fragment.
        scanPresenter = UnionPayApplication.getInstance().getMainPresenter(this, myHandler);
        scanPresenter.setmHandle(myHandler);
        scanPresenter.setView(this);
        scanPresenter.setLoadingView(new ILoadingView() {
            @Override
            public void showLoading() {
                showLoadingDialog();
            }

            @Override
            public void hideLoading() {
                hideLoadingDialog();
            }
        });
        // initView must run before initData, because it resets the maps, coupon and free-goods
        // state that the data load fills in.
        initView();
        showCurrentTime();
        initData();
        getGroupPromotionInfo();
        mPresentation = DifDisplayUtils.getInstance().getDifPresenter();
        // In single mode the second display keeps its goods; otherwise it starts empty.
        if (mPresentation != null && !Constants.CAN_SINGLE_MODE) {
            mPresentation.removeAllGoods();
        }
        connection();
        // The monitor service is started before the scan box is set up.
        if (AppManager.isAbcPayScanBoxEnabled()) {
            getActivity().startService(new Intent(getContext(), MonitorService.class));
            setUpAbcPayScanBox();
        }
        initResumeData();
        saleListLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                swipeAdapter.getDatas();
                SaleListActivity.startActivity(getContext());
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // isHidden is recorded before super so it already holds the new state during the
        // superclass callback.
        isHidden = hidden;
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onNewIntent();
            // Each time the fragment is shown again, the order is reset and jumpHomeRunnable is
            // posted to run 3 * 60 * 1000 = 180000 ms (three minutes) later.
            myHandler.postDelayed(jumpHomeRunnable, 3 * 60 * 1000);
        }
    }


    /**
     * Resets the per-order UI state and rebinds all listeners. onNewIntent calls it again for
     * every new order.
     */
    private void initView() {
        if (coPopupWindow != null) {
            coPopupWindow.dismiss();
        }
        productInfoAMap.clear();
        productInfoBMap.clear();
        tvClearAll.setText("清空");
        tvVip.setText("");
        clearFreeGoods();
        tvGoodsClassyNum.setText(TextContentStyleUtils.getSaleStyle("0"));
        tvSalesPerson.setText("" + AppManager.getUserInfo().getUserName());
        tvLastPayMoney.setText("￥ " + AppManager.getInstance().getLastPayMoney());
        String shopName = "";
        try {
            shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(),
                    shopId);
            shopName = shopsInfo.getShopName();
            tvBenefitAll.setVisibility(shopsInfo.isZhiYing() ? View.GONE : View.VISIBLE);
            tvBenefitGoods.setVisibility(!shopsInfo.isZhiYing() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Names longer than 18 characters are cut to their first 17. A 20-character name shows 17
        // characters, and an 18-character name is kept whole.
        shopName = shopName.length() > 18 ? shopName.substring(0, 17) : shopName;
        tvShopName.setText(shopName + " (" + shopsInfo.getShopTypeStr() + ")");

        orderIdIndex = 0;
        isVip = false;
        clearCoupon();
        rvGoods.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Deleting needs two taps on the swipe menu within 800 ms. The first tap
                        // only records firstTime. Taps at 1000 ms and 1500 ms remove the item.
                        if (System.currentTimeMillis() - firstTime <= 800) {
                            swipeAdapter.removeSelfItem(position);
                            // The adapter and the pager are both trimmed at the same position so
                            // their lists stay aligned.
                            vpGoods.removeChildView(position);
                        }
                        firstTime = System.currentTimeMillis();
                        break;
                }
                return false;
            }
        });
        vpGoods.setClickListener(new CustomViewPager.onItemClickListener() {
            @Override
            public void itemClickListener(ProductInfo gvi) {
                    showUpdateProductInfoNumber(gvi);
            }
        });
        prodRecommendDialog = new ProdRecommendNewDialog(getContext());
        prodRecommendDialog.setmOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // prodReco equal to COUPONCARD (0) means the dialog lists coupon-card
                    // products; any other value, including the initial -1, treats the row as a
                    // barcode to look up.
                    if (prodReco == COUPONCARD) {
                        cardProduct = cardProd.get(position);
                        if (cardProduct != null) {
                            // A coupon-card product is added as a present at its retail price,
                            // quantity 1.
                            cardProduct.setBenefitPrice(cardProduct.getRtlPrice());
                            cardProduct.setIsPresent(true);
                            vpGoods.addProdInfo(cardProduct);
                            cardProduct.setNum(1);
                            operateProduct(cardProduct);
                        }
                    } else {
                        scanPresenter.getCamareData((String) prodRecommendDialog.getMapList().get(position).get("prodbarcode"));
                    }
                    if (prodRecommendDialog != null) {
                        prodRecommendDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
            vipDialog =  PopShowUtil.showVIPDialog(getActivity(), new OnVIPDialogClick() {
            @Override
            public void operate(String tel) {
                // An empty phone number is ignored, and a VIP lookup needs at least one item in
                // the cart.
                if (TextUtils.isEmpty(tel)) {
                    return;
                }
                if (swipeAdapter.getCount() == 0) {
                    ToastUtil.TextToast(getContext(), "请先添加商品!");
                    return;
                }
                benifitPresent.getVIP(tel);
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the VIP popup restores the unpressed icon set when it was opened.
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
            public void onNoDoubleClick(View v) {
                // With a MaoTai or reservation-card coupon active, leaving for the sales list
                // needs confirmation. Confirming clears the whole order through onNewIntent first.
                if (couponCardInfo != null && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                    DialogUtil.getInstance().showNoticeDialog(getActivity(), "需要先清除当前订单商品信息！", "取消", "确定", new OnNoticeDialogClick() {
                        @Override
                        public void operate(boolean ok) {
                            if (ok) {
                                showCouponMsg = false;
                                isMakeTicket = false;
                                onNewIntent();
                                IntentUtils.gotoSalesListActivity(getActivity(), 0);
                            }
                        }
                    });
                } else {
                    IntentUtils.gotoSalesListActivity(getActivity(), 0);
                }
            }
        });
        tvSaleList.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (couponCardInfo != null && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                    DialogUtil.getInstance().showNoticeDialog(getActivity(), "需要先清除当前订单商品信息！", "取消", "确定", new OnNoticeDialogClick() {
                        @Override
                        public void operate(boolean ok) {
                            if (ok) {
                                showCouponMsg = false;
                                isMakeTicket = false;
                                onNewIntent();
                                IntentUtils.gotoSalesListActivity(getActivity(), 0);
                            }
                        }
                    });
                } else {
                    IntentUtils.gotoSalesListActivity(getActivity(), 0);
                }
            }
        });
        shortcutGoodView.setOnGoodSelectListener(new ShortcutGoodView.onGoodSelectListener() {
            @Override
            public void onGoodSelect(ProductInfo productInfo) {
                // For shops that are not ZhiYing, shelves stock is set to "0" before the item is
                // added.
                if (!shopsInfo.isZhiYing()) {
                    productInfo.setShelvesStock("0");
                }
                // A shortcut selection always adds exactly one unit, and the selection index
                // returns to 0.
                productInfo.setNum(1);
                operateProduct(productInfo);
                selectPos = 0;
            }

            @Override
            public void onAddGood(String groupId) {
                Intent intent = new Intent(getActivity(), ProductManageListNewActivity.class);
                intent.putExtra("groupId", groupId);
                // The chosen products come back through onActivityResult with this request code.
                startActivityForResult(intent, 0x4E21);
                TrackingManager.getInstance().trackClick("收银台", "快捷商品", "ShortcutGoodView", "查询", "收银台->快捷商品->添加商品->选择");
            }
        });
        shortcutGoodView.collapse();
    }




    /**
     * The free-goods map is replaced with a new one rather than cleared.
     */
    private void clearFreeGoods() {
        freeProductInfo = null;
        cgtInfoMap = new HashMap<>();
    }

    /**
     * The hang-up badge is hidden when no held orders exist (null or empty list) and otherwise
     * shows their count.
     */
    private void showHangupNum() {
        List<?> postOrderProductInfoList = PostOrderProductInfoDaoInstance.getInstance().
                getPostOrderProductInfoList();
        if (postOrderProductInfoList == null || postOrderProductInfoList.size() == 0) {
            tvHangupNum.setVisibility(View.GONE);
        } else {
            tvHangupNum.setVisibility(View.VISIBLE);
            tvHangupNum.setText("" + postOrderProductInfoList.size());
        }
    }

    /**
     * Opens the quantity dialog, except for MaoTai items and weighed items, which keep their
     * quantity.
     */
    private void showUpdateProductInfoNumber(ProductInfo info) {
        if (info.isMaoTai()) {
            return;
        }
        if (info.getWeight() != 0) {
            // 称重商品不支持输入数量
            return;
        }
        // -1 means no upper limit. When the stock limit for this kind of product (cgt or not) is
        // enabled, the limit is shelf stock, or total stock when shelf stock is 0.
        double num = -1.0;
        if (info.isCgt() && AppManager.isStockLimitEnable()) {
            if (info.getShelvesStocke() == 0) {
                num = info.getStocke().doubleValue();
            } else {
                num = info.getShelvesStocke();
            }
        } else if (!info.isCgt() && AppManager.isNotCgtStockLimitEnable()) {
            if (info.getShelvesStocke() == 0) {
                num = info.getStocke().doubleValue();
            } else {
                num = info.getShelvesStocke();
            }
        }
        DialogUtil.getInstance().showNumEditInputDialog(getContext(), info, num, swipeAdapter.getCgtNum(), new OnStringDialogClick() {
            @Override
            public void string(String text) {
                // The dialog returns the new total, but operateProduct applies a change. The
                // difference is therefore passed: current 3 and entered 5 gives +2, entered 1
                // gives -2. Non-numeric text makes parseDouble throw.
                Double num = info.getProdNumber();
                Double aDouble = Double.parseDouble(text);
                info.setNum(BigDecimalUtils.sub(aDouble, num).floatValue());
                operateProduct(info);
            }
        });

    }

    /**
     * Starts a fresh order: clears the second display, order id, amounts, MaoTai codes, customer
     * and coupon, then rebuilds the view and data.
     */
    protected void onNewIntent() {
        if (mPresentation != null) {
            mPresentation.removeAllGoods();
        }
        orderId = null;
        reMoney = 0;
        prodSumPrice = 0.00;
        maoTaiCodes.clear();
        maoTaiBoxCodes.clear();
        tvGoodsClassyNum.setText(TextContentStyleUtils.getSaleStyle("0"));
        customerId = "";
        customerMobile = "";
        customerName = "";
        currentMaoTaiCodeInfo = null;
        // The coupon card is emptied before initView, which also calls clearCoupon.
        emptyCouponCard();
        dealPayMethod = null;
        initView();
        initData();
    }


}
