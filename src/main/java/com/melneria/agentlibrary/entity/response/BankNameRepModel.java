/*
 * Holds a return code, a message and a list of bank entries, each with a name, a code and an
 * integer order value. It can be passed in Android Parcels and by Java serialization, and isOk
 * reports success when the code equals "00".
 */
package com.melneria.agentlibrary.entity.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class BankNameRepModel implements Parcelable, Serializable {

    private String returnCode;
    private String returnMsg;
    private List<DataBean> data;


    /**
     * Reads the two strings in the order writeToParcel writes them. The data list is neither
     * written nor read, so a model rebuilt from a Parcel has a null list.
     */
    protected BankNameRepModel(Parcel in) {
        returnCode = in.readString();
        returnMsg = in.readString();
    }

    public static final Creator<BankNameRepModel> CREATOR = new Creator<BankNameRepModel>() {
        @Override
        public BankNameRepModel createFromParcel(Parcel in) {
            return new BankNameRepModel(in);
        }

        @Override
        public BankNameRepModel[] newArray(int size) {
            return new BankNameRepModel[size];
        }
    };

    public List<DataBean> getData() {
        return data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public boolean isOk() {
        // TextUtils.equals handles null, so a missing returnCode gives false rather than throwing.
        // For example, "00" gives true and "0" gives false.
        return TextUtils.equals("00", returnCode) ? true : false;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }


    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The order here must match the constructor's reads: returnCode first, then returnMsg.
        dest.writeString(returnCode);
        dest.writeString(returnMsg);
    }

    @Override
    public int describeContents() {
        // Zero marks that no file descriptors are written.
        return 0;
    }


    public static class DataBean implements Parcelable, Serializable {

        private String BANKNAME;
        private String BANKCODE;
        /**
         * Kept as a primitive int, so it reads 0 when never set.
         */
        private int ORDERBRANCH;


        /**
         * Reads the name, the code and then the int, the same order writeToParcel uses. Changing
         * one order without the other swaps values.
         */
        protected DataBean(Parcel in) {
            BANKNAME = in.readString();
            BANKCODE = in.readString();
            ORDERBRANCH = in.readInt();
        }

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

        public String getBANKCODE() {
            return BANKCODE;
        }

        public String getBANKNAME() {
            return BANKNAME;
        }

        public int getORDERBRANCH() {
            return ORDERBRANCH;
        }

        public void setBANKCODE(String BANKCODE) {
            this.BANKCODE = BANKCODE;
        }

        public void setBANKNAME(String BANKNAME) {
            this.BANKNAME = BANKNAME;
        }

        public void setORDERBRANCH(int ORDERBRANCH) {
            this.ORDERBRANCH = ORDERBRANCH;
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            dest.writeString(BANKNAME);
            dest.writeString(BANKCODE);
            dest.writeInt(ORDERBRANCH);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
