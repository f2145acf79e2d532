/*
 * Holds one page of wallet fund-change records: a code, a message and a nested block with a total
 * count and a list of rows, all bound by Gson. Each row records an amount change with its serial,
 * time, change and funds types, funds text, remarks and device serial code. getSnCode is the only
 * getter that reshapes data: it replaces a blank serial with a dash. All three levels implement
 * Serializable, so a page can be written out whole.
 */
package com.obvetor.zhongfuwallet.dto;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WalletlistDTO implements Serializable {


    /**
     * code : 200
     * message :
     */

    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * total is read from its own key and is not derived from rows, so it need not equal
     * rows.size().
     */
    public static class DataDTO implements Serializable {
        /**
         * total : 5313
         */

        @SerializedName("total")
        private int total;
        /**
         * This is null when the reply has no rows key, so callers must check it before iterating.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO implements Serializable {
            /**
             * capitalSn : 03158e1522964c1c9bb04a9a35df0def
             * changeAmount : 100
             * changeTime : 2021-03-12 17:53:27
             * changeType : 1
             * fundsType : 2
             * fundsTypeTxt : 代理商分润收入
             * id : 24ab07118171410abfeef931126469c6
             */

            @SerializedName("capitalSn")
            private String capitalSn;
            /**
             * changeAmount is a double, while changeType and fundsType are ints with
             * server-defined meanings that default to 0 when absent.
             */
            @SerializedName("changeAmount")
            private double changeAmount;
            @SerializedName("changeTime")
            private String changeTime;
            @SerializedName("changeType")
            private int changeType;
            @SerializedName("fundsType")
            private int fundsType;
            @SerializedName("fundsTypeTxt")
            private String fundsTypeTxt;
            @SerializedName("id")
            private String id;
            @SerializedName("remarks")
            private String remarks;
            @SerializedName("snCode")
            private String snCode;

            public String getCapitalSn() {
                return capitalSn;
            }

            public double getChangeAmount() {
                return changeAmount;
            }

            public String getChangeTime() {
                return changeTime;
            }

            public int getChangeType() {
                return changeType;
            }

            public int getFundsType() {
                return fundsType;
            }

            public String getFundsTypeTxt() {
                return fundsTypeTxt;
            }

            public String getId() {
                return id;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getSnCode() {
                // TextUtils.isEmpty is true for both null and "", so both give "-". For example, a
                // row without snCode returns "-", while "A1" returns "A1". setSnCode stores the
                // raw value, so the field itself can still be null or empty.
                return TextUtils.isEmpty(snCode) ? "-" : snCode;
            }

            public void setCapitalSn(String capitalSn) {
                this.capitalSn = capitalSn;
            }

            public void setChangeAmount(double changeAmount) {
                this.changeAmount = changeAmount;
            }

            public void setChangeTime(String changeTime) {
                this.changeTime = changeTime;
            }

            public void setChangeType(int changeType) {
                this.changeType = changeType;
            }

            public void setFundsType(int fundsType) {
                this.fundsType = fundsType;
            }

            public void setFundsTypeTxt(String fundsTypeTxt) {
                this.fundsTypeTxt = fundsTypeTxt;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }
        }
    }
}
