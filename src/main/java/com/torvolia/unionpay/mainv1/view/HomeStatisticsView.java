/*
 * A FrameLayout panel that shows today's sales as three count/amount pairs (all orders, cigarette
 * orders, other orders) plus a shop ranking line. Its figures come from one of two paths.
 * setData() copies values from a server-provided TodayShopSaleInfo and keeps that object.
 * calculateOfflineStatistics() recomputes the counts and amounts from local database records and
 * uses the kept object only for the ranking. Calling setData() first is what lets the offline path
 * show a rank instead of the placeholder.
 */
package com.torvolia.unionpay.mainv1.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.SpanUtils;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ServerSaleOrderInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ToadySaleInfo;
import com.greendao.dblib.bean.TodayShopSaleInfo;
import com.greendao.dblib.logic.LocalSaleInfoDaoInstance;
import com.greendao.dblib.logic.ServerSaleOrderInfoDaoInstance;

import java.util.List;

public class HomeStatisticsView extends FrameLayout {

    @Bind(R.id.count1Text)
    TextView count1Text;
    @Bind(R.id.sale1Text)
    TextView sale1Text;
    @Bind(R.id.count2Text)
    TextView count2Text;
    @Bind(R.id.sale2Text)
    TextView sale2Text;
    @Bind(R.id.count3Text)
    TextView count3Text;
    @Bind(R.id.sale3Text)
    TextView sale3Text;
    @Bind(R.id.count4Text)
    TextView count4Text;
    /**
     * The last object given to setData(); null until then, and read by
     * calculateOfflineStatistics() for the ranking line.
     */
    private TodayShopSaleInfo todayShopSaleInfo;

    public HomeStatisticsView(@NonNull Context context) {
        this(context, null);
    }

    public HomeStatisticsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.view_home_statistics, this);
        ButterKnife.bind(view);
    }

    public TodayShopSaleInfo getTodayShopSaleInfo() {
        return todayShopSaleInfo;
    }

    /**
     * The field is assigned before any parsing, so it is kept even when the display update below
     * fails.
     */
    @SuppressLint("SetTextI18n")
    public void setData(TodayShopSaleInfo todayShopSaleInfo) {
        this.todayShopSaleInfo = todayShopSaleInfo;

        try {
            // Both amounts are parsed before any text is set, so an unparsable amount or a null
            // argument is caught below and leaves every view unchanged. Example: cigarette "12.5"
            // plus other "7.25" gives 19.75, shown as "销额：" followed by roundStr("19.75", 2).
            double sum = Double.parseDouble(todayShopSaleInfo.getCigaretteSale()) + Double.parseDouble(todayShopSaleInfo.getOtherSale());
            count1Text.setText(todayShopSaleInfo.getOrderTotalNum());
            sale1Text.setText("销额：" + BigDecimalUtils.roundStr(sum + "", 2));


            count2Text.setText(todayShopSaleInfo.getCigaretteOrderTotalNum());
            sale2Text.setText("销额：" + BigDecimalUtils.roundStr(todayShopSaleInfo.getCigaretteSale(), 2));


            count3Text.setText(todayShopSaleInfo.getOtherOrderTotalNum());
            sale3Text.setText("销额：" + BigDecimalUtils.roundStr(todayShopSaleInfo.getOtherSale(), 2));

            //排名
            if (TextUtils.isEmpty(todayShopSaleInfo.getTotalShopSaleRanking()) || "0".equals(todayShopSaleInfo.getTotalShopSaleRanking())) {
                count4Text.setText(" 暂无数据");
            } else {
                count4Text.setText(new SpanUtils()
                        .append("第" + todayShopSaleInfo.getShopSaleRanking() + "名")
                        .append("/" + todayShopSaleInfo.getTotalShopSaleRanking() + "名")
                        .setForegroundColor(Color.parseColor("#666666"))
                        .setFontSize(12, true)
                        .create());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Totals today's orders from two sources. Server orders count only with status "1" or "-1".
     * Local records count only if no server order has the same original id, so no order is counted
     * twice. An order adds one to the cigarette count and/or one to the other count, depending on
     * the kinds of lines it has. This means those two counts can sum to more than orderTotal.
     */
    @SuppressLint("SetTextI18n")
    public void calculateOfflineStatistics() {

        List<ServerSaleOrderInfo> serverSaleOrderInfos = ServerSaleOrderInfoDaoInstance.getInstance().getTodayList();
        List<ToadySaleInfo> todadySaleInfoResultData = LocalSaleInfoDaoInstance.getInstance().getTodayList();

        int orderTotal = 0;
        int cigaretteOrderTotal = 0;
        int otherTotal = 0;
        double cigaretteSaleTotal = 0;
        double otherSaleTotal = 0;
        for (ServerSaleOrderInfo serverSaleOrder : serverSaleOrderInfos) {

            // A failure inside one order (bad JSON, unparsable number) is printed and the loop
            // moves on. orderTotal was already incremented, and any line amounts added before the
            // failure stay in the sums.
            try {
                String typeStr = serverSaleOrder.getStatus();
                if ("1".equals(typeStr) || "-1".equals(typeStr)) {
                    orderTotal++;
                    boolean isTebacco = false;
                    boolean isOther = false;
                    TypeToken<List<ShopDetelInfo>> jsonResultToken = new TypeToken<List<ShopDetelInfo>>() {
                    };
                    List<ShopDetelInfo> shopDetelInfos = AppManager.getGson().fromJson(serverSaleOrder.getProductListJson(), jsonResultToken.getType());
                    for (ShopDetelInfo item : shopDetelInfos) {

                        Double salePrice = Double.parseDouble(item.getPrice());
                        Double quanlity = Double.parseDouble(item.getQuantity());
                        Double benQuanlity = Double.parseDouble(item.getBenefitAmt());
                        // Line amount is quantity times (price minus benefit); for example price
                        // 10, benefit 1.5 and quantity 2 give 17.
                        double salePri = quanlity * (salePrice - benQuanlity);
                        // Product type ids starting with "05" go to the cigarette totals; every
                        // other id goes to the other totals.
                        if (item.getProdTypeId().startsWith("05")) {
                            //是烟
                            isTebacco = true;
                            cigaretteSaleTotal = cigaretteSaleTotal + salePri;
                        } else {
                            isOther = true;
                            otherSaleTotal = otherSaleTotal + salePri;


                        }
                    }
                    // The flags make an order count at most once per category, however many
                    // matching lines it has.
                    if (isTebacco) {
                        cigaretteOrderTotal = cigaretteOrderTotal + 1;
                    }
                    if (isOther) {
                        otherTotal = otherTotal + 1;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (ToadySaleInfo item : todadySaleInfoResultData) {
            // A local record that already exists as a server order was counted in the first loop,
            // so it is skipped here.
            ServerSaleOrderInfo serverSaleOrderInfo = ServerSaleOrderInfoDaoInstance.getInstance().getInfoByOriId(item.getOrderId());
            if (serverSaleOrderInfo != null) {
                continue;
            }
            // Counted before the product JSON is parsed, so a record whose parsing fails still
            // adds to the order total.
            orderTotal++;

            boolean isTebacco = false;
            boolean isOther = false;
            try {
                TypeToken<List<ProductInfo>> jsonResultToken = new TypeToken<List<ProductInfo>>() {
                };
                List<ProductInfo> productInfos = AppManager.getGson().fromJson(item.getProductInfoList(), jsonResultToken.getType());
                for (ProductInfo productInfo : productInfos) {
                    Double salePrice = Double.parseDouble(productInfo.getPrice());
                    // Unlike the server lines, quantity here comes as a number, so only price and
                    // benefit are parsed from strings.
                    double quanlity = productInfo.getQuantity();
                    double benQuanlity = Double.parseDouble(productInfo.getBenefitPrice());
                    double salePri = (salePrice - benQuanlity) * quanlity;
                    if (productInfo.getProdTypeId().startsWith("05")) {
                        isTebacco = true;
                        cigaretteSaleTotal = cigaretteSaleTotal + salePri;
                    } else {
                        isOther = true;
                        otherSaleTotal = otherSaleTotal + salePri;

                    }
                }
                if (isTebacco) {
                    cigaretteOrderTotal = cigaretteOrderTotal + 1;
                }
                if (isOther) {
                    otherTotal = otherTotal + 1;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        count1Text.setText(orderTotal + "");
        sale1Text.setText("销额：" + BigDecimalUtils.roundStr((cigaretteSaleTotal + otherSaleTotal) + "", 2));
        count2Text.setText(cigaretteOrderTotal + "");
        sale2Text.setText("销额：" + BigDecimalUtils.roundStr(cigaretteSaleTotal + "", 2));
        count3Text.setText(otherTotal + "");
        sale3Text.setText("销额：" + BigDecimalUtils.roundStr(otherSaleTotal + "", 2));
        // The ranking comes only from the last setData() call; with none yet, the placeholder is
        // shown.
        if (todayShopSaleInfo != null) {
            //排名
            if (TextUtils.isEmpty(todayShopSaleInfo.getTotalShopSaleRanking()) || "0".equals(todayShopSaleInfo.getTotalShopSaleRanking())) {
                count4Text.setText(" 暂无数据");
            } else {
                count4Text.setText(new SpanUtils()
                        .append("第" + todayShopSaleInfo.getShopSaleRanking() + "名")
                        .append("/" + todayShopSaleInfo.getTotalShopSaleRanking() + "名")
                        .setForegroundColor(Color.parseColor("#666666"))
                        .setFontSize(12, true)
                        .create());
            }
        } else {
            count4Text.setText(" 暂无数据");
        }
    }
}
