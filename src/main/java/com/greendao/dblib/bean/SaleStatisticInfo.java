/*
 * Read-only view of a sales summary: overall quantity, total amount and profit, plus per-employee
 * and per-method breakdowns in nested classes. No constructor or setter is declared, so this
 * class's own methods cannot fill any field. Counts and amounts are all kept as strings, so
 * callers parse them before doing arithmetic.
 */
package com.greendao.dblib.bean;

import java.util.List;

public class SaleStatisticInfo {
    private String quantity;
    private String totalAmt;
    private String profit;
    private List<EmpList> empList;
    private List<MethodList> methodList;

    public String getQuantity() {
        return quantity;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public String getProfit() {
        return profit;
    }

    public List<EmpList> getEmpList() {
        return empList;
    }

    public List<MethodList> getMethodList() {
        return methodList;
    }

    /**
     * One breakdown row per user, with that user's own quantity and total held as strings.
     */
    public static class EmpList {
        private String userId;
        private String userName;
        private String quantity;
        private String totalAmt;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getTotalAmt() {
            return totalAmt;
        }
    }

    /**
     * One breakdown row per tranType, with a text label and its own quantity and total held as
     * strings.
     */
    public static class MethodList {
        private String tranType;
        private String text;
        private String quantity;
        private String totalAmt;

        public String getTranType() {
            return tranType;
        }

        public String getText() {
            return text;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getTotalAmt() {
            return totalAmt;
        }
    }
}
