/*
 * Drives a secondary-screen Presentation that loops an advertising video, mirrors the shopping
 * list in a RecyclerView adapter and a goodsView that share one goods list, and toggles overlay
 * panels for coupon details, code lookups, QR codes, payment, reservations and recommended goods.
 * onCreate must run first, because it inflates the binding, caches the views and builds the
 * adapter that later public calls write to. The video URL comes from a server request, falls back
 * to the stored URL and then to a built-in one, and each choice reaches playVideo through the
 * one-slot playPath array. Cart methods take totals computed by the caller and only format and
 * show them.
 */
package com.torvolia.unionpay.difdisplay;

import android.annotation.TargetApi;
import android.app.Presentation;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.bean.ReservationOrderInfo;
import com.torvolia.unionpay.databinding.SimpleRecyclerViewAdapter;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.util.SpanUtils;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.videocache.CacheListener;
import com.torvolia.unionpay.util.videocache.HttpProxyCacheServer;
import com.torvolia.unionpay.widget.jcvideoplayer_lib.JCVideoPlayerStandard;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.cloud.shop.databinding.DialogRecommendItemLayoutBinding;
import com.cloud.shop.databinding.DifdisplayLayoutBinding;
import com.cloud.shop.databinding.ItemPresentationSecondaryGoodsBinding;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.ValuableAffEntity;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 第二屏幕
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class DifferentDislay extends Presentation {
    /**
     * Created in onCreate; nearly every public method dereferences it, so they must not be called
     * before the presentation is created.
     */
    private DifdisplayLayoutBinding binding;
    private Context mContext;


    private SimpleExoPlayer player;
    /**
     * One-element slot: setVideoPath overwrites index 0 before each playVideo call, so the array
     * length, and with it maxPlayindex, stays 1.
     */
    private String[] playPath = {"http://203.0.113.10:20080/apk/mp4/adv4.mp4"};

    private CompositeDisposable compositeDisposable;

    private DefaultDataSourceFactory dataSourceFactory;
    private SimpleRecyclerViewAdapter<ProductInfo, ItemPresentationSecondaryGoodsBinding> goodsAdapter;

    /**
     * This one list instance is handed to goodsAdapter and to binding.goodsView, so each cart edit
     * changes both views' data; each still has to be notified or given setData again.
     */
    private List<ProductInfo> goods = new ArrayList<>();

    /**
     * playIndex walks playPath on each completed playback and wraps to 0 at maxPlayindex; with one
     * URL it is always reset to 0.
     */
    private int playIndex = 0;
    private int maxPlayindex = 0;
    //缓存监听器
    private CacheListener cacheListener = new CacheListener() {
        @Override
        public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        }
    };
    /**
     * Holds View.VISIBLE or View.INVISIBLE for price views; its default 0 is View.VISIBLE, so
     * prices show until setIsVisable says otherwise.
     */
    private int isMoneyVisible;

    private ConstraintLayout clTicket, clCode;//觅曰券信息
    private TextView tvName, tvPhone, tvIdCar, tvShop, tvIndate;//觅曰券那些信息吧
    private TextView tvNameDate;

    private TextView tvSearch, tvTitleNum, tvShopH, tvTimeRk, tvPackageCode, tv_organic_code, tvNum;
    private TextView tv_bottle_code;
    private TextView tvTotal;


    public DifferentDislay(Context context, Display display) {
        super(context, display);
        mContext = context;
    }

    /**
     * Looked up in onCreate and looked up again in the completion listener before each replay.
     */
    JCVideoPlayerStandard mJcVideoPlayerStandard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then set as the content view, so the binding owns the whole
        // window layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.difdisplay_layout, null, false);
        setContentView(binding.getRoot());
        compositeDisposable = new CompositeDisposable();
        // The reservation overlay starts hidden; showReservationOrderDialog is what reveals it.
        binding.dialogReservation.llReservation.setVisibility(View.GONE);
        LogUtil.error("Presentation", ScreenUtils.getScreenWidth(getContext()) + "---"
                + ScreenUtils.getScreenHeight(getContext()) + "---" + ScreenUtils.getScreenDensity(getContext()));


        // Must run before any show or hide method, because those write to the views it caches in
        // fields.
        initTicketInfo();//初始化觅曰券信息
        mJcVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.jc_video);
        mJcVideoPlayerStandard.setContext(mContext);

        // Starts the stored or built-in video at once; getVideoPath then asks the server and
        // restarts playback with its answer, or with the same fallback on failure.
        setVideoPath(null, null);
        getVideoPath();

        binding.rvGoods.setHasFixedSize(true);
        binding.rvGoods.setItemAnimator(null);

        // Reverse layout places the first item at the bottom, so goods appended to the list appear
        // above earlier ones.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true);
        layoutManager.setStackFromEnd(true);
        binding.rvGoods.setLayoutManager(layoutManager);

        goodsAdapter = new SimpleRecyclerViewAdapter<>();

        /**dataBinding*/
        goodsAdapter.registerWithPos(R.layout.item_presentation_secondary_goods
                , (binding, pair) -> {
                    // pair.first is the zero-based position, so the first row shows 1.
                    binding.tvIndex.setText(String.format("%d", pair.first + 1));

                    binding.tvName.setText(pair.second.getProdName());
                    binding.tvNum.setText(String.format("x %s", pair.second.getQuantity()));

                    // Line total is quantity times the parsed retail price, e.g. 2 and "3.50" give
                    // 7.0, printed through %s as "￥7.0" without two-decimal rounding.
                    double sumPrice = BigDecimalUtils.mul(pair.second.getQuantity(), Double.parseDouble(pair.second.getRtlPrice()));
                    binding.tvPrice.setText(String.format("￥%s", sumPrice));

                    // Each bind reads the current isMoneyVisible value.
                    binding.tvPrice.setVisibility(isMoneyVisible);
                });
        goodsAdapter.setItems(goods);


        binding.goodsView.setData(goods);
        binding.rvGoods.setAdapter(goodsAdapter);


    }

    /**
     * 初始化觅曰券信息
     */
    private void initTicketInfo() {
        // Caches views from both the coupon panel and the code-lookup panel; tvNum is written by
        // both showTicketInfo and the code-lookup method.
        clTicket = (ConstraintLayout) findViewById(R.id.cl_ticket);
        clCode = (ConstraintLayout) findViewById(R.id.cl_security_code);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvIdCar = (TextView) findViewById(R.id.tv_id_car);
        tvShop = (TextView) findViewById(R.id.tv_shop);
        tvIndate = (TextView) findViewById(R.id.tv_indate);
        tvNameDate = (TextView) findViewById(R.id.tv_name_indate);
        tvSearch = (TextView) findViewById(R.id.et_search);
        tvShopH = (TextView) findViewById(R.id.tv_shop_h);
        tvTimeRk = (TextView) findViewById(R.id.tv_time_rk);
        tvPackageCode = (TextView) findViewById(R.id.tv_package_code);
        tv_organic_code = (TextView) findViewById(R.id.tv_organic_code);
        tv_bottle_code = (TextView) findViewById(R.id.tv_bottle_code);
        tvTitleNum = (TextView) findViewById(R.id.tv_title_num);
        tvTotal = (TextView) findViewById(R.id.tv_title_total);

        tvNum = (TextView) findViewById(R.id.tv_num);
    }

    /**
     * 初始化视频地址
     */
    public void getVideoPath() {
        ClientUser clientUser = AppManager.getUserInfo();
        // Falls back to "-1" when no user is logged in, unlike setBarCode, which uses an empty
        // string.
        String shopId = clientUser == null ? "-1" : clientUser.getShopId();
        // Fetches the advert list on an IO thread and handles the result on the main thread, since
        // the handler touches the video view.
        Disposable disposable = ApiService.instance().api().getAdvList(shopId, "3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(advBeans -> {
                    if (advBeans != null && advBeans.size() > 0) {
                        //获取所有数据，在判断linkGroupId若值为3 则是有效的数据，提取第一条数据进行判断url，若为空采用默认值
                        if ("3".equals(advBeans.get(0).getLinkGroupId())) {
                            setVideoPath(shopId, advBeans.get(0).getUrl());
                        } else {
                            setVideoPath(null, null);
                        }
                    } else {
                        setVideoPath(null, null);
                    }
                }, throwable -> setVideoPath(null, null));
        compositeDisposable.add(disposable);
    }


    /**
     * 给视频路径赋值
     */
    private void setVideoPath(String shopId, String url) {
        // Worked case: (null, null) keeps the stored URL, or the built-in one when nothing is
        // stored; ("12", "u") plays "u" and stores it with shop 12 for later setBarCode calls to
        // reuse.
        String strUrl = AppManager.getAdvVideo();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(shopId)) {
            strUrl = url;
            // Only a call with both values is persisted, so fallbacks never overwrite the stored
            // URL.
            AppManager.putAdvVideo(shopId, url);
        }
        if (TextUtils.isEmpty(strUrl)) strUrl = "http://203.0.113.10:20080/apk/mp4/adv4.mp4";
        playPath[0] = strUrl;
        // Every path change restarts playback immediately.
        playVideo();
    }


    public void release() {
        // Nulls the field so repeated calls do nothing.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void showTicketInfo(TicketEntity ticketEntity) {
        clTicket.setVisibility(View.VISIBLE);
        tvName.setText(ticketEntity.getName());
        String phone_old = ticketEntity.getMobile();
        String idCar_old = ticketEntity.getIdentity();
        // Identity masking keeps the first six and last four word characters, e.g. an 18-character
        // number becomes six characters, eight stars and four characters; a value shorter than 11
        // characters does not match and is shown unchanged.
        String regex = "(\\w{6})(\\w+)(\\w{4})";
        // Mobile masking keeps three and four, e.g. "12345678901" becomes "123****8901"; fewer
        // than 8 characters are left as is.
        String regex01 = "(\\w{3})(\\w+)(\\w{4})";
        Pattern compile = Pattern.compile(regex);
        Matcher phone_match = compile.matcher(idCar_old);
        String idCar_new = phone_match.replaceAll("$1********$3");
        Pattern mobile = Pattern.compile(regex01);
        Matcher idCar_match = mobile.matcher(phone_old);
        String mobile_new = idCar_match.replaceAll("$1****$3");
        tvPhone.setText(mobile_new);
        tvIdCar.setText(idCar_new);
        tvShop.setText(ticketEntity.getStore_name());
        tvIndate.setText(ticketEntity.getExpires_time());
        tvNameDate.setText(ticketEntity.getCoupon_name());
        tvNum.setText(ticketEntity.getEx_goods_num());
    }


    /**
     * 显示
     */
    public void showMaoTaiInnerCodeDialog(ValuableAffEntity data, String inner, int totalNum) {
        // The panel is shown before the null check, so a null result leaves it visible with its
        // previous text.
        clCode.setVisibility(View.VISIBLE);
        if (data == null) return;
        tvSearch.setText(inner);
        // totalNum is shown both in the title count and in tvNum.
        tvTitleNum.setText(totalNum + "");
        tvShopH.setText(data.getShopName());
        tvTimeRk.setText(data.getCreateTime());
        tvPackageCode.setText(data.getPackageCode());
        tv_organic_code.setText(data.getOrganicCode());
        tv_bottle_code.setText(data.getDeliveryCode());
        tvNum.setText(totalNum + "");
    }


    /**
     * Overrides Dialog.hide without calling super, so the presentation window stays up; only the
     * code-lookup panel is hidden and cleared.
     */
    @Override
    public void hide() {
        clCode.setVisibility(View.GONE);
        tvSearch.setText("");
        tvTitleNum.setText("");
        tvShopH.setText("");
        tvTimeRk.setText("");
        tvPackageCode.setText("");
        tv_organic_code.setText("");
        tv_bottle_code.setText("");

    }

    /**
     * 隐藏觅曰券信息
     */
    public void hideTicketInfo() {
        // The coupon name and item count views keep their old text.
        clTicket.setVisibility(View.GONE);

        tvName.setText("");
        tvPhone.setText("");
        tvIdCar.setText("");
        tvShop.setText("");
        tvIndate.setText("");
    }

    public static void setReMoney(CharSequence s) {

    }

    private void playVideo() {
        // The proxy serves a local URL that caches the remote video, so replays can come from the
        // cache.
        HttpProxyCacheServer proxy = UnionPayApplication.getProxy();//获取代理
        //从数组中添加缓存监听
        if (playPath != null && playPath.length > 0) {
            // maxPlayindex is 1 here, since playPath never grows.
            maxPlayindex = playPath.length;
            //添加一次注册一次下载完成监听
            proxy.registerCacheListener(cacheListener, playPath[0]);
            //将原来的路径切换为代理路径
            String proxyUrl = proxy.getProxyUrl(playPath[0]);
            mJcVideoPlayerStandard.setUp(proxyUrl, 2, "");
            mJcVideoPlayerStandard.thumbImageView.setImageResource(R.mipmap.difdisplay_pic1);
            mJcVideoPlayerStandard.startVideo();
        }
        // The completion listener is set again on each playVideo call; with one URL it moves
        // playIndex to 1, wraps it back to 0 and replays the same video, then sets loop.
        mJcVideoPlayerStandard.setPlayCompletListener(() -> {
            playIndex++;
            if (playIndex >= maxPlayindex) {
                playIndex = 0;
            }
            HttpProxyCacheServer nextProxy = UnionPayApplication.getProxy();
            //添加一次注册一次下载完成监听
            nextProxy.registerCacheListener(cacheListener, playPath[playIndex]);
            //将原来的路径切换为代理路径
            String proxyUrl = nextProxy.getProxyUrl(playPath[playIndex]);
            mJcVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.jc_video);
            mJcVideoPlayerStandard.setContext(mContext);
            mJcVideoPlayerStandard.setUp(proxyUrl, 2, "");
            mJcVideoPlayerStandard.thumbImageView.setImageResource(R.mipmap.difdisplay_pic1);
            mJcVideoPlayerStandard.startVideo();
            mJcVideoPlayerStandard.loop = true;
        });
    }

    /**
     * 显示条码
     *
     * @param codeString
     */
    public void setBarCode(String codeString) {


        // Same as setBarCode(codeString, false): the stored video is reused when it belongs to the
        // current shop.
        setBarCode(codeString, false);
    }

    /**
     * 显示一个或二维码
     *
     * @param codeString
     * @param type true:需要刷新二维码项的部分，采取刷新获取数据
     *             false:直接显示到界面
     */
    public void setBarCode(String codeString, boolean type) {
        setBarCode("", codeString, type);
    }

    public void setBarCode(String title, String code, boolean type) {
        // An empty code does nothing at all, not even a video refresh.
        if (TextUtils.isEmpty(code)) return;
        ClientUser clientUser = AppManager.getUserInfo();
        String shopId = clientUser == null ? "" : clientUser.getShopId();
        // A non-empty title shows the QR overlay and stops; otherwise the code is not displayed
        // and the call only refreshes the video.
        if (!TextUtils.isEmpty(title)) {
            showQrCodeDialog(title, code);
            return;
        }
        // type true always asks the server; false reuses the stored URL when its shop id equals
        // the current one, e.g. stored shop "12" and user shop "12" replays locally, while a
        // different or missing id fetches.
        if (type) {
            getVideoPath();
        } else {
            String advShopId = AppManager.getAdvShopId();
            String url = AppManager.getAdvVideo();
            if (!TextUtils.isEmpty(advShopId) && advShopId.equals(shopId)
                    && !TextUtils.isEmpty(url)) {
                setVideoPath(shopId, url);
            } else {
                getVideoPath();
            }
        }
    }

    /**
     * 有码时显示二维码弹窗
     */
    public void setBarCode(String title, String code) {
        if (!TextUtils.isEmpty(code)) {
            showQrCodeDialog(title, code);
        }
    }


    /**
     * 统一更新商品清单对话显示框的数据
     *
     * @param product
     */
    public void updateOrInsertGoods(ProductInfo product, double totalPrice, double totalDiscountPrice) {
        // Totals are refreshed even when product is null, so a null product updates only the
        // amounts.
        if (product != null) {

            //更新数据
            for (ProductInfo data : goods) {
                // Barcode is the identity: an existing entry is removed and the new object
                // appended, so an update moves the product to the end of the list.
                if (data.getBarCode().equals(product.getBarCode())) {
                    goods.remove(data);
                    // Breaking right after remove stops the for-each before the iterator notices
                    // the change and throws ConcurrentModificationException.
                    break;
                }
            }
            goods.add(product);
            goodsAdapter.notifyDataSetChanged();
            //更新商品清单List界面
            binding.goodsView.setData(goods);

            //显示最近一次添加的商品
            showNewerInfo(product);
        }
        //更新总商品数量的总价格和总优惠金额信息
        refreshTotal(totalPrice, totalDiscountPrice);
    }


    /**
     * 删除一条数据
     *
     * @param barCode
     * @param totalPrice
     * @param totalDiscountPrice
     */
    public void removeGoods(String barCode, double totalPrice, double totalDiscountPrice) {
        // Only the first entry with this barcode is removed; the break also avoids
        // ConcurrentModificationException.
        for (ProductInfo data : goods) {
            if (data.getBarCode().equals(barCode)) {
                goods.remove(data);
                goodsAdapter.notifyDataSetChanged();
                //更新商品清单List界面
                binding.goodsView.setData(goods);
                break;
            }
        }
        //显示列表最后一条商品信息
        ProductInfo lastData;
        // The detail panel switches to the list's last item; when the list is now empty
        // showNewerInfo returns at once and the panel keeps its current content.
        if (goods.size() > 0) {
            lastData = goods.get(goods.size() - 1);
        } else {
            lastData = null;
        }
        showNewerInfo(lastData);
        refreshTotal(totalPrice, totalDiscountPrice);
    }

    public void setTotal(int num) {
        // Example: 5 shows "/5)".
        tvTotal.setText("/" + num + ")");
    }

    /**
     * 功能描述：移除商品列表里所有的商品数据
     */
    public void removeAllGoods() {
        // goodsAdapter is created in onCreate, so this returns quietly if called before creation.
        if (goodsAdapter == null) {
            return;
        }
        goods.clear();
        goodsAdapter.notifyDataSetChanged();
        //更新商品清单List界面
        binding.goodsView.setData(null);
        // Zero totals print the discount as "￥0.0" and the amount due as "￥0.00".
        refreshTotal(0, 0);
    }

    /**
     * 显示最新加入购物车商品的相关信息
     *
     * @param product
     */
    private void showNewerInfo(ProductInfo product) {
        // A null product leaves the panel as it is.
        if (product == null) {
            return;
        }


        //1.商品名称--setProductName
        binding.byscannerTvProdname.setText("" + product.getProdName());

        //2.商品图片
        Glide.with(mContext)
                .load(HttpContants.getImageUrl(product.getImageUrl()))
                .error(R.mipmap.no_pic)
                .into(binding.byscannerIvProdinfo);
        //3.零售价x数量
        Double aDouble = BigDecimalUtils.mul(Double.parseDouble(product.getRtlPrice()), product.getProdNumber());
        // Retail price times count, shown with two decimals, e.g. "3.50" and 2 give "7.00".
        binding.difdisplayTvSumprice.setText(String.format("%.2f", StringUtils.BigDec(aDouble)));
        // Shows the raw price string and count, e.g. "3.50x2".
        binding.byscannerTvProdprice.setText(product.getRtlPrice() + "x" + product.getProdNumber());
        //4.优惠后的价格
        double rPrice = 0.0D;

        //isPresent为true时按零售价计算
        if (product.isPresent()) {
            rPrice = Double.parseDouble(product.getRtlPrice());
        } else if (product.isGroup()) {
            rPrice = Double.parseDouble(product.getBenefitGroupAmt());
            //组合优惠金额不大于0时按0计算
            if (!(rPrice > 0)) {
                rPrice = 0;
            }
        } else {
            //其余直接取优惠价
            rPrice = Double.parseDouble(product.getBenefitPrice());
        }
        //优惠(单件)*数量
        double mul = BigDecimalUtils.mul(rPrice, product.getProdNumber());
        // Discount per item times count, e.g. benefit price "1.20" and count 3 give "3.60".
        binding.difdisplayTvDiscountprice.setText(String.format("%.2f", mul));
    }

    /**
     * 刷新总优惠及实收金额
     */
    private void refreshTotal(double total, double discount) {

        // The discount goes through %s and is not rounded, e.g. 2.0 prints as "￥2.0".
        binding.tvTotalBenefit.setText(String.format("￥%s", discount));  //总优惠金额

        // Amount due is total minus discount with two decimals, e.g. 10.5 and 2.0 give "￥8.50";
        // goodsView gets the same figure without the currency sign.
        binding.difdisplayTvProdamt.setText(String.format("￥%.2f", BigDecimalUtils.sub(total, discount))); //页面右侧实收金额显示
        binding.goodsView.setTotalPrice(String.format("%.2f", BigDecimalUtils.sub(total, discount)));
    }


    /**
     * 初始化第二屏商品控件数据
     */
    public void resetDifDisplayProdInfo() {
        // Clears the product detail and total views only; the goods list and the discount total
        // are left as they are.
        binding.difdisplayTvSumprice.setText("0.00");
        binding.difdisplayTvDiscountprice.setText("0.00");
        binding.difdisplayTvProdamt.setText("");
        binding.goodsView.setTotalPrice("");

        binding.byscannerIvProdinfo.setImageResource(R.mipmap.no_pic);
        binding.byscannerTvProdname.setText("");
        binding.byscannerTvProdprice.setText("");
        binding.byscannerTvProdprice.setText("");

    }


    /**
     * 设置是否可见
     *
     * @param isVisible
     */
    public void setIsVisable(boolean isVisible) {
        // Kept in a field because list rows read it each time they are bound.
        isMoneyVisible = isVisible ? View.VISIBLE : View.INVISIBLE;
        binding.byscannerTvProdprice.setVisibility(isMoneyVisible);
        binding.consSum.setVisibility(isMoneyVisible);
        binding.consDiscount.setVisibility(isMoneyVisible);
        binding.consTotalBenefit.setVisibility(isMoneyVisible);
        binding.consTotalPay.setVisibility(isMoneyVisible);
        binding.goodsView.updatePriceShowState();


    }


    /**
     * 功能描述：显示二维码Dialog
     */
    public void showQrCodeDialog(String prompt, String code) {
        binding.dialogQr.llQrCode.setVisibility(View.VISIBLE);
        binding.dialogQr.tvTitle.setText(prompt);
        binding.dialogQr.setCode(code);
    }

    public void hideQrCodeDialog() {
        binding.dialogQr.llQrCode.setVisibility(View.GONE);
    }

    /**
     * 功能描述：显示付款Dialog
     */
    public void showPersonalPayQrCodeView(int mActivityType, String block, String alreadyPayCent) {
        binding.personalPayQRCodeView.setVisibility(View.VISIBLE);
        binding.personalPayQRCodeView.setData(mActivityType, block, alreadyPayCent);
    }

    public void hidePersonalPayQrCodeView() {
        binding.personalPayQRCodeView.setVisibility(View.GONE);
    }


    /**
     * 功能描述：显示预约单弹窗
     *
     * @param orderInfo
     */
    public void showReservationOrderDialog(ReservationOrderInfo orderInfo) {
        // A null order is replaced by an empty one, so the shop lookup and binding still get an
        // object.
        if (orderInfo == null) {
            orderInfo = new ReservationOrderInfo();
        }
        // Shop name comes from the local store keyed by login account and shop id; no match shows
        // a fixed placeholder name.
        ShopsInfo info = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), orderInfo.getShopId());
        orderInfo.setShopName(info == null ? "未获取到店铺名" : info.getShopName());

        binding.dialogReservation.setOrderInfo(orderInfo);
        binding.dialogReservation.setIsHintType(true);
        binding.dialogReservation.llReservation.setVisibility(View.VISIBLE);
        // 0x66000000 is black with alpha 0x66, a translucent backdrop; the other overlays use the
        // same value.
        binding.dialogReservation.llReservation.setBackgroundColor(0x66000000);
        // The coupon and code panels are hidden so only the reservation overlay shows.
        binding.clTicket.setVisibility(View.GONE);
        binding.clSecurityCode.setVisibility(View.GONE);
    }

    public void hideReservationOrderDialog() {
        // Binding an empty order clears the old values before hiding.
        binding.dialogReservation.setOrderInfo(new ReservationOrderInfo());
        binding.dialogReservation.llReservation.setVisibility(View.GONE);
    }


    /**
     * 显示推荐商品
     *
     * @param recommendProducts
     */
    public void showRecommendGoodsDialog(List<ProductInfo> recommendProducts) {
        // A null or empty list leaves the overlay untouched.
        if (recommendProducts == null || recommendProducts.size() == 0) return;
        binding.dialogRecommend.llRecommend.setVisibility(View.VISIBLE);
        binding.dialogRecommend.llRecommend.setBackgroundColor(0x66000000);
        RecyclerView rvRecommend = binding.dialogRecommend.rvRecommend;
        rvRecommend.setHasFixedSize(true);
        rvRecommend.setItemAnimator(null);
        Context context = binding.dialogRecommend.llRecommend.getContext();
        // Column count is the item count capped at 3, e.g. 2 products give 2 columns and 5 give 3
        // columns over 2 rows.
        rvRecommend.setLayoutManager(new GridLayoutManager(context, Math.min(recommendProducts.size(), 3)));
        // A new adapter is built on every call and replaces the previous one.
        SimpleRecyclerViewAdapter<ProductInfo, DialogRecommendItemLayoutBinding> adapter = new SimpleRecyclerViewAdapter<>();
        // The lambda parameter binding shadows the field and refers to the item's own binding.
        adapter.register(R.layout.dialog_recommend_item_layout, (SimpleRecyclerViewAdapter.ItemBinding<DialogRecommendItemLayoutBinding, ProductInfo>) (binding, recommendProduct) -> {
            Glide.with(context)
                    .load(HttpContants.getImageUrl(recommendProduct.getImageUrl()))
                    .error(R.mipmap.no_pic)
                    .into(binding.ivPhoto);
            binding.tvPrice.setText("零售价：￥" + recommendProduct.getRtlPrice());
            binding.tvName.setText(recommendProduct.getProductName());
        });
        rvRecommend.setAdapter(adapter);
        adapter.setItems(recommendProducts);
    }

    public void hindRecommendGoodsDialog() {
        binding.dialogRecommend.llRecommend.setVisibility(View.GONE);
    }

    /**
     * 功能描述：显示付款信息
     *
     * @param supportLuCard 是否支持乐惠卡
     * @param qrCode        付款码
     * @param money         付款金额
     */
    public void showPayDialog(boolean supportLuCard, String qrCode, String money) {
        // Shops where isZhiYing() is true get no pay dialog; without login info or a stored shop
        // record the dialog is shown.
        String shopId = AppManager.getUserLoginInfo() == null ? null : AppManager.getUserLoginInfo().getShopId();
        ShopsInfo shopInfo = shopId == null ? null : ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        if (shopInfo != null && shopInfo.isZhiYing()) {
            return;
        }
        binding.dialogQrPay.llQrPayCode.setVisibility(View.VISIBLE);
        binding.dialogQrPay.llQrPayCode.setBackgroundColor(0x66000000);
        binding.dialogQrPay.setCode(qrCode);
        binding.dialogQrPay.setIsSupportBoth(supportLuCard);
        binding.dialogQrPay.amountText.setText(new SpanUtils()
                .append("付款金额：")
                .append("￥" + money)
                .setBold()
                .setForegroundColor(Color.parseColor("#F40012"))
                .create());

    }

    public void hidePayDialog() {
        binding.dialogQrPay.llQrPayCode.setVisibility(View.GONE);
    }

    /**
     * 功能描述：显示付款提示弹窗
     *
     * @param supportLuCard 是否影向乐惠卡
     * @param hint          提示信息
     * @param amount        金额
     */
    public void showScannedPayTipsDialog(boolean supportLuCard, String hint, String amount) {
        // Unlike showPayDialog, no shop check is made here.
        binding.dialogNoticeMessage.llPayTips.setVisibility(View.VISIBLE);
        binding.dialogNoticeMessage.llPayTips.setBackgroundColor(0x66000000);

        binding.dialogNoticeMessage.contentText.setText(hint);
        binding.dialogNoticeMessage.amountText.setText(new SpanUtils()
                .append("付款金额：")
                .append("￥" + amount)
                .setBold()
                .setForegroundColor(Color.parseColor("#F40012"))
                .create());
    }

    public void hideTipsDialog() {
        binding.dialogNoticeMessage.llPayTips.setVisibility(View.GONE);
    }

    public void showVipQrcode(String code) {
        // Guards against calls before onCreate has inflated the layout.
        if (binding != null) {
            binding.goodsView.showQrcode(code);
        }
    }
}
