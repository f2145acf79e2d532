/*
 * Carries the status values as strings, not booleans, so callers compare text such as "1". The
 * classes have only getters, so every value comes from deserializing the reply. Anything the reply
 * does not fill stays null.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;

/**
 * Reply of the merchant check (agent/verifyAccount): whether the merchant exists ("1"), was onboarded
 * with the SDK ("1"), the sub-agent account's status, the approval status and the merchant.
 */
public class QueryDetailsRepModel extends BaseRespModel {
    /**
     * Null until filled, for example when a reply carries only the return code and message.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String exist;
        private String useSDK;
        private String subAgentAccountStatus;
        private String approveStatus;
        /**
         * A nested object of the reply; its three values are also text.
         */
        private MerchantDetailBean merchantDetail;

        public String getExist() {
            return exist;
        }

        public String getUseSDK() {
            return useSDK;
        }

        public String getSubAgentAccountStatus() {
            return subAgentAccountStatus;
        }

        public String getApproveStatus() {
            return approveStatus;
        }

        public MerchantDetailBean getMerchantDetail() {
            return merchantDetail;
        }

        public static class MerchantDetailBean implements Serializable {
            private String merchantId;
            private String merchantName;
            private String merchantCode;

            public String getMerchantId() {
                return merchantId;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public String getMerchantCode() {
                return merchantCode;
            }
        }
    }
}
