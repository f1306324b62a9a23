/*
 * Shows one report web page in a WebView, chosen by the "type" argument. The newInstance factories
 * store the type and an optional biName in the arguments, and onCreateView inflates the layout and
 * binds the WebView. onActivityCreated then sets up the WebView through initView and calls
 * loadData. loadData builds the URL from the static biMaps table plus the current shop id and
 * appends an SSO token, either the one cached on the shop record or one fetched from the API and
 * saved back. Page opens are reported to TrackingManager on first load and each time the fragment
 * is shown again, and onDestroyView cancels a pending token request before unbinding.
 */
package com.torvolia.unionpay.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.selvenor.common.log.ELog;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class BIH5Fragment extends Fragment {


    /**
     * Set by the generated ViewBinder during onCreateView and set back to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.web_view)
    WebView webview;

    /**
     * Built in loadData; until then it is null, and onHiddenChanged reports whatever it currently
     * holds.
     */
    private String url;
    private String type;
    private static BIH5Fragment fragment;
    /**
     * Defaults to "" so the tracking label is just "bi" when no name was passed; a biName of
     * "Sales" gives "Salesbi".
     */
    private String biName = "";
    /**
     * 销售分析类型
     */
    public final static String TYPE_SALES = "type_sales";
    /**
     * 销售月份
     */
    public final static String TYPE_MONTH_SALES = "type_month_sales";
    /**
     * 销售流水明细
     */
    public final static String TYPE_SALES_LIST = "type_sales_list";
    /**
     * 商品汇总
     */
    public final static String TYPE_PRODUCT_SUMMARY = "type_product_summary";
    /**
     * 会员销售情况
     */
    public final static String TYPE_MEMBER_SALES = "type_member_sales";
    /**
     * 资金对账情况
     */
    public final static String TYPE_RECONCILIATION_OF_FUNDS = "type_reconciliation_of_funds";
    /**
     * 经营流水
     */
    public final static String TYPE_BUSINESS_FLOW = "type_business_flow";
    /**
     * 库存分析表
     */
    public final static String INVENTORY_ANALYSIS_TABLE = "inventory_analysis_table";
    /**
     * 卷烟订货类型
     */
    public final static String TYPE_CIGARETTE_ORDER_FORM = "type_cigarette_order_form";
    /**
     * 经营分析 订单实时监控
     */
    public final static String BUSINESS_INFO_ANALYSIS_ORDER = "business_info_analysis_order";
    /**
     * 经营分析 实时营收
     */
    public final static String BUSINESS_INFO_ANALYSIS_REVENUE = "business_info_analysis_revenue";
    /**
     * 经营分析 实时商品订单
     */
    public final static String BUSINESS_INFO_ANALYSIS_GOOD = "business_info_analysis_good";
    /**
     * Looked up in onActivityCreated rather than bound, and hidden once a page finishes loading.
     */
    private TextView tvNote;
    /**
     * Kept so onDestroyView can cancel a token request that is still in flight.
     */
    private Disposable ssoTokenDisposable;

    /**
     * Maps each type constant to a URL prefix ending in a query parameter with no value, so
     * loadData can append the shop id directly.
     */
    static Map<String, String> biMaps = new ArrayMap<>();

    static {
        // The entries share the same query options and differ only in the page id and the name of
        // the final parameter.
        biMaps.put(TYPE_SALES, "https://reports.example/page/" + "x4838317177934feba65f35a" + "?ps=iframe2&provider=guanbi&pref.HostNavOnly=true" + "&q85e10d11f5a448f29881b73=");
        biMaps.put(TYPE_MONTH_SALES, "https://reports.example/page/" + "o41f77e83cee44962ad47ed9" + "?ps=iframe2&provider=guanbi&pref.HostNavOnly=true" + "&k8b0f7224b1fb4547abdeece=");
        biMaps.put(TYPE_SALES_LIST, "https://reports.example/page/" + "f76567fcc025942deaef0dc4" + "?ps=iframe2&provider=guanbi&pref.HostNavOnly=true" + "&da898814985ee49acbbdf78e=");
        biMaps.put(TYPE_PRODUCT_SUMMARY, "https://reports.example/page/" + "jb5eba8fcaa944fdbb177e9d" + "?ps=iframe2&provider=guanbi&pref.HostNavOnly=true" + "&x900bb23678bc4c51813007e=");
        biMaps.put(TYPE_MEMBER_SALES, "https://reports.example/page/" + "pd837a6f13a9b4d54b803163" + "?ps=iframe2&provider=guanbi&pref.HostNavOnly=true" + "&g68bbf2b56e1e4da088bcc3d=");
        biMaps.put(TYPE_RECONCILIATION_OF_FUNDS, "https://reports.example/page/" + "ff97bbf64f1e543909c8bd01" + "?ps=iframe2&provider=guanbi&pref.HostNavOnly=true" + "&x21bced098aed453cae1d458=");
        biMaps.put(TYPE_BUSINESS_FLOW, "https://reports.example/page/" + "b4b70e28ad45145ff9b7ba3d" + "?ps=iframe2&provider=guanbi&pref.HostNavOnly=true" + "&oe7108effb9ec49afb356814=");
        biMaps.put(INVENTORY_ANALYSIS_TABLE, "https://reports.example/page/" + "j562d744e82484389959bf5d" + "?ps=iframe2&provider=guanbi&pref.HostNavOnly=true" + "&wb8f97f974fb94b039caadc6=");
        biMaps.put(TYPE_CIGARETTE_ORDER_FORM, "https://reports.example/page/" + "t297ae0ad5a184fa6b21600e" + "?ps=iframe2&provider=guanbi&pref.HostNavOnly=true" + "&fb2fc0067180a467dac11472=");
        biMaps.put(BUSINESS_INFO_ANALYSIS_ORDER, "https://reports.example/page/" + "j60310f9a57d84c4393b5570" + "?ps=iframe2&provider=guanbi&pref.HostNavOnly=true" + "&le3f6874e618d4c0b8bae6a7=");
        biMaps.put(BUSINESS_INFO_ANALYSIS_REVENUE, "https://reports.example/page/" + "h29806013e6154e7cbb18fd0" + "?ps=iframe2&provider=guanbi&pref.HostNavOnly=true" + "&qe6bad6165cc243fa82ae7af=");
        biMaps.put(BUSINESS_INFO_ANALYSIS_GOOD, "https://reports.example/page/" + "n57d12d4e752a41de88c1767" + "?ps=iframe2&provider=guanbi&pref.HostNavOnly=true" + "&r71979416c11940279fc4c08=");


    }

    /**
     * No biName is stored, so loadData falls back to "".
     */
    public static BIH5Fragment newInstance(String type) {
        BIH5Fragment fragment = new BIH5Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static BIH5Fragment newInstance(String type, String biName) {
        BIH5Fragment fragment = new BIH5Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("biName", biName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_bi, container, false);
        // Runs the generated ViewBinder that fills webview, which initView and loadData then rely
        // on.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing a hidden fragment does not rerun onActivityCreated, so this is the only
            // page-open report when it becomes visible again.
            TrackingManager.getInstance().trackOpenPage("经营", biName + "bi", url);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments the WebView is left unconfigured and nothing is loaded.
        if (getArguments() == null) {
            return;
        }
        tvNote = getView().findViewById(R.id.tv_note);
        // Settings and the client are installed before loadData issues the first loadUrl, so that
        // load already uses them.
        initView();
        loadData();
    }

    private void loadData() {
        // Stays empty when there is no user info, and the same value is used for the URL and the
        // shop lookup.
        String shopId = "";


        if (AppManager.getUserInfo() != null) {
            shopId = AppManager.getUserInfo().getShopId();
        }
        type = getArguments().getString("type");
        biName = getArguments().getString("biName", "");
        if (!TextUtils.isEmpty(type)) {
            // Scans the keys for an exact match; if none matches, url keeps its previous value.
            for (String key : biMaps.keySet()) {
                if (type.equals(key)) {
                    // For example, a prefix ending in "=" plus shop id "123" gives a URL ending in
                    // "=123".
                    this.url = biMaps.get(key) + shopId;
                    break;
                }
            }

        }
        // The cigarette order page also takes a customer code parameter, which is empty when no
        // customer info is present.
        if (type.equals(TYPE_CIGARETTE_ORDER_FORM)) {
            String code = "";
            if (AppManager.getCgtCustInfo() != null) {
                code = AppManager.getCgtCustInfo().getCustCode();
            }
            url += "&q836ef6251cf643aba0159c6=" + code;
        }


        // The cached token on this shop's record decides whether a network request is needed.
        ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        String ssoToken = shopsInfo.getSsoToken();
        TrackingManager.getInstance().trackOpenPage("经营", biName + "bi", url);
        // Cached path: the page loads at once and the method returns without calling the API.
        if (!TextUtils.isEmpty(ssoToken)) {
            ELog.e("url = " + url);
            webview.loadUrl(url + "&ssoToken=" + shopsInfo.getSsoToken());
            return;
        }
        // No cached token: fetch one for this shop, store it and load the page
        ssoTokenDisposable = ApiService.instance().api()
                .getSsoToken("ktytshop" + Long.parseLong(shopId) % 300)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(ssoTokenCommon -> {
                    // The request above names the account as the literal prefix plus shopId modulo
                    // 300, so shop 1234 gives 1234 % 300 = 34. Results are observed on the main
                    // thread, so the WebView can be used here.
                    String token = ssoTokenCommon.getSsoToken();
                    String userId = AppManager.getUserLoginInfo().getUserId();
                    List<ShopsInfo> shopsInfoList = ShopsInfoDaoInstance.getInstance().getShopsInfos(userId);
                    // Finds the current shop among all of the logged-in user's shops and stores
                    // the new token on it.
                    for (ShopsInfo info : shopsInfoList) {
                        if (info.getShopId().equals(AppManager.getUserInfo().getShopId())) {
                            info.setSsoToken(token);
                            break;
                        }
                    }
                    // The whole list is written back, so the next loadData for this shop takes the
                    // cached branch.
                    ShopsInfoDaoInstance.getInstance().insertShopsInfoList(shopsInfoList);
                    webview.loadUrl(url + "&ssoToken=" + token);
                    ELog.e("url = " + url);
                }, (e -> {
                    e.printStackTrace();
                    ELog.e("loadUrl = " + url);
                    // On failure the page still loads, using the record's token, which the check
                    // above found empty.
                    webview.loadUrl(url + "&ssoToken=" + shopsInfo.getSsoToken());
                    ELog.e("url = " + url);
                }));


    }

    private void initView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);//禁止访问文件数据
        // Every http(s) link loads inside this WebView. Returning true in both branches means no
        // navigation goes to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Uri.getScheme returns null for a relative URL, and the empty case is mapped to
                // null as well; both fall to the final return.
                String scheme = TextUtils.isEmpty(url) ? null : Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                    return true;
                }
                // Returning true without loading drops the link, so a tel: or mailto: URL does
                // nothing.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Called on every finished page; only the first call changes what is visible.
                tvNote.setVisibility(View.GONE);
            }
        });
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Hands the download URL to any app that can view it instead of handling it in the
                // WebView.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Checking for a handler first avoids the ActivityNotFoundException that
                // startActivity would throw when no app matches.
                if (getActivity().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "请安装浏览器进行下载！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops the token callback from calling loadUrl after the view has been
        // torn down.
        if (ssoTokenDisposable != null) {
            ssoTokenDisposable.dispose();
            ssoTokenDisposable = null;
        }
        super.onDestroyView();
        // Unbinding after super sets webview to null, so no later callback should touch it.
        ButterKnife.unbind(this);
    }
}
