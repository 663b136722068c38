package com.calvirio.boundtick.login;

import java.io.Serializable;

/**
 * Login request: account name, password and merchant id (may be null).
 */
public class RequestLoginBean implements Serializable {

    private String loginName;
    private String password;
    private String merchantId;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
