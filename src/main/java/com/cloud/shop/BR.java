/*
 * Gives each bindable property name a small integer id, from 0 to 28. Binding classes pass these
 * ids as fieldId or variableId instead of property names.
 */
package com.cloud.shop;

public class BR {
  /**
   * Id 0 stands for every property at once. onChangeViewTitle in the integral shop record binding
   * marks its title dirty only when the reported fieldId equals this value.
   */
  public static final int _all = 0;

  public static final int code = 1;

  public static final int color = 2;

  public static final int proportion = 3;

  public static final int trend = 4;

  public static final int boardTitle = 5;

  public static final int goods = 6;

  public static final int mess = 7;

  public static final int content = 8;

  public static final int onNumClick = 9;

  public static final int inSaleInfo = 10;

  public static final int totalOrderNum = 11;

  public static final int tobacco = 12;

  public static final int info = 13;

  public static final int normal = 14;

  public static final int isAliPay = 15;

  public static final int amount = 16;

  public static final int period = 17;

  public static final int withoutProportion = 18;

  public static final int cgtOrderNum = 19;

  public static final int refundSaleInfo = 20;

  public static final int normalOrderNum = 21;

  public static final int withoutTrend = 22;

  public static final int isSupportBoth = 23;

  public static final int periodType = 24;

  public static final int boardGoods = 25;

  public static final int isHintType = 26;

  public static final int name = 27;

  public static final int orderInfo = 28;
}
