/*
 * Holds the parsed form of a paged JSON reply listing freeze records, with Gson binding each field
 * to its @SerializedName key. The outer object wraps code, message and a DataDTO page, which wraps
 * a list of RowsDTO records, and all three levels implement Serializable so the whole tree can go
 * through Java object serialization.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or renaming
 * a field makes earlier serialized copies fail to read back.
 */
public class FreezeListDTO implements Serializable {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Must stay Serializable along with RowsDTO, since serializing the outer object walks into
     * data and each row, and any non-serializable level throws NotSerializableException.
     */
    public static class DataDTO implements Serializable {

        @SerializedName("total")
        private int total;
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

        public static class RowsDTO implements Serializable{

            @SerializedName("id")
            private String id;
            @SerializedName("serialNo")
            private String serialNo;
            /**
             * Each numeric code travels with a text form, freezingSources with freezingSourcesTxt
             * and frozenState with frozenStateTxt; they are set separately and nothing here keeps
             * them in agreement.
             */
            @SerializedName("freezingSources")
            private int freezingSources;
            @SerializedName("freezingSourcesTxt")
            private String freezingSourcesTxt;
            @SerializedName("frozenState")
            private int frozenState;
            @SerializedName("frozenStateTxt")
            private String frozenStateTxt;
            /**
             * A double, so an absent amount reads as 0.0 and a decimal such as 0.1 is kept as the
             * nearest binary value, which display code has to round.
             */
            @SerializedName("preFrozenAmount")
            private double preFrozenAmount;
            @SerializedName("remarks")
            private String remarks;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("updateTime")
            private String updateTime;
            @SerializedName("snCode")
            private String snCode;

            /**
             * Accessors return fields as stored, with no conversion between the numeric codes and
             * their text forms.
             */
            public String getId() {
                return id;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public int getFreezingSources() {
                return freezingSources;
            }

            public String getFreezingSourcesTxt() {
                return freezingSourcesTxt;
            }

            public int getFrozenState() {
                return frozenState;
            }

            public String getFrozenStateTxt() {
                return frozenStateTxt;
            }

            public double getPreFrozenAmount() {
                return preFrozenAmount;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getSnCode() {
                return snCode;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public void setFreezingSources(int freezingSources) {
                this.freezingSources = freezingSources;
            }

            public void setFreezingSourcesTxt(String freezingSourcesTxt) {
                this.freezingSourcesTxt = freezingSourcesTxt;
            }

            public void setFrozenState(int frozenState) {
                this.frozenState = frozenState;
            }

            public void setFrozenStateTxt(String frozenStateTxt) {
                this.frozenStateTxt = frozenStateTxt;
            }

            public void setPreFrozenAmount(double preFrozenAmount) {
                this.preFrozenAmount = preFrozenAmount;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }
        }
    }
}
