/*
 * Models a merchant-detail response as a status code, a message and one nested record of 34
 * strings, and lets the whole object travel through an Android Parcel or a Java object stream.
 * Parcelling works from the outside in. The outer writeToParcel writes the two strings, then hands
 * data to writeParcelable, which calls DataBean.writeToParcel. On the way back, CREATOR builds the
 * outer object; its Parcel constructor reads the two strings and then has readParcelable rebuild
 * DataBean through DataBean.CREATOR. isOk reduces the status code to a success flag, and nothing
 * in the file converts or validates any field value.
 */
package com.melneria.agentlibrary.entity.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * Implements two independent transfer mechanisms: Parcelable, through writeToParcel and CREATOR,
 * for Android Parcels, and Serializable for Java object streams. Serialization can include data
 * only because DataBean is itself Serializable.
 */
public class MerDetailRepModel implements Parcelable , Serializable {
    /**
     * returnCode : 00
     * returnMsg : 请求成功！
     */
    private String returnCode;
    private String returnMsg;
    /**
     * Nested record. It may be null: writeParcelable then writes a null marker, and the Parcel
     * constructor reads it back as null.
     */
    private DataBean data;

     /**
      * Reads fields in the same order writeToParcel writes them: returnCode, returnMsg, then data. The
      * two methods must change together, or values land in the wrong fields.
      */
     protected MerDetailRepModel(Parcel in) {
        returnCode = in.readString();
        returnMsg = in.readString();
        // writeParcelable stores DataBean's class name ahead of its contents, so reading it back
        // needs a class loader that can resolve that name and find DataBean.CREATOR. DataBean's
        // own loader is passed for that reason.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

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
     * TextUtils.equals treats null safely. A returnCode of "00" gives true, while "01", "" or null
     * give false, so an unset code counts as failure rather than throwing.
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
     * Holds 34 String fields that are copied and parcelled as raw text. Values that look numeric,
     * such as rates, fees or quantities, are never parsed here, and any conversion is up to the
     * reader.
     */
    public static class DataBean implements Parcelable , Serializable {
        /**
         * Every field starts as the empty string, but the only declared constructor reads each one
         * from a Parcel and overwrites it. After unparcelling, a field holds exactly what was
         * written, which is null if null was written.
         */
        private String settleFee = "";
        private String settlePeriod = "";
        private String merchantArea = "";
        private String contactInfo = "";
        private String legalRepresent = "";
        private String bizCode = "";
        private String projectType = "";
        private String contactPerson = "";
        private String bankName = "";
        private String remark = "";
        private String subStep = "";
        private String merchantName = "";
        private String mobileMachineType = "";
        private String settleAccountType = "";
        private String merchantId = "";
        private String bizMsg = "";
        private String hasBizLicense = "";
        private String bankSubBranch = "";
        private String debitCardFeeRate = "";
        private String fixedMachineType = "";
        private String bankCode = "";
        private String images = "";
        private String fixedMachineQuantity = "";
        private String settleAccountName = "";
        private String creditCardFeeRate = "";
        private String bankAddress = "";
        private String bizLicenseNo = "";
        private String debitCardTopFee = "";
        private String isReturn98 = "";
        private String merchantAddress = "";
        private String settleAccount = "";
        private String mobileMachineQuantity = "";
        private String customerManagerId = "";
        private String datasource = "";


        /**
         * Each readString consumes the next string slot, so the 34 reads must match writeToParcel
         * one for one and in the same order. Adding, removing or reordering a field on only one
         * side shifts every later value into the wrong field.
         */
        protected DataBean(Parcel in) {
            settleFee = in.readString();
            settlePeriod = in.readString();
            merchantArea = in.readString();
            contactInfo = in.readString();
            legalRepresent = in.readString();
            bizCode = in.readString();
            projectType = in.readString();
            contactPerson = in.readString();
            bankName = in.readString();
            remark = in.readString();
            subStep = in.readString();
            merchantName = in.readString();
            mobileMachineType = in.readString();
            settleAccountType = in.readString();
            merchantId = in.readString();
            bizMsg = in.readString();
            hasBizLicense = in.readString();
            bankSubBranch = in.readString();
            debitCardFeeRate = in.readString();
            fixedMachineType = in.readString();
            bankCode = in.readString();
            images = in.readString();
            fixedMachineQuantity = in.readString();
            settleAccountName = in.readString();
            creditCardFeeRate = in.readString();
            bankAddress = in.readString();
            bizLicenseNo = in.readString();
            debitCardTopFee = in.readString();
            isReturn98 = in.readString();
            merchantAddress = in.readString();
            settleAccount = in.readString();
            mobileMachineQuantity = in.readString();
            customerManagerId = in.readString();
            datasource = in.readString();
        }

        /**
         * The Parcelable contract needs a public static field named exactly CREATOR. The outer
         * model's readParcelable finds DataBean through this field.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested length holding only nulls; the Parcel code
                // fills it when it reads a typed array.
                return new DataBean[size];
            }
        };

        /**
         * Getters return the stored reference as is. That may be the initial empty string, a value
         * read from a Parcel, or whatever a setter stored, including null.
         */
        public String getBankAddress() {
            return bankAddress;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankSubBranch() {
            return bankSubBranch;
        }

        public String getBizCode() {
            return bizCode;
        }

        public String getBizLicenseNo() {
            return bizLicenseNo;
        }

        public String getBizMsg() {
            return bizMsg;
        }

        public String getContactInfo() {
            return contactInfo;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public String getCreditCardFeeRate() {
            return creditCardFeeRate;
        }

        public String getCustomerManagerId() {
            return customerManagerId;
        }

        public String getDatasource() {
            return datasource;
        }

        public String getDebitCardFeeRate() {
            return debitCardFeeRate;
        }

        public String getDebitCardTopFee() {
            return debitCardTopFee;
        }

        public String getFixedMachineQuantity() {
            return fixedMachineQuantity;
        }

        public String getFixedMachineType() {
            return fixedMachineType;
        }

        public String getHasBizLicense() {
            return hasBizLicense;
        }

        public String getImages() {
            return images;
        }

        public String getIsReturn98() {
            return isReturn98;
        }

        public String getLegalRepresent() {
            return legalRepresent;
        }

        public String getMerchantAddress() {
            return merchantAddress;
        }

        public String getMerchantArea() {
            return merchantArea;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMobileMachineQuantity() {
            return mobileMachineQuantity;
        }

        public String getMobileMachineType() {
            return mobileMachineType;
        }

        public String getProjectType() {
            return projectType;
        }

        public String getRemark() {
            return remark;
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

        public String getSettleFee() {
            return settleFee;
        }

        public String getSettlePeriod() {
            return settlePeriod;
        }

        public String getSubStep() {
            return subStep;
        }

        /**
         * Setters do no null or format checks. A null stored here is written by writeString and
         * comes back as null after unparcelling.
         */
        public void setBankAddress(String bankAddress) {
            this.bankAddress = bankAddress;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankSubBranch(String bankSubBranch) {
            this.bankSubBranch = bankSubBranch;
        }

        public void setBizCode(String bizCode) {
            this.bizCode = bizCode;
        }

        public void setBizLicenseNo(String bizLicenseNo) {
            this.bizLicenseNo = bizLicenseNo;
        }

        public void setBizMsg(String bizMsg) {
            this.bizMsg = bizMsg;
        }

        public void setContactInfo(String contactInfo) {
            this.contactInfo = contactInfo;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public void setCreditCardFeeRate(String creditCardFeeRate) {
            this.creditCardFeeRate = creditCardFeeRate;
        }

        public void setCustomerManagerId(String customerManagerId) {
            this.customerManagerId = customerManagerId;
        }

        public void setDatasource(String datasource) {
            this.datasource = datasource;
        }

        public void setDebitCardFeeRate(String debitCardFeeRate) {
            this.debitCardFeeRate = debitCardFeeRate;
        }

        public void setDebitCardTopFee(String debitCardTopFee) {
            this.debitCardTopFee = debitCardTopFee;
        }

        public void setFixedMachineQuantity(String fixedMachineQuantity) {
            this.fixedMachineQuantity = fixedMachineQuantity;
        }

        public void setFixedMachineType(String fixedMachineType) {
            this.fixedMachineType = fixedMachineType;
        }

        public void setHasBizLicense(String hasBizLicense) {
            this.hasBizLicense = hasBizLicense;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setIsReturn98(String isReturn98) {
            this.isReturn98 = isReturn98;
        }

        public void setLegalRepresent(String legalRepresent) {
            this.legalRepresent = legalRepresent;
        }

        public void setMerchantAddress(String merchantAddress) {
            this.merchantAddress = merchantAddress;
        }

        public void setMerchantArea(String merchantArea) {
            this.merchantArea = merchantArea;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMobileMachineQuantity(String mobileMachineQuantity) {
            this.mobileMachineQuantity = mobileMachineQuantity;
        }

        public void setMobileMachineType(String mobileMachineType) {
            this.mobileMachineType = mobileMachineType;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public void setSettleFee(String settleFee) {
            this.settleFee = settleFee;
        }

        public void setSettlePeriod(String settlePeriod) {
            this.settlePeriod = settlePeriod;
        }

        public void setSubStep(String subStep) {
            this.subStep = subStep;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor; every field is a plain string.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the fields in the same order the Parcel constructor reads them, starting with
            // settleFee and ending with datasource. Any new field must be added at the matching
            // position in both methods.
            dest.writeString(settleFee);
            dest.writeString(settlePeriod);
            dest.writeString(merchantArea);
            dest.writeString(contactInfo);
            dest.writeString(legalRepresent);
            dest.writeString(bizCode);
            dest.writeString(projectType);
            dest.writeString(contactPerson);
            dest.writeString(bankName);
            dest.writeString(remark);
            dest.writeString(subStep);
            dest.writeString(merchantName);
            dest.writeString(mobileMachineType);
            dest.writeString(settleAccountType);
            dest.writeString(merchantId);
            dest.writeString(bizMsg);
            dest.writeString(hasBizLicense);
            dest.writeString(bankSubBranch);
            dest.writeString(debitCardFeeRate);
            dest.writeString(fixedMachineType);
            dest.writeString(bankCode);
            dest.writeString(images);
            dest.writeString(fixedMachineQuantity);
            dest.writeString(settleAccountName);
            dest.writeString(creditCardFeeRate);
            dest.writeString(bankAddress);
            dest.writeString(bizLicenseNo);
            dest.writeString(debitCardTopFee);
            dest.writeString(isReturn98);
            dest.writeString(merchantAddress);
            dest.writeString(settleAccount);
            dest.writeString(mobileMachineQuantity);
            dest.writeString(customerManagerId);
            dest.writeString(datasource);
        }
    }


    @Override
    public int describeContents() {
        // Returns 0 because the two strings and the nested DataBean contain no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(returnCode);
        dest.writeString(returnMsg);
        // Writes a null marker when data is null, and otherwise writes DataBean's class name and
        // then calls its writeToParcel with the same flags. This is why the constructor reads with
        // readParcelable and a class loader.
        dest.writeParcelable(data, flags);
    }

    /**
     * Lets Android rebuild this model from a Parcel, for example from an Intent or Bundle extra,
     * by calling the protected Parcel constructor.
     */
    public static final Creator<MerDetailRepModel> CREATOR = new Creator<MerDetailRepModel>() {
        @Override
        public MerDetailRepModel createFromParcel(Parcel in) {
            return new MerDetailRepModel(in);
        }

        @Override
        public MerDetailRepModel[] newArray(int size) {
            // Allocates an empty, null-filled array of the requested length for unparcelling typed
            // arrays.
            return new MerDetailRepModel[size];
        }
    };
}
