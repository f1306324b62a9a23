/*
 * Maps tab keys to the screens shown for them. Each constant is a Chinese display label that also
 * serves as the lookup key, and get(String) switches on that text to build the matching androidx
 * Fragment. The keys are grouped by comments into members, cashier, home, goods, stock-in,
 * stocktake, business, mall and settings. Eight report keys share one web-view fragment and differ
 * only by a type string. Any key that no case matches gets the settings main screen, so callers
 * never get null back from get.
 */
package com.torvolia.unionpay.mainv1;

import androidx.fragment.app.Fragment;

import com.torvolia.unionpay.activity.main.warehousing.OrderGoodsFragment;
import com.torvolia.unionpay.activity.memberlist.MemberListFragment;
import com.torvolia.unionpay.fragments.BIH5Fragment;
import com.torvolia.unionpay.fragments.CashRecordFragment;
import com.torvolia.unionpay.fragments.OfflineOrderFragment;
import com.torvolia.unionpay.fragments.PurchaseReturnFragment;
import com.torvolia.unionpay.fragments.PurchaseReturnListFragment;
import com.torvolia.unionpay.fragments.SaveCashListFragment;
import com.torvolia.unionpay.fragments.ScoreFragment;
import com.torvolia.unionpay.fragments.StockListFragment;
import com.torvolia.unionpay.fragments.StoreExcelImportH5Fragment;
import com.torvolia.unionpay.fragments.businessinfo.BusinessInfoAnalysisFragment;
import com.torvolia.unionpay.fragments.businessinfo.TodaySummaryFragment;
import com.torvolia.unionpay.mainv1.business.BusinessMainFragment;
import com.torvolia.unionpay.mainv1.cashregister.CashRegisterFragment;
import com.torvolia.unionpay.mainv1.goods.AdventCgtFragment;
import com.torvolia.unionpay.mainv1.goods.CgtGoodManageFragment;
import com.torvolia.unionpay.mainv1.goods.GoodsMainFragment;
import com.torvolia.unionpay.mainv1.goods.MakeStockCgtFragment;
import com.torvolia.unionpay.mainv1.goods.MakeStockNoCgtFragment;
import com.torvolia.unionpay.mainv1.goods.MarketingManageFragment;
import com.torvolia.unionpay.mainv1.goods.NotCgtGoodManageFragment;
import com.torvolia.unionpay.mainv1.goods.StockroomFragment;
import com.torvolia.unionpay.mainv1.goods.WisePriceFragment;
import com.torvolia.unionpay.mainv1.goods.WiseStockWarmingFragment;
import com.torvolia.unionpay.mainv1.goods.instock.InStockListFragment;
import com.torvolia.unionpay.mainv1.goods.stockroom.StockFragment;
import com.torvolia.unionpay.mainv1.goods.stockroom.StockMarketFragment;
import com.torvolia.unionpay.mainv1.goods.stockroom.StockWithCodeFragment;
import com.torvolia.unionpay.mainv1.goods.stockroom.StockWithNoneCodeFragment;
import com.torvolia.unionpay.mainv1.help.HelpFragment;
import com.torvolia.unionpay.mainv1.info.InfoMainFragment;
import com.torvolia.unionpay.mainv1.main.HomeNewFragment;
import com.torvolia.unionpay.mainv1.main.IntegralRecordFragment;
import com.torvolia.unionpay.mainv1.main.SaleDetailsFragment;
import com.torvolia.unionpay.mainv1.main.SaleListFragment;
import com.torvolia.unionpay.mainv1.marketing.MarketingFragment;
import com.torvolia.unionpay.mainv1.order.OrderFragment;
import com.torvolia.unionpay.mainv1.order.mall.CgtListFragment;
import com.torvolia.unionpay.mainv1.order.mall.ShoppingCarFragment;
import com.torvolia.unionpay.mainv1.order.order.OrderListFragment;
import com.torvolia.unionpay.mainv1.other.OtherFragment;
import com.torvolia.unionpay.mainv1.settings.AccountInfoFragment;
import com.torvolia.unionpay.mainv1.settings.AccountManageFragment;
import com.torvolia.unionpay.mainv1.settings.SettingsFragment;
import com.torvolia.unionpay.mainv1.settings.SettingsMainFragment;
import com.torvolia.unionpay.mainv1.settings.ShiftFragment;
import com.torvolia.unionpay.mainv1.settings.VersionInfoFragment;
import com.torvolia.unionpay.mainv1.vip.StockListOperateFragment;
import com.torvolia.unionpay.mainv1.vip.VipFragment;
import com.torvolia.unionpay.mainv1.vip.VipOperateFragment;

/**
 * Holds no state and has no instance members: the constants and the static lookup are all it has.
 * A new tab needs a constant here and a matching case in get; without the case, the key falls
 * through to the settings screen.
 */
public class TabConstants {

    /**
     * The text itself is the key. Case labels compare with String.equals, so any change in
     * characters, spacing or punctuation here changes which input selects this screen. Every
     * constant must stay static final with a literal value, because Java only allows compile-time
     * constants as case labels.
     */
    public static final String TAB_MAIN = "首页";

    //会员相关
    public static final String TAB_VIP = "会员";
    /**
     * Marketing, member list, member operations and the catch-all other tab are grouped with the
     * member keys, but each maps to its own fragment in get.
     */
    public static final String TAB_MARKETING = "营销";
    public static final String TAB_VIP_MEMBER_LIST = "会员列表";
    public static final String TAB_VIP_OPERATE = "会员运营";
    public static final String TAB_OTHER = "其他";

    //收银台
    public static final String TAB_CASH_REGISTER = "收银台";

    //帮助
    public static final String TAB_HELP = "帮助中心";

    //首页
    public static final String TAB_MAIN_SALE_LIST = "销售列表";
    /**
     * Although filed under the sales list, this key has its own case and opens
     * SaleDetailsFragment, not the list.
     */
    public static final String TAB_MAIN_SALE_LIST_DETAILS = "订单详情";
    public static final String TAB_MAIN_INTEGRAL_RECORD = "兑换列表";

    //商品
    public static final String TAB_GOODS = "商品";
    /**
     * Cigarette and non-cigarette goods come in separate pairs of keys, both for stocktaking here
     * and for management below, and each of the pair opens a different fragment class.
     */
    public static final String TAB_GOODS_MAKE_STOCK_CGT = "卷烟盘点";
    public static final String TAB_GOODS_MAKE_STOCK_NO_CGT = "非烟盘点";
    public static final String TAB_GOODS_MANAGE_ADVENT = "临期商品管理";
    public static final String TAB_GOODS_MANAGE_MARKETING = "营销商品管理";
    public static final String TAB_GOODS_MANAGE_CGT = "卷烟商品管理";
    public static final String TAB_GOODS_MANAGE_NO_CGT = "非烟商品管理";
    public static final String TAB_GOODS_WISE_PRICE = "调价建议";
    public static final String TAB_GOODS_WISE_STOCK = "库存预警";

    //商品-商品入库
    public static final String TAB_GOODS_STOCKROOM = " 手动入库 ";
    /**
     * Each of these stock-in keys has its own case in get. The order stock-in key opens
     * OrderGoodsFragment and the Excel import key opens StoreExcelImportH5Fragment, both from
     * other packages.
     */
    public static final String TAB_GOODS_STOCKROOM_STOCK_IN = "商品入库";
    public static final String TAB_GOODS_STOCKROOM_LIST = "入库清单";
    public static final String TAB_GOODS_STOCKROOM_LIST_OPERATE = "入库列表";
    public static final String TAB_GOODS_STOCKROOM_LIST_IMPORT = "导入入库单";
    public static final String TAB_GOODS_STOCKROOM_ORDER_STOCK_IN = "订单入库";
    /**
     * The stock-room key above holds the same characters wrapped in one space on each side. Java
     * rejects duplicate case labels, so the two values must stay distinct. With the spaces the
     * lookup opens StockroomFragment; without them it opens StockWithCodeFragment. Trimming either
     * value breaks compilation or mixes up the screens.
     */
    public static final String TAB_GOODS_STOCKROOM_CODE = "手动入库";
    public static final String TAB_GOODS_STOCKROOM_NONE_CODE = "无码商品";
    public static final String TAB_GOODS_STOCKROOM_MARKET = "营销商品";

    //商品-盘点
    public static final String TAB_GOODS_INVENTORY = "商品盘点";
    /**
     * The stocktake key just above has no fragment of its own: get sends it to
     * MakeStockCgtFragment, the same class as the cigarette stocktake key.
     */
    public static final String TAB_GOODS_INVENTORY_LIST = "盘库清单";

    //经营
    public static final String TAB_BUSINESS = "经营";
    /**
     * Most keys in this group open BIH5Fragment with a type string, while today's summary and
     * business analysis have dedicated fragment classes.
     */
    public static final String TAB_BUSINESS_TODAY_SUMMARY = "今日汇总";
    public static final String TAB_BUSINESS_FLOW = "销售流水";
    public static final String TAB_ANALYSIS_BUSINESS_INFORMATION = "经营信息分析";
    public static final String TAB_RECONCILIATION_OF_FUNDS = "资金对账表";
    public static final String TAB_INVENTORY_ANALYSIS_TABLE = "库存分析表";
    public static final String TAB_COMMODITY_MONTHLY_LEDGER = "商品月台账";
    public static final String TAB_SALES_STATISTICS = "销售统计表";
    public static final String TAB_SALES_LIST_REPORT = "销售清单";
    public static final String TAB_PRODUCT_AGGREGATES = "商品汇总";
    /**
     * The deposit list and the cash deposit entry are separate keys, opening SaveCashListFragment
     * and CashRecordFragment respectively.
     */
    public static final String TAB_CASH_LIST = "缴存记录";
    public static final String TAB_CASH_RECORD = "现金缴存";
    public static final String TAB_GOODS_RETURN_LIST = "退货清单";
    public static final String TAB_GOODS_SCAN_RETURN = "扫码退货";
    public static final String TAB_CIGARETTE_ORDER_FORM = "卷烟订货表";

    //商城
    public static final String TAB_ORDER = "商城";
    /**
     * The cart key reuses the text of the cigarette ordering key plus a hyphen suffix, so the two
     * never collide as switch labels.
     */
    public static final String TAB_CGT_LIST = "卷烟订货";
    public static final String TAB_CGT_LIST_SHOPPING_CAR = "卷烟订货-购物车";
    public static final String TAB_CGT_ORDER_LIST = "卷烟订单";
    public static final String TAB_OFFLINE_ORDER = "离线订单";

    //设置
    public static final String TAB_SETTINGS = "设置";
    /**
     * Besides settings screens, this group also holds the news and score keys; each of those opens
     * its own fragment outside the settings package.
     */
    public static final String TAB_SETTINGS_SHIFT = "交接班";
    public static final String TAB_SETTINGS_SYS = "收银设置";
    public static final String TAB_SETTINGS_ACCOUNT = "账号信息";
    public static final String TAB_SETTINGS_ACCOUNT_MANAGE = "账号管理";
    public static final String TAB_SETTINGS_VERSION_INFO = "版本信息";
    public static final String TAB_INFO_MAIN = "资讯汇总";
    public static final String TAB_INFO_DETAIL = "资讯详情";
    public static final String TAB_MY_SCORE = "我的评分";


    /**
     * Returns the fragment for a key by exact string match. Cases written with new build a fresh
     * object on every call, while the others delegate to each class's static newInstance factory.
     * Unmatched keys return the settings main fragment, so the result is never null.
     */
    public static Fragment get(String key) {
        // A String switch calls key.hashCode() before any comparison, so a null key throws
        // NullPointerException, not the default fallback.
        switch (key) {
            case TAB_MAIN:
                return HomeNewFragment.newInstance();
            case TAB_CASH_REGISTER:
                return new CashRegisterFragment();
            case TAB_HELP:
                return new HelpFragment();
            case TAB_VIP:
                return new VipFragment();
            case TAB_MARKETING:
                return new MarketingFragment();
            case TAB_MAIN_INTEGRAL_RECORD:
                return new IntegralRecordFragment();
            case TAB_MAIN_SALE_LIST:
                return new SaleListFragment();
            case TAB_MAIN_SALE_LIST_DETAILS:
                return new SaleDetailsFragment();
            case TAB_GOODS:
                return new GoodsMainFragment();
            //盘点
            case TAB_GOODS_MAKE_STOCK_CGT:
                return new MakeStockCgtFragment();
            case TAB_GOODS_MAKE_STOCK_NO_CGT:
                return new MakeStockNoCgtFragment();
            case TAB_GOODS_MANAGE_ADVENT:
                return new AdventCgtFragment();
            case TAB_GOODS_MANAGE_MARKETING:
                return new MarketingManageFragment();
            case TAB_GOODS_MANAGE_CGT:
                // Goods-management screens here come from static factories, while most
                // neighbouring goods screens are built with a plain constructor.
                return CgtGoodManageFragment.newInstance();
            case TAB_GOODS_MANAGE_NO_CGT:
                return NotCgtGoodManageFragment.newInstance();
            case TAB_GOODS_WISE_PRICE:
                return new WisePriceFragment();
            case TAB_GOODS_WISE_STOCK:
                return new WiseStockWarmingFragment();
            // This label is the padded stock-room value, so only input that keeps the leading and
            // trailing space reaches StockroomFragment.
            case TAB_GOODS_STOCKROOM:
                return new StockroomFragment();
            case TAB_GOODS_STOCKROOM_STOCK_IN:
                return new StockFragment();
            case TAB_GOODS_STOCKROOM_LIST:
                return InStockListFragment.newInstance();
            case TAB_GOODS_STOCKROOM_LIST_OPERATE:
                return new StockListOperateFragment();
            case TAB_GOODS_STOCKROOM_LIST_IMPORT:
                return new StoreExcelImportH5Fragment();
            case TAB_GOODS_STOCKROOM_CODE:
                return new StockWithCodeFragment();
            case TAB_GOODS_STOCKROOM_NONE_CODE:
                return new StockWithNoneCodeFragment();
            case TAB_GOODS_STOCKROOM_MARKET:
                return new StockMarketFragment();
            case TAB_ORDER:
                return new OrderFragment();
            case TAB_CGT_LIST:
                return new CgtListFragment();
            case TAB_CGT_LIST_SHOPPING_CAR:
                return new ShoppingCarFragment();
            case TAB_CGT_ORDER_LIST:
                return new OrderListFragment();
            case TAB_BUSINESS:
                return new BusinessMainFragment();
            case TAB_BUSINESS_FLOW:
                // Report screens share BIH5Fragment and are told apart by the first argument. The
                // second argument is the same constant as the case label, so the screen receives
                // the matching title text; for example the sales flow key passes
                // "type_business_flow" with its own label.
                return BIH5Fragment.newInstance("type_business_flow", TAB_BUSINESS_FLOW);
            case TAB_ANALYSIS_BUSINESS_INFORMATION:
                return BusinessInfoAnalysisFragment.newInstance();
            case TAB_RECONCILIATION_OF_FUNDS:
                return BIH5Fragment.newInstance("type_reconciliation_of_funds", TAB_RECONCILIATION_OF_FUNDS);
            case TAB_INVENTORY_ANALYSIS_TABLE:
                // Each type string is passed through exactly as written. These strings differ from
                // one another in form, so copy an existing one exactly when adding a report, not
                // by pattern.
                return BIH5Fragment.newInstance("inventory_analysis_table", TAB_INVENTORY_ANALYSIS_TABLE);
            case TAB_CIGARETTE_ORDER_FORM:
                return BIH5Fragment.newInstance("type_cigarette_order_form", TAB_CIGARETTE_ORDER_FORM);
            case TAB_SALES_STATISTICS:
                return BIH5Fragment.newInstance("type_sales", TAB_SALES_STATISTICS);
            case TAB_COMMODITY_MONTHLY_LEDGER:
                return BIH5Fragment.newInstance("type_month_sales", TAB_COMMODITY_MONTHLY_LEDGER);
            case TAB_SALES_LIST_REPORT:
                return BIH5Fragment.newInstance("type_sales_list", TAB_SALES_LIST_REPORT);
            case TAB_PRODUCT_AGGREGATES:
                return BIH5Fragment.newInstance("type_product_summary", TAB_PRODUCT_AGGREGATES);
            case TAB_SETTINGS:
                return new SettingsMainFragment();
            case TAB_SETTINGS_SHIFT:
                return new ShiftFragment();
            case TAB_SETTINGS_SYS:
                return new SettingsFragment();
            case TAB_SETTINGS_ACCOUNT:
                return new AccountInfoFragment();
            case TAB_INFO_MAIN:
                return InfoMainFragment.newInstance();
            case TAB_SETTINGS_VERSION_INFO:
                return VersionInfoFragment.newInstance();
            case TAB_GOODS_STOCKROOM_ORDER_STOCK_IN:
                return OrderGoodsFragment.newInstance();
            case TAB_GOODS_SCAN_RETURN:
                return PurchaseReturnFragment.newInstance();
            case TAB_GOODS_RETURN_LIST:
                return PurchaseReturnListFragment.newInstance();
            case TAB_CASH_RECORD:
                return CashRecordFragment.newInstance();
            case TAB_CASH_LIST:
                return SaveCashListFragment.newInstance();
            case TAB_OFFLINE_ORDER:
                return OfflineOrderFragment.newInstance();
            // The stocktake key reuses the cigarette stocktake screen, so two distinct keys
            // produce the same fragment class.
            case TAB_GOODS_INVENTORY:
                return new MakeStockCgtFragment();
            case TAB_VIP_MEMBER_LIST:
                return new MemberListFragment();
            case TAB_VIP_OPERATE:
                return VipOperateFragment.newInstance();
            case TAB_OTHER:
                return OtherFragment.newInstance();
            case TAB_BUSINESS_TODAY_SUMMARY:
                return TodaySummaryFragment.newInstance();
            case TAB_GOODS_INVENTORY_LIST:
                return StockListFragment.newInstance();
            case TAB_MY_SCORE:
                return ScoreFragment.newInstance();
            case TAB_SETTINGS_ACCOUNT_MANAGE:
                return AccountManageFragment.newInstance();
            // The default case only breaks out of the switch; the fallback return after it handles
            // every key that no case matches.
            default:
                break;
        }
        // Any unmatched key, such as an empty string or a label with an extra space, ends here and
        // gets a new SettingsMainFragment, the same class the settings key returns.
        return new SettingsMainFragment();
    }
}
