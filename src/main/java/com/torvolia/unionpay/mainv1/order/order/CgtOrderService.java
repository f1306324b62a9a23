/*
 * Builds request bodies for order detail lookup, order listing, cancellation, verification submit,
 * payment check and payment page calls, and passes each to the API object returned by
 * TokenService.instance().api(). Each public method fills one of the inner parameter classes and
 * wraps it. Detail and list calls wrap it in QueryParams or ListPageParam and send that as a
 * fastjson string; the other calls wrap it in a PojoParams object and pass that object. Every
 * returned Single does its work on the io scheduler and delivers its result on the Android main
 * thread. The only state held between calls is the static instance.
 */
package com.torvolia.unionpay.mainv1.order.order;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.bean.QCCgtOrderDetails;
import com.torvolia.unionpay.bean.QCCgtOrderSummaryInfo;
import com.torvolia.unionpay.bean.QCH5Response;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.response.vo.PageListData;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.network.retrofit.request.ListPageParam;
import com.torvolia.unionpay.network.retrofit.request.PojoParams;
import com.torvolia.unionpay.network.retrofit.request.QueryParams;
import com.torvolia.unionpay.util.BigDecimalUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CgtOrderService {
    /**
     * Shared instance, set by the first getInstance call and never cleared in this class.
     */
    private static CgtOrderService orderService;

    /**
     * Public, so callers may also build their own instances; the class has no instance fields, so
     * every instance behaves the same.
     */
    public CgtOrderService() {

    }

    public static CgtOrderService getInstance() {
        // Creates the instance on the first call; later calls return the same object.
        if (orderService == null) {
            synchronized (CgtOrderService.class) {
                orderService = new CgtOrderService();
            }
        }
        return orderService;
    }


    /**
     * Puts custCode and orderNo in the equality filter of a QueryParams. The whole query is then
     * turned into a JSON string with fastjson and passed as text, not as an object.
     */
    public Single<QCCgtOrderDetails> getCgtOrderDetails(String custCode, String orderNo) {
        QueryParams queryParams = new QueryParams();
        OrderDetailsParam param = new OrderDetailsParam();
        param.custCode = custCode;
        param.orderNo = orderNo;
        queryParams.setEqual(param);

        // subscribeOn applies to the upstream subscription wherever it sits in the chain. So the
        // request still runs on io even though observeOn comes first, and callers get the result
        // on the main thread.
        return TokenService.instance().api()
                .getCgtOrderDetails(JSONObject.toJSONString(queryParams))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * Unlike the detail and list calls, the cancel body is passed as a PojoParams object holding a
     * CancelCgtOrderParam, not as a prebuilt JSON string.
     */
    public Single<Object> cancelCgtOrderDetails(String custCode, String orderNo){
        PojoParams pojoParams = new PojoParams();

        CancelCgtOrderParam cancelOrderParam = new CancelCgtOrderParam();

        cancelOrderParam.setOrderNo(orderNo);
        cancelOrderParam.setCustCode(custCode);

        pojoParams.setPojo(cancelOrderParam);

        return TokenService.instance().api()
                .cancelOrder(pojoParams)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * The pojo here is the bare orderNo string, not a parameter holder object.
     */
    public Single<Object> submitWaitVerifyOrder(String orderNo){
        PojoParams pojoParams = new PojoParams();

        pojoParams.setPojo(orderNo);

        return TokenService.instance().api()
                .submitWaitVerifyOrder(pojoParams)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * CgtOrderPayCheckParam has no accessors, so its two fields are assigned directly before being
     * wrapped in PojoParams.
     */
    public Single<Object> cgtOrderPayCheck(String custLicNo, String bizOrderId) {
        PojoParams pojoParams = new PojoParams();

        CgtOrderPayCheckParam checkParam = new CgtOrderPayCheckParam();
        checkParam.bizOrderId = bizOrderId;
        checkParam.custLicNo = custLicNo;

        pojoParams.setPojo(checkParam);
        return TokenService.instance().api()
                .cgtOrderPayCheck(pojoParams)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

    }


    /**
     * Builds the payment page request. The caller supplies the license number, org code, order id
     * and amount as a decimal string. The mobile number and the fixed lockOrder, bizOrderType,
     * tradeType, pageType and termType values are set here. The amount becomes an integer, so
     * "12.34" gives 1234 in txnAmt, and intValue keeps only the whole part of the product.
     */
    public Single<QCH5Response> getQCPayH5(String custLicNo, String tobaccoOrgCode,
                                           String bizOrderId, String totalAmount) {
        PojoParams pojoParams = new PojoParams();

        CgtOrderPayParam cgtOrderPayParam = new CgtOrderPayParam();
        cgtOrderPayParam.custLicNo = custLicNo;
        cgtOrderPayParam.tobaccoOrgCode = tobaccoOrgCode;
        // These fixed values go out on every payment page request, whatever the caller passes in.
        cgtOrderPayParam.lockOrder = Boolean.TRUE;
        cgtOrderPayParam.bizOrderType = "33";
        cgtOrderPayParam.tradeType = 1;
        cgtOrderPayParam.pageType = 1;
        cgtOrderPayParam.termType = 2;
        // Read at call time, so the current user must be loaded. If AppManager.getUserInfo()
        // returns null, this line throws a NullPointerException before any request is built.
        cgtOrderPayParam.bizUserMobile = AppManager.getUserInfo().getMobile();
        cgtOrderPayParam.bizOrderId = bizOrderId;
        // amount scaled by 100 to the smallest currency unit
        cgtOrderPayParam.txnAmt = BigDecimalUtils.mul(totalAmount, "100").intValue();
        pojoParams.setPojo(cgtOrderPayParam);

        return TokenService.instance().api()
                .getQCPayH5(pojoParams)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

    }

    /**
     * Combines paging (pageIndex, pageSize) with an equality filter on customer, order number and
     * date range. The ListPageParam is then sent as a fastjson string, like the detail query.
     */
    public Single<PageListData<QCCgtOrderSummaryInfo>> getCgtOrderList(String custCode,
                                                                       int pageIndex,
                                                                       int pageSize,
                                                                       String orderNo,
                                                                       String beginDate,
                                                                       String endDate) {
        ListPageParam listPageParam = new ListPageParam();
        listPageParam.setPageIndex(pageIndex);
        listPageParam.setPageSize(pageSize);
        OrderListParam orderListParam = new OrderListParam();
        // The status filter is always an empty string, not a caller value. fastjson drops null
        // fields by default but writes an empty string, so the key is always present in the JSON.
        // orderNo and the dates are passed through as given, and if null they are left out of the
        // JSON.
        orderListParam.orderStatus = "";
        orderListParam.orderNo = orderNo;
        orderListParam.custCode = custCode;
        orderListParam.beginDate = beginDate;
        orderListParam.endDate = endDate;
        listPageParam.setEqual(orderListParam);

        return TokenService.instance().api()
                .getCgtOrderList(JSONObject.toJSONString(listPageParam))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * Cancel body. The fields are private and reachable only through the public getters and
     * setters, which getter-based serializers such as fastjson use.
     */
    class CancelCgtOrderParam{
        private String custCode;
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCustCode() {
            return custCode;
        }

        public void setCustCode(String custCode) {
            this.custCode = custCode;
        }
    }

    /**
     * Payment page body. The fields are package-private and written directly by getQCPayH5, and
     * the public getters expose them for getter-based serialization. txnAmt holds the amount
     * multiplied by 100, not the decimal string.
     */
    class CgtOrderPayParam {
        Integer txnAmt;
        Boolean lockOrder;
        String bizOrderType;
        Integer tradeType;
        Integer pageType;
        String custLicNo;
        String bizOrderId;
        String bizUserMobile;
        String tobaccoOrgCode;
        Integer termType;

        public Integer getTermType() {
            return termType;
        }

        public void setTermType(Integer termType) {
            this.termType = termType;
        }

        public String getBizUserMobile() {
            return bizUserMobile;
        }

        public void setBizUserMobile(String bizUserMobile) {
            this.bizUserMobile = bizUserMobile;
        }

        public String getTobaccoOrgCode() {
            return tobaccoOrgCode;
        }

        public void setTobaccoOrgCode(String tobaccoOrgCode) {
            this.tobaccoOrgCode = tobaccoOrgCode;
        }

        public String getBizOrderId() {
            return bizOrderId;
        }

        public void setBizOrderId(String bizOrderId) {
            this.bizOrderId = bizOrderId;
        }

        public String getCustLicNo() {
            return custLicNo;
        }

        public void setCustLicNo(String custLicNo) {
            this.custLicNo = custLicNo;
        }

        public Integer getTxnAmt() {
            return txnAmt;
        }

        public void setTxnAmt(Integer txnAmt) {
            this.txnAmt = txnAmt;
        }

        public Integer getPageType() {
            return pageType;
        }

        public void setPageType(Integer pageType) {
            this.pageType = pageType;
        }

        public Integer getTradeType() {
            return tradeType;
        }

        public void setTradeType(Integer tradeType) {
            this.tradeType = tradeType;
        }

        public String getBizOrderType() {
            return bizOrderType;
        }

        public void setBizOrderType(String bizOrderType) {
            this.bizOrderType = bizOrderType;
        }

        public Boolean getLockOrder() {
            return lockOrder;
        }

        public void setLockOrder(Boolean lockOrder) {
            this.lockOrder = lockOrder;
        }

    }

    /**
     * Payment check body, holding only the license number and business order id that
     * cgtOrderPayCheck assigns directly.
     */
    class CgtOrderPayCheckParam {
        String custLicNo;
        String bizOrderId;
    }

    /**
     * Filter placed in ListPageParam's equality section by getCgtOrderList. getCgtOrderList sets
     * every field, with orderStatus always set to an empty string.
     */
    class OrderListParam {
        String orderStatus;
        String beginDate;
        String endDate;
        String orderNo;
        String custCode;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getCustCode() {
            return custCode;
        }

        public void setCustCode(String custCode) {
            this.custCode = custCode;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }
    }

    /**
     * Filter placed in QueryParams' equality section by getCgtOrderDetails, matching one order of
     * one customer.
     */
    class OrderDetailsParam {
        String custCode;
        String orderNo;

        public String getCustCode() {
            return custCode;
        }

        public void setCustCode(String custCode) {
            this.custCode = custCode;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }

    /**
     * Fields are package-private with no accessors, so any user of this class must assign them
     * directly.
     */
    class CgtOrderCheckParam {
        String custLicNo;
        String coNum;
        Integer ordQtySum;
        Integer ordAmtSum;
    }
}
