/*
 * Runs when the face dialog reports success, first setting the fragment's isCreateVipClick. When
 * shopsInfo is present and isZhiYing() is true, it looks up the mobile number with
 * ShopService.getVipInfo before registering. If the result has no id, thirdRegister receives the
 * captured info's fields, the register dialog and the bitmap string. Otherwise, and on any error,
 * a toast reports the outcome.
 */
package com.torvolia.unionpay.mainv1.cashregister;

import android.text.TextUtils;

import com.torvolia.unionpay.listener.OnFaceDialogClick;
import com.torvolia.unionpay.network.services.ShopService;
import com.greendao.dblib.bean.UserFaceInfo;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Single;

class FaceRegisterCallback implements OnFaceDialogClick {
    final CashRegisterMenuClickListener outer;

    FaceRegisterCallback(CashRegisterMenuClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void suc(UserFaceInfo info, String bitmap) {
        outer.fragment.isCreateVipClick = true;
        // The Maybe below always emits a value, so toSingle never signals an empty source.
        UserFaceInfo userFaceInfo = info;
        //直营店需先按手机号查询是否已注册会员
        Maybe.create((MaybeEmitter<Boolean> emitter) ->
                emitter.onSuccess(outer.fragment.shopsInfo != null && outer.fragment.shopsInfo.isZhiYing()))
                .toSingle()
                .flatMap(aBoolean -> aBoolean ?
                        ShopService.getVipInfo(userFaceInfo.getMobile()) :
                        Single.just(new UserFaceInfo()))
                .subscribe(existFaceInfo -> {
                    // If shopsInfo is null or isZhiYing() is false, the flatMap passes a new
                    // UserFaceInfo instead of making the call, and this test decides. A null
                    // result or an empty id both count as not registered.
                    if (existFaceInfo == null || TextUtils.isEmpty(existFaceInfo.getId())) {
                        outer.fragment.thirdRegister(userFaceInfo.getMobile(), userFaceInfo.getFaceId(), outer.fragment.registerDialog, userFaceInfo.getExtraData(), userFaceInfo.getAge(),
                                userFaceInfo.getGennder(), userFaceInfo.getId(), userFaceInfo.getFilePath(), userFaceInfo.getUserName(), userFaceInfo.getIdCardNo(), bitmap, userFaceInfo);
                    } else {
                        outer.fragment.getToastInfo("该用户已注册过黔彩会员");
                    }
                }, err -> outer.fragment.getToastInfo(err.getMessage()));
    }
}
