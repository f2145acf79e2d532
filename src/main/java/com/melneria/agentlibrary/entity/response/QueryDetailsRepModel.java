package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;

/**
 * Reply of the merchant account check: whether the merchant exists ("1"), whether it was entered
 * through the SDK ("1"), the sub-agent account status, the approval status and the merchant's ids.
 */
public class QueryDetailsRepModel extends BaseRespModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String exist;
        private String useSDK;
        private String subAgentAccountStatus;
        private String approveStatus;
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

        public void setExist(String exist) {
            this.exist = exist;
        }

        public void setUseSDK(String useSDK) {
            this.useSDK = useSDK;
        }

        public void setSubAgentAccountStatus(String subAgentAccountStatus) {
            this.subAgentAccountStatus = subAgentAccountStatus;
        }

        public void setApproveStatus(String approveStatus) {
            this.approveStatus = approveStatus;
        }

        public void setMerchantDetail(MerchantDetailBean merchantDetail) {
            this.merchantDetail = merchantDetail;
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

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
            }

            public void setMerchantName(String merchantName) {
                this.merchantName = merchantName;
            }

            public void setMerchantCode(String merchantCode) {
                this.merchantCode = merchantCode;
            }
        }
    }
}
