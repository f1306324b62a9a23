/*
 * Coupon record as the server sends it, kept mostly as raw strings and made Serializable and
 * Cloneable so it can be passed between screens and copied. Beyond getters and setters, a few
 * fields carry meaning. c_type and attach combine into kind checks, goods_id is parsed into a list
 * of goods ids, and mobile, card_no and identity have masked forms for display. The kind checks
 * call equals on a constant, so a null field makes them return false instead of throwing.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.text.TextUtils;

import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.VerifyUtils;
import com.greendao.dblib.bean.ValuableAffEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 优惠券实体类
 */

public class TicketEntity implements Serializable, Cloneable {

    /**
     * usable_store 卡券可用门店。0-所有门店，1-自选门店
     * <p>
     * ex_goods_id 换购商品
     * ex_goods_num 换购商品数量
     * <p>
     * goods_id 卡券可用商品id，英文单引号隔开，逗号表示并一起使用。如'2','1'AND'2'
     */

    private String usable_store;
    private String ex_goods_id;
    private String ex_goods_num;
    /**
     * Defaults to empty, so an unset coupon parses to an empty goods list. getGoods also rewrites
     * this field in place.
     */
    private String goods_id = "";
    /**
     * name, identity and mobile start empty, so their masking getters return the empty string
     * until a value is set.
     */
    private String name = "";
    private String identity = "";
    private String mobile = "";
    private String attach;
    private String coupon_id;
    private String coupon_grant_id;//卡券分发表id
    private String expires_time;//有效日期
    private String card_no;// 卡包代金券：代表会员卡编号
    // 判断是预约确认单获取的卷
    private boolean isMakeCouponBenefitPass;

    public boolean isMakeCouponBenefitPass() {
        return isMakeCouponBenefitPass;
    }

    public void setMakeCouponBenefitPass(boolean makeCouponBenefitPass) {
        isMakeCouponBenefitPass = makeCouponBenefitPass;
    }


    /**
     * 卡券集合
     */
    private List<ValuableAffEntity> packageList = new ArrayList<>();

    public List<ValuableAffEntity> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<ValuableAffEntity> packageList) {
        this.packageList = packageList;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCard_no() {
        return card_no;
    }

    /**
     * 卡号脱敏：11位时保留前3位和后4位，中间替换为****
     *
     * @return
     */
    public String getHintCard_no() {
        // Null or empty is returned unchanged. With exactly 11 characters, the greedy middle group
        // takes the 4 characters between the first 3 and the last 4, so ABC1234WXYZ becomes
        // ABC****WXYZ at the same length. Any other length is returned as is.
        if (TextUtils.isEmpty(card_no)) return card_no;
        if (card_no.length() == 11) {
            // \w matches only letters, digits and underscore. If other characters are mixed in,
            // only a run of at least 8 word characters gets rewritten.
            String rex = "(\\w{3})(\\w+)(\\w{4})";
            Matcher m = Pattern.compile(rex).matcher(card_no);
            return m.replaceAll("$1****$3");
        } else {
            return card_no;
        }
    }

    /**
     * 手机号脱敏：11位时保留前3位和后4位，中间替换为****
     *
     * @return
     */
    public String getHintMobile() {
        // Same rule as getHintCard_no, applied to mobile: only an 11-character value is masked,
        // keeping 3 characters, then 4 stars, then 4 characters.
        if (TextUtils.isEmpty(mobile)) return mobile;
        if (mobile.length() == 11) {
            String rex = "(\\w{3})(\\w+)(\\w{4})";
            Matcher m = Pattern.compile(rex).matcher(mobile);
            return m.replaceAll("$1****$3");
        } else {
            return mobile;
        }
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getUsable_store() {
        return usable_store;
    }

    public void setUsable_store(String usable_store) {
        this.usable_store = usable_store;
    }

    public String getEx_goods_id() {
        return ex_goods_id;
    }

    public void setEx_goods_id(String ex_goods_id) {
        this.ex_goods_id = ex_goods_id;
    }

    public String getEx_goods_num() {
        return ex_goods_num;
    }

    public void setEx_goods_num(String ex_goods_num) {
        this.ex_goods_num = ex_goods_num;
    }

    public void setCoupon_grant_id(String coupon_grant_id) {
        this.coupon_grant_id = coupon_grant_id;
    }

    public String getCoupon_grant_id() {
        return coupon_grant_id;
    }

    /**
     * The remaining fields mirror server keys one to one and carry no logic here; amounts and
     * discount stay strings.
     */
    private String mid;
    private String store_id;
    private String member_id;
    private String available_time;
    private String status;
    private String record_time;
    private String activity_id;
    private String grant_way;
    private String c_type;
    private String use_amount;
    private String reduce_amount;
    private String discount;
    private String use_way;
    private String is_goods_c;
    private String use_date;
    private String instock_alipay;
    private String instock_wechat;
    private String coupon_name;
    private String coupon_desc;
    private List<String> coupon_thumbs;
    private String use_limit;
    private String use_String;
    private String use_time;
    private String start_time;
    private String end_time;
    private String store_name;
    private Grant_attach grant_attach;

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMid() {
        return mid;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setAvailable_time(String available_time) {
        this.available_time = available_time;
    }

    public String getAvailable_time() {
        return available_time;
    }

    public void setExpires_time(String expires_time) {
        this.expires_time = expires_time;
    }

    public String getExpires_time() {
        return expires_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setGrant_way(String grant_way) {
        this.grant_way = grant_way;
    }

    public String getGrant_way() {
        return grant_way;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public String getC_type() {
        return c_type;
    }

    public void setUse_amount(String use_amount) {
        this.use_amount = use_amount;
    }

    public String getUse_amount() {
        return use_amount;
    }

    public void setReduce_amount(String reduce_amount) {
        this.reduce_amount = reduce_amount;
    }

    public String getReduce_amount() {
        return reduce_amount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setUse_way(String use_way) {
        this.use_way = use_way;
    }

    public String getUse_way() {
        return use_way;
    }

    public void setIs_goods_c(String is_goods_c) {
        this.is_goods_c = is_goods_c;
    }

    public String getUse_date() {
        return use_date;
    }

    public void setUse_date(String use_date) {
        this.use_date = use_date;
    }

    public final static String STATUS_USED = "1";
    // 使用时间时间段限制
    public final static String USE_TIME_LIMIT = "1";
    // 可线上使用
    public final static String USE_WAY_ONLINE = "online";


    /**
     * All        :全部,
     * NoLimit	:不限,
     * Available	:限定可用,
     * Forbidden	:限定不可用
     *
     * @return
     */
    public String getIs_goods_c() {
        return is_goods_c;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    /**
     * Public route to getGoods; calling it strips the quotes from goods_id as a side effect.
     */
    public List<String> getSingleGoodsList() {
        return getGoods();
    }

    /**
     * 是否包含单独商品
     *
     * @param goodsid 货品id
     * @return
     */
    public boolean isGoodsContains(String goodsid) {
        // If either side is empty there is no match. The comparison is exact string equality
        // against each parsed id, so "02" does not match "2".
        if (TextUtils.isEmpty(goods_id) || TextUtils.isEmpty(goodsid)) return false;
        List<String> goodsLists = getGoods();
        if (goodsLists.size() == 0) return false;
        for (String id : goodsLists) {
            if (goodsid.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取货品code
     *
     * @return
     */
    private List<String> getGoods() {
        // Removes every single quote from goods_id and stores the result back, then parses what
        // remains as a list of strings through AppManager.GsonToList. For example, ['2','1'] is
        // stored as [2,1] before parsing, and later calls to getGoods_id return that stripped
        // form.
        if (TextUtils.isEmpty(goods_id)) return new ArrayList<>();
        goods_id = goods_id.replace("'", "");
        return AppManager.GsonToList(goods_id, String.class);

    }

    public void setInstock_alipay(String instock_alipay) {
        this.instock_alipay = instock_alipay;
    }

    public String getInstock_alipay() {
        return instock_alipay;
    }

    public void setInstock_wechat(String instock_wechat) {
        this.instock_wechat = instock_wechat;
    }

    public String getInstock_wechat() {
        return instock_wechat;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_desc(String coupon_desc) {
        this.coupon_desc = coupon_desc;
    }

    public String getCoupon_desc() {
        return coupon_desc;
    }

    public void setCoupon_thumbs(List<String> coupon_thumbs) {
        this.coupon_thumbs = coupon_thumbs;
    }

    public List<String> getCoupon_thumbs() {
        return coupon_thumbs;
    }

    public void setUse_limit(String use_limit) {
        this.use_limit = use_limit;
    }

    public String getUse_limit() {
        return use_limit;
    }

    public void setUse_String(String use_String) {
        this.use_String = use_String;
    }

    public String getUse_String() {
        return use_String;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    /**
     * 证件号脱敏：18位时保留前3位和后4位，中间替换为********
     * @return
     */
    public String getHintIdentity() {
        // Only an 18-character value is masked. The first 3 characters are kept, the 11 middle
        // characters become 8 stars, and the last 4 are kept, so the result has 15 characters:
        // ABC01234567890WXYZ becomes ABC********WXYZ.
        if (TextUtils.isEmpty(identity)) return identity;
        if (identity.length() == 18) {
            String rex = "(\\w{3})(\\w+)(\\w{4})";
            Matcher m = Pattern.compile(rex).matcher(identity);
            return m.replaceAll("$1********$3");
        } else {
            return identity;
        }
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public Grant_attach getGrant_attach() {
        return grant_attach;
    }

    public void setGrant_attach(Grant_attach grant_attach) {
        this.grant_attach = grant_attach;
    }

    /**
     * 定义specialBCard 此类的标识为系统保留标识
     * c_type==3
     * attach==5
     * 为特殊B卡
     *
     * @return
     */
    public boolean isSpecialBCard() {
        // c_type "3" is split by attach. A value of "5" lands here, and anything else, including
        // null, counts as isMaoTai, so exactly one of the two holds for c_type "3".
        return "3".equals(c_type) && "5".equals(attach);
    }

    /**
     * 定义的满减 的标识为系统保留标识
     * c_type==1
     * attach!=6
     *
     * @return
     */
    public boolean isFullReduction() {
        // Together with isFullReductionAll, this splits c_type "1" on attach "6"; a null attach
        // falls on this side.
        return ("1".equals(c_type) && !"6".equals(attach));
    }

    /**
     * 定义的满减全场票 的标识为系统保留标识
     * c_type==1
     * attach==6
     *
     * @return
     */
    public boolean isFullReductionAll() {
        return ("1".equals(c_type) && "6".equals(attach));
    }

    //减免
    public boolean isReduce() {
        // True for both full-reduction variants, because only c_type is checked.
        return "1".equals(c_type);
    }

    /**
     * 定义的满减 的标识为系统保留标识 优惠折扣
     * c_type==2
     */
    public boolean isDiscountPercentReduction() {
        // Reads through the getter, which returns the same c_type field the other checks read
        // directly.
        return "2".equals(getC_type());
    }

    /**
     * 定义茅台 的标识为系统保留标识
     * c_type==3
     * attach!=5
     *
     * @return
     */
    public boolean isMaoTai() {
        return "3".equals(c_type) && !"5".equals(attach);
    }

    /**
     * 判断是否是预约确认单卷码
     * @return
     */
    public boolean isReservationCard() {
        // True only for a non-empty coupon_id of exactly 32 characters that also passes
        // VerifyUtils.isNumber.
        return !TextUtils.isEmpty(coupon_id) && coupon_id.length() == 32 && VerifyUtils.isNumber(coupon_id);
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing TicketEntity, and
     * serializing it also writes that TicketEntity.
     */
    public class Grant_attach implements Serializable, Cloneable {
        private String code;
        private String code_type;
        private String waiter_name;
        private String waiter_mobile;

        public String getCode_type() {
            return code_type;
        }

        public void setCode_type(String code_type) {
            this.code_type = code_type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getWaiter_name() {
            return waiter_name;
        }

        public void setWaiter_name(String waiter_name) {
            this.waiter_name = waiter_name;
        }

        public String getWaiter_mobile() {
            return waiter_mobile;
        }

        public void setWaiter_mobile(String waiter_mobile) {
            this.waiter_mobile = waiter_mobile;
        }
    }
    /**
     * Object.clone makes a shallow copy. The String fields are immutable, so those stay
     * independent, but packageList, coupon_thumbs and grant_attach are the same objects in the
     * original and the clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
