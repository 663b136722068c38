/*
 * Serializable holder for a merchant id and a work code with plain accessors; both fields start
 * null and nothing here checks them.
 */
package com.calvirio.boundtick.login;

import java.io.Serializable;

public class RequestStoreListBean implements Serializable {

   private String merchantId;
   private String workCode;

   public String getMerchantId() {
      return merchantId;
   }

   public void setMerchantId(String merchantId) {
      this.merchantId = merchantId;
   }

   public String getWorkCode() {
      return workCode;
   }

   public void setWorkCode(String workCode) {
      this.workCode = workCode;
   }
}
