/*
 * Maps a period type to the label of the preceding period it is compared against, such as the
 * previous day for day; null or any unmatched type gives an empty string.
 */
package com.torvolia.unionpay.fragments.businessinfo;

public class BusinessInfoConverter {

    public static String getCompareTimeDescription(PeriodType periodType){
        if (periodType == null)
            return "";

        switch (periodType){
            case day:
                return "昨日";
            case year:
                return "上年";
            case week:
                return "上周";
            case month:
                return "上月";
            default:
                return "";
        }
    }
}
