/*
 * Holds the parsed form of a paged reply listing freeze records with device and partner details,
 * nesting DataDTO and RowsDTO under code, message and data. No field carries an annotation, so a
 * name-based reader such as Gson matches each JSON key to the field name as written, and all three
 * levels implement Serializable.
 */
package com.obvetor.zhongfuwallet.dto;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing any field alters the derived one and older
 * serialized copies no longer read back.
 */
public class FreezeRiskListDTO implements Serializable {

    /**
     * An Integer, not an int: an absent code is null, and unboxing it throws NullPointerException,
     * so for example getCode() == 0 fails on a reply with no "code".
     */
    private Integer code;
    private String message;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {

        /**
         * Also an Integer, so total may be null even when rows is filled; nothing here ties it to
         * rows.size().
         */
        private Integer total;
        /**
         * Null when "rows" is absent; getRows returns this same list, not a copy.
         */
        private List<RowsDTO> rows;

        public Integer getTotal() {
            return total;
        }

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO implements Serializable {

            private String serialNo;
            private String sn;
            private String createTime;
            /**
             * machineTypeName with machineType, and frozenStateName with frozenState, are each a
             * text and a numeric form set separately; nothing here keeps them in agreement.
             */
            private String machineTypeName;
            private Integer machineType;
            private Integer frozenState;
            private String frozenStateName;
            private String copartnerCode;
            private String copartnerName;
            private String phone;
            /**
             * The only primitive number in the row, so an absent freezeAmount reads as 0.0 while
             * the Integer fields read as null.
             */
            private double freezeAmount;
            /**
             * thawingTime and createTime are strings kept as sent, with no date parsing.
             */
            private String thawingTime;
            private String remarks;

            public String getSerialNo() {
                return serialNo;
            }

            public String getSn() {
                return sn;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getMachineTypeName() {
                return machineTypeName;
            }

            public Integer getMachineType() {
                return machineType;
            }

            public Integer getFrozenState() {
                return frozenState;
            }

            public String getFrozenStateName() {
                return frozenStateName;
            }

            public String getCopartnerCode() {
                return copartnerCode;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getPhone() {
                return phone;
            }

            public double getFreezeAmount() {
                return freezeAmount;
            }

            public String getThawingTime() {
                return thawingTime;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setMachineTypeName(String machineTypeName) {
                this.machineTypeName = machineTypeName;
            }

            public void setMachineType(Integer machineType) {
                this.machineType = machineType;
            }

            public void setFrozenState(Integer frozenState) {
                this.frozenState = frozenState;
            }

            public void setFrozenStateName(String frozenStateName) {
                this.frozenStateName = frozenStateName;
            }

            public void setCopartnerCode(String copartnerCode) {
                this.copartnerCode = copartnerCode;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setFreezeAmount(double freezeAmount) {
                this.freezeAmount = freezeAmount;
            }

            public void setThawingTime(String thawingTime) {
                this.thawingTime = thawingTime;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }
        }
    }
}
