/*
 * Callback suc delivers a UserFaceInfo together with an image string.
 */
package com.torvolia.unionpay.listener;

import com.greendao.dblib.bean.UserFaceInfo;

/**
 * 添加人脸接口录入人脸弹框回调
 */
public interface OnFaceDialogClick {

    void suc(UserFaceInfo userFaceInfo, String img);
}
