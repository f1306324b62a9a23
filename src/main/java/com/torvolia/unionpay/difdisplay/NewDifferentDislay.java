/*
 * Runs a second-screen Presentation that shows the current product and order totals, a QR code
 * with a caption, and a looping advertisement video. onCreate binds the views and plays the stored
 * or built-in video at once, then getVideoPath asks the server for the shop's video. setVideoPath
 * resolves, stores and plays a URL, and playVideo streams it through the shared caching proxy. The
 * setBarCode overloads funnel into the three-argument form, which draws the QR code and then
 * either reuses the stored video for the same shop or asks the server again. The QR views are also
 * placed in Global static fields so other code can reach them.
 */
package com.torvolia.unionpay.difdisplay;

import android.annotation.TargetApi;
import android.app.Presentation;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.bean.AdvVideoInfo;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.QrCodeGeneraterUtil;
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.TextContentStyleUtils;
import com.torvolia.unionpay.util.videocache.CacheListener;
import com.torvolia.unionpay.util.videocache.HttpProxyCacheServer;
import com.torvolia.unionpay.widget.ProdRecommendDialog;
import com.torvolia.unionpay.widget.jcvideoplayer_lib.JCVideoPlayerStandard;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestParams;
import com.dorratec.Global;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presentation exists from API 17 (JELLY_BEAN_MR1), which this annotation declares as the minimum
 * for the class.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class NewDifferentDislay extends Presentation {
    private Context mContext;
    private TextView difdisplayTvSumprice;
    private TextView difdisplayTvDiscountprice;
    private TextView difdisplayTvProdamt;
    private ImageView byscannerIvProdinfo;
    private TextView byscannerTvProdname;
    private TextView byscannerTvProdprice;
    private ImageView difdisplayIvBarcode;// 二维码
    private TextView difdisplayTvBarcodedesc;//二维码下方文字
    private LinearLayout llGG;
    private LinearLayout llMoney;
    private ProdRecommendDialog prodRecommendDialog;
    /**
     * playIndex is the slot of playPath now playing; the completion listener advances it and wraps
     * it to 0 at maxPlayindex.
     */
    private int playIndex = 0;
    /**
     * Set from playPath.length each time playVideo runs with a non-empty array.
     */
    private int maxPlayindex = 0;
    private List<String> list;
    private Integer[] difPic = {R.mipmap.difdisplay_pic1, R.mipmap.difdisplay_pic1};
    JCVideoPlayerStandard mJcVideoPlayerStandard;
    /**
     * Slot 0 is overwritten by setVideoPath before each play, so the initial value only fills the
     * array until then.
     */
    private String[] playPath = {"http://203.0.113.10:及题/apk/mp4/adv4.mp4"};    //视频播放-地址

    public NewDifferentDislay(Context outerContext, Display display) {
        super(outerContext, display);
        // The outer context, not getContext(), is handed to the video player and to Glide.
        mContext = outerContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_difdisplay_layout);
        LogUtil.error("Presentation", ScreenUtils.getScreenWidth(getContext()) + "---" + ScreenUtils.getScreenHeight(getContext()) + "---" + ScreenUtils.getScreenDensity(getContext()));
        prodRecommendDialog = new ProdRecommendDialog(getContext(), R.style.dialog);
        difdisplayTvSumprice = (TextView) findViewById(R.id.difdisplay_tv_sumprice);
        difdisplayTvDiscountprice = (TextView) findViewById(R.id.difdisplay_tv_discountprice);
        difdisplayTvProdamt = (TextView) findViewById(R.id.tv_money_number);
        byscannerIvProdinfo = (ImageView) findViewById(R.id.byscanner_iv_prodinfo);
        byscannerTvProdname = (TextView) findViewById(R.id.byscanner_tv_prodname);
        byscannerTvProdprice = (TextView) findViewById(R.id.byscanner_tv_prodprice);
        difdisplayIvBarcode = (ImageView) findViewById(R.id.difdisplay_iv_barcode);
        difdisplayTvBarcodedesc = (TextView) findViewById(R.id.difdisplay_tv_barcodedesc);
        llGG = (LinearLayout) findViewById(R.id.ll_gg);
        llMoney = (LinearLayout) findViewById(R.id.ll_ssmoney);

        mJcVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.jc_video);

        mJcVideoPlayerStandard.setContext(mContext);

        // Playing the stored or built-in video first keeps the screen busy while the server
        // request below is pending; a successful reply restarts playback with the new URL.
        setVideoPath(null, null);
        getVideoPath();

        //设置二维码显示
        Global.barCodeView = difdisplayIvBarcode;
        Global.barCodeDesc = difdisplayTvBarcodedesc;
    }

    /**
     * 获取视频播放地址
     */
    public void getVideoPath() {
        // The POST carries shopId and linkGroupId "3". With no logged-in user, shopId is "-1", and
        // that value is also what gets stored with a returned URL.
        RequestParams mRequestParams = new RequestParams();
        ClientUser userInfo = AppManager.getUserInfo();
        String shopId;
        if (userInfo == null) {
            shopId = "-1";
        } else {
            shopId = userInfo.getShopId();
        }
        mRequestParams.put("shopId", shopId);
        mRequestParams.put("linkGroupId", 3 + "");

        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-common/api/common/link/getAdvList",
                mRequestParams, new AppHttpCallBack() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                        try {
                            // A reply counts only if its code is "000" and it has data. Any other
                            // code, or empty data, leaves the current video playing, because no
                            // setVideoPath call is made.
                            if ("000".equals(jsonObject.getString("code")) && jsonObject.has("data")) {
                                String data = jsonObject.getString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    TypeToken<List<AdvVideoInfo>> tt = new TypeToken<List<AdvVideoInfo>>() {
                                    };
                                    List<AdvVideoInfo> list = AppManager.getGson().fromJson(data, tt.getType());
                                    if (list != null && list.size() > 0) {
                                        // Only the first list entry is checked. If its group is
                                        // "3", its URL is played and stored under shopId;
                                        // otherwise, or for an empty list, the stored or default
                                        // video plays.
                                        if ("3".equals(list.get(0).getLinkGroupId())) {
                                            setVideoPath(shopId, list.get(0).getUrl());
                                        } else {
                                            setVideoPath(null, null);
                                        }
                                    } else {
                                        setVideoPath(null, null);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed reply falls back to the stored or default video, as the
                            // error callbacks below do.
                            e.printStackTrace();
                            setVideoPath(null, null);
                        }
                    }

                    @Override
                    public void onError(String s, String message) {
                        setVideoPath(null, null);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                        setVideoPath(null, null);
                    }
                });

    }

    /**
     * 设置视频播放地址
     * @param shopId
     * @param url
     */
    private void setVideoPath(String shopId, String url) {
        // Resolution order: the given URL is used and stored only when both arguments are
        // non-empty; otherwise the stored video URL is used; if that is empty too, the built-in
        // address is used. Example: setVideoPath(null, null) with nothing stored plays the
        // built-in address.
        String tmpUrl = AppManager.getAdvVideo();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(shopId)) {
            url = tmpUrl;
        } else {
            AppManager.putAdvVideo(shopId, url);
        }

        if (TextUtils.isEmpty(url)) {
            url = "http://203.0.113.10:及题/apk/mp4/adv4.mp4";
        }
        // Playback always restarts, even when the resolved URL matches the one already playing.
        playPath[0] = url;
        playVideo();
    }


    private void playVideo() {

        // Playing through the application's HttpProxyCacheServer makes the player read a local
        // proxy URL, so the video is cached while it streams.
        HttpProxyCacheServer proxy = UnionPayApplication.getProxy();
        //播放
        if (playPath != null && playPath.length > 0) {
            maxPlayindex = playPath.length;
            proxy.registerCacheListener(cacheListener, playPath[0]);
            String proxyUrl = proxy.getProxyUrl(playPath[0]);
            mJcVideoPlayerStandard.setUp(proxyUrl, 2
                    , "");
            // The thumbnail shows until the first frames arrive.
            mJcVideoPlayerStandard.thumbImageView.setImageResource(R.mipmap.difdisplay_pic1);
            mJcVideoPlayerStandard.startVideo();
        }

        // Each call installs a new completion listener in place of the old one. With playPath
        // holding a single entry, playIndex wraps back to 0 and the same video loops.
        mJcVideoPlayerStandard.setPlayCompletListener(new JCVideoPlayerStandard.OnCompletListener() {
            @Override
            public void onComplet() {
                playIndex++;
                if (playIndex >= maxPlayindex) {
                    playIndex = 0;
                }
                HttpProxyCacheServer proxy = UnionPayApplication.getProxy();
                proxy.registerCacheListener(cacheListener, playPath[playIndex]);
                String proxyUrl = proxy.getProxyUrl(playPath[playIndex]);
                // The player view is looked up again and given the outer context again before
                // setUp, as in onCreate.
                mJcVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.jc_video);

                mJcVideoPlayerStandard.setContext(mContext);
                mJcVideoPlayerStandard.setUp(proxyUrl, 2
                        , "");

                mJcVideoPlayerStandard.startVideo();
            }

        });
    }

    /**
     * One shared instance, so the same listener registered for every URL can be removed in onStop.
     */
    private CacheListener cacheListener = new CacheListener() {
        @Override
        public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        }
    };


    public static void setReMoney(CharSequence text) {
    }


    /**
     * 显示默认二维码
     *
     * @param url 二维码链接地址
     */
    public void setBarCode(String url) {
        // setBarCode(url) becomes setBarCode(url, false) and then setBarCode("", url, false). An
        // empty description means the passed URL only has to be non-empty; the default caption and
        // a default URL then replace it.
        setBarCode(url, false);
    }

    /**
     * 显示默认二维码
     *
     * @param url            二维码链接地址
     * @param isFlushVideoAd 是否强制刷新视频广告
     */
    public void setBarCode(String url, boolean isFlushVideoAd) {
        setBarCode("", url, isFlushVideoAd);
    }

    /**
     * 根据关注二维码 显示具体状态
     *
     * @param desc 描述
     * @param url  二维码链接地址
     */
    public void setBarCode(String desc, String url) {
        // Unlike the three-argument form, this one writes the caption as given, shows the no_pic
        // placeholder for an empty URL, and never touches the video.
        difdisplayTvBarcodedesc.setText(desc);
        if (TextUtils.isEmpty(url)) {
            difdisplayIvBarcode.setImageResource(R.mipmap.no_pic);
        } else {
            QrCodeGeneraterUtil qrCodeGeneraterUtil = new QrCodeGeneraterUtil();
            difdisplayIvBarcode.setImageBitmap(qrCodeGeneraterUtil.createQRCode(url, null, 0));
        }
    }

    /**
     * 显示二维码，url为空时不处理；
     * 描述为空时按本店是否直营显示默认文字和二维码
     *
     * @param desc           关注文字描述
     * @param url            二维码链接地址
     * @param isFlushVideoAd 是否强制刷新视频广告
     */
    public void setBarCode(String desc, String url, boolean isFlushVideoAd) {
        // An empty URL returns before anything changes: caption, QR image and video all stay as
        // they are.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ClientUser userInfo = AppManager.getUserInfo();//获取用户信息
        // With no logged-in user, the shop is looked up with an empty shopId, and the video check
        // below compares against "".
        String shopId = "";
        if (userInfo != null) {
            shopId = userInfo.getShopId();
        }
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), shopId);
        if (!TextUtils.isEmpty(desc)) {
            difdisplayTvBarcodedesc.setText(desc);
        } else {
            // With no description, the caption and the URL are both chosen by
            // shopInfo.isZhiYing(). A missing shop record is treated like a false flag.
            difdisplayTvBarcodedesc.setText(shopInfo != null && shopInfo.isZhiYing() ? "微信扫码关注黔彩零售" : "扫码关注黔彩云零售");
            url = shopInfo != null && shopInfo.isZhiYing() ? "http://weixin.qq.com/r/ACCOUNT_CODE" : "http://download.example:20080/download/index.html";
        }
        QrCodeGeneraterUtil qrCodeGeneraterUtil = new QrCodeGeneraterUtil();
        difdisplayIvBarcode.setImageBitmap(qrCodeGeneraterUtil.createQRCode(url, null, 0));

        // A forced refresh always asks the server. Otherwise the stored video is replayed without
        // a request only when its stored shopId equals the current one and its URL is non-empty.
        // Example: stored shop "12", current shop "12" and a stored URL gives setVideoPath("12",
        // url); a current shop of "" gives a request.
        if (isFlushVideoAd) {
            getVideoPath();
        } else {
            String tmpShopId = AppManager.getAdvShopId();
            String tmpUrl = AppManager.getAdvVideo();
            if (!TextUtils.isEmpty(tmpShopId) && tmpShopId.equals(shopId) && !TextUtils.isEmpty(tmpUrl)) {
                setVideoPath(shopId, tmpUrl);
            } else {
                getVideoPath();
            }
        }
    }


    public void showProdRec(List<ProductInfo> list) {
        // The dialog gets its data before it is shown.
        prodRecommendDialog.setAdapterData(list);
        prodRecommendDialog.showDialog();
    }


    /**
     * 设置当前商品信息,包括总金额，优惠金额
     */
    public void initDifDisplayProdInfo(ProductInfo productInfo, double sumPrice, double disPrice) {
        // The totals are updated before the null check below, so a null productInfo still
        // refreshes the three amounts.
        difdisplayTvSumprice.setText(TextContentStyleUtils.getProdSumPriceStyle("总金额：", StringUtils.BigDec(sumPrice) + ""));
        difdisplayTvDiscountprice.setText(TextContentStyleUtils.getProdSumPriceStyle("优惠金额：", StringUtils.BigDec(disPrice) + ""));
        // The amount due is the sum minus the discount, clamped at zero. Example: sum 10.00 and
        // discount 12.00 gives -2.00, which is shown as 0.00.
        double To = StringUtils.BigDec(sumPrice - disPrice);
        if (To < 0) {
            To = 0.00;
        }
        difdisplayTvProdamt.setText(StringUtils.BigDec(To) + "");    //应付金额
        if (productInfo == null) {
            return;
        }
        // The image URL is built by HttpContants.getImageUrl, and a failed load shows no_pic.
        Glide.with(mContext)
                .load(HttpContants.getImageUrl(productInfo.getImageUrl()))
                .error(R.mipmap.no_pic).into(byscannerIvProdinfo);
        byscannerTvProdname.setText(productInfo.getProdName() + "");
        // Branch order decides the price: a gift item first, then group buy, then member, then
        // retail. The price strings are parsed as numbers, so a non-numeric value throws
        // NumberFormatException. Example for a gift item: price "5.00" and benefit "5.00" shows 0
        // x the quantity.
        if (productInfo.getIsPresent()) {
            //如果是赠送商品
            byscannerTvProdprice.setText(StringUtils.BigDec(Float.parseFloat(productInfo.getPrice()) - Float.parseFloat(productInfo.getBenefitPrice()))
                    + " x " + productInfo.getProdNumber());
        } else if (productInfo.isGroup()) {
            //团购商品
            if (Double.parseDouble(productInfo.getBenefitGroupAmt()) > 0) {
                // A group-buy benefit above zero shows the dispatch price minus the benefit,
                // formatted by numberFormat; otherwise the raw dispatch price string is shown.
                byscannerTvProdprice.setText(StringUtils.numberFormat(Float.parseFloat(productInfo.getDispatchPrices()) - Float.parseFloat(productInfo.getBenefitGroupAmt()))
                        + " x " + productInfo.getProdNumber());
            } else {
                byscannerTvProdprice.setText(productInfo.getDispatchPrices()
                        + " x " + productInfo.getProdNumber());
            }
        } else if (productInfo.isVip()) {
            //会员商品
            if (Double.parseDouble(productInfo.getBenefitPrice()) > 0) {
                // A member benefit above zero is subtracted from the member price; otherwise the
                // member price string is shown as is.
                byscannerTvProdprice.setText(StringUtils.BigDec(Float.parseFloat(productInfo.getVipPrice()) - Float.parseFloat(productInfo.getBenefitPrice()))
                        + " x " + productInfo.getProdNumber());
            } else {
                byscannerTvProdprice.setText(productInfo.getVipPrice()
                        + " x " + productInfo.getProdNumber());
            }
        } else {
            //零售
            if (Double.parseDouble(productInfo.getBenefitPrice()) > 0) {
                // Retail works like the member branch, but uses the normal price.
                byscannerTvProdprice.setText(StringUtils.BigDec(Float.parseFloat(productInfo.getPrice()) - Float.parseFloat(productInfo.getBenefitPrice()))
                        + " x " + productInfo.getProdNumber());
            } else {
                byscannerTvProdprice.setText(productInfo.getPrice()
                        + " x " + productInfo.getProdNumber());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        HttpProxyCacheServer proxy = UnionPayApplication.getProxy();
        // Removes this presentation's listener from the application-wide proxy, which outlives the
        // presentation.
        proxy.unregisterCacheListener(cacheListener);
    }

    /**
     * 结账、开单初始化界面
     */
    public void resetDifDisplayProdInfo() {
        // The totals go back to "0.00", while the amount due and the product fields are cleared to
        // empty.
        difdisplayTvSumprice.setText(TextContentStyleUtils.getProdSumPriceStyle("总金额：", "0.00"));
        difdisplayTvDiscountprice.setText(TextContentStyleUtils.getProdSumPriceStyle("优惠金额：", "0.00"));
        difdisplayTvProdamt.setText("");
        byscannerIvProdinfo.setImageResource(R.mipmap.no_pic);
        byscannerTvProdname.setText("");
        byscannerTvProdprice.setText("");
        byscannerTvProdprice.setText("");
    }

    /**
     * 设置商品详情是否可见
     *
     * @param isVisable
     */
    public void setIsVisable(boolean isVisable) {
        // GONE rather than INVISIBLE, so the hidden product sections also give up their space in
        // the layout.
        if (isVisable) {
            llGG.setVisibility(View.VISIBLE);
            llMoney.setVisibility(View.VISIBLE);
            byscannerTvProdprice.setVisibility(View.VISIBLE);
        } else {
            llGG.setVisibility(View.GONE);
            llMoney.setVisibility(View.GONE);
            byscannerTvProdprice.setVisibility(View.GONE);
        }
    }

}
