/*
 * Binds member records into list rows, filling name, age, sex, member code, phone, points and join
 * time, with "----" standing in for most missing values. Points become tappable only when the
 * logged-in user's shop, looked up by shop id through the shop-info DAO, is flagged as an integral
 * shop. A tap stamps that shop's area id onto the member entity and opens the redeem screen with
 * it. The modify button's click is routed through the base adapter's child-click mechanism.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.torvolia.unionpay.coremodel.data.entities.MemberPointsEntity;
import com.torvolia.unionpay.integralgoodexchange.RedeemIntegralGoodsActivity;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

public class MemberListAdpater extends BaseQuickAdapter<MemberPointsEntity, BaseViewHolder> {
    private Context context;

    public MemberListAdpater(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberPointsEntity item) {
        //姓名
        String user_name = item.getUser_name();
        // A name of "-" counts as missing, so the row falls back to the masked phone number.
        if (!TextUtils.isEmpty(user_name) && !user_name.equals("-")) {
            helper.setText(R.id.user_name, item.getUser_name().trim());
        } else {//没有姓名就显示手机号
            String mobile = item.getMobile();
            // Only an 11-character mobile is masked, keeping the first three and last four
            // characters, so "13812345678" becomes "138****5678"; any other length shows "----".
            if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
                helper.setText(R.id.user_name, mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
            } else {
                helper.setText(R.id.user_name, "----");
            }
        }

        //年龄
        if (TextUtils.isEmpty(item.getAge())) {
            helper.setText(R.id.user_age, "----");
        } else {
            helper.setText(R.id.user_age, item.getAge());
        }

        //性别
        if (TextUtils.isEmpty(item.getSex())) {
            helper.setText(R.id.user_sex, "----");
        } else {
            helper.setText(R.id.user_sex, item.getSex().trim() + "");
        }
        if (TextUtils.isEmpty(item.getUser_code())) {
            helper.setText(R.id.userCodeText, "----");
        } else {
            helper.setText(R.id.userCodeText, item.getUser_code());
        }
        // The full mobile is shown here unmasked and without the "----" fallback.
        helper.setText(R.id.mp_phoneNum, item.getMobile());
        // Missing points display as "0" rather than "----".
        if (TextUtils.isEmpty(item.getIntegral())) {
            helper.setText(R.id.mp_score, "0");
        } else {
            helper.setText(R.id.mp_score, item.getIntegral().trim() + "");
        }
        //积分门店才可点击积分查看可兑换的商品
        String shopId = AppManager.getUserInfo().getShopId();
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        if (shopInfo != null && shopInfo.isIntegralShop()) {
            helper.getView(R.id.mp_score).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // The user and shop are read again at tap time instead of reusing the
                    // bind-time lookup; a null user ends the tap without navigating.
                    ClientUser userInfo = AppManager.getUserInfo();
                    if (userInfo == null) return;
                    ShopsInfo shopInfo1 = ShopsInfoDaoInstance.getInstance().getShopInfo(userInfo.getShopId());
                    item.setAreaId(shopInfo1.getAreaId());
                    context.startActivity(RedeemIntegralGoodsActivity.of(context, item));
                }
            });
        }
        helper.setText(R.id.mp_re_time, item.getCreate_time());
        helper.addOnClickListener(R.id.tv_modify);//修改会员
    }
}
