/*
 * Report periods the selector offers, each with the label drawn in its cell.
 */
package com.torvolia.unionpay.fragments.businessinfo;

public enum PeriodType {

  day("日"), week("周"), month("月"), year("年");

  private String text;

  PeriodType(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
