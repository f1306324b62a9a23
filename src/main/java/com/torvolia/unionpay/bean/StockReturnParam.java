/*
 * Parameter object holding a list of rules, each one a field name paired with a data value.
 */
package com.torvolia.unionpay.bean;

import java.util.List;

public class StockReturnParam {

    private List<RulesBean> rules;

    public List<RulesBean> getRules() {
        return rules;
    }

    public void setRules(List<RulesBean> rules) {
        this.rules = rules;
    }

    /**
     * Immutable once built. To change the query, build new rules and replace the list through
     * setRules.
     */
    public static class RulesBean {
        private String field;
        private String data;

        public RulesBean(String field, String data) {
            this.field = field;
            this.data = data;
        }

        public String getField() {
            return field;
        }

        public String getData() {
            return data;
        }
    }
}
