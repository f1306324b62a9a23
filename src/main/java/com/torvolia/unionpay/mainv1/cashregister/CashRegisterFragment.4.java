package com.torvolia.unionpay.mainv1.cashregister;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.CustomViewPager;

import butterknife.Bind;
import com.torvolia.unionpay.activity.scanbarcode.DiscountProdPriceActivityPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeView;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.activity.scanbarcode.ble.MyBarCodeHandler;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnNoticeDialogClick;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.TextContentStyleUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentCashRegisterBinding;
import com.greendao.dblib.bean.GroupInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import java.util.ArrayList;
import java.util.List;

public class CashRegisterFragment extends CashRegisterBaseFragment<FragmentCashRegisterBinding> implements ScanBarCodeByScannerView, ScanBarCodeView, DispatchEvent {

    private GoodsSaleAdapter swipeAdapter;

    private DifferentDislay mPresentation;

    //扫码枪界面输入金额
    private DiscountProdPriceActivityPresenter presenter;

    ShopsInfo shopsInfo;

    //当前选中的商品位置
    private int selectPos = 0;
    //商品总价
    private double prodSumPrice = 0.0;
    //商品优惠金额
    private double prodDisPrice = 0.0;

    //进入POS机界面点击时间 第一次点击事件
    private long enterClickTime = 0;
    //进入支付界面点击时间 第一次点击事件
    private long enterCOClickTime = 0;
    boolean isVip = false;
    //是否是扫码输入，扫码枪扫码处理
    private boolean isScanPayType = false;
    private boolean isMakeTicket = false;
    //金额券金额
    private double reMoney;
    //已核销的卡券的基本信息
    private TicketEntity couponCardInfo;
    //卡券折扣金额
    private Double couponBenefitPrice = 0.00;
    //是否已通过卡券验证
    private boolean isTicketPass = false;
    //扫码枪输入条码
    private ScanBarCodeByScannerPresenter scanPresenter;

    private Dialog recommendDialog;

    private MyBarCodeHandler myHandler;
    private ProductInfo MTPInfo;

    //键盘输入的金额
    private String currentPrice;
    //是否已通过键盘修改金额
    private boolean isChangePrice;

    public boolean isCouponNull() {
        return couponCardInfo == null;
    }

    //==========免费商品设置==================
    //是否需要免费商品 为null 不需要
    private ProductInfo freeProductInfo;

    private final Runnable jumpHomeRunnable;

    @Bind(R.id.cl_security_code)
    ConstraintLayout clSecurityCode;
    /**
     * 销售单Id
     */
    private String orderId;
    @Bind(R.id.vp_goods)
    CustomViewPager vpGoods;

    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.tv_benefit_price)
    TextView tvBenefitPrice;

    @Bind(R.id.tv_goods_classy_num)
    TextView tvGoodsClassyNum;

    /**
     * 不满足赠送条件时，移除已添加的赠送商品
     */
    private void notifyFreeTypeGoods() {
        // Only free type "3" (read from the last cart item) triggers removal. An absent free
        // product or an empty type leaves the cart as it is.
        if (freeProductInfo == null) {
            return;
        }
        int size = swipeAdapter.getDatas().size();
        String freeType = getFreeType(size - 1);
        if (TextUtils.isEmpty(freeType)) {
            return;
        }
        if ("3".equals(freeType)) {
            String barCode = freeProductInfo.getBarCode();
            ProductInfo removeInfo = null;
            freeProductInfo = null;
            List<ProductInfo> list = swipeAdapter.getDatas();
            for (ProductInfo p : list) {
                if (p.getBarCode().equals(barCode)) {
                    vpGoods.removeProdInfo(p);
                    removeInfo = p;
                }
            }
            // Removed after the loop, because changing the list inside the for-each would throw
            // ConcurrentModificationException.
            list.remove(removeInfo);
            swipeAdapter.setData(list);
            ToastUtil.TextToast(getActivity(), "已选商品，不满足当前赠送商品条件");
        }
    }

    /**
     * 移除商品，组合商品会移除该组合下的所有商品
     */
    private void onProductRemove(final int position) {
        if (position >= 0 && swipeAdapter.getDatas() != null && swipeAdapter.getDatas().size() != 0) {
            ProductInfo pInfo = swipeAdapter.getDatas().get(position);
            if (pInfo.isMaoTai()) {
                couponCardInfo = null;
                resetMaoTaiCode();
            }
            if (pInfo.isGroupGoodsItem()) {
                DialogUtil.getInstance().showNoticeDialog(getActivity(), "该商品为组合商品，将删除该组合商品下的所有商品", "取消", "确定", new OnNoticeDialogClick() {
                    @Override
                    public void operate(boolean isPositive) {
                        if (isPositive) {
                            // Iterates over a copy because removeSelfItem shrinks the adapter list
                            // during the loop.
                            List<ProductInfo> list = new ArrayList<>();
                            list.addAll(swipeAdapter.getDatas());
                            if (list.size() == 0) {
                                return;
                            }
                            // Position was captured when the dialog opened, so it is read again
                            // only after the user confirms.
                            String productCode = swipeAdapter.getDatas().get(position).getProductCode();
                            int index = 0;
                            for (ProductInfo p : list) {
                                if (p.getProductCode().equals(productCode)) {
                                    if (swipeAdapter.getDatas().size() == 1) {
                                        vpGoods.removeAllData();
                                        selectPos = 0;
                                    } else {
                                        vpGoods.removeChildByLv(index);
                                    }
                                    swipeAdapter.removeSelfItem(index);
                                    // Steps back after a removal so the slot filled by the shifted
                                    // item is checked next. With matches at 2 and 3: remove 2,
                                    // index goes to 1, then 2, which now holds the old item 3.
                                    index--;
                                    selectPos = swipeAdapter.getSelectPosition();
                                }
                                index++;
                            }
                        }
                    }
                });
            } else {
                List<ProductInfo> list = swipeAdapter.getDatas();
                if (list.size() == 0) {
                    return;
                }
                //最后一件商品被移除时重置页面
                if (list.size() == 1) {
                    onNewIntent();
                    return;
                }
                vpGoods.removeChildByLv(position);
                swipeAdapter.removeSelfItem(position);
                selectPos = swipeAdapter.getSelectPosition();
                // Quantity is zeroed before operateProduct runs, after the item has already left
                // the adapter and the pager.
                pInfo.setProdNumber(0.0);
                pInfo.setNum(0.0F);
                operateProduct(pInfo);
            }
        }
    }

    /**
     * 清空已使用的卡券信息
     */
    private void emptyCouponCard() {
        // VIP benefit prices are reset to "0" on every cart item.
        if (isVip) {
            for (ProductInfo p : swipeAdapter.getDatas()) {
                p.setBenefitPrice("0");
            }
            swipeAdapter.notifyDataSetChanged();
        }
        // Maotai and reservation cards fix which goods may be sold, so dropping such a card
        // discards the order and reinitialises the page. Other cards only clear the discount
        // fields below.
        if (couponCardInfo != null && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
            orderId = null;
            reMoney = 0.0;
            prodSumPrice = 0.0;
            tvGoodsClassyNum.setText(TextContentStyleUtils.getSaleStyle("0"));
            initView();
            initData();
        }
        isMakeTicket = false;
        couponCardInfo = null;
        couponBenefitPrice = 0.0;
        prodDisPrice = 0.0;
        currentPrice = "0";
        tvBenefitPrice.setText(TextContentStyleUtils.getSalePriceStyle("0.00"));
        tvPayMoney.setText("￥0");
        showBenefitPayMoney();
        clSecurityCode.setVisibility(View.GONE);
        if (mPresentation != null) {
            mPresentation.hide();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainV1Activity or this cast throws. Registering here routes the
        // activity's touch and key events to this fragment.
        MainV1Activity activity = (MainV1Activity) getActivity();
        if (activity != null) {
            activity.setFragmentDispatchEvent(this);
        }
    }

    /**
     * Any touch other than ACTION_UP cancels the pending return to the home page, and each
     * ACTION_UP re-arms it for 180000 ms (3 minutes), so the timer only runs while the screen is
     * untouched. Returns false while the QR pop window is showing.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //无操作一段时间后返回首页
        if (event.getAction() != MotionEvent.ACTION_UP) {
            myHandler.removeCallbacks(jumpHomeRunnable);
        } else {
            myHandler.postDelayed(jumpHomeRunnable, 180000L);
        }
        return !getQRPopWindowStatu();
    }

    /**
     * Every ACTION_DOWN is consumed after handling. On ACTION_UP only ESCAPE, ENTER and scan-gun
     * events are consumed; other key-ups pass on.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getPopWindowStatu()) {
                if (getQRPopWindowStatu()) {
                    if (isScanPayType) {
                        return true;
                    }
                    scanPresenter.analysisKeyEvent(event);
                } else if (event.getKeyCode() >= KeyEvent.KEYCODE_NUMPAD_1 && event.getKeyCode() <= KeyEvent.KEYCODE_NUMPAD_9) {
                    // Once the price has been edited by keyboard, the next key extends
                    // currentPrice; otherwise entry starts from an empty string.
                    if (isChangePrice) {
                        presenter.setKeyListener(currentPrice, event.getKeyCode() - KeyEvent.KEYCODE_NUMPAD_1);
                    } else {
                        presenter.setKeyListener("", event.getKeyCode() - KeyEvent.KEYCODE_NUMPAD_1);
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_DOT) {
                    if (isChangePrice) {
                        presenter.setKeyListener(currentPrice, 9);
                    } else {
                        presenter.setKeyListener("", 9);
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_0) {
                    if (isChangePrice) {
                        presenter.setKeyListener(currentPrice, 10);
                    } else {
                        presenter.setKeyListener("", 10);
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    // Deleting the last remaining character leaves "0", never an empty price.
                    if (currentPrice.length() <= 1) {
                        currentPrice = "0";
                    } else {
                        currentPrice = currentPrice.substring(0, currentPrice.length() - 1);
                    }
                    isChangePrice = true;
                    dwKeyValue(currentPrice);
                } else if (event.getKeyCode() != KeyEvent.KEYCODE_NUMPAD_ADD && (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //800毫秒内连按两次回车确认支付
                    if (enterCOClickTime != 0 && System.currentTimeMillis() - enterCOClickTime <= 800L) {
                        chosePay(-1);
                    }
                    enterCOClickTime = System.currentTimeMillis();
                }
            } else {
                // With no pop window open, every key goes to the scanner parser first. Non-Enter
                // keys are then forwarded, and a double Enter within 800 ms is sent as -5.
                scanPresenter.analysisKeyEvent(event);
                if (event.getKeyCode() != KeyEvent.KEYCODE_NUMPAD_ENTER && event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                    getOnClickListener(-1, event.getKeyCode());
                } else {
                    //800毫秒内连按两次回车
                    if (enterClickTime != 0 && System.currentTimeMillis() - enterClickTime <= 800L) {
                        getOnClickListener(-1, -5);
                    }
                    enterClickTime = System.currentTimeMillis();
                }
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        if (scanPresenter.isScanGunEvent(event)) {
            return true;
        }
        return false;
    }

    private void startCustomService(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Limiting the intent to this app's package makes it explicit, which Android requires for
        // starting or stopping services.
        intent.setPackage(getActivity().getPackageName());
        getActivity().startService(intent);
    }

    private void stopCustomService(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(getActivity().getPackageName());
        getActivity().stopService(intent);
    }

    @Override
    public void getProductInfoNotFound(String code, String message) {
        // An unknown code opens the edit dialog with the scanned barcode filled in. The message is
        // ignored.
        ProductInfo info = new ProductInfo();
        info.setBarCode(code);
        showEditGoodDialog(info);
    }

    @Override
    public void getToastInfo(String message) {
        hideLoadingDialog();
        // While offline, network-error messages are suppressed except the one about failing to
        // fetch goods.
        if (!MainHeadView.isOnline && !TextUtils.isEmpty(message) && message.contains("网络异常")) {
            if (message.equals("网络异常，获取商品信息失败")) {
                ToastUtil.TextToast(getContext(), message);
            }
            return;
        }
        //保存商品返回数据
        if (!"保存或修改商品成功".equals(message)) {
            ToastUtil.TextToast(getContext(), message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onScanSuccess(ProductInfo pInfo) {
        TrackingManager.getInstance().trackClick("收银台", "收银台", "CashRegisterFragment", "查询", "扫码添加商品");
        // A product named "未知商品" or with an empty seqId is treated as unsaved and opens the edit
        // dialog. The checks below run in order, and each one can end the scan.
        if (!"未知商品".equals(pInfo.getProdName()) && !TextUtils.isEmpty(pInfo.getSeqId())) {

            if (!pInfo.isOnShelf()) {
                DialogUtil.getInstance().showMessageDialog(getContext(), "提示", "该商品已停售，请前往『商品』→『商品管理』中维护商品的在销状态", new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {

                    }
                });
                return;
            }
            //二维码弹窗显示时不处理扫码结果
            if (getQRPopWindowStatu()) {
                return;
            }
            if (recommendDialog != null && recommendDialog.isShowing()) {
                return;
            }
            // While a reservation card is in use, scans only confirm goods already in the cart.
            if (couponCardInfo != null && couponCardInfo.isReservationCard()) {
                checkReservation(pInfo);
                return;
            }
            //如果指定商品 那么不保存其他商品
            if (!isTicketPass && couponCardInfo != null && couponCardInfo.isMaoTai() && !pInfo.isMaoTai()) {
                getToastInfo("指定商品不允许添加其他商品销售");
                return;
            }
            //过滤茅台商品
            if (pInfo.isMaoTai()) {
                if (!isTicketPass) {
                    ToastUtil.TextToast(getActivity(), "请先扫描卡券码");
                    return;
                }
                clSecurityCode.setVisibility(View.VISIBLE);
                //添加副屏数据
                if (mPresentation != null)
                    mPresentation.showMaoTaiInnerCodeDialog(null, "", 0);
                clSecurityCode.setFocusable(true);
                MTPInfo = pInfo;
                return;
            } else {
                // Shops that are not 直营 sell without pre-occupied stock.
                if (!shopsInfo.isZhiYing()) {
                    pInfo.setShelvesStock("0");
                } else {
                    int shelvesStocke = pInfo.getShelvesStocke();//预占
                    //日常 剩余可销售库存
                    if (BigDecimalUtils.sub(pInfo.getStocke(), Double.valueOf(1)) < pInfo.getMinStocke() && shelvesStocke > 0) {
                        DialogUtil.getInstance().showNoticeDialog(getContext(), "该商品已预占" + shelvesStocke + ",只可销售" + BigDecimalUtils.sub(pInfo.getStocke(), Double.valueOf(shelvesStocke + "")), "", "确定", null);
                        return;
                    }
                }
            }

            Float num = pInfo.getNum();
            Log.e("pInfo.getNum", "" + num);
            // A zero quantity adds nothing. Num is a Float and is unboxed here.
            if (num * 100 > 0) {
                // Only weighed goods that are already in the cart ask for confirmation. Other
                // duplicates are added directly.
                if (isGoodsExist(pInfo.getBarCode()) && pInfo.getWeight() != 0) {
                    //当商品是已经存在的商品时
                    DialogUtil.getInstance().showNoticeDialog(getContext(), "该商品已经存在，是否继续添加？", "取消", "确定", new OnNoticeDialogClick() {
                        @Override
                        public void operate(boolean isPositive) {
                            if (isPositive) {
                                operateProduct(pInfo);
                            }
                        }
                    });
                } else {
                    operateProduct(pInfo);
                }
            }

        } else {
            //保存商品
            showEditGoodDialog(pInfo);
        }
    }

    /**
     * 支付预约服务,核销支持
     *
     * @param pInfo 商品信息
     */
    private void checkReservation(ProductInfo pInfo) {
        // The list is searched for the first matching barcode. An empty cart shows no message at
        // all.
        List<ProductInfo> list = swipeAdapter.getDatas();
        if (list != null && list.size() > 0) {
            boolean success = false; //是否匹配到条码
            for (final ProductInfo p : list) {
                if (p.getBarCode().equals(pInfo.getBarCode())) {
                    success = true;
                    if (p.isVerified()) {
                        getToastInfo("商品已确认");
                        break;
                    }
                    // Confirming marks the item verified, so scanning it again shows "商品已确认"
                    // instead of the dialog.
                    DialogUtil.getInstance().showReservationGoodsConfirmDialog(getContext(), p, success1 -> {
                        p.setVerified(true);
                        swipeAdapter.addItem(p);
                    });
                    break;
                }
            }
            if (!success) {
                getToastInfo("指定商品不允许添加其他商品销售");
            }
        }
    }


    private boolean isGoodsExist(String barCode) {
        List<ProductInfo> list = swipeAdapter.getDatas();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ProductInfo pInfo = list.get(i);
                if (pInfo.getBarCode().equals(barCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断商品售卖时库存是否满足需求
     */
    private List<ProductInfo> isGroupProductCanAdd(ProductInfo pi) {
        final List<GroupInfo> groups = pi.getitems();
        if (groups != null && groups.size() != 0) {
            for (GroupInfo info : groups) {
                ProductInfo tmpInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(info.getBarCode());
                if (tmpInfo == null) {
                    ToastUtil.TextToast(getActivity(), "组合内商品在店铺列表中不存在");
                    return null;
                }
                // && binds tighter than ||, so stock is checked only when the limit is enabled for
                // that item's kind (cgt or not cgt).
                if (tmpInfo.isCgt() && AppManager.isStockLimitEnable() || !tmpInfo.isCgt() && AppManager.isNotCgtStockLimitEnable()) {
                    // Quantity is stored as text. A non-numeric value throws
                    // NumberFormatException.
                    double quantity = Double.parseDouble(info.getQuantity()); //当前商品数量
                    int shelvesStocke = tmpInfo.getShelvesStocke();//预占
                    //日常 剩余可销售库存
                    if (BigDecimalUtils.sub(tmpInfo.getStocke(), Double.valueOf(quantity)) < tmpInfo.getMinStocke()) {
                        if (shelvesStocke > 0) {
                            DialogUtil.getInstance().showNoticeDialog(getActivity(), "该商品已预占" + shelvesStocke + ",只可销售" + BigDecimalUtils.sub(tmpInfo.getStocke(), Double.valueOf(shelvesStocke + "")), "", "确定", null);
                        } else {
                            ToastUtil.TextToast(getActivity(), "库存不足");
                        }
                        return null;
                    }
                }
            }
        } else {
            ToastUtil.TextToast(getActivity(), "该组合商品内没有商品数据");
            return null;
        }
        //校验组合商品是否有单品已经存在
        boolean canAdd = true;
        for (GroupInfo info : groups) {
            boolean exist = false;
            for (ProductInfo datasP : swipeAdapter.getDatas()) {
                if (datasP.getBarCode().equals(info.getBarCode())) {
                    // Items that belong to another group do not block. Only a standalone item with
                    // the same barcode does.
                    if (!datasP.isGroupGoodsItem()) {
                        exist = true;
                        break;
                    }
                }
            }
            if (exist) {
                ToastUtil.TextToast(getActivity(), "单品已经存在,不能添加组合商品");
                canAdd = false;
                break;
            }
        }
        if (canAdd) {
            List<ProductInfo> mProducts = new ArrayList<>();
            mProducts.addAll(pi.getGroupGoods());
            if (mProducts.size() > 0) {
                return mProducts;
            } else {
                ToastUtil.TextToast(getActivity(), "本地没有搜索到该组合内的商品");
                return null;
            }
        } else {
            return null;
        }
    }

}
