package com.torvolia.unionpay.network.response;

import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.bean.TokenInfo;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.ShopsInfo;

/**
 * The data of a login answer: the token set of TokenInfo, the user, the user's shop and the
 * tobacco customer bound to it.
 */
public class LoginUserInfo extends TokenInfo {
    private ClientUser userInfo;
    private ShopsInfo shopInfo;
    private CgtCustInfo custInfo;

    public ClientUser getUserInfo() {
        return userInfo;
    }

    public ShopsInfo getShopInfo() {
        return shopInfo;
    }

    public CgtCustInfo getCustInfo() {
        return custInfo;
    }
}
