/*
 * Hosts a shop's stock-in and cigarette-ordering screens in one container and switches between
 * fragments from a side list. On creation it builds every fragment and a presenter that shares
 * them, then asks the server whether the user is a cigarette customer. That answer reaches
 * initAdapter through showVerifyCigCustomersRes and decides which list entries appear and which
 * fragment shows first. Choosing an entry either swaps the visible fragment through
 * startFragmentAdd or, for cigarette ordering, queries the current order and may open an order
 * detail screen; returning from that screen brings the order fragment back. current_fragment
 * records what is visible and is updated by every switch; the activity also answers web
 * file-chooser callbacks and routes key events to a registered fragment listener.
 */
package com.torvolia.unionpay.activity.main;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.activity.main.warehousing.OrderGoodsFragment;
import com.torvolia.unionpay.activity.order.OrderDetailActivity;
import com.torvolia.unionpay.activity.productmanage.ProductManageListNewActivity;
import com.torvolia.unionpay.adapter.MessageTypeAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.coremodel.Injection;
import com.torvolia.unionpay.coremodel.contract.CigaretteOrderContract;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.coremodel.data.entities.OrderItem;
import com.torvolia.unionpay.coremodel.presenter.CigaretteOrderPresenter;
import com.torvolia.unionpay.coremodel.util.ToastUtils;
import com.torvolia.unionpay.fragments.CigaretteOrderFragment;
import com.torvolia.unionpay.fragments.FilterDialogFragment;
import com.torvolia.unionpay.fragments.ProductSearchFragment;
import com.torvolia.unionpay.fragments.ShopCartFragment;
import com.torvolia.unionpay.fragments.StoreExcelImportH5Fragment;
import com.torvolia.unionpay.fragments.StoreScanFragment;
import com.torvolia.unionpay.listener.FragmentKeyeventListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.observer.EventBus;
import com.torvolia.unionpay.observer.EventObserver;
import com.torvolia.unionpay.util.PreferenceManager;
import com.cloud.shop.R;
import com.google.common.base.Preconditions;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1.入库管理
 * <p>
 * 4.卷烟订货
 * 5.非卷烟商品订货
 */
public class WarehousingActivity extends BaseActivity implements CigaretteOrderContract.WarehousingView {
    /**
     * Request code the search icon uses to open the product list screen. onActivityResult has no
     * branch for it, so such results reach the scan fragment only when a key listener is set and
     * that fragment is visible.
     */
    public final static int SEARCHDATA = 0X583;
    private WarehousingActivity self;
    /**
     * Request code for the spreadsheet chooser; onActivityResult uses it to tell chooser results
     * apart from order-detail results, which return under code 1.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10001;
    /**
     * Pending callbacks for a web page's file request, one taking a single Uri and one taking an
     * array. Each chooser result answers at most one of them, and an answered callback is set to
     * null so it is not reused.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadCallbackAboveL;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.v_no_data)
    RelativeLayout vNoData;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.iv_right_2)
    ImageView ivRight2;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.rv_mess_type)
    RecyclerView rvMessType;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Order snapshot read from AppManager at creation and again whenever the ordering entry is
     * chosen; showNotOrderDataGotoIntent reopens it as a new, unpaid order.
     */
    private OrderDetail localOrderDetail;
    /**
     * When set, this listener receives key events outside search mode, except a back key down. Its
     * presence also decides whether other activity results are forwarded to the scan fragment.
     */
    private FragmentKeyeventListener fragmentKeyeventListener;
    /**
     * True while the product search fragment is shown; it switches off the custom handling in
     * dispatchKeyEvent so that key events take the default dispatch path.
     */
    private boolean isSeach = false;
    private AlertDialog.Builder showVerifyCigDialog;
    /**
     * The fragment visible in fl_container. It is null only before the first add, which makes
     * startFragmentAdd add the fragment instead of hiding and showing.
     */
    private Fragment current_fragment;
    private CigaretteOrderContract.Presenter mPresenter;
    // 所有 Fragment
    private StoreExcelImportH5Fragment storeExcelImportH5Fragment;
    private StoreScanFragment storeScanFragment;
    private CigaretteOrderFragment orderFragment;
    private OrderGoodsFragment oderGoodsFragment;
    private ShopCartFragment cartFragment;
    private FilterDialogFragment dialogFragment;
    private ProductSearchFragment searchFragment;
    private int typePos;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments);
        ButterKnife.bind(this);
        // On recreation, commitNow applies the transaction returned for the container
        // synchronously, so it has taken effect before the new fragment instances below are
        // created and added.
        if (savedInstanceState != null) {
            removeRestoredFragments(R.id.fl_container).commitNow();
        }
        self = this;

        // Registered here and removed in onDestroy under the same key, so the observer lives only
        // as long as the activity.
        EventBus.getInstance().addObserver("act_cancel", eventListener);
        localOrderDetail = AppManager.getOrderDetailInfo();

        storeExcelImportH5Fragment = StoreExcelImportH5Fragment.newInstance();
        storeScanFragment = StoreScanFragment.newInstance();
        orderFragment = CigaretteOrderFragment.newInstance();
        cartFragment = ShopCartFragment.newInstance();
        dialogFragment = FilterDialogFragment.newInstance();
        searchFragment = ProductSearchFragment.newInstance();
        oderGoodsFragment = OrderGoodsFragment.newInstance();

        // The order fragment gets the cart fragment before the presenter is built. The presenter
        // receives this activity and the same fragment instances, so its updates land in the
        // fragments this activity shows.
        orderFragment.setCartFragment(cartFragment);
        mPresenter = new CigaretteOrderPresenter(self, Injection.provideTasksRepository(getApplicationContext()),
                orderFragment, cartFragment, dialogFragment, searchFragment,self,oderGoodsFragment);

        // No list or fragment is set up yet; both wait for the customer check's answer in
        // showVerifyCigCustomersRes.
        verifyIsCigCustomersReq();


    }

    @Override
    public void verifyIsCigCustomersReq() {
        // The loading dialog stays up until showVerifyCigCustomersRes or showCgtNoneView hides it.
        // With no logged-in user, the request is still sent with an empty userId.
        setLoadingIndicator(true);
        RequestParams params = new RequestParams();
        String userId = AppManager.getUserInfo() != null ? AppManager.getUserInfo().getUserId() : "";
        params.put("userId", userId);
        mPresenter.verifyIsCigCustomers(params, "/qcy/clouderp-order/api/cgt/order/getCust");
    }

    private void initRightMenu(int pos, String title) {
        tv_title.setText(title);
        // The filter menu is keyed on index 2, the cigarette entry.
        if (pos == 2) {
            tvRight.setText("筛选");
            ivRight.setVisibility(View.GONE);
            ivRight2.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            // The tap target is the whole right-side container rather than the text view, and it
            // opens the filter dialog instance the presenter also holds.
            llRight.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    dialogFragment.show(getSupportFragmentManager(), "");
                }
            });
        } else if (title.equals("订单收货")) {
            tvRight.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            ivRight2.setVisibility(View.GONE);
        } else {
            ivRight2.setVisibility(View.VISIBLE);
            ivRight2.setImageResource(R.mipmap.ic_search_white);

            ivRight.setImageResource(R.mipmap.ic_store_in);
            ivRight.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);

            // Clears the container listener that the filter case may have set, so only the two
            // icons respond to taps.
            llRight.setOnClickListener(null);
            ivRight.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    IntentUtils.gotoH5Activity(mActivity, HttpContants.AUTOLOGIN_URL,
                            "入库清单", "/page/franchiseePrementDocumentsEnter_warehouse");
                }
            });
            ivRight2.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Starts the product list screen for a result under SEARCHDATA.
                    IntentUtils.gotoActivity(mActivity, ProductManageListNewActivity.class, null, SEARCHDATA);
                }
            });
        }
    }

    /**
     * Builds the side list from two facts, whether the shop is direct-run and whether the user is
     * a cigarette customer (isShop), and shows the first fragment. A non-direct-run shop gets the
     * two stock-in entries first, a cigarette customer then gets the ordering entry, and the
     * order-receipt entry is always last. For example, a non-direct-run cigarette customer gets
     * four entries at positions 0 to 3, while a direct-run one gets two.
     */
    private void initAdapter(boolean isShop) {
        vNoData.setVisibility(View.GONE);
        List<String> list = new ArrayList<>();
        // Requires login info to be present. A missing shop record counts as not direct-run.
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getUserLoginInfo().getShopId());
        if (shopInfo != null && shopInfo.isZhiYing()) {
            // A direct-run shop without cigarette authorisation gets no fragment, only the no-data
            // message and a list holding just the order-receipt entry.
            if (!isShop) {
                vNoData.setVisibility(View.VISIBLE);
                tvNoData.setText("暂无新商盟授权，请在手机端进行授权");
                ivRight2.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
            }
        } else {
            list.add("扫码入库");
            list.add("导入入库单");
            // Non-direct-run shops always open on the scan fragment, whatever the isShop answer.
            initRightMenu(0, "扫码入库");
            startFragmentAdd(storeScanFragment);

        }
        // The title-bar controls are hidden here. For a non-direct-run shop, the title check below
        // shows the icons again because the title is still the scan entry's.
        if (isShop) {
            ivRight2.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            list.add("卷烟订货");
            // A size of 1 means the list was empty before this entry, which happens only for a
            // direct-run shop, so ordering becomes the first screen.
            if (list.size() == 1) {
                tv_title.setText("卷烟订货");
                startFragmentAdd(orderFragment);
            }
        }
        list.add("订单收货");
        MessageTypeAdapter adapter = new MessageTypeAdapter(this, list, new MessageTypeAdapter.OnMessageTypeSelected() {
            @Override
            public void select(int pos) {
                // Every selection leaves search mode first, so dispatchKeyEvent returns to its
                // custom handling.
                isSeach = false;
                typePos = pos;
                // Direct-run shops have no stock-in entries, so their list starts at the cigarette
                // entry.
                int idx = list.size() == 2 ? pos + 2 : pos;
                // For cigarette customers, idx names the entry whatever the list length: 0 scan, 1
                // import, 2 ordering, 3 order receipt. With the two-entry list, tapping position 1
                // gives 1 + 2 = 3.
                if (isShop) {
                    if (idx == 0) {
                        startFragmentAdd(storeScanFragment);
                    } else if (idx == 1) {
                        startFragmentAdd(storeExcelImportH5Fragment);
                    } else if (idx == 2) {
                        // Ordering does not switch fragments here. It refreshes the saved order
                        // and asks for the customer's current order, and showCurrentOrderRes then
                        // picks the screen. Guava's checkNotNull throws NullPointerException when
                        // the cust code is null.
                        localOrderDetail = AppManager.getOrderDetailInfo();
                        String custCode = Preconditions.checkNotNull(AppManager.getCgtCustInfo().getCustCode());
                        queryCurrentOrder(custCode);
                    }else if(idx==3){
                        startFragmentAdd(oderGoodsFragment);
                    }
                } else {
                    // Without cigarette authorisation pos is used directly; the order-receipt
                    // entry is handled by the text match below.
                    if (pos == 0) {
                        startFragmentAdd(storeScanFragment);
                    } else if (pos == 1) {
                        startFragmentAdd(storeExcelImportH5Fragment);
                    }
                }
                // Matching on the entry text covers order receipt in every list layout. When idx 3
                // has already shown that fragment, this second call does nothing because the
                // fragment is already current.
                if (list.get(pos).equals("订单收货")) {
                    startFragmentAdd(oderGoodsFragment);
                }
                // idx rather than pos drives the menu, so the ordering entry at position 0 of the
                // direct-run list still gets the filter layout.
                initRightMenu(idx, list.get(pos));
            }
        });
        // Sets the starting menu from the title chosen above, because no selection has happened
        // yet. Stock-in titles get the two icons, the ordering title gets the filter button, and
        // any other title keeps the state set earlier.
        String title = tv_title.getText().toString();
        if (title.equals("扫码入库") || title.equals("导入入库单")) {
            ivRight2.setVisibility(View.VISIBLE);
            ivRight2.setImageResource(R.mipmap.ic_search_white);

            ivRight.setImageResource(R.mipmap.ic_store_in);
            ivRight.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);

            llRight.setOnClickListener(null);
            ivRight.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    IntentUtils.gotoH5Activity(mActivity, HttpContants.AUTOLOGIN_URL,
                            "入库清单", "/page/franchiseePrementDocumentsEnter_warehouse");
                }
            });
            ivRight2.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    IntentUtils.gotoActivity(mActivity, ProductManageListNewActivity.class, null, SEARCHDATA);
                }
            });
        } else if (title.equals("卷烟订货")) {
            tvRight.setText("筛选");
            ivRight.setVisibility(View.GONE);
            ivRight2.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            llRight.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    dialogFragment.show(getSupportFragmentManager(), "");
                }
            });
        }
        rvMessType.setLayoutManager(new LinearLayoutManager(this));
        rvMessType.setAdapter(adapter);
    }

    /**
     * 非卷烟订货
     */
    private void loadFyOrderToken() {
        PreferenceManager preferenceManager = PreferenceManager.getInstance();
        // String.valueOf turns a null shop id into the text "null", so both that and the empty
        // string count as no shop. With no matching shop record, the method returns before showing
        // the loader.
        String userShopId = String.valueOf(preferenceManager.getUserShopId());
        ShopsInfo shopInfo = null;
        if (!userShopId.equals("") && !userShopId.equals("null")) {
            shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(userShopId);
        }
        if (shopInfo == null) {
            return;
        }
        setLoadingIndicator(true);
        ClientUser userInfo = AppManager.getUserInfo();
        RequestParams params = new RequestParams();

        // The account's mobile number fills both login and phone, and the coordinates are constant
        // strings rather than values read from the shop record.
        params.put("login", userInfo.getMobile());
        params.put("receiver", userInfo.getUserName());
        params.put("phone", userInfo.getMobile());
        params.put("name", shopInfo.getShopName());
        params.put("address", shopInfo.getAddress());
        params.put("lng", "108.868643");
        params.put("lat", "34.284955");

        mPresenter.loadFySmokeData(params, "/qcy/clouderp-store/api/zdwx/getToken");
    }

    @Override
    public void showFyOrderDataInf(String token) {
        setLoadingIndicator(false);
        // 非烟订货地址
        try {
            // The response must be a JSON object with a token field. If parsing fails or the field
            // is absent, the exception is only printed and no page opens, though the loader is
            // already hidden.
            JSONObject jsonObject = new JSONObject(token);
            String loginToken = jsonObject.getString("token");
            IntentUtils.gotoH5Activity(mActivity, "https://app.baiwandian.cn/shop/login.html?token=" + loginToken, "非烟订货");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 无卷烟授权
     */
    @Override
    public void showCgtNoneView() {
        setLoadingIndicator(false);
        ToastUtils.showLongToast("未获取到授权，请稍后重试");
    }

    @Override
    public void showVerifyCigCustomersRes(String result, boolean isShop) {
        // isShop from the customer check decides whether the ordering entries appear.
        setLoadingIndicator(false);
        initAdapter(isShop);
    }

    @Override
    public void showSeachView() {
        // Search is shown by hiding the order fragment directly rather than current_fragment.
        // current_fragment is then set so that later switches hide the search fragment.
        isSeach = true;
        tvRight.setVisibility(View.GONE);
        if (searchFragment.isAdded()) {
            showFragment(searchFragment);
            hideFragment(orderFragment);
            current_fragment = searchFragment;
        } else {
            startFragmentAdd(searchFragment);
        }
    }

    @Override
    public void executeRemoveSeachFragment() {
        // Reverses showSeachView: the filter text comes back and the order fragment becomes
        // current again.
        isSeach = false;
        tvRight.setVisibility(View.VISIBLE);
        if (orderFragment.isAdded()) {
            showFragment(orderFragment);
            hideFragment(searchFragment);
            current_fragment = orderFragment;
        } else {
            startFragmentAdd(orderFragment);
        }
    }

    /**
     * Makes the given fragment the only visible one in fl_container. The first call just adds it,
     * later calls hide the current fragment and add or show the new one, and passing the current
     * fragment changes nothing. The scan fragment's visibility flag is set first so
     * onActivityResult knows whether to forward results to it.
     */
    private void startFragmentAdd(Fragment replaceFragment) {
        if (replaceFragment instanceof StoreScanFragment) {
            storeScanFragment.setVisibleState(true);
        } else {
            storeScanFragment.setVisibleState(false);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // After the first add, current_fragment equals the new fragment, so the branch below is
        // skipped and the transaction is not committed a second time.
        if (current_fragment == null) {
            ft.add(R.id.fl_container, replaceFragment)
                    .commitAllowingStateLoss();
            current_fragment = replaceFragment;
        }
        if (current_fragment != replaceFragment) {
            // commitAllowingStateLoss lets the switch run even after the activity state is saved,
            // at the cost that the change may be lost when state is restored.
            if (!replaceFragment.isAdded()) {
                ft.hide(current_fragment)
                        .add(R.id.fl_container, replaceFragment)
                        .commitAllowingStateLoss();
            } else {
                ft.hide(current_fragment)
                        .show(replaceFragment)
                        .commitAllowingStateLoss();
            }
            current_fragment = replaceFragment;
        }
    }

    @Override
    public void setPresenter(@NonNull CigaretteOrderContract.Presenter presenter) {
        // Replaces the presenter built in onCreate with the one passed in, which must not be null.
        mPresenter = com.torvolia.unionpay.util.videocache.Preconditions.checkNotNull(presenter);
    }

    /**
     * 获取烟草订单更新最新信息
     */
    private void queryCurrentOrder(String custCode) {
        // The answer arrives in showCurrentOrderRes; no loader is shown for this request.
        RequestParams params = new RequestParams();
        params.put("custCode", custCode);
        mPresenter.queryCurrentOrder(params, "/qcy/clouderp-order/api/cgt/other/getCustOrder");
    }

    @Override
    public void showCurrentOrderRes(String infoData) {
        // An empty answer leaves the screen unchanged.
        if (!TextUtils.isEmpty(infoData)) {
            OrderDetail ot = AppManager.getGson().fromJson(infoData, OrderDetail.class);
            if (ot == null || ot.getItems() == null || ot.getItems().size() == 0) {
                // 没有订单的话 走订货商品
                startFragmentAdd(orderFragment);
            } else {
                ot.setCurrentOrderItems(ot.getItems());
                ot.setIsCurrentOrder(true);
                // The recommended counts are summed as the order's points. For example, items with
                // 3, 0 and 5 give 8.
                int score = 0;
                for (int i = 0; i < ot.getItems().size(); i++) {
                    OrderItem item = ot.getItems().get(i);
                    if (item.getRecommendNum() != 0) {
                        score += item.getRecommendNum();
                    }
                }
                ot.setJifenSum(score);
                String pmt_status = ot.getPmtStatus();
                Intent intent = new Intent(WarehousingActivity.this, OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // Status "1" leads to a new order built from the saved snapshot. Any other status
                // stores this order and opens it in the detail screen with pay_status 1 under
                // request code 1.
                if (pmt_status.equals("1")) {
                    showNotOrderDataGotoIntent();

                } else {
                    AppManager.putOrderDetailInfo(ot);
                    bundle.putSerializable("orderInf", ot);
                    bundle.putInt("pay_status", 1);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                }
            }
        }
    }

    @Override
    public void showNotOrderDataGotoIntent() {
        ivRight.setVisibility(View.GONE);
        ivRight2.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);

        Intent intent = new Intent(WarehousingActivity.this, OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        // Without a saved order that has items, the order fragment is shown instead. Otherwise the
        // snapshot loses its order number and current items, is stored back, and opens with
        // pay_status 0 under request code 1.
        if (localOrderDetail == null || localOrderDetail.getItems() == null) {
            startFragmentAdd(orderFragment);
        } else {
            localOrderDetail.setCoNum("");
            localOrderDetail.setCurrentOrderItems(null);
            AppManager.putOrderDetailInfo(localOrderDetail);
            bundle.putSerializable("orderInf", localOrderDetail);
            bundle.putInt("pay_status", 0);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (showVerifyCigDialog != null) {
            showVerifyCigDialog.create().dismiss();
        }
        showVerifyCigDialog = null;
        // Matches the registration in onCreate under the same key.
        EventBus.getInstance().deleteObserver("act_cancel", eventListener);
        setLoadingIndicator(false);
    }

    public ShopCartFragment getCartFragment() {
        return cartFragment;
    }

    /**
     * 显示或隐藏加载框
     *
     * @param active
     */
    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    /**
     * Finishes the activity when an act_cancel event carries the Integer 0; other values and
     * non-Integer data are ignored.
     */
    EventObserver eventListener = new EventObserver() {
        @Override
        public void update(Object data) {
            if (data instanceof Integer) {
                int status = ((Integer) data).intValue();
                if (status == 0) {
                    finish();
                }
            }
        }
    };

    public void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // The spreadsheet types are passed to the chooser as a list of accepted MIME types.
        i.setType("*/*");
        i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/vnd.ms-excel", "application/x-excel"});
        // The pick returns to onActivityResult under FILE_CHOOSER_RESULT_CODE, where it is handed
        // to whichever web callback is pending.
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no callback waiting, the result is dropped.
            if (mUploadMessage == null && mUploadCallbackAboveL == null)
                return;
            // A cancelled pick or a missing intent yields null, and the single-Uri callback still
            // receives that null.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback takes precedence and is answered from the full intent, including
            // multiple selections.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == 1) {
            // Code 1 is the order detail screen started from this activity. On return, the list
            // scrolls to position 2 and the order fragment is shown.
            rvMessType.scrollToPosition(2);
            startFragmentAdd(orderFragment);
        } else if (fragmentKeyeventListener != null) {
            // The scan fragment gets the result only if it is the visible one, as tracked by
            // setVisibleState in startFragmentAdd.
            if (storeScanFragment.isVisibleState()) {
                storeScanFragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || mUploadCallbackAboveL == null) {
            return;
        }
        // Stays null on a cancelled pick, and the callback is still answered with that null.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Each clip item's Uri is collected, so two picked files give an array of two.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces the clip list with a single Uri, so when both
                // are present only that one is passed on.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    public void setFragmentKeyeventListener(FragmentKeyeventListener fragmentKeyeventListener) {
        this.fragmentKeyeventListener = fragmentKeyeventListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Outside search mode, a back key down finishes the activity at once. Every other event is
        // consumed by the fragment listener when one is registered and never reaches default
        // dispatch. In search mode, all events take the default path.
        if (!isSeach) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
                finish();
                return true;
            }

            if (fragmentKeyeventListener != null) {
                fragmentKeyeventListener.onFragmentKeyEvent(event);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }


}
