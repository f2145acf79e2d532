/*
 * Holds a wallet-details reply: a code, a message and a list of amount records, each tagged with
 * an int machine type. Every level implements Serializable, so the whole reply can be written with
 * Java serialization. A missing data list leaves getData returning null.
 */
package com.obvetor.zhongfuwallet.dto;

import java.io.Serializable;
import java.util.List;

public class WalletDetailsDTO implements Serializable  {

    /**
     * code : 200
     * data : [{"ableExtractCash":0,"freezeAmount":0,"machineType":0}]
     * message :
     */

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * ableExtractCash : 0
         * freezeAmount : 0
         * machineType : 0
         */

        private double ableExtractCash;
        private double freezeAmount;
        private int machineType;

        public double getAbleExtractCash() {
            return ableExtractCash;
        }

        public double getFreezeAmount() {
            return freezeAmount;
        }

        public int getMachineType() {
            return machineType;
        }

        /**
         * This setter takes an Integer, which is unboxed and widened into the double field. For
         * example, 50 is stored as 50.0. The argument must not be null, because unboxing null
         * throws NullPointerException. Only whole amounts can be passed here, although
         * getAbleExtractCash returns a double.
         */
        public void setAbleExtractCash(Integer ableExtractCash) {
            this.ableExtractCash = ableExtractCash;
        }

        public void setFreezeAmount(double freezeAmount) {
            this.freezeAmount = freezeAmount;
        }

        public void setMachineType(int machineType) {
            this.machineType = machineType;
        }
    }
}
