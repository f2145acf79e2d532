/*
 * Holds a response envelope with a status code, a message and one nested record of 13 strings,
 * mostly identity and settlement-bank details. Unlike the merchant-detail model, it has no Parcel
 * or Serializable support, so it can only be passed around as a plain in-memory object. isOk turns
 * the status code into a success flag.
 */
package com.melneria.agentlibrary.entity.response;

import android.text.TextUtils;

public class MerSellectInfoRepModel {


    /**
     * returnCode : 00
     * returnMsg : 交易成功!
     */

    private DataBean data;
    private String returnCode;
    private String returnMsg;

    public DataBean getData() {
        return data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    /**
     * Works like the other response models: true only when returnCode equals "00". A null, empty
     * or different code gives false without throwing.
     */
    public boolean isOk(){
        return TextUtils.equals("00",returnCode);
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    /**
     * Has no field initializers, so every field is null until its setter runs. Readers should
     * allow for null rather than the empty strings the merchant-detail DataBean starts with.
     */
    public static class DataBean {
        private String bankSubBranch;
        private String bankProvince;
        private String contactInfo;
        private String idcardNo;
        private String bankName;
        private String settleAccountType;
        private String settleAccount;
        private String settleAccountName;
        private String contactPerson;
        private String bankCity;
        private String legalRepresent;
        private String idcardExpiryDate;
        private String bankCode;

        public String getBankCity() {
            return bankCity;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankProvince() {
            return bankProvince;
        }

        public String getBankSubBranch() {
            return bankSubBranch;
        }

        public String getContactInfo() {
            return contactInfo;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        /**
         * Returned as the raw stored string; no date parsing or format check happens here.
         */
        public String getIdcardExpiryDate() {
            return idcardExpiryDate;
        }

        public String getIdcardNo() {
            return idcardNo;
        }

        public String getLegalRepresent() {
            return legalRepresent;
        }

        public String getSettleAccount() {
            return settleAccount;
        }

        public String getSettleAccountName() {
            return settleAccountName;
        }

        public String getSettleAccountType() {
            return settleAccountType;
        }

        public void setBankCity(String bankCity) {
            this.bankCity = bankCity;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankProvince(String bankProvince) {
            this.bankProvince = bankProvince;
        }

        public void setBankSubBranch(String bankSubBranch) {
            this.bankSubBranch = bankSubBranch;
        }

        public void setContactInfo(String contactInfo) {
            this.contactInfo = contactInfo;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public void setIdcardExpiryDate(String idcardExpiryDate) {
            this.idcardExpiryDate = idcardExpiryDate;
        }

        public void setIdcardNo(String idcardNo) {
            this.idcardNo = idcardNo;
        }

        public void setLegalRepresent(String legalRepresent) {
            this.legalRepresent = legalRepresent;
        }

        public void setSettleAccount(String settleAccount) {
            this.settleAccount = settleAccount;
        }

        public void setSettleAccountName(String settleAccountName) {
            this.settleAccountName = settleAccountName;
        }

        public void setSettleAccountType(String settleAccountType) {
            this.settleAccountType = settleAccountType;
        }
    }
}
