/*
 * Static helpers that build Intents with fixed extra keys and start the target activities, some
 * for a result with fixed request codes. The H5 helpers open RuleActivity with a url and title.
 * One overload first adds user and shop ids and a phone to the url through the app's signing
 * request helper. Several helpers cast the Context to an activity type, so callers must pass a
 * matching activity.
 */
package com.torvolia.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torvolia.unionpay.activity.cust.CgtOrderActivity;
import com.torvolia.unionpay.activity.me.RuleActivity;
import com.torvolia.unionpay.activity.order.LFQPayActivity;
import com.torvolia.unionpay.activity.order.OrderPaySucActivity;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerActivity;
import com.torvolia.unionpay.activity.storemanager.OrderDetealsActivity;
import com.torvolia.unionpay.activity.storemanager.SaleslistActivity;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.BankCard;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.selvenor.common.log.ELog;
import com.greendao.dblib.bean.CommodityInfo;
import com.greendao.dblib.bean.ProductInfo;

import java.util.HashMap;
import java.util.Map;

public class IntentUtils {

    //启动非case activity
    public static void gotoActivity(Context ctx, Class<?> target) {
        Intent intent = new Intent(ctx, target);
        ctx.startActivity(intent);
    }

    //启动非case activity
    public static void gotoActivity(Context ctx, Class<?> target, String wrap) {
        // The string goes under the "data" key, which the target must read back with the same key.
        Intent intent = new Intent(ctx, target).putExtra("data", wrap);
        ctx.startActivity(intent);
    }

    /**
     * The request code comes back in the caller's onActivityResult, so it must not clash with the
     * other codes that activity uses.
     */
    public static void gotoActivity(Activity ctx, Class<?> target, String wrap, int requesCode) {
        Intent intent = new Intent(ctx, target).putExtra("data", wrap);
        ctx.startActivityForResult(intent, requesCode);
    }

    public static void gotoActivity(Activity ctx, Class<?> target, int requesCode) {
        Intent intent = new Intent(ctx, target);
        ctx.startActivityForResult(intent, requesCode);
    }

    public static void gotoH5Activity(Activity ctx, String url, String title) {
        Intent intent = new Intent(ctx, RuleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        ELog.e("h5 url:" + url);
        // H5 pages always use request code 100, so a caller cannot tell two H5 launches apart by
        // code.
        ctx.startActivityForResult(intent, 100);
    }

    public static void gotoH5Activity(Activity ctx, String url, String title, String jumUrl, String jumPhone) {
        // Without user info, userId and shopId stay empty strings rather than null.
        String userId = "";
        String shopId = "";
        if (AppManager.getUserInfo() != null) {
            userId = AppManager.getUserInfo().getUserId();
            shopId = AppManager.getUserInfo().getShopId();
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("shopId", shopId);
        // A "0" is prefixed to the phone by string concatenation, e.g. "123" becomes "0123" and a
        // null phone becomes "0null".
        map.put("phone", "0" + jumPhone);
        map.put("url", jumUrl);

        // The url is replaced by the signed one returned by getSignParam, which receives the four
        // parameters above.
        url = AppHttpRequests.getInstance().getSignParam(url, map);
        Intent intent = new Intent(ctx, RuleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        ctx.startActivityForResult(intent, 100);
    }

    public static void gotoH5Activity(Activity ctx, String url, String title, String jumUrl) {
        // Uses the logged-in user's mobile as the phone.
        IntentUtils.gotoH5Activity(ctx, url, title, jumUrl,
                AppManager.getUserLoginInfo().getMobile());
    }

    public static void gotoProdManageInfoActivity(Activity ctx, Class<?> target, double conRuleNum,
                                                  ProductInfo prodmanageInfo, int requesCode) {
        Intent intent = new Intent(ctx, target);
        Bundle bundle = new Bundle();
        // Both product overloads put the product under "prodmanage_data"; this one also adds
        // "cgt_num", which the other leaves out.
        bundle.putSerializable("prodmanage_data", prodmanageInfo);
        bundle.putDouble("cgt_num", conRuleNum);
        intent.putExtras(bundle);
        ctx.startActivityForResult(intent, requesCode);
    }

    public static void gotoProdManageInfoActivity(Activity ctx, Class<?> target,
                                                  ProductInfo prodmanageInfo, int requesCode) {
        Intent intent = new Intent(ctx, target);
        Bundle bundle = new Bundle();
        bundle.putSerializable("prodmanage_data", prodmanageInfo);
        intent.putExtras(bundle);
        ctx.startActivityForResult(intent, requesCode);
    }

    public static void gotoSalesListActivity(Context ctx, int type) {
        Intent intent = new Intent(ctx, SaleslistActivity.class);
        intent.putExtra("type", type);
        ctx.startActivity(intent);
    }

    public static void gotoOrderDetealsActivity(Context ctx, CommodityInfo info, int type) {
        // The context is cast to BaseActivity to start for a result with code 10001, so passing
        // any other context fails with ClassCastException.
        Intent intent = new Intent(ctx, OrderDetealsActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("type", type);
        ((BaseActivity) ctx).startActivityForResult(intent, 10001);
    }

    public static void gotoOrderDetealsNewTaskActivity(Context ctx, CommodityInfo info, int type) {
        Intent intent = new Intent(ctx, OrderDetealsActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("isSunMi",true);
        intent.putExtra("type", type);
        // NEW_TASK allows a start from a non-activity context, and "isSunMi" true marks this
        // launch for the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    //启动非case activity
    public static void gotoPayConfirmActivity(Context ctx, OrderDetail orderInfo) {
        // CgtOrderActivity is also opened by gotoOrderPayConfirmActivity with different extras, so
        // it must handle both sets of keys.
        Intent intent = new Intent(ctx, CgtOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("OrderDetail", orderInfo);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    //启动非case 立分期支付
    public static void gotoLFQPayActivity(Context ctx) {
        Intent intent = new Intent(ctx, LFQPayActivity.class);
        ctx.startActivity(intent);
    }

    //启动立刻购提交数量
    public static void gotoOrderPaySucActivity(Context ctx, double ordQtySum) {
        Intent intent = new Intent(ctx, OrderPaySucActivity.class);
        intent.putExtra("ordQtySum", ordQtySum);
        ctx.startActivity(intent);
    }

    //启动非case activity
    public static void gotoOrderPayConfirmActivity(Context ctx, BankCard card, String sn, String business) {
        Intent intent = new Intent(ctx, CgtOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BankCard", card);
        bundle.putString("merId", sn);
        bundle.putString("customerId", business);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    //启动非case activity
    public static void gotoMainActivity(Context ctx) {
        Intent intent = new Intent(ctx, MainV1Activity.class);
        // Coming from the scanner screen adds "key_extra_home" = "scan" so the main screen knows
        // the origin.
        if (ctx instanceof ScanBarCodeByScannerActivity) {
            intent.putExtra("key_extra_home", "scan");
        }
        // After starting, the context is cast to AppCompatActivity and finished, so the caller
        // must be one, or the cast fails once the main screen has already been launched.
        ctx.startActivity(intent);
        ((AppCompatActivity) ctx).finish();
    }
}
