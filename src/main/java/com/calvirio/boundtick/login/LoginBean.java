/*
 * Wraps the user info of a login reply: user id, work code, trueName, a security key and a
 * merchant id. Only getters are defined, so the class never assigns them, and userInfo stays null
 * if nothing fills it.
 */
package com.calvirio.boundtick.login;

/**
 * Login reply: the signed-in user.
 */
public class LoginBean {

    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean {

        private String userId;
        private String workCode;
        private String trueName;
        private String securityKey;
        private String merchantId;

        public String getUserId() {
            return userId;
        }

        public String getWorkCode() {
            return workCode;
        }

        public String getTrueName() {
            return trueName;
        }

        public String getSecurityKey() {
            return securityKey;
        }

        public String getMerchantId() {
            return merchantId;
        }
    }
}
