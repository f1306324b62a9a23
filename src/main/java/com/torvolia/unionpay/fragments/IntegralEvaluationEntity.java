/*
 * Holds one row of the shop scoring list. Its name, num and score content are read back through
 * getters. The reject name and value, id, show flag and type are only set in this class. type
 * starts at 0 and show at false until their setters are called.
 */
package com.torvolia.unionpay.fragments;

/**
 * 零售户评分的一行：常规/加分/扣分项
 */
public class IntegralEvaluationEntity {
    private String name;
    private String num;
    private String scoreContent;
    private String reJectName;
    private String reJectValue;
    private String id;
    private boolean show;
    // 3 = 扣分项
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    /**
     * num is kept as text, so no parsing or range check happens here.
     */
    public void setNum(String num) {
        this.num = num;
    }

    public String getScoreContent() {
        return scoreContent;
    }

    public void setScoreContent(String scoreContent) {
        this.scoreContent = scoreContent;
    }

    public void setReJectName(String reJectName) {
        this.reJectName = reJectName;
    }

    public void setReJectValue(String reJectValue) {
        this.reJectValue = reJectValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setType(int type) {
        this.type = type;
    }
}
