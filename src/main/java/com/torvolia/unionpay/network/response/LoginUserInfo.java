package com.torvolia.unionpay.network.response;

import com.torvolia.unionpay.bean.TokenInfo;

/**
 * The data of a login answer: the token set of TokenInfo for the user who logged in.
 */
public class LoginUserInfo extends TokenInfo {
}
