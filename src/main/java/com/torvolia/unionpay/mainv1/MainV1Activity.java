/*
 * Main screen of the shop app after login: it builds a left menu of eight tabs, shows one fragment
 * per tab inside the content layout, and hides rather than removes the previous one so each page
 * keeps its state. On creation it registers for EventBus events, loads the shop from the local
 * database, starts background managers and pulls settings, user info, the shop QR code and the
 * full product list, which is written into the local database. Key and touch events go to
 * fragments that registered through setFragmentDispatchEvent, chosen by the page name held in
 * selectedType. EventBus subscribers switch pages, resync products, force a new login and drive
 * the app update check that also runs on every resume.
 */
package com.torvolia.unionpay.mainv1;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.annimon.stream.Stream;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.LoginActivity;
import com.torvolia.unionpay.bean.ProdTypeInfoBean;
import com.torvolia.unionpay.bean.UpgradeInfo;
import com.torvolia.unionpay.databinding.DataBindingActivity;
import com.torvolia.unionpay.databinding.SimpleRecyclerViewAdapter;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.FragmentKeyeventListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.activity.InStockListActivity;
import com.torvolia.unionpay.mainv1.cashregister.DispatchEvent;
import com.torvolia.unionpay.mainv1.event.CheckUpdateEvent;
import com.torvolia.unionpay.mainv1.event.GoodsChangeEvent;
import com.torvolia.unionpay.mainv1.event.InStockEvent;
import com.torvolia.unionpay.mainv1.event.Tab2SaleDetailsEvent;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.mainv1.goods.GoodsMainFragment;
import com.torvolia.unionpay.mainv1.main.SaleDetailsFragment;
import com.torvolia.unionpay.mainv1.order.event.CgtAuthChangeEvent;
import com.torvolia.unionpay.mainv1.settings.SettingsMainFragment;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.MenuFuncHelper;
import com.torvolia.unionpay.manager.OfflineManager;
import com.torvolia.unionpay.manager.RefreshHelper;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.model.adapter.SimpleHttpCallback;
import com.torvolia.unionpay.model.data.TypeInfo;
import com.torvolia.unionpay.network.ApkDownloadHelper;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.DownloadManager;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.network.retrofit.ReLoginEvent;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;
import com.torvolia.unionpay.network.retrofit.jsonconverter.JsonNullValueException;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.PreferenceManager;
import com.torvolia.unionpay.util.ShopPermissionHelper;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.eventbus.ApkUpdateEvent;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.ActivityQctMainBinding;
import com.cloud.shop.databinding.AdapterItemTypeBinding;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainV1Activity extends DataBindingActivity<ActivityQctMainBinding> {

    /**
     * Shop row read from the local database for the logged-in shop id; here it is only used to
     * fill the header view.
     */
    private ShopsInfo shopsInfo;
    /**
     * Adapter for the left menu; it is bound to typeInfos and redrawn with notifyDataSetChanged
     * after every change of checked flags.
     */
    private SimpleRecyclerViewAdapter<TypeInfo, AdapterItemTypeBinding> tabAdapter;
    /**
     * Fragment for each menu label, filled once in initMenu. startFragmentAdd2 falls back to
     * TabConstants for names not in it, and the "订单详情" entry is replaced whenever a new sale
     * detail is opened.
     */
    private Map<String, Fragment> typeMap = new HashMap<>();
    /**
     * Name, also used as fragment tag, of the page last passed to startFragmentAdd2;
     * emptyLeftSelected sets it to the empty string until the next page is started. The dispatch
     * methods compare against it to choose a receiver.
     */
    private String selectedType;
    /**
     * Fragment now visible; startFragmentAdd2 hides it when another page is shown.
     */
    private Fragment current_fragment;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    // 主页收银台注册的接口
    private DispatchEvent dispatchEvent;
    /**
     * Key listener registered by the goods page; it is only called while "商品" is selected.
     */
    private FragmentKeyeventListener fragmentKeyeventListener;
    private String shopId;

    /**
     * Time in milliseconds of the last accepted menu click, used for the 500 ms debounce.
     */
    private long lastClickTime = 0;
    /**
     * Menu items in display order; their checked flags decide which row is highlighted.
     */
    private List<TypeInfo> typeInfos;

    @Override
    protected void onCreate(Bundle syBundleInstance) {
        super.onCreate(syBundleInstance);
        setBindLayout(R.layout.activity_qct_main);
        initData();
        setTabs();

    }

    private void initData() {
        // Registered before any request is started, so the subscriber methods below receive events
        // from the beginning.
        EventBusInstance.getInstance().registerEvent(this);
        AppManager.saveOfflineLogout(false);
        shopId = AppManager.getUserLoginInfo().getShopId();
        shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        binding.mainHeadView.setData(shopsInfo);
        initMenu();
        // The header's refresh button repeats the startup refresh and also notifies other
        // listeners through RefreshHelper.
        binding.mainHeadView.setOnRefreshListener(view -> {
            refresh();
            RefreshHelper.getInstance().notifyMainRefresh();
        });
        refresh();

        // Shows the QR code cached in AppManager at once; fetchShopQrcode replaces it when the
        // server answers.
        DifDisplayUtils.getInstance().showVipQrcode(AppManager.getShopQrcode());
        RefreshHelper.getInstance().refreshCust();
        RefreshHelper.getInstance().refreshToken();
        OfflineManager.getInstance().startAllTask();
        TrackingManager.getInstance().startTask();
    }

    /**
     * Builds the eight menu items (label, unchecked, selected icon, normal icon) and maps each
     * label to its fragment from TabConstants. The first item, "首页", starts checked, which matches
     * the page setTabs leaves visible.
     */
    private void initMenu() {
        List<TypeInfo> list = Arrays.asList(
                new TypeInfo("首页", false, R.mipmap.ic_menu_home_select, R.mipmap.ic_menu_home),
                new TypeInfo("商品", false, R.mipmap.ic_menu_good_select, R.mipmap.ic_menu_good),
                new TypeInfo("经营", false, R.mipmap.ic_menu_operate_select, R.mipmap.ic_menu_operate),
                new TypeInfo("会员", false, R.mipmap.ic_menu_vip_select, R.mipmap.ic_menu_vip),
                new TypeInfo("商城", false, R.mipmap.ic_menu_mall_select, R.mipmap.ic_menu_mall),
                new TypeInfo("其他", false, R.mipmap.ic_menu_other_select, R.mipmap.ic_menu_other),
                new TypeInfo("设置", false, R.mipmap.ic_menu_setting_select, R.mipmap.ic_menu_setting),
                new TypeInfo("收银台", false, R.mipmap.ic_menu_cash_select, R.mipmap.ic_menu_cash)

        );
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list, and this one
        // is later cleared and refilled.
        typeInfos = new ArrayList<>(list);
        for (TypeInfo typeInfo : typeInfos) {
            typeMap.put(typeInfo.type, TabConstants.get(typeInfo.type));
        }
        typeInfos.get(0).setChecked(true);

    }


    /**
     * Reloads the data the main screen depends on; runs once at startup and again from the header
     * refresh button. The product sync at the end shows a loading dialog until it finishes.
     */
    private void refresh() {
        RefreshHelper.getInstance().refreshSetting();
        getUserInfoFromServer();
        fetchShopQrcode();
        MenuFuncHelper.getInstance().fetchMenuFunc();
        RefreshHelper.getInstance().refreshAllGoodTypeList();
        RefreshHelper.getInstance().refreshGoodGroupList();
        RefreshHelper.getInstance().refreshProductFilterData();
        RefreshHelper.getInstance().refreshExchangeList();
        RefreshHelper.getInstance().refreshSaleListData();
        RefreshHelper.getInstance().refreshPayTypeList();
        // The shop returned here is not used; success only clears isFirstOpen, while the error
        // path decides whether the user must log in again.
        ApiService.instance().api()
                .getShopInfoById(AppManager.getUserLoginInfo().getShopId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(shopInfo -> {
                    UnionPayApplication.isFirstOpen = false;
                }, e -> {
                    e.printStackTrace();
                    LogUtil.error("tjs", "error=" + e.toString());
                    // 店铺信息为空，引导用户至登录界面
                    if (e instanceof JsonNullValueException) {
                        DialogUtil.getInstance().showNoticeDialog(this, "未获取到店铺信息，请重新登录", "确定", new OnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                logout();
                            }
                        });
                    } else if (e instanceof ErrorResponseException) {
                        // A server error response also clears isFirstOpen; any other error type
                        // leaves it unchanged.
                        UnionPayApplication.isFirstOpen = false;
                    }
                });
        syncProductList();
    }

    /**
     * Loads the shop QR code by shop id, stores it in AppManager so the next start can show it
     * before the network answers, and passes it to DifDisplayUtils.
     */
    private void fetchShopQrcode() {
        JSONObject param = new JSONObject();
        param.put("equal", AppManager.getUserInfo().getShopId());
        TokenService.instance().api()
                .getShopQrcodeInfo(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        result -> {
                            AppManager.saveShopQrcode(result.getQrcode());
                            DifDisplayUtils.getInstance().showVipQrcode(result.getQrcode());
                        }, e -> {
                            // Errors stay silent while the header reports offline, so an offline
                            // start does not produce error toasts.
                            if (!MainHeadView.isOnline) {
                                return;
                            }
                            ToastUtil.toastAppErrorMsg(UnionPayApplication.getContext(), e);
                        });
    }

    /**
     * Clears the stored login data, tokens, session key and menu functions, then opens
     * LoginActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this activity. Called when the shop
     * info comes back empty and on ReLoginEvent.
     */
    final void logout() {
        AppManager.putCgtCustInfo(null);
        AppManager.setCgtNum("");
        AppManager.putUserLoginInfo(null);
        AppManager.putAdvVideo(null, null);
        AppManager.putAccessToken("", "");
        AppManager.putRefreshToken("");
        AppManager.putSessionKey("");
        MenuFuncHelper.getInstance().release();
        PreferenceManager.getInstance().setUserShopId("");
        Intent intent = new Intent();
        intent.setClass(MainV1Activity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Handle of the running product sync; disposed before a new sync starts and in onDestroy.
     */
    Disposable subscribe1;

    /**
     * Downloads product types with their products and writes both into the local database. The
     * callback-based HTTP request is wrapped in a Single, the database writes run on the io
     * scheduler and the outcome is handled on the main thread. Started by refresh, by
     * GoodsChangeEvent and by the retry button of the failure dialog.
     */
    private void syncProductList() {
        // Disposing the previous chain means only the most recently started sync reports success
        // or failure.
        if (subscribe1 != null) {
            subscribe1.dispose();
        }
        showLoadingDialog(false)
                .setText("商品列表更新中");
        // Emits the parsed list on success or passes the HTTP error on, so both paths end in the
        // subscriber below.
        subscribe1 = Single.create((SingleEmitter<List<ProdTypeInfoBean>> emitter) -> {
            AppHttpRequests.getInstance().sendUserRequestPost(
                    "/qcy/clouderp-goods/api/product/getShopProductTypeList",
                    new RequestParams("shopId", AppManager.getUserLoginInfo().getShopId()),
                    new SimpleHttpCallback() {
                        @Override
                        public void onSuccess(String responseString) {
                            List<ProdTypeInfoBean> data = AppManager.getGson().fromJson(responseString, new TypeToken<List<ProdTypeInfoBean>>() {
                            }.getType());
                            emitter.onSuccess(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            emitter.onError(e);
                        }
                    }
            );
        }).observeOn(Schedulers.io())
                .flatMapCompletable(prodTypeInfoBeans -> Completable.fromAction(() -> {
                    // Every type becomes a ProductTypeInfo stamped with the current time as a
                    // string.
                    List<ProductTypeInfo> typeInfos = Stream.of(prodTypeInfoBeans)
                            .map(prodTypeInfoBean -> new ProductTypeInfo(prodTypeInfoBean.getProdTypeId(), prodTypeInfoBean.getProdTypeName(), String.valueOf(System.currentTimeMillis())))
                            .toList();
                    ProductTypeInfoDaoInstance.getInstance().insertProdTypeList(typeInfos);

                    // Flattens the products of all types into one list, each stamped with its own
                    // current time, so stamps within one sync can differ by a few milliseconds.
                    // Example: two types holding 3 and 4 products give 7 rows and shopProductCount
                    // becomes 7.
                    List<ProductInfo> infos = Stream.of(prodTypeInfoBeans)
                            .flatMap(prodTypeInfoBean -> Stream.of(prodTypeInfoBean.getData()))
                            .map(info -> {
                                info.setTimeStamp(String.valueOf(System.currentTimeMillis()));
                                return info;
                            })
                            .toList();
                    RefreshHelper.shopProductCount = infos.size();
                    ProductInfoDaoInstance.getInstance().insertProdList(infos);
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so the loading dialog shown
                    // above is closed in every case.
                    hideLoadingDialog();
                })
                .subscribe(() -> {
                    // success
                    ToastUtil.TextToast(this, "同步商品信息成功", 0);
                    // Tells other listeners through RefreshHelper that the local product table has
                    // been updated.
                    RefreshHelper.getInstance().notifyProductListRefreshComplete();
                }, e -> {
                    // error
                    e.printStackTrace();
                    // Offline failures end silently; online ones open a dialog whose confirm path
                    // starts the whole sync again.
                    if (!MainHeadView.isOnline) {
                        return;
                    }
                    DialogUtil.getInstance().showNoticeDialog(this, "商品列表刷新失败，请稍后重试或点击确定重新刷新！", "取消",
                            "确定", retry -> {
                                if (retry) {
                                    syncProductList();
                                }
                            });
                });
    }

    /**
     * Sets up the left menu: each row draws its checked or normal look, and a click passes the
     * checks below before the page is switched.
     */
    private void setTabs() {
        tabAdapter = new SimpleRecyclerViewAdapter<TypeInfo, AdapterItemTypeBinding>();
        tabAdapter.register(R.layout.adapter_item_type, (binding, info) -> {
            binding.titleText.setText(info.getType());
            // Checked rows get white text, the highlight background and the selected icon above
            // the text; the others get dark text, a white background and the normal icon.
            if (info.isChecked) {
                binding.titleText.setTextColor(Color.WHITE);
                binding.titleText.setBackgroundColor(Color.parseColor("#017457"));
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, info.selectDrawableRes, 0, 0);
            } else {
                binding.titleText.setTextColor(Color.parseColor("#333333"));
                binding.titleText.setBackgroundColor(Color.WHITE);
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, info.drawableRes, 0, 0);
            }
            binding.itemLayout.setOnClickListener(v -> {
                // Debounce example: with lastClickTime at 1000 ms, a click at 1300 ms is dropped
                // (300 < 500) and one at 1600 ms is accepted; dropped clicks do not move
                // lastClickTime.
                long current = Calendar.getInstance().getTimeInMillis();
                if (current - lastClickTime < 500) {
                    return;
                }
                lastClickTime = current;
                hideSoftKeyboard();

                if (info.getType().equals("营销")) {
                    ToastUtil.TextToast(this, "该功能正在开发中");
                    return;
                }
                // The "商城" page needs customer info stored in AppManager; without it only a toast
                // appears and the selection stays as it was.
                if (info.getType().equals("商城") && AppManager.getCgtCustInfo() == null) {
                    ToastUtil.TextToast(this, "请授权卷烟证号再进行订货！");
                    return;
                }
                // "经营" opens only when ShopPermissionHelper reports an owner or manager.
                if (info.getType().equals("经营") && !ShopPermissionHelper.getInstance().isOwnerOrManager()) {
                    ToastUtil.TextToast(this, "无经营模块权限！");
                    return;
                }

                // Clicking the row that is already checked does nothing. Otherwise the flags are
                // rewritten so only the clicked row is checked; typeInfos is cleared and refilled
                // rather than reassigned, so it stays the same list object that was given to
                // setItems.
                if (!info.isChecked()) {
                    List<TypeInfo> list = Stream.of(typeInfos).map(info1 -> {
                        info1.setChecked(info1.getType().equals(info.getType()));
                        return info1;
                    }).toList();
                    typeInfos.clear();
                    typeInfos.addAll(list);
                    tabAdapter.notifyDataSetChanged();
                    startFragmentAdd(info.getType());
                }
            });
        });
        tabAdapter.setItems(typeInfos);
        binding.menuRV.setAdapter(tabAdapter);

        // 先添加收银台，再切换到首页
        startFragmentAdd("收银台");
        // After both calls "收银台" has been added but is hidden, "首页" is visible and selectedType is
        // "首页", matching the checked first menu item; the cash register fragment therefore exists
        // from startup before its tab is ever opened.
        startFragmentAdd("首页");
    }

    /**
     * Unchecks every menu row; used before showing pages that have no menu row of their own.
     * selectedType is set again by the startFragmentAdd call that follows each use.
     */
    private void emptyLeftSelected() {
        selectedType = "";
        List<TypeInfo> list = Stream.of(typeInfos).map(info -> {
            info.setChecked(false);
            return info;
        }).toList();
        typeInfos.clear();
        typeInfos.addAll(list);
        tabAdapter.notifyDataSetChanged();
    }

    private void startFragmentAdd(String type) {
        startFragmentAdd2(type);
    }

    /**
     * Shows the page named type, using the name as fragment tag. An existing fragment with that
     * tag is reused and shown if hidden; otherwise the one in typeMap, or a new one from
     * TabConstants, is added. The previous page is hidden in the same transaction, so switching
     * keeps each page's state instead of recreating it.
     */
    private void startFragmentAdd2(String type) {
        selectedType = type;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = manager.beginTransaction();
        Fragment frg = manager.findFragmentByTag(type);
        if (frg == null) {
            frg = typeMap.get(type);
            if (frg == null) {
                frg = TabConstants.get(type);
            }
            mFragmentTransaction.add(R.id.contentLayout, frg, type);
        } else {
            if (frg.isHidden()) {
                mFragmentTransaction.show(frg);
            }
        }

        // When frg is already the current page nothing is hidden. commitAllowingStateLoss lets the
        // switch go through even after the activity state is saved, at the cost that the change
        // can be lost if that state is restored.
        if (current_fragment != null && frg != current_fragment) {
            mFragmentTransaction.hide(current_fragment).commitAllowingStateLoss();
        } else {
            mFragmentTransaction.commitAllowingStateLoss();
        }
        // Stored last so the next call hides this page.
        current_fragment = frg;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!TextUtils.isEmpty(selectedType)) {
            if ("收银台".equals(selectedType) && dispatchEvent != null) {
                return dispatchEvent.dispatchTouchEvent(ev) && super.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // 拦截左Alt键
        int keyCode = event.getKeyCode();
        // Returning true consumes the key, so neither fragments nor views see it.
        if (keyCode == KeyEvent.KEYCODE_ALT_LEFT) {
            return true;
        }

        if (!TextUtils.isEmpty(selectedType)) {
            // The goods page listener sees every key while "商品" is selected, but its result is not
            // used, so the key continues through the checks below and on to super.
            if ("商品".equals(selectedType) && fragmentKeyeventListener != null) {
                fragmentKeyeventListener.onFragmentKeyEvent(event);
            }
        }
        if (!TextUtils.isEmpty(selectedType) && "收银台".equals(selectedType) && dispatchEvent != null) {
            // The cash register page may consume the key; when it returns false the key falls
            // through to the checks below.
            if (dispatchEvent.dispatchKeyEvent(event)) {
                return true;
            }
        }
        // On "首页", a key from a device other than the virtual keyboard id (-1) switches to the
        // cash register page and hands it the key. Afterwards selectedType is "收银台", so following
        // keys take the branch above.
        if ("首页".equals(selectedType) && dispatchEvent != null && event.getDeviceId() != -1) {
            emptyLeftSelected();
            startFragmentAdd("收银台");
            if (dispatchEvent.dispatchKeyEvent(event)) {
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * 检测是否为按下的数字键或字母键
     *
     * @param event
     * @return
     */
    private boolean checkKeyEvent(KeyEvent event) {
        int keyUnicode = event.getKeyCode();

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (keyUnicode >= KeyEvent.KEYCODE_0
                    && keyUnicode <= KeyEvent.KEYCODE_9) {
                return true;
            }
            if (keyUnicode >= KeyEvent.KEYCODE_A
                    && keyUnicode <= KeyEvent.KEYCODE_Z) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called by the cash register page to receive touch and key events while its page is selected;
     * a later call replaces the earlier receiver.
     */
    public void setFragmentDispatchEvent(DispatchEvent dispatchEvent) {
        this.dispatchEvent = dispatchEvent;
    }

    /**
     * Overload for the goods page key listener; a later call replaces the earlier listener.
     */
    public void setFragmentDispatchEvent(FragmentKeyeventListener fragmentKeyeventListener) {
        this.fragmentKeyeventListener = fragmentKeyeventListener;
    }

    @Override
    protected void onDestroy() {
        InStockListActivity.stockList.clear();
        EventBusInstance.getInstance().unRegisterEvent(this);
        MenuFuncHelper.getInstance().release();
        OfflineManager.getInstance().stopAllTask();
        TrackingManager.getInstance().stopTask();
        if (subscribe1 != null) {
            subscribe1.dispose();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(GoodsChangeEvent event) {
        if (event == null) {
            return;
        }
        syncProductList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(TabChangeEvent event) {
        if (event == null || TextUtils.isEmpty(event.getTab())) {
            return;
        }
        switch (event.getTab()) {
            case "账号信息":
            case "收银设置":
            case "交接班":
                // The sub-tab is set on the fragment held in typeMap before the switch;
                // startFragmentAdd2 takes that same instance from typeMap when no fragment with
                // the tag exists yet.
                SettingsMainFragment fragment = (SettingsMainFragment) typeMap.get("设置");
                if (fragment != null) {
                    fragment.setDefaultSelectedTab(event.getTab());
                }
                onTabChangeListener("设置");
                break;
            case "帮助中心":
            case "现金缴存":
            case "缴存记录":
            case "离线订单":
                if (!selectedType.equals(event.getTab())) {
                    // These pages have no menu row, so the highlight is cleared; their fragments
                    // come from TabConstants because typeMap holds no entries for these names.
                    emptyLeftSelected();
                    startFragmentAdd(event.getTab());
                }
                break;
            case "销售列表":
                if (!selectedType.equals(event.getTab())) {
                    startFragmentAdd("销售列表");
                }
                break;
            case "兑换列表":
                if (!selectedType.equals(event.getTab())) {
                    startFragmentAdd("兑换列表");
                }
                break;
            case "订单详情":
                if (!selectedType.equals(event.getTab())) {
                    // A Tab2SaleDetailsEvent carries a sale, so a fresh SaleDetailsFragment
                    // replaces the map entry and the old fragment is removed at once with
                    // commitNowAllowingStateLoss; the tag lookup in startFragmentAdd2 then finds
                    // nothing and adds the new one. Any other event with this name reuses the
                    // existing details page if there is one.
                    if (event instanceof Tab2SaleDetailsEvent) {
                        typeMap.put("订单详情", SaleDetailsFragment.newInstance(((Tab2SaleDetailsEvent) event).getInfo()));
                        Fragment oldDetails = getSupportFragmentManager().findFragmentByTag("订单详情");
                        if (oldDetails != null) {
                            getSupportFragmentManager().beginTransaction().remove(oldDetails).commitNowAllowingStateLoss();
                        }
                    }
                    startFragmentAdd("订单详情");
                }
                break;
            case "资讯汇总":
                if (!selectedType.equals(event.getTab())) {
                    emptyLeftSelected();
                    startFragmentAdd("资讯汇总");
                }
                break;
            default:
                // Only names present in typeMap are accepted, so unknown page names are ignored.
                if (typeMap.containsKey(event.getTab()) && !selectedType.equals(event.getTab())) {
                    onTabChangeListener(event.getTab());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInStockEvent(InStockEvent event) {
        // Switches to the goods page, then hands it the event's barCode. The call is posted so it
        // runs on a later main-thread pass, after the transaction just committed; if the current
        // page is not a GoodsMainFragment nothing more happens.
        onTabChangeListener("商品");
        if (current_fragment instanceof GoodsMainFragment) {
            binding.menuRV.post(() -> ((GoodsMainFragment) current_fragment).toInStock(event.barCode));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckUpdateEvent(CheckUpdateEvent event) {
        // The event's showTip flag decides whether progress and up-to-date messages appear and
        // whether a newer version always opens the dialog.
        checkUpdateBySelf(event.showTip);
    }

    private void onTabChangeListener(String type) {
        // Same checked-flag rewrite as a menu click, without the debounce, permission checks or
        // already-checked skip, followed by the page switch; used by the event handlers.
        List<TypeInfo> list = Stream.of(typeInfos).map(info1 -> {
            info1.setChecked(info1.getType().equals(type));
            return info1;
        }).toList();
        typeInfos.clear();
        typeInfos.addAll(list);
        tabAdapter.notifyDataSetChanged();
        startFragmentAdd(type);
    }

    /*------------ FileUtil------------*/
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Callbacks waiting for a file chooser result; each is set to null after it receives a value,
     * so it is called once.
     */
    public ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Request code that ties onActivityResult to the chooser started in openImageChooserActivity.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, or when no callback waits, are ignored. A cancelled or empty
        // result is delivered as null, so the waiting side still gets an answer.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // When both callbacks are set, the array callback receives the result.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Builds the Uri array for a successful result: every ClipData item is collected, but a
        // non-null data string replaces that array with one parsed Uri. Example: two items in
        // ClipData and no data string give two Uris; otherwise the result is null.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    public void openImageChooserActivity() {
        // Opens the system chooser for openable content of the given MIME type string; the choice
        // comes back through onActivityResult with FILE_CHOOSER_RESULT_CODE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/vnd.ms-excel application/x-excel");
        startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    public void hideSoftKeyboard() {

        try {
            // With no focused view nothing happens; any exception from the input method call is
            // only printed.
            if (getCurrentFocus() != null) {

                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus()
                                        .getWindowToken(),
                                0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the logged-in user's info and updates the header with it. A response without "data"
     * is ignored and parse errors are only printed.
     */
    private void getUserInfoFromServer() {

        RequestParams rp = new RequestParams();
        rp.put("userId", AppManager.getUserInfo().getUserId());
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-uc/api/user/getUserInfo", rp,
                new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                        if (response.has("data")) {
                            try {
                                org.json.JSONObject dataName = response.getJSONObject("data");
                                ClientUser result = AppManager.getGson().fromJson(dataName.toString(), ClientUser.class);
                                binding.mainHeadView.updateUserInfo(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(String errCode, String error) {
                        // onError also closes any loading dialog and shows a toast only for error
                        // code "100"; network failures show a toast only while online.
                        hideLoadingDialog();
                        if ("100".equals(errCode)) {
                            ToastUtil.TextToast(MainV1Activity.this, error);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable error,
                                          org.json.JSONObject errResponse) {

                        if (!MainHeadView.isOnline) {
                            return;
                        }
                        ToastUtil.TextToast(MainV1Activity.this, "网络异常");
                    }

                });
    }

    /*******************
     * 检查更新(联网获取)
     *****************/

    Dialog upgradeDialog;
    /**
     * Dialog from onApkUpdateEvent; checkUpdateBySelf does nothing while it or upgradeDialog is
     * showing, so the two never stack.
     */
    private Dialog installDialog;

    /**
     * Asks the server for the newest version for this shop type. With a newer version the APK hash
     * is checked: if DownloadManager reports a mismatch, or showTip is set, the upgrade dialog
     * opens; otherwise the APK downloads silently. Example: an onResume check (showTip false) with
     * a newer version and no mismatch starts a download, while a showTip check with the same
     * answer opens the dialog.
     */
    private void checkUpdateBySelf(boolean showTip) {
        if (upgradeDialog != null && upgradeDialog.isShowing()) return;
        if (installDialog != null && installDialog.isShowing()) return;
        // Expects the shop row to exist locally; its type label chooses the update platform.
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(
                AppManager.getUserLoginInfo().getShopId());
        RequestParams requestParams = new RequestParams();
        requestParams.put("appKey", "clouderp");
        requestParams.put("userId", AppManager.getUserInfo().getUserId());
        String appPlatform;

        // 按店铺类型选择更新平台
        switch (shopInfo.getShopTypeStr()) {
            case "直营":
                appPlatform = "pos-zy2";
                break;
            case "加盟":
                appPlatform = "pos-jm2";
                break;
            case "其他":
                appPlatform = "pos-normal2";
                break;
            default:
                // Unknown shop types send an empty platform.
                appPlatform = "";
        }
        requestParams.put("appPlatform", appPlatform);
        if (showTip) showLoadingDialog().setText("检测更新中...");
        AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-common/api/common/getLastestVersionInfo",
                requestParams, new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                        if (showTip) hideLoadingDialog();
                        try {
                            if (response.has("data") && response.optJSONObject("data") != null) {
                                org.json.JSONObject dataJO = response.optJSONObject("data");
                                final UpgradeInfo info = JSONObject.parseObject(dataJO.toString(), UpgradeInfo.class);
                                //是否更新
                                if (info != null) {
                                    // Cached in ApkDownloadHelper so handleCheckAppUpdate can
                                    // start a download on later resumes without asking the server
                                    // again.
                                    ApkDownloadHelper.getInstance().upgradeInfo = info;
                                    if (!ApkDownloadHelper.getInstance().isLatestAPK(info)) {
                                        if (showTip) showLoadingDialog().setText("检测更新中...");
                                        DownloadManager.checkApkMd5(MainV1Activity.this, info.getApkMd5(), (isMismatch) -> {
                                            if (isMismatch || showTip) {
                                                // 弹下载框
                                                hideLoadingDialog();
                                                ApkDownloadHelper.getInstance().cancel();
                                                // The dialog is created only while the activity is
                                                // not destroyed, since this callback can arrive
                                                // after that.
                                                if (!isDestroyed()) upgradeDialog = DialogUtil.getInstance().showUpgradeDialog(MainV1Activity.this, info, isMismatch);
                                            } else {
                                                //自动下载最新的apk
                                                ApkDownloadHelper.getInstance().startDownload(info);
                                            }
                                        });
                                    } else {
                                        // The up-to-date message appears only for checks with
                                        // showTip.
                                        if (showTip)
                                            getToastInfo("当前已是最新版本！");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errCode, String error) {
                        if (showTip)
                            hideLoadingDialog();
                        // Server errors are shown whatever showTip is; network failures below stay
                        // silent offline and otherwise show the HTTP status code.
                        ToastUtil.TextToast(MainV1Activity.this, error);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable error, org.json.JSONObject errResponse) {
                        if (showTip)
                            hideLoadingDialog();
                        if (!MainHeadView.isOnline) {
                            return;
                        }
                        ToastUtil.TextToast(MainV1Activity.this, statusCode + "");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the update check happens at start and each time the user
        // returns to this screen.
        handleCheckAppUpdate();
    }

    /*
     * 处理apk更新：尚无更新信息时联网检查，
     * 已有更新信息且非最新版本、未在下载时启动下载
     * */
    private void handleCheckAppUpdate() {
        // Nothing is done while the upgrade dialog is open.
        if (upgradeDialog != null && upgradeDialog.isShowing()) return;
        //尚无更新信息
        if (ApkDownloadHelper.getInstance().upgradeInfo == null) {
            checkUpdateBySelf(false);
        } else {//已有缓存,非最新版本且不在下载，则开始下载
            // With cached info for a newer version and no download running, the download restarts
            // without a new server request; cached info that is already latest does nothing.
            if (!ApkDownloadHelper.getInstance().isLatestAPK(ApkDownloadHelper.getInstance().upgradeInfo) && !ApkDownloadHelper.getInstance().isDownloading)
                ApkDownloadHelper.getInstance().startDownload(ApkDownloadHelper.getInstance().upgradeInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApkUpdateEvent(ApkUpdateEvent event) {
        // Events without upgrade info are ignored; the dialog is kept in installDialog so
        // checkUpdateBySelf stays quiet while it is open.
        if (event.getUpgradeInfo() != null)
            installDialog = DialogUtil.getInstance().showApkInstallDialog(this, event.getUpgradeInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCgtAuthEvent(CgtAuthChangeEvent event) {
        // An authorisation change only refreshes the shop name in the header.
        binding.mainHeadView.updateShopName();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLoginEvent(ReLoginEvent event) {
        // Shows the expiry message, then logout clears the stored login and returns to
        // LoginActivity.
        ToastUtil.TextToast(this, "登录已过期，请重新登录！");
        logout();
    }
}
