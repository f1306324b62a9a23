/*
 * Decides whether a product qualifies for a questionnaire. It needs a product number of at least
 * 10 and a barcode that maps to a non-empty name in Constants.QuestionnaireGoods.
 */
package com.torvolia.unionpay.bean.vo;

import android.text.TextUtils;

import com.torvolia.unionpay.Constants;
import com.greendao.dblib.bean.ProductInfo;

public class ProductInfoVo extends ProductInfo {

    /**
     *  判断是否满足问卷调查的要求: 1,商品数量是不是>=10  2,有没有对应的问卷调查
     * @return
     */
    public boolean isSatisfyQuestionnaire(){
        String barCode = getBarCode();
        // Checked before the map lookup, so a count of 9 returns false without reading the barcode
        // table.
        if (getProdNumber() < 10){
            return false;
        }
        String prodName = Constants.QuestionnaireGoods.get(barCode);
        return !TextUtils.isEmpty(prodName);
    }

}
