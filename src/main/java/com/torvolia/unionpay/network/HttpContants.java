/*
 * Holds the app's network addresses and request vocabulary as static strings. These are a few base
 * hosts, endpoint paths that begin with a slash, complete page or gateway URLs, and the key and
 * code strings used in request and response maps. The hosts carry no trailing slash and the paths
 * start with one, so joining them by plain concatenation yields exactly one slash between them.
 * The only logic is getImageUrl, which puts the file host in front of relative file paths. Most
 * members are final constants, while the hosts and a few full URLs are mutable statics, and the
 * values derived from BASE_URL are fixed once the class initializes.
 */
package com.torvolia.unionpay.network;

import android.text.TextUtils;

/**
 * Used only through its static members, with no instance state. The final String fields are
 * compile-time constants, so the compiler copies their text into every class that uses them, and
 * changing one means rebuilding those classes. The non-final fields are read at run time, so a
 * reassignment is seen by later reads.
 */
public class HttpContants {

    /**
     * Not final, so it can be reassigned at run time, but only direct reads see the change.
     * BASE_URL_USER, APP_URL and AUTOLOGIN_URL each copy this value once during class
     * initialization and keep the old host afterwards.
     */
    public static String BASE_URL = "https://gateway.example";
    public static String BASE_TEST_URL = "https://gateway.example";
    /**
     * Unlike the API hosts, this one ends with a slash, so getImageUrl appends a relative path
     * directly. A path that itself starts with '/' would therefore produce a double slash after
     * "app".
     */
    public static String BASE_FILE_URL = "https://files.example/app/";

    public static String getImageUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl) || imageUrl.startsWith("http")) {
            return imageUrl;
        } else {
            // Reads BASE_FILE_URL on every call, so reassigning that field changes the result for
            // all later calls without touching callers.
            return BASE_FILE_URL + imageUrl;
        }
    }


    /**
     * Copied from BASE_URL when the class initializes, not linked to it, so a later assignment to
     * BASE_URL leaves this value as it was. It has to stay below BASE_URL, because Java rejects a
     * static initializer that reads a later-declared field by its simple name.
     */
    public static String BASE_URL_USER = BASE_URL;
    /**
     * This is the same one-time copy of BASE_URL as BASE_URL_USER. The two are separate fields, so
     * reassigning one does not move the other.
     */
    public static String APP_URL = BASE_URL;

    /**
     * A separate host that is not derived from BASE_URL, so reassigning BASE_URL leaves it
     * untouched.
     */
    public static String APP_URL_PUB = "https://pub-gateway.example";

    public static final String HZR_BASE_URL = "https://pay-partner.example/tobacco";
    public static final String HZR_AUTH_URL = "/auth/token";
    public static final String HZR_SHOW_PAY_URL = "/api/showPay";

    /**
     * A complete gateway URL rather than a path, so it is used as it stands and not joined to any
     * host. Being non-final, it can be replaced at run time.
     */
    public static String UNION_PAY_TRADE = "https://qra.95516.com/pay/gateway";

    public static String H5_QIANCAI_DAREN = "https://crm.example/index.html#/index";
    /**
     * Ends with "card_no=", so a card number appended directly becomes that parameter's value.
     * Everything after the '#' is a URL fragment, including this query, and browsers keep the
     * fragment on the client instead of sending it in the request.
     */
    public static String H5_QIANCAI_MORE = "https://crm.example/index.html#/more?card_no=";

    /**
     * PAYTYPE and PAYTYPE_S are different keys, "type" and "payType". PAYTYPE holds the same text
     * as TYPE and SALESLIST_TYPE, so those three produce the same map entry.
     */
    public static final String PAYTYPE = "type";
    public static final String PAYTYPE_S = "payType";
    public static final String STATEDATE = "stateDate";
    public static final String DATA = "data";
    //   url
    public final static String UPDATE_URL = "/qcy/clouderp-common/api/common/getLastestVersion";
    public final static String SHUFFLING_URL = "/qcy/clouderp-common/api/common/link/getAdvList";
    public static final String USER_TYPE = "user";
    public static final String USER_MOBILE = "userMobile";
    public static final String PRICE = "price";

    public static final String QUANTITY = "quantity";
    public static final String U_NAME = "u_name";
    public static final String U_TYPE = "u_type";
    //只有员工按照这个id进行模糊查询的key
    public static final String U_TYPE_U = "U";
    public static final String CODE = "code";

    //POS 跳转订货专区 获取token按钮
    public static final String CGT_NONE_TOKEN = "/qcy/clouderp-store/api/zdwx/getToken";
    /**
     * A full URL ending in "token=", so a token appended directly becomes the query value. It is
     * not joined to BASE_URL or any other host field.
     */
    public static final String CGT_NONE_URL = "http://shop.example/shop/login.html?token=";
    public static final String CGT_NONE_PHONE = "phone";
    public static final String CGT_NONE_NAME = "name";
    public static final String CGT_NONE_LOGIN = "login";
    public static final String CGT_NONE_RECEIVER ="receiver";
    public static final String CGT_NONE_ADDRESS ="address";
    public static final String CGT_NONE_LNG ="lng";
    public static final String CGT_NONE_LAT ="lat";

    public static final String GET_THIRDREGISTER_URL = "/qcy/clouderp-uc/api/user/thirdRegister";
    /**
     * Despite the _URL suffix, this and the following GET_THIRDREGISTER_* fields hold parameter
     * names. Only GET_THIRDREGISTER_URL above is an endpoint path.
     */
    public static final String GET_THIRDREGISTER_ID_URL = "id";
    public static final String GET_THIRDREGISTER_AGE_URL = "age";
    public static final String GET_THIRDREGISTER_CERTNO_URL = "certNo";
    public static final String GET_THIRDREGISTER_FACEID_URL = "faceId";
    public static final String GET_THIRDREGISTER_EXTRADATA_URL = "extraData";
    public static final String GET_THIRDREGISTER_GEN_URL = "gender";
    public static final String GET_THIRDREGISTER_THIRDSOURCE_URL = "thirdSource";

    public static final String HEAD_URL = "headUrl";

    public static final String GET_SHOPSLIST_URL = "/qcy/clouderp-store/api/shop/getshopList";
    public static final String SEND_MSM_URL = "/qcy/clouderp-uc/api/login/mobile/sendSMS";
    public static final String SHUFFLING_GROUPID = "linkGroupId";
    //   url
    public final static String GETORDER_URL = "/qcy/clouderp-order/api/cgt/other/getOrder";
    //    货位查询
    public final static String GET_PRODSTORAGE_URL = "/qcy/clouderp-order/api/cgt/other/frontStorageRequest";
    /**
     * Despite the _URL suffix, these two are parameter keys ("custCode", "coNum"), not paths.
     * CUST_CODE and CO_NUM further down hold the same texts.
     */
    public final static String GET_PRODSTORAGE_CUSTCODE_URL = "custCode";
    public final static String GET_PRODSTORAGE_CONUM_URL = "coNum";
    public final static String GET_USERDELIVERYADDRESS_URL = "/qcy/clouderp-store/api/shop/getUserDeliveryAddress";
    //    订货专区
    public final static String GET_CUST_ORDER_URL = "/qcy/clouderp-order/api/cgt/other/getCustOrder";
    public final static String GET_MERCHANT = "/qcy/clouderp-order/api/cgt/order/getMerchant";
    public final static String GET_CGT_LMT = "/qcy/clouderp-order/api/cgt/order/getCgtLmt";
    public final static String GET_CUST = "/qcy/clouderp-order/api/cgt/order/getCust";

    public static final String GET_ORG_ORDER_RULE = "/qcy/clouderp-order/api/cgt/order/getOrgOrderRule";

    //    商品筛选
    public final static String GET_PRODUCTTYPEINFO_URL = "/qcy/clouderp-goods/api/product/getShopProductTypeList";
    public final static String CANCELSALES_URL = "/qcy/clouderp-store/api/shop/cancelSalesByOrderId";
    public final static String ADDSHOPORDERTOPIC_URL = "/clouderp-mas-web/api/shopOrderTopic/addShopOrderTopic";
    /**
     * Same "shopId" text as SHOPID, SALESLIST_SHOPID, APPLY_SHOPID and the other *_SHOPID keys.
     * String map keys match by equals(), so any of them addresses the same entry.
     */
    public final static String GET_PRODUCTTYPEINFO_SHOPID_URL = "shopId";


    public final static String GET_APPOINTMENT_ORDER = "/qcy/clouderp-store/api/shop/getAppointMentOrder";
    public final static String GET_APPOINTMENT_ORDER_ITEMS = "/qcy/clouderp-store/api/shop/getAppointMentOrderItems";


    public final static String ROWS = "rows";

    public static final String INSERT_ORDER = "/qcy/clouderp-order/api/cgt/order/insertOrder";
    public static final String PAY_ORDER = "/qcy/clouderp-order/api/cgt/order/payOrder";
    public static final String UPDATE_ORDER = "/qcy/clouderp-order/api/cgt/order/updateOrder";
    public static final String DELETE_ORDER = "/qcy/clouderp-order/api/cgt/order/deleteOrder";
    /**
     * Same path text as GET_PRODSTORAGE_URL, so both names reach the same endpoint. Editing one
     * constant does not change the other.
     */
    public static final String FRONTSTORAGEREQUEST_URL = "/qcy/clouderp-order/api/cgt/other/frontStorageRequest";
    public static final String GET_PRODUCT_FILTER = "/qcy/clouderp-order/api/cgt/order/getProductFilter";
    public static final String GET_PRODUCT_URL = "/qcy/clouderp-order/api/cgt/order/getProduct";
    public static final String GET_ORDERS_BY_PRIOD_URL = "/qcy/clouderp-order/api/cgt/order/getOrdersByPeriod";
    public static final String GET_CUST_ORDER_TIME = "/qcy/clouderp-order/api/cgt/order/getCustOrderTime";
    /**
     * The path targets getOrderItem on the order service, so the request goes to the order-item
     * endpoint whatever the constant's name says.
     */
    public static final String GETORDERLOGISTICS_URL = "/qcy/clouderp-order/api/cgt/order/getOrderItem";

    public static final String GET_SHOP_EXCHANGE_PROD = "/qcy/clouderp-goods/api/product/getShopExchangeProd";
    public static final String GET_SOLDOUT_RECOMMEND_PROD = "/qcy/clouderp-goods/api/product/getSoldoutRecommendProd";
    //会员信息
    public final static String QUERY_MEMBER_POINTS_V2 = "/qcy/clouderp-admin/pos/getUserInfoV2";

    // 获取动态码
    public final static String GET_DYN_MEMBER_INFO = "/qcy/clouderp-pay/api/pay/getDynMemberInfo";
    // 生成二维码
    public final static String GET_QRCODE = "/qcy/clouderp-pay/api/pay/getQrCode";

    public final static String USER_NAME = "userName";
    /**
     * USERID, USER_ID, SALESLIST_USERID, GET_SKY_USERID, GET_SHOPSLIST_USERID, GET_SHOPID_USERID
     * and CANCELORDER_USERID_URL all hold "userId". They are interchangeable wherever only the key
     * text matters.
     */
    public final static String USERID = "userId";
    //修改会员信息
    public final static String MODIFY_MOM_INF = "/qcy/clouderp-admin/pos/updateUserInfoByUserId";

    //获取操作员是否被允许免密码输入
    public final static String ZYFLAG = "zyFlag";

    //    退货
    public final static String SUB_PRODUCT_RETURN_URL = "/qcy/clouderp-admin/pos/saveShopOutstockOrder";
    //    查询流水
    public static final String POS_SALE_STATISTICS = "/qcy/clouderp-store/api/commodity/getPosSaleStatistics";
    public static final String POS_GOODS_SALE_STATISTICS_BRAND_TOP = "/qcy/clouderp-store/api/commodity/getBrandTop10";
    public static final String POS_GOODS_SALE_STATISTICS_BRAND_PROFIT_TOP = "/qcy/clouderp-store/api/commodity/getBrandProfitTop10";
    public static final String POS_GOODS_SALE_STATISTICS_CATEGORY_TOP = "/qcy/clouderp-store/api/commodity/getCategoryTop10";

    public static final String SHOPID = "shopId";

    //    提现
    public final static String HANDINCASH = "handInCash";
    public final static String ALIPAYAMT = "alipayAmt";
    public final static String UNIONPAYAMT = "unionpayAmt";
    public final static String WXAMT = "wxAmt";
    public final static String TOTALAMT = "totalAmt";

    public final static String OPERATOR = "operator";

    //    提现走日结
    public final static String KTMONEYPAYSAVE = "/qcy/clouderp-admin/pos/ktMoneyPaySave";
    public final static String POSAMT = "posAmt";

    public final static String STATE = "state";

    public final static String SIGN = "sign";
    public final static String COMMENT = "comment";

    //挂件配送
    public final static String UPDATEPRICERECEIPTFLAG_URL = "/qcy/clouderp-goods/api/product/updatePriceReceiptFlag";
    public static final String GET_DELIVERY_COMPANIES = "/qcy/clouderp-store/api/shop/getDeliveryCompanyList";
    public static final String QUERY_PACKAGE_LIST = "/qcy/clouderp-store/api/shop/getPackageList";
    public static final String QUERY_PACKAGE_INFO = "/qcy/clouderp-store/api/shop/getPackageInfo";
    public static final String UPDATE_PACKAGE_INFO = "/qcy/clouderp-store/api/shop/savePackageInfo";
    public static final String OUT_PACKAGE_INFO = "/qcy/clouderp-store/api/shop/updatePackageStatus";

    /*      POS系统主页面        */
    public static final String GET_GETSHOPSALEAMTRECORDLIST_URL = "/qcy/clouderp-store/api/shop/getShopSaleAmtRecordList";

    /*      用户设置页面(POS系统)        */
    public static final String GET_USER_SETTING = "/qcy/clouderp-uc/api/user/getUserSettings";
    public static final String SAVE_USER_SETTING = "/qcy/clouderp-uc/api/user/saveUserSettings";
    /**
     * Map keys are case-sensitive: UPDATE_KEY is "appKey" while APPKEY further down is "appkey",
     * so a map can hold both as separate entries.
     */
    public static final String UPDATE_KEY = "appKey";
    public static final String UPDATE_PLATFORM = "appPlatform";


    /*         详情         */
    public final static String ORDERDETEAL_URL = "/qcy/clouderp-store/api/commodity/getOrderCommodityInfo";
    public final static String ORDERDETEAL_ORDERID = "orderId";
    public final static String AMT = "amt";
    public final static String MACHINEFLAG = "machineFlag";
    public final static String OPERATORTIME = "operatorTime";
    public final static String ATTACH = "attach";


    /*         查询流水销售列表         */
    public static final String SALESLIST_URL = "/qcy/clouderp-store/api/commodity/getProdOrOperatorOrderList";


    /**
     * The SALESLIST_* keys repeat texts defined elsewhere: SALESLIST_OPERATOR equals OPERATOR,
     * SALESLIST_FILTER equals FILTERS, and SALESLIST_TYPE equals TYPE.
     */
    public static final String SALESLIST_USERID = "userId";
    public static final String SALESLIST_USERTYPE = "userType";
    public static final String SALESLIST_FILTER = "filters";
    /**
     * "page" is a different key from the "pageIndex" held by GETSHOPMEMBER_PAGEINDEX_URL, so the
     * two paging styles do not share an entry.
     */
    public static final String SALESLIST_PAGE = "page";
    public static final String SALESLIST_SHOPID = "shopId";
    public static final String SALESLIST_CREDITFLAG = "creditFlag";
    public static final String SALESLIST_CREDIT = "credit";
    public static final String SALESLIST_OPERATOR = "operator";
    public static final String SALESLIST_TYPE = "type";


    //POS销售权限请求手机号
    public static final String APPLY_MOBILE = "mobile";
    public static final String APPLY_SHOPID = "shopId";


    public static final String SAVECLICKTIMES_URL = "/qcy/clouderp-admin/upload/saveClickTimes";

    /**
     * The path ends in "?shopId=", so a shop id appended directly completes the query. For
     * example, QUESTIONNAIRE_URL + "12" ends in "lpsQuestionnaire?shopId=12".
     */
    public static final String QUESTIONNAIRE_URL = "/qcy/clouderp-admin/lotteryApplay/lpsQuestionnaire?shopId=";


    public static final String URL = "url";
    public static final String GETPOSUPDATEFLAG_URL = "/qcy/clouderp-common/api/common/getLastestVersionInfo";

    public static final String MESSSAGE = "message";

    public static final String STATUS = "status";


    /*            分割线   用户登陆相关       */

    public static String AUTOLOGIN_URL = BASE_URL_USER + "/qcy/clouderp-admin/sys/user/autoLogin";

    public static final String CLOUDERP_APP = "clouderp-app";

    public static final String VERSION = "version";
    /**
     * All lower case, unlike VERSION and OPENID's camel case. "appversion" and "appVersion" would
     * be distinct keys.
     */
    public static final String APPVERSION = "appversion";
    public static final String OSVERSION = "osversion";
    public static final String UDID = "udid";
    public static final String OPENID = "openId";

    public static final String GETPAYTYPE_SHOPID = "shopId";
    public static final String GETPAYTYPE = "/qcy/clouderp-store/api/shop/getPaySetting";

    //开关机接口
    public static final String GETSALESTATISTICS_URL = "/qcy/clouderp-store/api/shop/getSaleStatistics";
    public static final String SAVEMACHINEINFOPERHOUR_URL = "/qcy/clouderp-store/api/shop/saveMachineInfoPerhour";

    public static final String SKY_BATCHNO = "batchNo";


    //开箱存库存
    public final static String GET_BARCODE_URL = "/qcy/clouderp-goods/api/product/getProductByBC";
    public final static String GET_BARCODE_BCID = "barCode";
    public final static String GET_BARCODE_SHOPID = "shopId";

    //更新商品信息
    public final static String UPDATE_PRODINFO_URL = "/qcy/clouderp-goods/api/product/saveProduct";
    public final static String UPDATE_PRODINFO_SEQID = "seqId";
    /**
     * Ends with '?', so a query such as "shopId=1&type=2" is appended directly after it. Appended
     * text that starts with another '?' would make that character part of the first parameter
     * name.
     */
    public final static String POS_REVENUE_STATISTICS = "/qcy/clouderp-store/api/commodity/getRevenueStatistics?";

    //删除
    public final static String DELETEPRODUCT_URL = "/qcy/clouderp-goods/api/product/deleteProduct";
    //添加商品相关参数
    public final static String UPDATE_PRODINFO_PRODNAME = "prodName";
    public final static String UPDATE_PRODINFO_BARCODE = "barCode";
    public final static String UPDATE_PRODINFO_CSTPRICE = "cstPrice";
    public final static String UPDATE_PRODINFO_RTLPRICE = "rtlPrice";
    public final static String UPDATE_PRODINFO_STOCK = "stock";
    public final static String UPDATE_PRODINFO_WARNINGSTOCK = "warningStock";
    public final static String UPDATE_PRODINFO_SHOPID = "shopId";
    //获取价格
    public final static String GETUPDATEDPRICE_URL = "/qcy/clouderp-goods/api/product/getUpdatedPrice";
    //获取预约积分的list
    public final static String GETSCANSCOREDETAILS_URL = "/qcy/clouderp-admin/count/getScanScoreDetails";
    //获取某个活动的信息
    public final static String GETPROMOTIONPRODINFO_URL = "/qcy/clouderp-admin/promotion/getPromotionProdInfo";
    //    订货平台链接
    public final static String GETLINKURL_URL = "/qcy/clouderp-common/api/common/link/getFaqList";

    //当日盘点
    public final static String QUTAKESROCK_URL = "/qcy/clouderp-admin/ktTakeStock/quTakeSrock";

    //获取信息接口
    public final static String GETINFOBYINNERCODE_URL = "/qcy/clouderp-store/api/shop/getInfoByInnerCode";



    public final static String AREAID = "areaId";
    public final static String SHOPTYPE = "shopType";

    //积分明细搜索
    public final static String CASHAMT = "cashAmt";


    public static final String GET_INTEGRAL_GOODS_VERIFICATION_CODE = "/qcy/clouderp-common/api/common/link/sendSMSCode";


    //====================================================================================

    /**
     * 手机号码
     */
    public static final String MOBILE = "mobile";
    /**
     * 验证码
     */
    public static final String VERIFY_CODE = "verifyCode";
    /**
     * 顾客ID
     */
    public static final String CUSTOMER_ID = "customerId";
    /**
     * 获得二维码顾客手机号、获得会员信息 接口里面使用
     */
    public static final String CUSTOMERMOBILE = "customerMobile";
    /**
     * 登录密码
     */
    public static final String PASSWORD = "password";
    public final static String ID = "id";
    /**
     * Holds the same "type" text as PAYTYPE and SALESLIST_TYPE.
     */
    public final static String TYPE = "type";

    /**
     * Held as a String, so a check against it compares text. "000" is not equal to "0" or to the
     * number 0. A String built at run time is generally a separate object from this literal, so
     * equals() finds a match where == may not.
     */
    public static final String SUCCESS_CODE = "000";
    public static final String REQUEST_REEOR_CODE = "100";


    public static final String GETSPLORDERPRODLIST_URL = "/qcy/clouderp-store/api/commodity/getSplOrderProdList";


    /**
     * ---------------------------新版下单接口.V1-----------------------------------------
     */
    //主页接口替换
    public static final String GET_TODAY_SHOP_SALE = "/qcy/clouderp-store/api/commodity/todayShopSale";
    public static final String GET_CIGARETTE_SALES_RANKING = "/qcy/clouderp-store/api/commodity/cigaretteSalesRanking";
    public static final String GET_OTHER_SALES_RANKING = "/qcy/clouderp-store/api/commodity/otherSalesRanking";
    //appkey
    public static final String APPKEY = "appkey";
    /**
     * APP_NAME_KEY and APP_NAME_VALUE form one key and value pair, the entry "appName" ->
     * "clouderp". This is distinct from CLOUDERP_APP's "clouderp-app".
     */
    public static final String APP_NAME_KEY = "appName";
    public static final String APP_NAME_VALUE = "clouderp";
    /**
     * "platform" is a different key from UPDATE_PLATFORM's "appPlatform". Keys are matched by
     * exact text.
     */
    public static final String APP_PLATFORM_KEY = "platform";

    //查询积分
    public static final String GET_SKY_URL = "/qcy/clouderp-uc/api/coin/getUserCoins";
    public static final String GET_SKY_USERID = "userId";

    //查询会员信息
    public static final String CUSTOMER_NAME = "customerName";
    public static final String USER_ID = "userId";

    //获取用户信息
    public static final String GET_USER_INFO = "/qcy/clouderp-uc/api/user/getUserInfo";


    //新版下单接口
    public static final String GET_RECOMMENDORDER_URL_V1 = "/qcy/clouderp-store/api/shop/getRecommendOrderV1";
    /**
     * Same "coNum" text as GET_PRODSTORAGE_CONUM_URL, and PRODLIST below equals
     * SAVEINSTOCK_PRODLIST_URL and SAVEPRODORDER_PRODLIST_URL.
     */
    public static final String CO_NUM = "coNum";
    public static final String PRODLIST = "prodList";

    public static final String PRODUCT_CODE = "productCode";
    public static final String ORDER_QTY = "orderQty";
    public static final String REMARK = "remark";

    //提货确认
    public static final String ORIORDER_ID = "oriOrderId";
    public static final String ORDERID = "orderId";

    //订货专区删除订单接口
    public final static String CANCELORDER_USERID_URL = "userId";
    public final static String CANCELORDER_ORDERIDURL = "orderId";

    //拉取我的预约列表接口
    public static final String GETSHOPMEMBER_URL = "/qcy/clouderp-uc/api/user/getShopMember";
    /**
     * These paging keys share their texts with GET_SHOPCOMMENTLIST_PAGEINDEX_URL and
     * GET_SHOPCOMMENTLIST_PAGESIZE_URL below. PAGESIZE further down is also "pageSize".
     */
    public static final String GETSHOPMEMBER_PAGEINDEX_URL = "pageIndex";
    public static final String GETSHOPMEMBER_PAGESIZE_URL = "pageSize";

    //获取预约码（卷烟码）信息
    public static final String GETMEMBERBUYINFO_URL = "/qcy/clouderp-uc/api/user/getMemberBuyInfo";

    //开关机通知发送
    public static final String GETSHOPRECEIVE_URL = "/qcy/clouderp-store/api/shop/getShopReceive";
    public static final String SAVESHOPRECEIVE_URL = "/qcy/clouderp-store/api/shop/saveShopReceive";
    /**
     * Despite the _URL suffix, this is the parameter key "payUrl", not a path.
     */
    public static final String SAVESHOPRECEIVE_PAYURL_URL = "payUrl";

    public static final String GET_SHOPCOMMENTLIST_PAGEINDEX_URL = "pageIndex";
    public static final String GET_SHOPCOMMENTLIST_PAGESIZE_URL = "pageSize";

    //烟草频道确认收货回复
    public static final String SENDGOODBYORDERID_URL = "/qcy/clouderp-store/api/shop/sendGoodByOrderId";

    //查询所有烟草公司
    public static final String GET_SHOPSLIST_USERID = "userId";

    //查询斑马账户积分和金额
    public static final String COININTEGRAL_COINTYPE_URL = "coinType";


    //pos绑定云端账户获取验证码
    public static final String BIND_TYPE = "bindType";
    public static final String BIND_BANKCARD_VERIFY_CODE = "/qcy/clouderp-pay/api/pay/getSmsVerificationCode";

    //pos收银绑定银行卡接口
    public static final String GETCARDINFO_CARDID_URL = "cardId";
    public static final String AUTHCODE = "authCode";
    public static final String GETCARDINFOS_URL = "/qcy/clouderp-pay/api/pay/getCardInfo";

    //发送支付结果
    public static final String MER_ORDER_ID = "merOrderId";
    public static final String TRADETYPE = "tradeType";
    /**
     * PAY_TRANTYPE and QUERYTRADE_TRANTYPE_URL hold the same "tranType" text.
     */
    public static final String PAY_TRANTYPE = "tranType";
    /**
     * Same "txnAmt" text as TXN_AMT near the end of the class.
     */
    public static final String TXNAMT = "txnAmt";
    public final static String SENDPAYRESULT = "/qcy/clouderp-pay/api/pay/sendPayResult";
    public final static String SENDPAYRESULT_ORDERID = "orderId";
    // 调用ImmediatePay接口
    public final static String QUERYTRADE_TRANTYPE_URL = "tranType";
    /**
     * QUERYTRADE_TRANTYPE_URL supplies the key and this field the value, so together they form the
     * entry tranType -> "ImmediatePay". Neither is a path, unlike QUERYTRADE_URL and
     * QUERYTRADE_APPUNIFIEDQUERY_URL below.
     */
    public final static String QUERYTRADE_IMMEDIATEPAY_URL = "ImmediatePay";
    public final static String QUERYTRADE_URL = "/qcy/clouderp-pay/api/pay/queryTrade";
    public final static String QUERYTRADE_APPUNIFIEDQUERY_URL = "/qcy/clouderp-pay/api/pay/appUnifiedQuery";

    public static final String GET_TIGHTPINSMOKE_URL = "/qcy/clouderp-store/api/shop/getTightPinSmoke";
    //用支付接口区别刷脸接口
    public final static String ORDER_NO = "orderNo";
    public final static String ORDER_AMT = "orderAmt";


    //用户类型
    public static final String USER_TYPE_MANG = "003001";
    public static final String USER_TYPE_NORMAL = "003002";
    /**
     * This is the three-character prefix shared by the two codes above, so
     * "003001".startsWith(USER_TYPE_SURPER) is true. An equals() test against it matches neither
     * "003001" nor "003002".
     */
    public static final String USER_TYPE_SURPER = "003";


    //大象二维码支付回调接口
    public static final String MERCHANT_CODE = "merchantCode";
    public static final String ORG_CODE = "orgCode";

    //大象二维码
    public static final String APPQRPAYSTATUSBYORDER_URL = "/qcy/clouderp-pay/api/pay/appQrPayStatusByOrder";

    //新建Pos端员工抽检查询
    public static final String SALEINFO = "/qcy/clouderp-admin/pos/getSaleInfo";

    //新建Pos端员工抽检查询返回各项
    public static final String LIST = "list";

    //库存分析
    public static final String STOCK_ANALYSIS = "/qcy/clouderp-admin/pos/queryShopStockInfo";
    //取消库存
    public final static String CANCELSTOCK_URL = "/qcy/clouderp-store/api/shop/cancelStockByOrderId";
    public final static String CANCELSALESBYORDERITEMID_URL = "/qcy/clouderp-store/api/shop/cancelSalesByOrderItemId";

    //添加顾问id
    public static final String REQUIRESHOPID = "requireShopId";
    public static final String OS = "os";
    public static final String SEND_SINGLE_APPLY = "/qcy/clouderp-common/api/im/sendSingleApply";

    public static final String QUERY_UNION_TRADE_URL = "/qcy/clouderp-pay/api/pay/unionQueryTrade";
    //赠送用户卡券接口
    public static final String SAVE_MDY_EMT_EMPTYPE = "empType";
    public static final String SAVE_MEMBER_CARD = "/qcy/clouderp-goods/api/ktProduct/saveMemberCard";

    //核销卡券
    public static final String CONFIRM_MT_CARD = "/qcy/clouderp-pay/api/pay/voucherUseup";
    //订单取消
    public static final String UNIFIED_REFUND_URL = "/qcy/clouderp-pay/api/pay/unifiedRefund";
    public static final String CONFIRM_RESERVATION_CARD = "/qcy/clouderp-pay/api/pay/orderConfirmToLb";
    public static final String MER_ID = "merId";
    /**
     * Same "filters" text as SALESLIST_FILTER.
     */
    public static final String FILTERS = "filters";
    public static final String PAGESIZE = "pageSize";

    //查询历史绑定的银行卡
    public static final String SERCH_BIND_HISTORY_BANKCARD = "/qcy/clouderp-pay/api/pay/getHistoryBindedBankCard";

    //订单信息
    public static final String GET_ORDERINFO_BY_ORDERID = "/qcy/clouderp-store/api/shop/getOrderInfoByOrderId";
    public static final String GETSALEPRODDETAIL_URL = "/qcy/clouderp-store/api/commodity/getSaleProdDetail";
    /**
     * ORDER_ID, ORDERID, ORDERDETEAL_ORDERID, SENDPAYRESULT_ORDERID, SAVEPRODORDER_ORDERID and
     * CANCELORDER_ORDERIDURL are all "orderId".
     */
    public static final String ORDER_ID = "orderId";
    public static final String GET_SHOPID_USERID = "userId";

    //进货单
    public static final String GETPURCHASEORDER_URL = "/qcy/clouderp-admin/pos/getPurchaseOrder";
    public static final String GETPURCHASEITEMS_URL = "/qcy/clouderp-admin/pos/getPurchaseItems";

    //入库
    public static final String SAVEINSTOCK_URL = "/qcy/clouderp-store/api/shop/saveInstock";
    public static final String SAVEINSTOCK_PRODLIST_URL = "prodList";
    public static final String SAVEINSTOCK_SHOPID = "shopId";
    public static final String SAVEINSTOCK_TOTALPRICE = "totalPrice";

    //保存销售单
    public static final String SAVEPRODORDER_URL = "/qcy/clouderp-store/api/shop/saveProdOrder";
    /**
     * Despite the _URL suffixes, the SAVEPRODORDER_* fields after the path are parameter keys.
     * Several of them repeat texts found elsewhere, e.g. SAVEPRODORDER_AMT_URL equals AMT and
     * SAVEPRODORDER_BATCHNO_URL equals SKY_BATCHNO.
     */
    public static final String SAVEPRODORDER_AMT_URL = "amt";
    public static final String SAVEPRODORDER_BATCHNO_URL = "batchNo";
    public static final String SAVEPRODORDER_BENEFITPRICE_URL = "benefitPrice";
    public static final String SAVEPRODORDER_ORDERID = "orderId";
    public static final String SAVEPRODORDER_PRODLIST_URL = "prodList";
    public static final String SAVEPRODORDER_SHOPID_URL = "shopId";
    public static final String SAVEPRODORDER_SOURCEINFO = "sourceInfo";
    public static final String SAVEPRODORDER_TOTALPRICE_URL = "totalPrice";

    //店铺营业额
    public static final String GET_SAVECASH_SYS_URL = "/qcy/clouderp-store/api/shop/getShopSaleAmt";
    public static final String SAVESHOPSALEAMT_URL = "/qcy/clouderp-store/api/shop/saveShopSaleAmt";

    //其他参数key
    public static final String ANSWER = "answer";
    /**
     * General keys that belong to no single endpoint. BEGIN_DATE and END_DATE are camel-case, and
     * any differently cased text would be a separate key.
     */
    public static final String BEGIN_DATE = "beginDate";
    public static final String END_DATE = "endDate";
    public static final String CUST_CODE = "custCode";
    public static final String DESC = "desc";
    public static final String EXCEL = "excel";
    public static final String FACEID = "faceId";
    public static final String FACE_IMAGEURL = "imageUrl";
    public static final String MONTH_DEPOSIT = "monthDeposit";
    public static final String MSG = "msg";
    public static final String NBR = "nbr";
    public static final String QTY_LMT = "qtyLmt";
    public static final String REPERTORYID = "repertoryId";
    public static final String SORD = "sord";
    public static final String SUBJECT = "subject";
    public static final String SUPPLIERID = "supplierId";
    public static final String SURPLUS = "surplus";
    public static final String TXN_AMT = "txnAmt";
    /**
     * All lower case, so "usersession" will not match "userSession" in a case-sensitive map.
     */
    public static final String USERSESSION = "usersession";
}
