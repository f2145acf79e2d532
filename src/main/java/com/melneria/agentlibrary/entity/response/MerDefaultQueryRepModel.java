/*
 * Reply with a merchant's default rates: returnCode, returnMsg and a nested DataBean holding
 * merchant type and grade, debit and credit card rates, machine counts and types, and settlement
 * and withdrawal fees. Both classes are Parcelable and Serializable, so the reply can be passed
 * between Android components whole. The parcel writers and the Parcel constructors must keep the
 * same field order at both levels, since a Parcel holds values by position only. isOk tests
 * returnCode alone.
 */
package com.melneria.agentlibrary.entity.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 商户默认费率返回的model
 */
public class MerDefaultQueryRepModel implements Parcelable, Serializable {

    /**
     * Returns 0: no file descriptors are written, at either level.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes returnCode, returnMsg, then data; the Parcel constructor must read them back in this
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.returnCode);
        dest.writeString(this.returnMsg);
        // writeParcelable records DataBean's class name before its fields so the reader can find
        // the CREATOR; a null data is written as a null marker and read back as null.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * data : {"merchantType":"3","merchantGrade":"普通","projectType":"4","debitCardFeeRate":"1.9","debitCardTopFee":"30","creditCardFeeRate":"1.9","fixedMachineQuantity":22,"fixedMachineType":"NS310","mobileMachineQuantity":33,"mobileMachineType":"NS333","settlePeriod":"D0","settleFee":"1","withdrawFee":"2.5"}
     * returnCode : 00
     * returnMsg : 交易成功
     */

    private DataBean data;
    private String returnCode;
    private String returnMsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    /**
     * True only for returnCode "00"; null or any other value yields false, and data is not
     * consulted.
     */
    public boolean isOk() {
        return TextUtils.equals("00", returnCode);
    }

    /**
     * Reads the strings in the order writeToParcel writes them; readParcelable needs DataBean's
     * class loader to resolve the class name stored ahead of the nested fields.
     */
    protected MerDefaultQueryRepModel(Parcel in) {
        this.returnCode = in.readString();
        this.returnMsg = in.readString();
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Rebuilds the model from a Parcel through the protected constructor; newArray only allocates
     * an empty array of the given size.
     */
    public static final Creator<MerDefaultQueryRepModel> CREATOR = new Creator<MerDefaultQueryRepModel>() {
        @Override
        public MerDefaultQueryRepModel createFromParcel(Parcel in) {
            return new MerDefaultQueryRepModel(in);
        }

        @Override
        public MerDefaultQueryRepModel[] newArray(int size) {
            return new MerDefaultQueryRepModel[size];
        }
    };


    /**
     * Rate and machine data; every rate and fee is kept as a string such as "1.9" or "2.5", while
     * the two machine counts are ints.
     */
    public static class DataBean implements Parcelable, Serializable {
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes thirteen values: eleven strings and two ints, in the seventh and ninth places.
         * The DataBean Parcel constructor must read the same types in the same order; reading an
         * int where a string was written would shift every later field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.merchantType);
            dest.writeString(this.merchantGrade);
            dest.writeString(this.projectType);
            dest.writeString(this.debitCardFeeRate);
            dest.writeString(this.debitCardTopFee);
            dest.writeString(this.creditCardFeeRate);
            dest.writeInt(this.fixedMachineQuantity);
            dest.writeString(this.fixedMachineType);
            dest.writeInt(this.mobileMachineQuantity);
            dest.writeString(this.mobileMachineType);
            dest.writeString(this.settlePeriod);
            dest.writeString(this.settleFee);
            dest.writeString(this.withdrawFee);
        }

        /**
         * Mirrors writeToParcel value for value, so a new field must be added at the same place in
         * both methods.
         */
        protected DataBean(Parcel in) {
            this.merchantType = in.readString();
            this.merchantGrade = in.readString();
            this.projectType = in.readString();
            this.debitCardFeeRate = in.readString();
            this.debitCardTopFee = in.readString();
            this.creditCardFeeRate = in.readString();
            this.fixedMachineQuantity = in.readInt();
            this.fixedMachineType = in.readString();
            this.mobileMachineQuantity = in.readInt();
            this.mobileMachineType = in.readString();
            this.settlePeriod = in.readString();
            this.settleFee = in.readString();
            this.withdrawFee = in.readString();
        }

        /**
         * Android calls createFromParcel when readParcelable in the outer constructor meets a
         * DataBean.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * merchantType : 3
         * merchantGrade : 普通
         * projectType : 4
         * debitCardFeeRate : 1.9
         * debitCardTopFee : 30
         * creditCardFeeRate : 1.9
         * fixedMachineQuantity : 22
         * fixedMachineType : NS310
         * mobileMachineQuantity : 33
         * mobileMachineType : NS333
         * settlePeriod : D0
         * settleFee : 1
         * withdrawFee : 2.5
         */

        private String merchantType;
        private String merchantGrade;
        private String projectType;
        private String debitCardFeeRate;
        /**
         * Like the other rate and fee fields, this is text, for example "30" in the sample; any
         * comparison or sum needs parsing first.
         */
        private String debitCardTopFee;
        private String creditCardFeeRate;
        /**
         * The counts are ints, so a missing value stays 0 rather than null, and a parcel always
         * carries a number for them.
         */
        private int fixedMachineQuantity;
        private String fixedMachineType;
        private int mobileMachineQuantity;
        private String mobileMachineType;
        /**
         * Holds a code string such as "D0" from the sample; the class does not check it.
         */
        private String settlePeriod;
        private String settleFee;
        private String withdrawFee;

        public String getMerchantType() {
            return merchantType;
        }

        public void setMerchantType(String merchantType) {
            this.merchantType = merchantType;
        }

        public String getMerchantGrade() {
            return merchantGrade;
        }

        public void setMerchantGrade(String merchantGrade) {
            this.merchantGrade = merchantGrade;
        }

        public String getProjectType() {
            return projectType;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        public String getDebitCardFeeRate() {
            return debitCardFeeRate;
        }

        public void setDebitCardFeeRate(String debitCardFeeRate) {
            this.debitCardFeeRate = debitCardFeeRate;
        }

        public String getDebitCardTopFee() {
            return debitCardTopFee;
        }

        public void setDebitCardTopFee(String debitCardTopFee) {
            this.debitCardTopFee = debitCardTopFee;
        }

        public String getCreditCardFeeRate() {
            return creditCardFeeRate;
        }

        public void setCreditCardFeeRate(String creditCardFeeRate) {
            this.creditCardFeeRate = creditCardFeeRate;
        }

        /**
         * Returns 0 when no count was set, since int fields default to zero.
         */
        public int getFixedMachineQuantity() {
            return fixedMachineQuantity;
        }

        public void setFixedMachineQuantity(int fixedMachineQuantity) {
            this.fixedMachineQuantity = fixedMachineQuantity;
        }

        public String getFixedMachineType() {
            return fixedMachineType;
        }

        public void setFixedMachineType(String fixedMachineType) {
            this.fixedMachineType = fixedMachineType;
        }

        public int getMobileMachineQuantity() {
            return mobileMachineQuantity;
        }

        public void setMobileMachineQuantity(int mobileMachineQuantity) {
            this.mobileMachineQuantity = mobileMachineQuantity;
        }

        public String getMobileMachineType() {
            return mobileMachineType;
        }

        public void setMobileMachineType(String mobileMachineType) {
            this.mobileMachineType = mobileMachineType;
        }

        public String getSettlePeriod() {
            return settlePeriod;
        }

        public void setSettlePeriod(String settlePeriod) {
            this.settlePeriod = settlePeriod;
        }

        public String getSettleFee() {
            return settleFee;
        }

        public void setSettleFee(String settleFee) {
            this.settleFee = settleFee;
        }

        public String getWithdrawFee() {
            return withdrawFee;
        }

        /**
         * Setters store values as given with no checks, so null strings and negative counts pass
         * through and are parceled unchanged.
         */
        public void setWithdrawFee(String withdrawFee) {
            this.withdrawFee = withdrawFee;
        }
    }
}
