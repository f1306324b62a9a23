/*
 * Shows the customer's cigarette shopping cart from the mall service, lets the user edit
 * quantities, select and delete rows, and submit the cart as an order. Submitting runs as a chain
 * of callbacks: a shortage check with an optional top-up dialog, then loadCgtRule(true),
 * submitGoods, checkRule (which may first fetch the quota), an order-time check, a lookup of the
 * current period order, and finally insert, update or cancel-and-reinsert, after which the ordered
 * items are removed from the server cart. The rule and the quota are cached in fields. The current
 * period order is kept in AppManager between these steps. initView reloads the cart on every
 * resume and every time the fragment is shown again. Outcomes are broadcast as CgtViewChangeEvent
 * and CgtGoodsChangeEvent through the app's EventBus.
 */
package com.torvolia.unionpay.mainv1.order.mall;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.annimon.stream.Stream;
import com.torvolia.unionpay.adapter.mall.QCCgtShoppingCarAdapter;
import com.torvolia.unionpay.adapter.mall.QCCgtShoppingCarReplenishedAdapter;
import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.bean.OrgOrderRuleInfo;
import com.torvolia.unionpay.bean.QCCgtOrderDetails;
import com.torvolia.unionpay.bean.QCCgtProduct;
import com.torvolia.unionpay.bean.vo.ShoppingCarGoods;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.coremodel.data.entities.OrderItem;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.order.DataBindingQCMallFragment;
import com.torvolia.unionpay.mainv1.order.event.CgtGoodsChangeEvent;
import com.torvolia.unionpay.mainv1.order.event.CgtViewChangeEvent;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;
import com.torvolia.unionpay.util.AppErrorParseUtil;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.DateDistance;
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.net.SimpleHttpException;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.RecycleViewDivider;
import com.selvenor.common.log.ELog;
import com.cloud.shop.R;
import com.cloud.shop.databinding.DialogShoppingCarReplenishedBinding;
import com.cloud.shop.databinding.FragmentShoppingCarBinding;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * The cart list is handed to mallAdapter when the view is created, and every change to it in this
 * class is followed by a notify call on that adapter. Any new code that edits the list must keep
 * that pairing.
 */
public class ShoppingCarFragment extends DataBindingQCMallFragment<FragmentShoppingCarBinding> {
    private LinearLayoutManager mallLayoutManager;
    QCCgtShoppingCarAdapter mallAdapter;
    private QCCgtShoppingCarReplenishedAdapter replenishedMallAdapter;
    /**
     * Refilled in place with clear and addAll and never reassigned, so it stays the list the
     * adapter was built with.
     */
    List<ShoppingCarGoods> shoppingCarGoods = new ArrayList<>();
    /**
     * Order quota as a string, filled only by loadCgtLimit. While it is empty, checkRule starts
     * the quota request and aborts the current submission. The quota callback then restarts
     * submission through loadCgtRule(true). Once set, it is kept for the life of the fragment.
     */
    private String canQty;
    /**
     * Collects every request this class adds. onDestroyView clears it so pending callbacks stop
     * before the view and binding are gone.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    CgtCustInfo cgtCustInfo;
    /**
     * Edit mode. When true, tvSubmit deletes the checked rows instead of ordering, and showTotal
     * counts only checked rows.
     */
    private boolean isDelete = false;
    /**
     * Order rule, cached after the first successful load. From then on loadCgtRule(true) goes
     * straight to submitGoods without a request.
     */
    private OrgOrderRuleInfo cuRuleInfo;
    private Dialog currentOrderPayedDialog;
    /**
     * Set the first time the "order" argument is pushed to the server cart, so later resumes do
     * not push it again. It also suppresses the "added to cart" toast in add2ShoppingCar.
     */
    private boolean isModify;
    private Dialog unEnoughGoodsDialog;
    /**
     * Boxed so it can be null before initView first reads the arguments. It is read there with a
     * default of false.
     */
    private Boolean isCurrentOrderReset;
    /**
     * Order passed in through the "order" argument. When set, getCgtOrder(true) submits without
     * looking up the period order, and a failed lookup still lets submission go ahead.
     */
    private QCCgtOrderDetails currentOrderDetails;
    /**
     * Period order parsed from the getOrdersByPeriod response and also stored in AppManager for
     * submit().
     */
    private OrderDetail currentOrderDetail;
    /**
     * Period order read back from AppManager, used by the "already ordered" dialog.
     */
    private OrderDetail currentPeriodOrder;
    /**
     * Only updateItemState assigns this flag, so each llFront click applies the opposite of the
     * last select-all. It does not follow rows checked one by one.
     */
    private boolean ivAllCheck = false;

    /**
     * Creates the fragment with an empty bundle, so initView finds neither an order nor a reset
     * flag and only loads the cart.
     */
    public static ShoppingCarFragment newInstance() {

        Bundle args = new Bundle();

        ShoppingCarFragment fragment = new ShoppingCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the order under "order". On the first initView its items are pushed to the server
     * cart, and later submissions treat it as the order being edited.
     */
    public static ShoppingCarFragment newInstance(QCCgtOrderDetails orderDetails) {

        Bundle args = new Bundle();
        args.putSerializable("order", orderDetails);

        ShoppingCarFragment fragment = new ShoppingCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the flag as a boxed Boolean, which initView reads back with getBoolean. When true,
     * the stored period order's items are pushed to the cart once.
     */
    public static ShoppingCarFragment newInstance(boolean reset) {

        Bundle args = new Bundle();
        args.putSerializable("isCurrentOrderReset", reset);

        ShoppingCarFragment fragment = new ShoppingCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ShoppingCarFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_shopping_car, container, false);
    }

    /**
     * The adapter reports quantity edits to updateShoppingCarGoods and check changes to
     * updateItemState2Main. Both keep the totals bar in step with the rows.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mallAdapter = new QCCgtShoppingCarAdapter(getContext(), shoppingCarGoods);

        mallLayoutManager =
                new LinearLayoutManager(getContext());
        binding.rv.setLayoutManager(mallLayoutManager);
        binding.rv.setAdapter(mallAdapter);
        mallAdapter.setOnInfoChangeListener(this::updateShoppingCarGoods);
        // With zero change duration and change animations turned off, notifyItemChanged redraws an
        // edited row in place instead of cross-fading it.
        binding.rv.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.rv.setHasFixedSize(true);
        binding.rv.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager
                .HORIZONTAL, 2, getResources().getColor(R.color.background)));
        // A row's check change recomputes the totals and the select-all icon.
        mallAdapter.setOnInfoCheckChangeListener(qcCgtProduct -> {
            updateItemState2Main();
        });

        binding.tvDeleteState.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                updateDeleteState(!isDelete);
            }
        });
        binding.llFront.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                updateItemState(!ivAllCheck);
            }
        });
        // The select-all row starts inert. updateDeleteState makes it clickable only in edit mode.
        binding.llFront.setClickable(false);

        // Registered here and unregistered in onDestroyView, so the event handler below runs only
        // while the view exists.
        EventBusInstance.getInstance().registerEvent(this);
    }

    /**
     * EventBus delivers this on the main thread. Type "6" is also posted by this class after an
     * order is placed or a "view details" button is pressed. Handling it here hides the loader and
     * closes any open shortage dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(CgtViewChangeEvent event) {
        if (event == null || TextUtils.isEmpty(event.getType())) {
            return;
        }

        if (event.getType().equals("6")) {
            hideLoadingDialog();
            onProcessing(false);
            if (unEnoughGoodsDialog != null && unEnoughGoodsDialog.isShowing()) {
                unEnoughGoodsDialog.dismiss();
            }
        }
    }

    /**
     * This runs on every resume and every time the fragment is shown again, so arguments are
     * re-read each time. An "order" argument, or a reset to the period order, sends those items
     * to the server cart on the first run only.
     */
    private void initView() {
        // Arguments are read again on every call, so currentOrderDetails is reset from the bundle
        // each time.
        Bundle bundle = getArguments();
        if (null != bundle) {
            currentOrderDetails = (QCCgtOrderDetails) bundle.getSerializable("order");
            isCurrentOrderReset = bundle.getBoolean("isCurrentOrderReset", false);
        }
        binding.tvCgtList.setOnClickListener(onViewClick);
        binding.tvSubmit.setOnClickListener(onViewClick);
        binding.tvAddCgt.setOnClickListener(onViewClick);
        cgtCustInfo = AppManager.getCgtCustInfo();
        // Every request below needs the customer code, so without customer info nothing is loaded.
        if (cgtCustInfo == null) {
            return;
        }
        // Only the first run with an "order" argument goes here. add2ShoppingCar reloads the cart
        // itself on success, so the normal loading below is skipped.
        if (null != currentOrderDetails && !isModify) {
            isModify = true;
            addCurrentOrder2ShoppingCar(currentOrderDetails);
            return;
        }
        if (null != isCurrentOrderReset && isCurrentOrderReset) {
            OrderDetail orderDetail = AppManager.getPeriodOrder();
            if (orderDetail != null) {
                // Clears the flag in the bundle so the next resume does not reset the cart again.
                // If no period order is stored, the flag stays set and the normal load runs
                // instead.
                bundle.putBoolean("isCurrentOrderReset", false);
                addCurrentOrder2ShoppingCar(orderDetail.getItems());
                return;
            }
        }
        // Normal path: the cart is loaded with check states left as converted, and the rule is
        // preloaded without submitting.
        onProcessing(false);
        loadShoppingCarGoods(false);
        loadCgtRule(false);
    }

    /**
     * 提交前检查紧缺卷烟：存在未补足的商品时弹窗展示，可一键补足；
     * 没有紧缺卷烟时则模拟原购物车提交订货，走对应的检验规则
     */
    private void getShoppingCarUnSetEnoughGoods() {
        showLoadingDialog();

        QCCgtMallService.CgtListQueryParam param = new QCCgtMallService.CgtListQueryParam();
        // The query is keyed by the customer's code. The returned products are the ones the
        // service reports for topping up.
        param.purchaseType = 1;
        param.licenseKey = cgtCustInfo.getCustCode();
        // An empty result means there is nothing to top up, so control moves straight on to the
        // rule check and submission.
        Disposable disposable = QCCgtMallService.getInstance().getTobaccoGoodsList(param).subscribe(qcCgtProducts -> {
            hideLoadingDialog();
            ELog.e(qcCgtProducts);
            if (qcCgtProducts == null || qcCgtProducts.size() == 0) {//如果一键补满不存在紧缺商品，模拟提交订货
                loadCgtRule(true);
            } else {//存在则列表展示
                Gson gson = AppManager.getGson();
                //将qccgt转为shoppingcargoods
                List<ShoppingCarGoods> goods = Stream.of(qcCgtProducts).map(
                        qcCgtProduct -> gson.fromJson(gson.toJson(qcCgtProduct)
                                , ShoppingCarGoods.class))
                        .toList();

                // With an empty cart, every reported product is offered in the dialog unfiltered.
                if (shoppingCarGoods == null || shoppingCarGoods.size() == 0) {
                    //如果购物车没有任何商品，则展示所有的
                    showUnEnoughGoodsDialog(goods);
                    return;
                }
                //如果购物车有商品
                LinkedHashMap<String, ShoppingCarGoods> hashMap = new LinkedHashMap<>();
                //map化补满后的所有商品
                for (ShoppingCarGoods good : goods) {
                    if (good.getLimitQtyHide() == null) {//如果补满为空，则过滤
                        continue;
                    }
                    hashMap.put(good.getProductCode(), good);
                }

                //如果补满商品中不存在，则过滤否则就判断购物车的数量和限量是否相同，相同则不予显示
                //否则用购物车中的商品替换，并带上补满数量
                for (ShoppingCarGoods quantity : shoppingCarGoods) {
                    if (hashMap.get(quantity.getProductCode()) == null) {
                        continue;
                    }
                    Integer limiteNum = hashMap.get(quantity.getProductCode()).getLimitQtyHide();
                    if (limiteNum == null) {//如果补满为null则过滤
                        continue;
                    }
                    // Integer.equals compares values, so limits above the small Integer cache
                    // still match.
                    if (quantity.getQuantity() != null && limiteNum.equals(quantity.getQuantity())) {

                        hashMap.remove(quantity.getProductCode());
                        continue;
                    }
                    // This writes onto the cart row itself, so the main list's item now carries
                    // the limit too.
                    quantity.setLimitQtyHide(limiteNum);
                    hashMap.put(quantity.getProductCode(), quantity);
                }
                // Every reported product already matches the cart, so submission continues.
                if (hashMap.size() == 0) {
                    loadCgtRule(true);
                    return;
                }
                showUnEnoughGoodsDialog(new ArrayList<>(hashMap.values()));
            }
        }, ex -> {
            hideLoadingDialog();
            // An ErrorResponseException with code "20001" is handled like an empty result and
            // continues to submission. Any other failure only shows an error.
            if (ex instanceof ErrorResponseException && ((ErrorResponseException) ex).getCode().equals("20001")) {
                loadCgtRule(true);
                return;
            }
            showErrorDialog(ex);
        });
        compositeDisposable.add(disposable);
    }

    private void showUnEnoughGoodsDialog(List<ShoppingCarGoods> shoppingCarGoods) {
        // A detached fragment has no activity to host the dialog.
        if (getActivity() == null) {
            return;
        }
        // Only one shortage dialog at a time. A second request while it is open does nothing.
        if (unEnoughGoodsDialog != null && unEnoughGoodsDialog.isShowing()) {
            return;
        }
        // Keeps rows whose isCigar is empty or anything but "1", ordered with
        // CgtCstPriceDesComparator. The dialog adapter, the top-up and the edit handler all work
        // on this filtered list.
        List<ShoppingCarGoods> qcCgtProducts = Stream.of(shoppingCarGoods).filter(mallProvider -> {
            return TextUtils.isEmpty(mallProvider.getIsCigar()) || !"1".equals(mallProvider.getIsCigar());
        }).sorted(new CgtCstPriceDesComparator()).toList();
        // When only cigars were reported, there is nothing to show, so submission continues.
        if (qcCgtProducts == null || qcCgtProducts.size() == 0) {
            loadCgtRule(true);
            return;
        }

        unEnoughGoodsDialog = new Dialog(getActivity(), R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_shopping_car_replenished, null);
        unEnoughGoodsDialog.setContentView(view);
        Window window = unEnoughGoodsDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attr = window.getAttributes();
        int height = ScreenUtils.getScreenHeight(getActivity());
        int width = ScreenUtils.getScreenWidth(getActivity());
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The WRAP_CONTENT height above is always replaced. Example for a 2400 px screen: 8 rows
        // give 2200, and 3 rows give 1600. For a 1500 px screen with 3 rows the height is 1350.
        // The width is always the screen width minus 400.
        if (qcCgtProducts.size() > 5) {
            attr.height = height = height - 200;
        } else {
            attr.height = height <= 1600 ? height - 150 : 1600;
        }
        attr.width = width - 400;
        window.setAttributes(attr);

        DialogShoppingCarReplenishedBinding replenishedBinding =
                DataBindingUtil.bind(view);

        replenishedMallAdapter = new QCCgtShoppingCarReplenishedAdapter(getActivity(), qcCgtProducts);
        replenishedBinding.rvReplenished.setLayoutManager(new LinearLayoutManager(getActivity()));
        // An edit in the dialog sends just that row to the server through updateUnEnoughGoods.
        replenishedMallAdapter.setOnInfoChangeListener((qcCgtProduct, qcCgtProduct1, dialog) -> {
            updateUnEnoughGoods(qcCgtProducts, qcCgtProduct, qcCgtProduct1, dialog);
        });
        replenishedBinding.rvReplenished.setAdapter(replenishedMallAdapter);
        replenishedBinding.rvReplenished.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL, 2,
                getResources().getColor(R.color.background)));
        replenishedBinding.rvReplenished.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) replenishedBinding.rvReplenished.getItemAnimator()).setSupportsChangeAnimations(false);
        replenishedBinding.rvReplenished.setHasFixedSize(true);
        replenishedBinding.ivDelete.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                unEnoughGoodsDialog.dismiss();
            }
        });
        replenishedBinding.tvReplenished.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Sets every listed row to its top-up amount in one request.
                shoppingCarReplenished(qcCgtProducts);
            }
        });
        // Skips the shortage check. It reloads the cart from the server and goes straight to the
        // rule check and order submission with whatever the cart now holds.
        replenishedBinding.tvSub.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onProcessing(true);
                Disposable shoppingCarGoodsDisposable = QCCgtMallService.getInstance().getShoppingCarGoods(cgtCustInfo.getCustCode()).subscribe(qcCgtProducts -> {
                    // The method parameter named shoppingCarGoods hides the field, so the field is
                    // reached through ShoppingCarFragment.this.
                    ShoppingCarFragment.this.shoppingCarGoods.clear();
                    if (qcCgtProducts != null && qcCgtProducts.size() > 0) {
                        Gson gson = AppManager.getGson();
                        List<ShoppingCarGoods> goods = Stream.of(qcCgtProducts).map(qcCgtProduct -> gson.fromJson(gson.toJson(qcCgtProduct), ShoppingCarGoods.class)).toList();
                        ShoppingCarFragment.this.shoppingCarGoods.addAll(goods);
                        mallAdapter.notifyDataSetChanged();
                    }
                    loadCgtRule(true);
                }, ex -> {
                    onProcessing(false);
                    // Code "20001" here is reported to the user as an empty cart.
                    if (ex instanceof ErrorResponseException && ((ErrorResponseException) ex).getCode().equals("20001")) {
                        showErrorDialog("购物车暂无商品");
                        return;
                    }
                    showErrorDialog(ex);
                });
                compositeDisposable.add(shoppingCarGoodsDisposable);
            }
        });
        // Closing the dialog, including through the type "6" event, reloads the main cart so it
        // shows quantities changed in the dialog.
        unEnoughGoodsDialog.setOnDismissListener(dialog -> {
            loadShoppingCarGoods(false);
        });
        unEnoughGoodsDialog.show();
    }

    /**
     * The parameter is the dialog's filtered list, which hides the field of the same name.
     */
    private void shoppingCarReplenished(List<ShoppingCarGoods> shoppingCarGoods) {
        if (shoppingCarGoods == null || shoppingCarGoods.size() == 0) {
            return;
        }
        // Each row is changed in place: quantity and reqQty both take limitQtyHide before the
        // request is sent. A failed request leaves these changes on the rows.
        List<ShoppingCarGoods> goods = Stream.of(shoppingCarGoods).map(mallProvider -> {
            mallProvider.setQuantity(mallProvider.getLimitQtyHide());
            mallProvider.setReqQty(mallProvider.getLimitQtyHide());
            return mallProvider;
        }).toList();
        if (goods == null) {
            return;
        }
        showLoadingDialog();
        Disposable shoppingCarReplenishedDisposable = QCCgtMallService.getInstance().updateShoppingCarGoods(cgtCustInfo.getCustCode
                (), goods).subscribe(s -> {
            hideLoadingDialog();
            ELog.e(s);
            // The dialog's list ends up holding the topped-up rows. The main cart picks them up
            // when the dialog is dismissed and the cart is reloaded.
            shoppingCarGoods.clear();
            shoppingCarGoods.addAll(goods);
            getToastInfo("一键补足成功");
            replenishedMallAdapter.notifyDataSetChanged();
        }, ex -> {

            hideLoadingDialog();
            showErrorDialog(ex);
        });
        compositeDisposable.add(shoppingCarReplenishedDisposable);
    }

    /**
     * qcCgtProduct is the row before the edit, and qcCgtProduct1 is the edited row that is sent.
     */
    private void updateUnEnoughGoods(List<ShoppingCarGoods> shoppingCarGoods, QCCgtProduct
            qcCgtProduct, QCCgtProduct qcCgtProduct1, Dialog dialog) {
        showLoadingDialog();
        Disposable disposable = QCCgtMallService.getInstance().updateShoppingCarGoods
                (cgtCustInfo.getCustCode(),
                        qcCgtProduct1).subscribe(s -> {
            // The editing dialog closes only on success. After a failure it stays open so the user
            // can try again.
            if (dialog != null) {
                dialog.dismiss();
            }
            hideLoadingDialog();
            ELog.e(s);
            replenishedMallAdapter.notifyDataSetChanged();
        }, ex -> {
            hideLoadingDialog();
            // On failure, the matching row is restored from the pre-edit copy by product code, and
            // only that row is redrawn.
            for (int i = 0; i < shoppingCarGoods.size(); i++) {
                ShoppingCarGoods qcCgtProduct2 = shoppingCarGoods.get(i);
                if (qcCgtProduct.getProductCode().equals(qcCgtProduct2.getProductCode())) {
                    qcCgtProduct2.setReqQty(qcCgtProduct.getReqQty());
                    qcCgtProduct2.setOrderNum(qcCgtProduct.getOrderNum());
                    replenishedMallAdapter.notifyItemChanged(i);
                    break;
                }
            }
            showErrorDialog(ex);
        });
        compositeDisposable.add(disposable);
    }

    private View.OnClickListener onViewClick = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tvCgtList:
                case R.id.tv_add_cgt:
                    // Both "add cigarettes" views post a type "1" event for other subscribers,
                    // marked to ignore the current-order dialog.
                    CgtViewChangeEvent event = new CgtViewChangeEvent("1");
                    event.setCurrentOrderDialogIgnore(true);
                    EventBusInstance.getInstance().post(event);
                    break;
                case R.id.tvSubmit:
                    //判断是否是编辑状态，如果是则不用提交订单而是删除
                    if (isDelete) {
                        deleteGoods();
                    } else {//是提交订单状态
                        getShoppingCarUnSetEnoughGoods();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 购物车商品删除
     */
    private void deleteGoods() {
        // Only an empty cart is caught here. If rows exist but none is checked, an empty list is
        // passed on after confirmation.
        if (shoppingCarGoods == null || shoppingCarGoods.size() == 0) {//购物车中不存在商品，直接提示用户未选择
            getToastInfo("您还未选择要删除的商品");
            return;
        }
        DialogUtil.getInstance().showMessageOperateDialog(getContext(), "您即将删除所选商品", "取消", "确定", isSure -> {
            if (isSure) {//收集所有勾选的商品，批量删除
                List<ShoppingCarGoods> shoppingCarGoods1 = new ArrayList<>();
                for (ShoppingCarGoods g : shoppingCarGoods) {
                    if (g.isChecked()) {
                        shoppingCarGoods1.add(g);
                    }
                }
                // The empty order number makes deleteShoppingCarGoods take the user-deletion
                // branch, which reloads the cart with all checks cleared.
                deleteShoppingCarGoods(shoppingCarGoods1, "");
            }
        });
    }

    /**
     * 切换购物车的编辑（删除）状态
     */
    private void updateDeleteState(boolean b) {
        // Entering edit mode needs at least one row. Leaving edit mode is always allowed.
        if (b && (shoppingCarGoods == null || shoppingCarGoods.size() == 0)) {
            showErrorDialog("购物车商品暂无数据");
            return;
        }
        binding.llFront.setClickable(b);
        isDelete = b;
        mallAdapter.setDeleteState(isDelete);
        binding.tvSubmit.setText(b ? "确认删除" : "提交订单");
        binding.textView1.setVisibility(b ? View.GONE : View.VISIBLE);
        binding.ivCheck.setVisibility(!b ? View.GONE : View.VISIBLE);
        binding.tvDeleteState.setTextColor(Color.parseColor(b ? "#FFF40012" : "#A6000000"));
        binding.tvDeleteState.setBackgroundResource(b ? R.drawable.shape_stokede_radius5_red : R
                .drawable.shape_stokede_radius5);
        // showTotal switches between counting all rows and only checked rows, so the totals are
        // recomputed on every mode change.
        updateItemState2Main();
    }

    /**
     * 根据 item的勾选情况更新合计和全选图标
     */
    private void updateItemState2Main() {
        showTotal();
        int count = 0;
        // Example: 3 rows with 2 checked shows the partial icon. An empty list matches the first
        // branch, because 0 equals size 0, and shows the checked icon.
        for (ShoppingCarGoods qcCgtProduct : shoppingCarGoods) {
            if (qcCgtProduct.isChecked()) {
                count++;
            }
        }
        if (count == shoppingCarGoods.size()) {
            binding.ivCheck.setImageResource(R.mipmap.ic_checked);
        } else if (count == 0) {
            binding.ivCheck.setImageResource(R.mipmap.ic_uncheck);
        } else {
            binding.ivCheck.setImageResource(R.mipmap.ic_check_part);
        }

    }

    /**
     * 全选  同步到每个 item中
     */
    private void updateItemState(boolean b) {
        // Applies the flag to every row and then forces edit mode on. This is also where an empty
        // cart gets its "no data" error.
        this.ivAllCheck = b;
        for (ShoppingCarGoods qcCgtProduct : shoppingCarGoods) {
            qcCgtProduct.setChecked(b);
        }
        mallAdapter.notifyDataSetChanged();
        updateDeleteState(true);
    }

    /**
     * initView runs on resume as well as from onHiddenChanged, so a show/hide switch also reloads
     * the cart.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initView();
        }
    }

    /**
     * Builds cart products from the stored period order's items. Ordered and requested quantities
     * are narrowed with int casts.
     */
    private void addCurrentOrder2ShoppingCar(List<OrderItem> orderDetails) {
        //当前订单添加进购物车
        List<QCCgtProduct> qccgt = Stream.of(orderDetails).map(mallProvider -> {
            QCCgtProduct qcCgtProduct = new QCCgtProduct();
            qcCgtProduct.setProductCode(mallProvider.getProductCode());

            qcCgtProduct.setOrderNum((int) mallProvider.getOrdQty());

            qcCgtProduct.setReqQty((int) mallProvider.getReqQty());
            qcCgtProduct.setIsColMulti(mallProvider.getIsColMulti());
            qcCgtProduct.setIsTop15(mallProvider.getIsTop15());
            return qcCgtProduct;
        }).toList();
        add2ShoppingCar(cgtCustInfo.getCustCode(), qccgt);
    }

    /**
     * Quantities arrive as strings and are parsed with Integer.valueOf. When reqQty is absent it
     * falls back to qty. Example: qty "10" and reqQty null give orderNum 10 and reqQty 10. When
     * both are null, neither is set.
     */
    private void addCurrentOrder2ShoppingCar(QCCgtOrderDetails order) {
        //当前订单添加进购物车
        List<QCCgtProduct> qccgt =
                Stream.of(order.getOrderItemList()).map(mallProvider
                        -> {
                    QCCgtProduct qcCgtProduct = new QCCgtProduct();
                    qcCgtProduct.setProductCode(mallProvider.getProductCode());


                    if (mallProvider.getQty() != null) {
                        qcCgtProduct.setOrderNum(Integer.valueOf(mallProvider.getQty()));
                    }
                    if (mallProvider.getReqQty() == null) {
                        if (mallProvider.getQty() != null) {
                            qcCgtProduct.setReqQty(Integer.valueOf(mallProvider.getQty()));

                        }
                    } else {
                        qcCgtProduct.setReqQty(Integer.valueOf(mallProvider.getReqQty()));
                    }
                    qcCgtProduct.setIsColMulti(mallProvider.getIsColMulti());

                    qcCgtProduct.setIsTop15(mallProvider.getIsTop15());
                    return qcCgtProduct;
                })
                        .toList();

        add2ShoppingCar(cgtCustInfo.getCustCode(), qccgt);
    }

    /**
     * Sends the whole product list with the reset call, then reloads the cart. The toast shows
     * only when the fragment is visible and not in the "order" argument flow.
     */
    private void add2ShoppingCar(String custCode, List<QCCgtProduct> qccgt) {
        onProcessing(true);
        Disposable disposable = QCCgtMallService.getInstance().resetShoppingCarGoods
                (cgtCustInfo.getCustCode(),
                        qccgt).subscribe(s -> {
            onProcessing(false);
            ELog.e(s);
            if (!isModify && !isHidden()) {
                getToastInfo("商品添加到购物车成功");
            }

            loadShoppingCarGoods(false);
        }, ex -> {
            onProcessing(false);
            showErrorDialog(ex);
        });
        compositeDisposable.add(disposable);
    }

    //加载订货规则
    final void loadCgtRule(boolean b) {
        // When submitting with a cached rule, there is no network round trip.
        if (b && cuRuleInfo != null) {
            submitGoods();
            return;
        }
        onProcessing(true);
        Disposable disposable = QCCgtMallService.getOrgOrderRuleInfo(cgtCustInfo.getOrgCode())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(orgOrderRuleInfo -> {
                    onProcessing(false);
                    cuRuleInfo = orgOrderRuleInfo;
                    // The rule is always cached on success, but only a submitting caller continues
                    // to submitGoods.
                    if (b) {
                        submitGoods();
                    }
                }, ex -> {
                    // A detached fragment gets no dialog. A non-submitting caller's failure is
                    // silent.
                    if (getContext() == null) {
                        return;
                    }
                    onProcessing(false);
                    if (b) {
                        DialogUtil.getInstance().showMessageOperateDialog(getContext(),
                                AppErrorParseUtil.getAppThrowableMsg(ex), "取消",
                                "重试", (isSure) -> {
                                    if (isSure) {
                                        loadCgtRule(b);
                                    }
                                });
                    }

                });
        compositeDisposable.add(disposable);
    }

    /**
     * All cart rows count here, checked or not. Example: A has orderNum 10 and isColMulti "1", B
     * has 4 and "0", and C has null. That gives count 14, normal 10 and differ 4.
     */
    private void submitGoods() {
        int count = 0;
        int normalNum = 0;
        for (QCCgtProduct qcCgtProduct : shoppingCarGoods) {
            if (qcCgtProduct.getOrderNum() == null) {
                continue;
            }
            count = BigDecimalUtils.add(qcCgtProduct.getOrderNum(), count);
            if ("1".equals(qcCgtProduct.getIsColMulti())) {
                normalNum = BigDecimalUtils.add(qcCgtProduct.getOrderNum(), normalNum);
            }
        }
        // A false result has already shown its own message or started the quota request, so this
        // only hides the loader.
        if (!checkRule(normalNum, count - normalNum, count)) {
            onProcessing(false);
            return;
        }
        if (cgtCustInfo == null) {
            onProcessing(false);
            return;
        }
        // beginDate is cut into three parts at characters 4, 6 and 8, rejoined with dashes, and
        // joined with orderBeginTime. The result is compared with the current time as plain
        // strings, so the order holds only if both share the same zero-padded layout.
        String beginDate = cgtCustInfo.getBeginDate();
        String year = beginDate.substring(0, 4);
        String month = beginDate.substring(4, 6);
        String day = beginDate.substring(6, 8);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(year).append("-").append(month).append("-").append(day);
        String beginn = stringBuffer.toString() + " " + cgtCustInfo.getOrderBeginTime();
        //当前时间
        String currentTime = DateDistance.getCurrentDateTime();
        if (currentTime.compareTo(beginn) < 0) {
            //计算出距离订货时间还有多久
            long[] distanceTime = DateDistance.getDistanceTimes(currentTime, beginn);
            ToastUtil.TextToast(getContext(), distanceTime[0] + "天" + distanceTime[1] +
                    "小时" + distanceTime[2] + "分后可订烟");
            onProcessing(false);
            return;
        }
        getCgtOrder(true);

    }

    private void getCgtOrder(boolean b) {
        // An order passed in as an argument goes straight to submit without a period-order lookup.
        if (b && (currentOrderDetails != null)) {
            submit();
            return;
        }
        onProcessing(true);
        QCCgtMallService.getOrdersByPeriod(cgtCustInfo.getCustCode())
                .observeOn(AndroidSchedulers
                        .mainThread()).subscribe(orderDetails -> {
            onProcessing(false);
            try {
                // The period order comes as a JSON string under "data". An empty value ends the
                // chain silently once the loader is hidden.
                String data = orderDetails.getString("data");
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = AppManager.getGson();
                    currentOrderDetail = gson.fromJson(data, OrderDetail.class);

                    AppManager.putPeriodOrder(currentOrderDetail);
                    if (b) {
                        submit();
                    } else {
                        showCurrentOrderDialog();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, ex -> {
            onProcessing(false);
            // Lookup failures during the dialog-only flow are ignored.
            if (!b) {
                return;
            }
            if (currentOrderDetails != null) {//本身订单 可以提交
                submit();
                return;
            }
            // For code 1011007, the stored period order is cleared so submit() takes the insert
            // branch.
            if (ex instanceof SimpleHttpException &&
                    1011007 == ((SimpleHttpException) ex).getCode()) {//没有当期订单  可以下单
                AppManager.putPeriodOrder(null);
                submit();
            } else {
                showErrorDialog(ex);
            }
        });
    }

    /**
     * With no stored period order, it fetches one in dialog-only mode. A successful fetch stores
     * the order and calls back here, where the dialog path is taken.
     */
    private void showCurrentOrderDialog() {
        currentPeriodOrder = AppManager.getPeriodOrder();
        if (currentPeriodOrder == null) {
            getCgtOrder(false);
        } else {
            showCurrentPayedDialog();
        }

    }

    private void showCurrentPayedDialog() {
        // Only payment status "1" shows the dialog. The AppManager flag limits it to one showing
        // until that flag is reset elsewhere.
        if ("1".equals(currentPeriodOrder.getPmtStatus())) {
            if (AppManager.isCurrentOrderDialogShowed()) {
                return;
            }
            AppManager.putCurrentOrderDialogShowedStatus(true);
            currentOrderPayedDialog =
                    DialogUtil.getInstance().showMessageDialog(getContext(),
                            "当期已订烟，无法再下单", "",
                            "查看详情", (isSure) -> {
                                if (isSure) {
                                    CgtViewChangeEvent event = new CgtViewChangeEvent("6");
                                    // "View details" posts a type "6" event carrying the period
                                    // order's number.
                                    event.setOrderId(currentPeriodOrder.getCoNum());
                                    EventBusInstance.getInstance().post(event);
                                }
                            });
            currentOrderPayedDialog.setCancelable(true);
            currentOrderPayedDialog.setCanceledOnTouchOutside(true);
        }

    }

    private void submit() {
        // Decision order: with no period order, insert a new one. With payment status "1", refuse
        // with a dialog. With no order number, stop with a message. With type "20", use
        // delAndInsertOrder. With any other type, use updateOrder.
        OrderDetail order = AppManager.getPeriodOrder();
        if (order == null) {//如果当期订单为null，则下单
            insertOrder();
            return;
        }
        // Unlike showCurrentPayedDialog, this dialog does not consult the AppManager "already
        // shown" flag.
        if ("1".equals(order.getPmtStatus())) {
            currentOrderPayedDialog =
                    DialogUtil.getInstance().showMessageDialog(getContext(),
                            "当期已订烟，无法再下单", "",
                            "查看详情", (isSure) -> {
                                if (isSure) {
                                    CgtViewChangeEvent event = new CgtViewChangeEvent("6");
                                    event.setOrderId(order.getCoNum());
                                    EventBusInstance.getInstance().post(event);
                                }
                            });
            currentOrderPayedDialog.setCancelable(true);
            currentOrderPayedDialog.setCanceledOnTouchOutside(true);
            return;
        }

        if (TextUtils.isEmpty(order.getCoNum())) {
            DialogUtil.getInstance().showMessageOperateDialog(getContext(), "缺少订单号，无法进行操作",
                    "",
                    "确定", (isSure) -> {

                    });
            return;
        }

        if ("20".equals(order.getType())) {
            //重新下单
            delAndInsertOrder(order.getCoNum());
        } else {
            //修改订单
            updateOrder(order.getCoNum());
        }
    }

    /**
     * Clearing the stored period order before calling submit() again is what sends that call to
     * insertOrder. Without it, submit would find the cancelled order once more.
     */
    public void delAndInsertOrder(String orderNo) {
        onProcessing(true);
        Disposable disposable =
                QCCgtMallService.getInstance().cancelCgtOrderDetails(cgtCustInfo.getCustCode(),
                        orderNo).subscribe(
                        object -> {
                            onProcessing(false);
                            ELog.e(object);
                            AppManager.putPeriodOrder(null);
                            //订单取消成功，重新下单
                            submit();
                            loadShoppingCarGoods(false);
                        }, ex -> {
                            onProcessing(false);
                            showErrorDialog(ex);
                        });
        compositeDisposable.add(disposable);
    }

    /**
     * Sends the whole cart to the existing order. The response string is used as the order number,
     * so deleteShoppingCarGoods takes the ordered branch and posts a type "6" event.
     */
    private void updateOrder(String orderNo) {
        onProcessing(true);
        Disposable updateOrderDisposable = QCCgtMallService.getInstance().updateCgtOrder
                (cgtCustInfo.getCustCode(),
                        orderNo, shoppingCarGoods).subscribe(s -> {
            onProcessing(false);
            ELog.e(s);
            deleteShoppingCarGoods(shoppingCarGoods, s);
        }, ex -> {
            onProcessing(false);
            showErrorDialog(ex);
        });
        compositeDisposable.add(updateOrderDisposable);
    }


    /**
     * The whole cart is submitted, checked or not. On success the same list is removed from the
     * server cart, and the response string serves as the new order number.
     */
    private void insertOrder() {
        onProcessing(true);

        Disposable disposable = QCCgtMallService.getInstance().submitCgtOrder(cgtCustInfo.getCustCode(), shoppingCarGoods).subscribe(s -> {
            onProcessing(false);
            ELog.e(s);
            //删除购物车中的商品
            deleteShoppingCarGoods(shoppingCarGoods, s);
        }, ex -> {
            onProcessing(false);
            showErrorDialog(ex);
        });
        compositeDisposable.add(disposable);
    }

    /**
     * removeAll matches rows through equals. In the order paths commodityList is the cart list
     * itself. A non-empty order number marks an order outcome, and an empty one marks a user
     * deletion.
     */
    private void deleteShoppingCarGoods(List<ShoppingCarGoods> commodityList, String orderNo) {

        onProcessing(true);
        Disposable disposable = QCCgtMallService.getInstance().deleteShoppingCarGoods(cgtCustInfo.getCustCode(), commodityList).subscribe(s -> {
            onProcessing(false);
            ELog.e(s);
            // After an order, a type "6" event is posted, which this fragment also receives, and
            // rows are removed locally without a reload.
            if (!TextUtils.isEmpty(orderNo)) {
                CgtViewChangeEvent event = new CgtViewChangeEvent("6");
                event.setOrderId(orderNo);
                EventBusInstance.getInstance().post(event);
                //删除列表上的数据
                shoppingCarGoods.removeAll(commodityList);
                mallAdapter.notifyDataSetChanged();
                updateItemState2Main();
            } else {
                //删除列表上的数据
                shoppingCarGoods.removeAll(commodityList);
                mallAdapter.notifyDataSetChanged();
                // After a user deletion, the cart is reloaded from the server with every check
                // cleared.
                loadShoppingCarGoods(true);
                updateItemState2Main();
            }

        }, ex -> {
            onProcessing(false);
            showErrorDialog(ex);
        });
        compositeDisposable.add(disposable);
    }

    /**
     * Checks run in this order and each failure shows its own message. The quota check sits first,
     * so a missing quota fetches it and submission restarts from its callback. The rule fields are
     * numeric strings parsed with Integer.parseInt.
     */
    public boolean checkRule(int normal, int differ, int count) {
        if (TextUtils.isEmpty(canQty)) {
            //重新加载配货额度
            loadCgtLimit();
            return false;
        }
        if (cuRuleInfo == null) {//不存在订货规则
            showErrorDialog("获取订购规则失败");
            return false;
        }
        if (count == 0) {
            showErrorDialog("订购量为0，不能提交");
            return false;
        }
        if (count > Integer.parseInt(canQty)) {
            showErrorDialog("当前已订购" + count + ",只可订" + canQty);
            return false;
        }
        int beginQtyNormal = Integer.parseInt(cuRuleInfo.getBeginNormalCount());// 常规烟起订量
        int timeNormal = Integer.parseInt(cuRuleInfo.getNormalTimes());// 常规烟倍数
        boolean normalNeed = cuRuleInfo.isNormalMust();// 起订烟是否必须订购常规烟
        // Example with a begin count of 5 and times of 5: normal 12 fails the multiple check,
        // because 12 % 5 is 2. Normal 3 fails the minimum, and normal 10 passes.
        if (normal > 0) {
            if (normal < beginQtyNormal) {
                showErrorDialog("提交失败，常规烟未达到起订量 " + beginQtyNormal);
                return false;
            } else if (normal % timeNormal != 0) {
                showErrorDialog("提交失败，常规烟不是 " + timeNormal + " 的倍数");
                return false;
            }
        } else if (normalNeed) {
            showErrorDialog("提交失败，您未订购常规烟");
            return false;
        }


        int beginQtyDiffer = Integer.parseInt(cuRuleInfo.getBeginMultiCount());// 异形烟起订量
        if (differ > 0) {
            // A begin count of 0 turns off the minimum for the differ part.
            if (differ < beginQtyDiffer && beginQtyDiffer != 0) {
                showErrorDialog("提交失败，异型烟未达到起订量 " + beginQtyDiffer);
                return false;
            }
        } else if (cuRuleInfo.isMultiMust()) {
            showErrorDialog("提交失败，您未订购异型烟");
            return false;
        }

        // The overall minimum is checked last, after both per-type rules have passed.
        int minTotal = Integer.parseInt(cuRuleInfo.getMinTotalCount());// 起订总量
        if (count < minTotal) {
            showErrorDialog("提交失败，烟品总订购量未达到" + minTotal);
            return false;
        }
        return true;
    }

    /**
     * 获取订货限制额度
     */
    private void loadCgtLimit() {
        // No loader is shown here, because submitGoods has already hidden it after checkRule
        // returned false.
        Disposable disposable = QCCgtMallService.getInstance().getTobaccoLimit(cgtCustInfo
                .getCustCode()).subscribe(tobaccoLimitInfo -> {
            // The value is turned into a string by concatenation, which is the form checkRule
            // parses.
            canQty = tobaccoLimitInfo.getCanQty() + "";

            // Restarts the submission with the quota now set, usually with the rule already
            // cached.
            loadCgtRule(true);
        }, ex -> {
            if (getContext() == null) {
                return;
            }
            showErrorDialog(ex);
        });
        compositeDisposable.add(disposable);

    }

    /**
     * @param qcCgtProduct  修改前的商品副本，失败时用于还原
     * @param qcCgtProduct1 修改后的商品
     */
    private void updateShoppingCarGoods(QCCgtProduct qcCgtProduct, QCCgtProduct qcCgtProduct1,
                                        Dialog dialog) {
        // On success, the editing dialog closes and other views are told about the new values
        // through CgtGoodsChangeEvent.
        onProcessing(true);
        Disposable disposable = QCCgtMallService.getInstance().updateShoppingCarGoods
                (cgtCustInfo.getCustCode(),
                        qcCgtProduct1).subscribe(s -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            onProcessing(false);
            ELog.e(s);
            // A requested quantity of 0 drops the first row with that product code from the local
            // list without a reload.
            if (qcCgtProduct1.getReqQty() == 0) {
                int index = -1;
                for (int i = 0; i < shoppingCarGoods.size(); i++) {
                    if (shoppingCarGoods.get(i).getProductCode().equals(qcCgtProduct.getProductCode())) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    shoppingCarGoods.remove(index);
                }
            }
            mallAdapter.notifyDataSetChanged();
            showTotal();
            EventBusInstance.getInstance().post(new CgtGoodsChangeEvent(qcCgtProduct1));
        }, ex -> {
            onProcessing(false);
            ToastUtil.toastAppErrorMsg(getContext(), ex);
            // On failure, a toast is shown and the row is restored from the pre-edit copy. The "1"
            // payload redraws only that row, and the editing dialog stays open.
            for (int i = 0; i < shoppingCarGoods.size(); i++) {
                QCCgtProduct qcCgtProduct2 = shoppingCarGoods.get(i);
                if (qcCgtProduct.getProductCode().equals(qcCgtProduct2.getProductCode())) {
                    qcCgtProduct2.setReqQty(qcCgtProduct.getReqQty());
                    qcCgtProduct2.setOrderNum(qcCgtProduct.getOrderNum());
                    mallAdapter.notifyItemChanged(i, "1");
                    break;
                }
            }
        });

        compositeDisposable.add(disposable);
    }

    /**
     * The flag is handed to setShoppingCarGoods. When true, every loaded row starts unchecked.
     */
    private void loadShoppingCarGoods(boolean b) {

        onProcessing(true);
        Disposable disposable = QCCgtMallService.getInstance().getShoppingCarGoods(cgtCustInfo
                .getCustCode()).subscribe(qcCgtProducts -> {
            onProcessing(false);
            setShoppingCarGoods(qcCgtProducts, b);

        }, ex -> {
            onProcessing(false);
            if (ex instanceof ErrorResponseException) {
                ErrorResponseException exx = (ErrorResponseException) ex;
                // Code "20001" is treated as an empty cart rather than an error.
                if (exx.getCode().equals("20001")) {
                    setShoppingCarGoods(new ArrayList<>(), b);
                    return;
                }
                // Other server errors show their message both in a dialog and in the placeholder
                // text that replaces the list.
                showErrorDialog(exx.getMsg());
                showNoData(exx.getMsg());
            } else {
                showErrorDialog(ex);
                showNoData(AppErrorParseUtil.getAppThrowableMsg(ex));
            }
        });
        compositeDisposable.add(disposable);
    }

    private void setShoppingCarGoods(List<QCCgtProduct> qcCgtProducts, boolean b) {
        // A null or empty result clears the list and shows the "no data" text in place of the
        // list.
        if (qcCgtProducts == null || qcCgtProducts.size() == 0) {
            shoppingCarGoods.clear();
            binding.tvFailLoading.setText("购物车暂无数据");
            binding.tvFailLoading.setVisibility(View.VISIBLE);
            binding.rv.setVisibility(View.GONE);
            mallAdapter.notifyDataSetChanged();
            showTotal();
            return;
        }

        binding.tvFailLoading.setVisibility(View.GONE);
        binding.rv.setVisibility(View.VISIBLE);
        // Every row is a new object converted through JSON, so the previous rows are discarded.
        // With the flag true each row is unchecked; otherwise its check state is whatever the
        // conversion produced.
        List<ShoppingCarGoods> shoppingCarGoods1 =
                Stream.of(qcCgtProducts).map(
                        mallProvider -> {
                            return AppManager.getGson().fromJson(AppManager.getGson().toJson(mallProvider), ShoppingCarGoods.class);
                        }).map(shoppingCarGoods -> {
                    if (b) {
                        shoppingCarGoods.setChecked(false);
                    }
                    return shoppingCarGoods;
                }).toList();
        // Cleared and refilled rather than reassigned, so the list stays the one the adapter was
        // built with.
        shoppingCarGoods.clear();
        shoppingCarGoods.addAll(shoppingCarGoods1);
        showTotal();
        mallAdapter.notifyDataSetChanged();
    }

    //展示加载错误的提示文字
    private void showNoData(String msg) {
        binding.tvFailLoading.setText(msg);
        binding.tvFailLoading.setVisibility(View.VISIBLE);
        binding.rv.setVisibility(View.GONE);
    }

    /**
     * An empty list writes fixed zero labels, with the amount as 0.00.
     */
    private void showTotal() {
        if (shoppingCarGoods.size() == 0) {
            binding.tvAmt.setText("合计：￥0.00");
            binding.tvTotalSize.setText("数量：0条");
            binding.tvClassy.setText(String.format("%d种", 0));

            binding.tvNoYi.setText(String.format("%d条", 0));
            binding.tvCigar.setText(String.format("%d条", 0));
            binding.tvYi.setText(String.format("%d条", 0));
            return;
        }

        double money = 0.00;
        int total = 0;
        int typeNum = 0;
        //常规烟
        int normalBrand = 0;
        //雪茄
        int cigarBief = 0;
        for (ShoppingCarGoods ord : shoppingCarGoods) {
            //编辑状态下只统计勾选的商品
            if (ord.getOrderNum() == null || isDelete && !ord.isChecked()) {
                continue;
            }
            // Example: A has orderNum 2, price 100.5, quantity 2 and isColMulti "1". B has
            // orderNum 3, price 20 and isColMulti "0". That gives total 5, money 261.0, 2 kinds, 2
            // normal and 3 for tvYi.
            total = BigDecimalUtils.add(total, ord.getOrderNum());
            money = BigDecimalUtils.add(money, BigDecimalUtils.mul(ord.getCstPrice(), ord.getOrderNum()).
                    doubleValue());
            typeNum++;

            if ("1".equals(ord.getIsColMulti())) {
                // The normal and cigar counts add getQuantity, not getOrderNum. The tvYi figure
                // subtracts this quantity-based count from the orderNum total.
                normalBrand = BigDecimalUtils.add(normalBrand, ord.getQuantity());
            }
            if ("1".equals(ord.getIsCigar())) {
                cigarBief = BigDecimalUtils.add(cigarBief, ord.getQuantity());
            }
        }

        // The amount is a plain double concatenated into the text, such as 261.0, not formatted to
        // two decimals.
        binding.tvAmt.setText("合计：￥" + money);
        binding.tvTotalSize.setText(String.format("数量：%d条", total));
        binding.tvClassy.setText(String.format("%d种", typeNum));
        binding.tvNoYi.setText(String.format("%d条", normalBrand));
        binding.tvCigar.setText(String.format("%d条", cigarBief));
        binding.tvYi.setText(String.format("%d条", BigDecimalUtils.sub(total, normalBrand)));
    }

    /**
     * Calls are not counted: one false call hides the loader even if another request is still
     * running.
     */
    public void onProcessing(boolean b) {
        if (b) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void onDestroyView() {
        // clear disposes pending requests but leaves the composite usable for requests made after
        // a new view is created.
        compositeDisposable.clear();
        super.onDestroyView();
        EventBusInstance.getInstance().unRegisterEvent(this);
    }
}
