/*
 * Handles a successful face-registration dialog result. It first decides whether to ask the server
 * for an existing membership by the face record's mobile number, then either registers the face as
 * a new member through the activity or shows a toast. The decision is wrapped in a Maybe and
 * turned into a Single, so both branches feed one subscriber. Outside the lookup branch an empty
 * UserFaceInfo is emitted, and its empty id leads straight to registration. An error from the
 * lookup is shown as a toast with the exception's message.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.text.TextUtils;

import com.torvolia.unionpay.listener.OnFaceDialogClick;
import com.torvolia.unionpay.network.services.ShopService;
import com.greendao.dblib.bean.UserFaceInfo;

import io.reactivex.Maybe;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

class FaceDialogClickListener implements OnFaceDialogClick {

    final VipItemClickListener outer;

    FaceDialogClickListener(VipItemClickListener vipItemClickListener) {
        this.outer = vipItemClickListener;
    }

    @Override
    public void suc(UserFaceInfo userFaceInfo, String extraData) {
        // The flag is set before the asynchronous check starts, so it stays true whichever branch
        // the subscriber takes.
        outer.activity.isCreateVipClick = true;
        // Only directly-operated shops look up an existing membership before registering
        Maybe.create((MaybeOnSubscribe<Boolean>) emitter -> emitter.onSuccess(outer.activity.shopsInfo != null && outer.activity.shopsInfo.isZhiYing()))
                .toSingle()
                .flatMap((Function<Boolean, SingleSource<UserFaceInfo>>)
                        aBoolean ->
                                aBoolean ?
                                        ShopService.getVipInfo(userFaceInfo.getMobile())
                                        :
                                        Single.just(new UserFaceInfo()))
                .subscribe(userFaceInfo1 -> {
                    // A null result or one without an id counts as not yet a member. The empty
                    // UserFaceInfo from the other branch always takes this path.
                    if (userFaceInfo1 == null || TextUtils.isEmpty(userFaceInfo1.getId())) {
                        // The dialog from outer.activity.registerDialog is handed on. The last
                        // String is the extraData passed to suc, which can differ from
                        // userFaceInfo.getExtraData() passed earlier.
                        outer.activity.thirdRegister(userFaceInfo.getMobile(), userFaceInfo.getFaceId(),
                                outer.activity.registerDialog, userFaceInfo.getExtraData(), userFaceInfo.getAge(),
                                userFaceInfo.getGennder(), userFaceInfo.getId(), userFaceInfo.getFilePath(),
                                userFaceInfo.getUserName(), userFaceInfo.getIdCardNo(), extraData, userFaceInfo);
                    } else {
                        // A non-empty id means the lookup found this mobile number already
                        // registered, so no registration call is made.
                        outer.activity.getToastInfo("该用户已注册过示例会员");
                    }
                }, throwable -> outer.activity.getToastInfo(throwable.getMessage()));
    }
}
