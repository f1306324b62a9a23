/*
 * Wraps a parsed payment reply whose values sit in the nested XmlBean, and turns them into yes/no
 * checks and a display text. The checks test status and result_code against "0", need_query
 * against "Y", and trade_state against fixed state codes. XmlBean stores raw values as Object, and
 * its status and result_code getters first turn numeric forms into integer strings. Every check
 * reads xml without a null test, so callers must call setXml first.
 */
package com.torvolia.unionpay.bean;

public class UnionPay14Info {

    private XmlBean xml;

    public XmlBean getXml() {
        return xml;
    }

    public void setXml(XmlBean xml) {
        this.xml = xml;
    }

    /**
     * 是否支付成功
     *
     * @return
     */
    public boolean isPaySuccess() {
        // Both normalised codes must equal "0". For example, a status of 0.0 comes back from
        // getStatus as "0" and matches, while a null status yields null and the check fails.
        return "0".equals(xml.getStatus()) && "0".equals(xml.getResult_code());
    }

    /**
     * 是否支付成功后需要去查询
     *
     * @return
     */
    public boolean isPayNeedQuery() {
        // A missing need_query flag counts as needing a query, so only a present value other than
        // "Y" returns false.
        return this.xml.getNeed_query() == null || "Y".equals(this.xml.getNeed_query());
    }

    /**
     * 查询是否成功
     * @return
     */
    public boolean isQueryOrderSuccess(){
        // Only the exact string SUCCESS counts; trade_state is compared as an Object, so a
        // non-String value never matches.
        return this.xml.getTrade_state() != null && "SUCCESS".equals(this.xml.getTrade_state());
    }

    /**
     * 支付中
     * @return
     */
    public boolean isQueryOrderPaying(){
        return this.xml.getTrade_state() != null && "USERPAYING".equals(this.xml.getTrade_state());
    }

    public String getPayResultStr(){
        // Maps trade_state to a display text. Null, and any code outside the listed cases (SUCCESS
        // included), falls back to the default failure text.
        Object tradeObj = this.xml.getTrade_state();
        if (tradeObj == null){
            return "支付失败";
        }
        // Concatenation turns any Object into its string form so that the switch can match it.
        String trade = tradeObj + "";
        String str = "支付失败";
        switch (trade){
            case "NOTPAY":
                str = "未支付";
                break;
            case "CLOSED":
                str = "已关闭";
                break;
            // REVOKED and REVERSE share one label.
            case "REVOKED":
            case "REVERSE":
                str = "已撤销";
                break;
            case "REFUND":
                str = "转入退款";
                break;
        }
        return str;
    }

    /**
     * 撤销订单是否成功
     * @return
     */
    public boolean isOrderCancelSuccess(){
        // Only result_code is checked here; status is ignored, unlike in isPaySuccess.
        return "0".equals(xml.getResult_code());
    }


    /**
     * Fields are typed Object, so a parsed value may arrive as a string or a number. result_code
     * and status are returned in normalised form, while the other getters return their raw values.
     */
    public static class XmlBean {

        private Object err_code;

        private Object openid;
        private Object trade_type;
        private Object trade_state;  //"trade_state":"USERPAYING"
        private Object result_code;
        private Object status;
        private Object need_query;

        @Override
        public String toString() {
            return "XmlBean{" +
                    "result_code=" + result_code +
                    ", status=" + status +
                    ", need_query=" + need_query +
                    ", trade_state=" + trade_state +
                    '}';
        }

        public void setResult_code(Object result_code) {
            this.result_code = result_code;
        }

        public Object getOpenid() {
            return openid;
        }

        public void setOpenid(Object openid) {
            this.openid = openid;
        }

        public Object getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(Object trade_type) {
            this.trade_type = trade_type;
        }

        public Object getNeed_query() {
            return need_query;
        }

        public void setNeed_query(Object need_query) {
            this.need_query = need_query;
        }

        public Object getTrade_state() {
            return trade_state;
        }

        public void setTrade_state(Object trade_state) {
            this.trade_state = trade_state;
        }

        public Object getResult_code() {
            if (this.result_code != null){
                // Round-trips through Double to drop any decimal part: 0.0 and "0" both become
                // "0", and 1.7 becomes "1" because intValue truncates. Non-numeric text throws
                // NumberFormatException.
                return  Double.valueOf(this.result_code + "").intValue() + "";
            }
            return null;
        }

        /**
         * Overload of the Object setter above; an int stored here is boxed to Integer and
         * normalised the same way when read back.
         */
        public void setResult_code(int result_code) {
            this.result_code = result_code;
        }

        public Object getStatus() {
            if (this.status != null){
                return  Double.valueOf(this.status + "").intValue() + "";
            }
            return null;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
