/*
 * Supplies fixed ticket, product, payment-reply and member records written as JSON text. Each
 * ticket method builds one JSON string and passes it to fastjson's JSONObject.parseObject to get a
 * TicketEntity. The product methods either parse getInfo into a ProductInfo or read a ProductInfo
 * from the local product table through ProductInfoDaoInstance. fakeBankWx, getInfo1 and getMerInfo
 * return raw JSON strings for the caller to parse. Apart from that one table read, the methods
 * share no state: each ticket call parses its string again, so every call returns a new
 * TicketEntity.
 */
package com.torvolia.unionpay.fakedata;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so callers use it without an instance; no call order is required.
 */
public class MaoTaiFakeData {
    /**
     * A compile-time constant set to false, so code that reads it sees false unless this line is
     * edited.
     */
    public final static boolean SALE_TEST = false;

    //茅台门票
    public static TicketEntity getMaoTaiTicket() {
        // Builds a c_type 3 ticket whose goods_id array holds two codes, the second being the
        // first with an "A" suffix, and whose attach is empty. Its time fields fall on a single
        // day, from 00:18:58 to 20:00:00.
        String tickerInfo=" {\n" +
                "\t\t\"coupon_id\": \"72952f832d2b67c167f27655be23fe5e\",\n" +
                "\t\t\"coupon_batch_id\": \"99\",\n" +
                "\t\t\"mid\": \"20200138\",\n" +
                "\t\t\"store_id\": \"2889\",\n" +
                "\t\t\"member_id\": \"2020013813800000001\",\n" +
                "\t\t\"mch_order_no\": \"20201101529620936570806272140909\",\n" +
                "\t\t\"available_time\": \"2023-01-05 00:18:58\",\n" +
                "\t\t\"expires_time\": \"2023-01-05 20:00:00\",\n" +
                "\t\t\"status\": \"0\",\n" +
                "\t\t\"record_time\": \"2023-01-05 09:00:00\",\n" +
                "\t\t\"goods_id\": [\"6902952880294\",\"6902952880294A\"],\n" +
                "\t\t\"ex_goods_id\": \"\",\n" +
                "\t\t\"ex_goods_num\": \"4\",\n" +
                "\t\t\"usable_store\": \"2889\",\n" +
                "\t\t\"grant_way\": \"2\",\n" +
                "\t\t\"c_type\": \"3\",\n" +
                "\t\t\"use_amount\": \"0.00\",\n" +
                "\t\t\"reduce_amount\": \"\",\n" +
                "\t\t\"discount\": \"\",\n" +
                "\t\t\"use_way\": \"all\",\n" +
                "\t\t\"is_goods_c\": \"2\",\n" +
                "\t\t\"attach\": \"\",\n" +
                "\t\t\"coupon_name\": \"茅台购买资格券\",\n" +
                "\t\t\"coupon_desc\": \"茅台购买资格券\",\n" +
                "\t\t\"coupon_thumbs\": [\"https:\\/\\/images.example\\/PJPAROYEIBVH7YEE2TBDTOGV7URX40MY.jpg\"],\n" +
                "\t\t\"use_limit\": \"0\",\n" +
                "\t\t\"use_date\": \"\",\n" +
                "\t\t\"use_time\": \"\",\n" +
                "\t\t\"name\": \"张三\",\n" +
                "\t\t\"real_name\": \"张三\",\n" +
                "\t\t\"identity\": \"110101199001010011\",\n" +
                "\t\t\"mobile\": \"13800000001\",\n" +
                "\t\t\"store_name\": \"样例商铺\"\n" +
                "\t}";
        // fastjson maps each JSON key to the matching TicketEntity property, so a key that is
        // renamed in only one place no longer binds.
        return JSONObject.parseObject(tickerInfo, TicketEntity.class);
    }

    public static TicketEntity getCouponTypeTightTicket() {
        // Differs from getMaoTaiTicket in three places: the coupon_id ends in "51", goods_id is an
        // empty string instead of an array, and attach is "5". How the empty string lands depends
        // on the declared type of the goods property in TicketEntity.
        String tickerInfo=" {\n" +
                "\t\t\"coupon_id\": \"72952f832d2b67c167f27655be23fe51\",\n" +
                "\t\t\"coupon_batch_id\": \"99\",\n" +
                "\t\t\"mid\": \"20200138\",\n" +
                "\t\t\"store_id\": \"2889\",\n" +
                "\t\t\"member_id\": \"2020013813800000001\",\n" +
                "\t\t\"mch_order_no\": \"20201101529620936570806272140909\",\n" +
                "\t\t\"available_time\": \"2023-01-05 00:18:58\",\n" +
                "\t\t\"expires_time\": \"2023-01-05 20:00:00\",\n" +
                "\t\t\"status\": \"0\",\n" +
                "\t\t\"record_time\": \"2023-01-05 09:00:00\",\n" +
                "\t\t\"goods_id\": \"\",\n" +
                "\t\t\"ex_goods_id\": \"\",\n" +
                "\t\t\"ex_goods_num\": \"4\",\n" +
                "\t\t\"usable_store\": \"2889\",\n" +
                "\t\t\"grant_way\": \"2\",\n" +
                "\t\t\"c_type\": \"3\",\n" +
                "\t\t\"use_amount\": \"0.00\",\n" +
                "\t\t\"reduce_amount\": \"\",\n" +
                "\t\t\"discount\": \"\",\n" +
                "\t\t\"use_way\": \"all\",\n" +
                "\t\t\"is_goods_c\": \"2\",\n" +
                "\t\t\"attach\": \"5\",\n" +
                "\t\t\"coupon_name\": \"茅台购买资格券\",\n" +
                "\t\t\"coupon_desc\": \"茅台购买资格券\",\n" +
                "\t\t\"coupon_thumbs\": [\"https:\\/\\/images.example\\/PJPAROYEIBVH7YEE2TBDTOGV7URX40MY.jpg\"],\n" +
                "\t\t\"use_limit\": \"0\",\n" +
                "\t\t\"use_date\": \"\",\n" +
                "\t\t\"use_time\": \"\",\n" +
                "\t\t\"name\": \"张三\",\n" +
                "\t\t\"real_name\": \"张三\",\n" +
                "\t\t\"identity\": \"110101199001010011\",\n" +
                "\t\t\"mobile\": \"13800000001\",\n" +
                "\t\t\"store_name\": \"样例商铺\"\n" +
                "\t}";
        return JSONObject.parseObject(tickerInfo, TicketEntity.class);
    }

    public static TicketEntity getTightTicket() {
        // Describes a different member and a month-long validity window, with c_type 3, is_goods_c
        // "1", reduce_amount "90.00" and attach "5". It also carries grant_attach,
        // pickup_time_period and pickup_time, which the tickets above omit.
        String tickerInfo="{\n" +
                "\t\"coupon_id\": \"88698159b6767c0e4212fbac6b6935d1\",\n" +
                "\t\"coupon_batch_id\": \"7E2EE40C09CDB08F86465011\",\n" +
                "\t\"mid\": \"20200138\",\n" +
                "\t\"store_id\": \"0\",\n" +
                "\t\"member_id\": \"2020013813800000002\",\n" +
                "\t\"mch_order_no\": \"\",\n" +
                "\t\"available_time\": \"2023-03-22 17:53:17\",\n" +
                "\t\"expires_time\": \"2023-04-21 17:53:17\",\n" +
                "\t\"status\": \"0\",\n" +
                "\t\"record_time\": \"2023-03-22 17:53:17\",\n" +
                "\t\"goods_id\": [\"6901028018623\",\"6901028018715\"],\n" +
                "\t\"ex_goods_id\": \"\",\n" +
                "\t\"ex_goods_num\": \"1\",\n" +
                "\t\"usable_store\": \"\",\n" +
                "\t\"grant_attach\": \"\",\n" +
                "\t\"pickup_time_period\": \"\",\n" +
                "\t\"pickup_time\": \"\",\n" +
                "\t\"grant_way\": \"2\",\n" +
                "\t\"c_type\": \"3\",\n" +
                "\t\"use_amount\": \"0.00\",\n" +
                "\t\"reduce_amount\": \"90.00\",\n" +
                "\t\"discount\": \"\",\n" +
                "\t\"use_way\": \"all\",\n" +
                "\t\"is_goods_c\": \"1\",\n" +
                "\t\"attach\": \"5\",\n" +
                "\t\"coupon_name\": \"珍酒 珍三十（收藏版）53°代金券\",\n" +
                "\t\"coupon_desc\": \"（1）每张代金券须注明，仅限指定品规，非全场可用，详细品规请到店咨询或拨打4000000000。 （2）每张代金券仅限指定品规使用。 （3）1个品规仅限使用一张代金券，不设找零，不能叠加使用。 （4）本券最终解释权归本公司所有。\",\n" +
                "\t\"coupon_thumbs\": [null],\n" +
                "\t\"use_limit\": \"0\",\n" +
                "\t\"use_date\": \"\",\n" +
                "\t\"use_time\": \"\",\n" +
                "\t\"name\": \"李四\",\n" +
                "\t\"real_name\": \"李四\",\n" +
                "\t\"identity\": \"110101199002020022\",\n" +
                "\t\"mobile\": \"13800000002\",\n" +
                "\t\"store_name\": \"\"\n" +
                "}";
        // Keys with no matching TicketEntity property, such as the pickup fields if the entity
        // lacks them, are skipped by fastjson's default parsing and do not raise an error.
        return JSONObject.parseObject(tickerInfo, TicketEntity.class);
    }

    //通用优惠券(满减)
    public static TicketEntity getFullReduceTicket() {
        // Same layout as getTightTicket, but with c_type "1", reduce_amount "28.00", use_amount
        // "0.00", attach "6" and a single code in goods_id. The name, real_name and identity
        // fields are empty strings; only mobile identifies the holder.
        String tickerInfo="{\n" +
                "\t\"coupon_id\": \"7d01bf79ac762ccd50e5ba375910929d\",\n" +
                "\t\"coupon_batch_id\": \"A91F73C525C1176D8793A28E\",\n" +
                "\t\"mid\": \"20200138\",\n" +
                "\t\"store_id\": \"0\",\n" +
                "\t\"member_id\": \"2023008112907775\",\n" +
                "\t\"mch_order_no\": \"\",\n" +
                "\t\"available_time\": \"2023-05-20 17:30:01\",\n" +
                "\t\"expires_time\": \"2023-06-19 17:30:01\",\n" +
                "\t\"status\": \"0\",\n" +
                "\t\"record_time\": \"2023-05-20 17:30:01\",\n" +
                "\t\"goods_id\": [\"6949793411065\"],\n" +
                "\t\"ex_goods_id\": \"\",\n" +
                "\t\"ex_goods_num\": \"1\",\n" +
                "\t\"usable_store\": \"\",\n" +
                "\t\"grant_attach\": \"\",\n" +
                "\t\"pickup_time_period\": \"\",\n" +
                "\t\"pickup_time\": \"\",\n" +
                "\t\"grant_way\": \"2\",\n" +
                "\t\"c_type\": \"1\",\n" +
                "\t\"use_amount\": \"0.00\",\n" +
                "\t\"reduce_amount\": \"28.00\",\n" +
                "\t\"discount\": \"\",\n" +
                "\t\"use_way\": \"all\",\n" +
                "\t\"is_goods_c\": \"1\",\n" +
                "\t\"attach\": \"6\",\n" +
                "\t\"coupon_name\": \"珍酒 珍十五53°代金券\",\n" +
                "\t\"coupon_desc\": \"（1）每张代金券须注明，仅限指定品规，非全场可用，详细品规请到店咨询或拨打4000000000。 （2）每张代金券仅限指定品规使用。 （3）1个品规仅限使用一张代金券，不设找零，不能叠加使用。 （4）本券最终解释权归本公司所有。\",\n" +
                "\t\"coupon_thumbs\": [null],\n" +
                "\t\"use_limit\": \"0\",\n" +
                "\t\"use_date\": \"\",\n" +
                "\t\"use_time\": \"\",\n" +
                "\t\"name\": \"\",\n" +
                "\t\"real_name\": \"\",\n" +
                "\t\"identity\": \"\",\n" +
                "\t\"mobile\": \"13800000003\",\n" +
                "\t\"store_name\": \"\"\n" +
                "}";
        return JSONObject.parseObject(tickerInfo, TicketEntity.class);
    }

    //通用优惠券折扣
    public static TicketEntity getDisCountPercentTicket() {
        // Reuses the coupon_id ending "51" from getCouponTypeTightTicket, so the two tickets share
        // an id. This one has c_type "2", discount "0.8" and reduce_amount "50", with goods_id
        // given as an empty string.
        String tickerInfo=" {\n" +
                "\t\t\"coupon_id\": \"72952f832d2b67c167f27655be23fe51\",\n" +
                "\t\t\"coupon_batch_id\": \"99\",\n" +
                "\t\t\"mid\": \"20200138\",\n" +

                "\t\t\"store_id\": \"2889\",\n" +
                "\t\t\"member_id\": \"2020013813800000001\",\n" +

                        "\t\t\"mch_order_no\": \"20201101529620936570806272140909\",\n" +
                "\t\t\"available_time\": \"2023-01-05 00:18:58\",\n" +
                "\t\t\"expires_time\": \"2023-01-05 20:00:00\",\n" +
                "\t\t\"status\": \"0\",\n" +
                "\t\t\"record_time\": \"2023-01-05 09:00:00\",\n" +
                "\t\t\"goods_id\": \"\",\n" +
                "\t\t\"ex_goods_id\": \"\",\n" +
                "\t\t\"ex_goods_num\": \"4\",\n" +
                "\t\t\"usable_store\": \"2889\",\n" +
                "\t\t\"grant_way\": \"2\",\n" +
                "\t\t\"c_type\": \"2\",\n" +
                "\t\t\"use_amount\": \"0.00\",\n" +
                "\t\t\"reduce_amount\": \"50\",\n" +
                "\t\t\"discount\": \"0.8\",\n" +
                "\t\t\"use_way\": \"all\",\n" +
                "\t\t\"is_goods_c\": \"2\",\n" +
                "\t\t\"attach\": \"5\",\n" +
                "\t\t\"coupon_name\": \"指定商品八折\",\n" +
                "\t\t\"coupon_desc\": \"指定商品八折\",\n" +
                "\t\t\"coupon_thumbs\": [\"https:\\/\\/images.example\\/PJPAROYEIBVH7YEE2TBDTOGV7URX40MY.jpg\"],\n" +
                "\t\t\"use_limit\": \"0\",\n" +
                "\t\t\"use_date\": \"\",\n" +
                "\t\t\"use_time\": \"\",\n" +
                "\t\t\"name\": \"张三\",\n" +
                "\t\t\"real_name\": \"张三\",\n" +
                "\t\t\"identity\": \"110101199001010011\",\n" +
                "\t\t\"mobile\": \"13800000001\",\n" +
                "\t\t\"store_name\": \"样例商铺\"\n" +
                "\t}";
        // discount and reduce_amount are quoted strings, so any numeric use of them depends on the
        // property types in TicketEntity.
        return JSONObject.parseObject(tickerInfo, TicketEntity.class);
    }

    /**
     * This has the same member, store and c_type as getMaoTaiTicket. It differs in the coupon_id
     * ending "5d" and in goods_id, which lists one code.
     */
    public static TicketEntity getTicket() {
        // use_amount "0.00" with empty reduce_amount and discount leaves this ticket with no
        // amount values beyond the minimum of zero.
        String tickerInfo=" {\n" +
                "\t\t\"coupon_id\": \"72952f832d2b67c167f27655be23fe5d\",\n" +
                "\t\t\"coupon_batch_id\": \"99\",\n" +
                "\t\t\"mid\": \"20200138\",\n" +
                "\t\t\"store_id\": \"2889\",\n" +
                "\t\t\"member_id\": \"2020013813800000001\",\n" +
                "\t\t\"mch_order_no\": \"20201101529620936570806272140909\",\n" +
                "\t\t\"available_time\": \"2023-01-05 00:18:58\",\n" +
                "\t\t\"expires_time\": \"2023-01-05 20:00:00\",\n" +
                "\t\t\"status\": \"0\",\n" +
                "\t\t\"record_time\": \"2023-01-05 09:00:00\",\n" +
                "\t\t\"goods_id\": [\"6902952880294\"],\n" +
                "\t\t\"ex_goods_id\": \"\",\n" +
                "\t\t\"ex_goods_num\": \"4\",\n" +
                "\t\t\"usable_store\": \"2889\",\n" +
                "\t\t\"grant_way\": \"2\",\n" +
                "\t\t\"c_type\": \"3\",\n" +
                "\t\t\"use_amount\": \"0.00\",\n" +
                "\t\t\"reduce_amount\": \"\",\n" +
                "\t\t\"discount\": \"\",\n" +
                "\t\t\"use_way\": \"all\",\n" +
                "\t\t\"is_goods_c\": \"2\",\n" +
                "\t\t\"attach\": \"\",\n" +
                "\t\t\"coupon_name\": \"茅台购买资格券\",\n" +
                "\t\t\"coupon_desc\": \"茅台购买资格券\",\n" +
                "\t\t\"coupon_thumbs\": [\"https:\\/\\/images.example\\/PJPAROYEIBVH7YEE2TBDTOGV7URX40MY.jpg\"],\n" +
                "\t\t\"use_limit\": \"0\",\n" +
                "\t\t\"use_date\": \"\",\n" +
                "\t\t\"use_time\": \"\",\n" +
                "\t\t\"name\": \"张三\",\n" +
                "\t\t\"real_name\": \"张三\",\n" +
                "\t\t\"identity\": \"110101199001010011\",\n" +
                "\t\t\"mobile\": \"13800000001\",\n" +
                "\t\t\"store_name\": \"样例商铺\"\n" +
                "\t}";
        return JSONObject.parseObject(tickerInfo, TicketEntity.class);
    }

    /**
     * Joins the prefix to flag by string concatenation. For example, "7" gives "pCode7", and a
     * null flag gives "pCodenull" because Java concatenation prints null as text.
     */
    public static String getFakePackageCode(String flag){
        return "pCode"+flag;
    }

    //造假数据
    public static List<ProductInfo> getGoods(){
        // Returns a new one-element list on each call, built from getInfo, so adding to or
        // clearing it does not affect later calls.
        List<ProductInfo> list = new ArrayList<>();
        // Every value in getInfo is quoted, so numeric and boolean ProductInfo properties such as
        // num, quantity and isVip rely on fastjson converting strings such as "1.0" and "true".
        list.add(JSONObject.parseObject(getInfo(), ProductInfo.class));
        return list;
    }
    /**
     * Looks up one product by barcode instead of using the built-in record. The barcode is
     * expected to exist in the local product table, since the record returned by the lookup is
     * used directly.
     */
    public static List<ProductInfo> getGoods(String barCode){
        List<ProductInfo> list = new ArrayList<>();
        // Reads through the DAO singleton, which is the only access to shared state in this class.
        ProductInfo prodInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(barCode);
        // Overwrites num and quantity on the record from the table, setting it to a single unit
        // (1.0 each), which matches the "num" and "quantity" values in getInfo.
        prodInfo.setNum(1f);
        prodInfo.setQuantity(1d);
        list.add(prodInfo);
        return list;
    }

    /**
     * Returns a reply in the shape code, msg and data, where data carries payResult "S" and an
     * empty qrCode. The string is returned unparsed, so the caller chooses the target type.
     */
    public static String fakeBankWx(){
        return "{\n" +
                "\t\"msg\": \"获取二维码成功\",\n" +
                "\t\"code\": \"000\",\n" +
                "\t\"data\": {\n" +
                "\t\t\"payResult\": \"S\",\n" +
                "\t\t\"qrCode\": \"\"\n" +
                "\t}\n" +
                "}";
    }

    /**
     * A single product record whose barCode is "6901028039741" and whose price, rtlPrice and
     * vipPrice are 30, with stock "60.0". It is the input that getGoods() parses.
     */
    public static String getInfo(){
        // The stateTime and operatorTime values are free text with spaces inside the time, so a
        // property typed as a date would not take them in a standard pattern.
        return "{\n" +
                "\t\"spec\":\"90 硬盒\",\n" +
                "\t\"cstPrice\":\"26.30\",\n" +
                "\t\"canOperate\":\"true\",\n" +
                "\t\"benPrice\":\"0.0\",\n" +
                "\t\"timeStamp\":\"1605516186663\",\n" +
                "\t\"isVip\":\"false\",\n" +
                "\t\"imageUrl\":\"group1 / M00 / FF / FE / LYHF_CLOUDERP_CGT_6901028102087.jpg\",\n" +
                "\t\"state\":\"0\",\n" +
                "\t\"detailTypeId\":\"05010401\",\n" +
                "\t\"mfrName\":\"未知\",\n" +
                "\t\"productType\":\"1\",\n" +
                "\t\"id\":\"24726 B464E704D4CB1ED05DB2B2D295C\",\n" +
                "\t\"stock\":\"60.0\",\n" +
                "\t\"prodName\":\"贵烟（ 红中支）\",\n" +
                "\t\"shopId\":\"2889\",\n" +
                "\t\"isGroup\":\"false\",\n" +
                "\t\"prodTypeId\":\"05\",\n" +
                "\t\"barCode\":\"6901028039741\",\n" +
                "\t\"quantity\":\"1.0\",\n" +
                "\t\"priceTypeId\":\"\",\n" +
                "\t\"orderId\":\"XSSN18722120201116173949\",\n" +
                "\t\"note\":\"\",\n" +
                "\t\"isVerified\":\"true\",\n" +
                "\t\"productCode\":\"\",\n" +
                "\t\"oriQuantity\":\"1.0\",\n" +
                "\t\"seqId\":\"6607310\",\n" +
                "\t\"stateTime\":\"Mon Nov 16 17: 39: 50 CST 2020\",\n" +
                "\t\"rtlPrice\":\"30.00\",\n" +
                "\t\"productQuality\":\"0.0\",\n" +
                "\t\"num\":\"1.0\",\n" +
                "\t\"price\":\"30.0\",\n" +
                "\t\"address\":\"未知\",\n" +
                "\t\"warningStock\":\"0\",\n" +
                "\t\"vipPrice\":\"30.00\",\n" +
                "\t\"operatorTime\":\"Mon Nov 16 17: 39: 50 CST 2020\",\n" +
                "\t\"isPresent\":\"false\",\n" +
                "\t\"productName\":\"贵烟（ 红中支）\",\n" +
                "\t\"isCovert\":\"false\",\n" +
                "\t\"dispatchPrice\":\"\"\n" +
                "}";
    }

    /**
     * A second product record in the same field set as getInfo, plus scale and helpCode. It is
     * returned as text and not parsed anywhere in this class.
     */
    public static String getInfo1(){
        // Every key here ends with a space and most values begin with one, for example "spec " and
        // " 84 硬盒". Matching by exact property name therefore sees "spec " rather than "spec",
        // unlike the keys in getInfo.
        return "{\n" +
                "\t\"spec \":\" 84 硬盒\",\n" +
                "\t\"scale \":\" 10\",\n" +
                "\t\"cstPrice \":\" 23.32\",\n" +
                "\t\"canOperate \":\" true\",\n" +
                "\t\"benPrice \":\" 0.0\",\n" +
                "\t\"timeStamp \":\" 1605516186662\",\n" +
                "\t\"isVip \":\" false\",\n" +
                "\t\"imageUrl \":\" group1 / M00 / 00 / 00 / LYHF_CLOUDERP_CGT_PX6901028039826.png\",\n" +
                "\t\"state \":\" 0\",\n" +
                "\t\"detailTypeId \":\" 05010501\",\n" +
                "\t\"mfrName \":\" 未知\",\n" +
                "\t\"productType \":\" 1\",\n" +
                "\t\"id \":\" BF2274F090D44643B0CEBC9E786C647E\",\n" +
                "\t\"stock \":\" 1032.0\",\n" +
                "\t\"prodName \":\" 贵烟（ 硬高遵）\",\n" +
                "\t\"shopId \":\" 2889\",\n" +
                "\t\"isGroup \":\" false\",\n" +
                "\t\"prodTypeId \":\" 05\",\n" +
                "\t\"barCode \":\" 6901028039826\",\n" +
                "\t\"quantity \":\" 1.0\",\n" +
                "\t\"priceTypeId \":\" \",\n" +
                "\t\"orderId \":\" XSSN18722120201116173949\",\n" +
                "\t\"note \":\" \",\n" +
                "\t\"isVerified \":\" true\",\n" +
                "\t\"productCode \":\" \",\n" +
                "\t\"oriQuantity \":\" 1.0\",\n" +
                "\t\"seqId \":\" 300064\",\n" +
                "\t\"stateTime \":\" Mon Nov 16 17: 39: 50 CST 2020\",\n" +
                "\t\"rtlPrice \":\" 26.00\",\n" +
                "\t\"productQuality \":\" 0.0\",\n" +
                "\t\"num \":\" 1.0\",\n" +
                "\t\"price \":\" 26.0\",\n" +
                "\t\"address \":\" 未知\",\n" +
                "\t\"warningStock \":\" 0\",\n" +
                "\t\"vipPrice \":\" 26.00\",\n" +
                "\t\"helpCode \":\" gyygz\",\n" +
                "\t\"operatorTime \":\" Mon Nov 16 17: 39: 50 CST 2020\",\n" +
                "\t\"isPresent \":\" false\",\n" +
                "\t\"productName \":\" 贵烟（ 硬高遵）\",\n" +
                "\t\"isCovert \":\" false\",\n" +
                "\t\"dispatchPrice \":\"\"\n" +
                "}";
    }

    /**
     * Describes the member whose member_id and mobile match those on getMaoTaiTicket,
     * getCouponTypeTightTicket, getDisCountPercentTicket and getTicket. That lets a ticket and
     * this record be read together for the same holder.
     */
    public static String getMerInfo() {
        // integral and ineffective_integral are both "180", balance is "0.00" and is_real is "1".
        // All values are quoted strings, including the numbers, so the caller's target type
        // decides how they convert.
        return " {\n" +
                "\t\t\"member_id\": \"2020013813800000001\",\n" +
                "\t\t\"card_no\": \"13800000001\",\n" +
                "\t\t\"is_employee\": \"0\",\n" +
                "\t\t\"member_type\": \"\",\n" +
                "\t\t\"is_paid\": \"1\",\n" +
                "\t\t\"family_no\": \"\",\n" +
                "\t\t\"level\": \"1\",\n" +
                "\t\t\"name\": \"\",\n" +
                "\t\t\"gender\": \"\",\n" +
                "\t\t\"is_real\": \"1\",\n" +
                "\t\t\"real_name\": \"张三\",\n" +
                "\t\t\"identity\": \"110101199001010011\",\n" +
                "\t\t\"birthday\": \"\",\n" +
                "\t\t\"mobile\": \"13800000001\",\n" +
                "\t\t\"email\": \"\",\n" +
                "\t\t\"language\": \"zh\",\n" +
                "\t\t\"province\": \"\",\n" +
                "\t\t\"city\": \"\",\n" +
                "\t\t\"district\": \"\",\n" +
                "\t\t\"integral\": \"180\",\n" +
                "\t\t\"growth_val\": \"100\",\n" +
                "\t\t\"balance\": \"0.00\",\n" +
                "\t\t\"create_time\": \"2020-08-30 00:00:00\",\n" +
                "\t\t\"ineffective_integral\": \"180\"\n" +
                "\t}";
    }

}
