/*
 * A reply carrying a returnCode, a returnMsg and a list of DataBean entries, each an id and a
 * manager name. It can travel between Android components as a Parcelable, and both the outer
 * object and its entries also mark themselves Serializable. isOk compares returnCode against "00".
 */
package com.melneria.agentlibrary.entity.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 业务经理类
 */
public class CustomerManagerModel implements Parcelable, Serializable{

    /**
     * id : 1000000011
     * customerManagerName : 测试客户经理1
     */

    private String returnMsg;
    private String returnCode;

    /**
     * Entries of the reply; null until setData is called, or when a null list was parceled.
     */
    private List<DataBean> data;

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * TextUtils.equals returns false for a null code, so a missing returnCode counts as failure.
     */
    public boolean isOk(){
        return TextUtils.equals("00", returnCode);
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Reads returnCode, returnMsg, then data, the order writeToParcel writes them. Changing one order
     * without the other swaps the two strings.
     */
    protected CustomerManagerModel(Parcel in) {
        this.returnCode = in.readString();
        this.returnMsg = in.readString();
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * Android rebuilds the model through this CREATOR, which calls the Parcel constructor;
     * newArray only allocates an empty array of the given size.
     */
    public static final Creator<CustomerManagerModel> CREATOR = new Creator<CustomerManagerModel>() {
        @Override
        public CustomerManagerModel createFromParcel(Parcel in) {
            return new CustomerManagerModel(in);
        }

        @Override
        public CustomerManagerModel[] newArray(int size) {
            return new CustomerManagerModel[size];
        }
    };

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.returnCode);
        dest.writeString(this.returnMsg);
        // writeTypedList writes -1 for a null list, which createTypedArrayList turns back into
        // null rather than an empty list.
        dest.writeTypedList(this.data);
    }

    public static class DataBean implements Parcelable, Serializable {
        private String id;
        private String customerManagerName;

        /**
         * Reads id then customerManagerName, the same order writeToParcel writes them; keep both
         * in step or the two strings swap.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.customerManagerName = in.readString();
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

        public String getCustomerManagerName() {
            return customerManagerName;
        }

        public String getId() {
            return id;
        }

        public void setCustomerManagerName(String customerManagerName) {
            this.customerManagerName = customerManagerName;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.customerManagerName);
        }
    }
}
