/*
 * Holds a JSON response that Gson decodes into code and message, a data object with total and
 * rows, and per-row values. Those values mix doubles for amounts, ints for counts and residueDate,
 * and Strings for codes, names and times. Gson matches each field by its @SerializedName key and
 * assigns it directly, so the setters matter only to code that builds or edits these objects. All
 * three classes implement Serializable, so a decoded tree can go through Java serialization if its
 * rows list is serializable.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PseudoActivationVO implements Serializable {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * data stays null when the key is missing or null, so a call such as getData().getRows() needs
     * a null check first.
     */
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

    public static class DataDTO implements Serializable{
        @SerializedName("total")
        private int total;
        /**
         * rows and total come from separate keys. Nothing here keeps total equal to rows.size().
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

        /**
         * A missing key leaves an int or double field at 0 and a String field null. A count of 0
         * therefore cannot be told apart from an absent count.
         */
        public static class RowsDTO implements Serializable{
            /**
             * stageReachStandardAmount keeps the double Gson parsed, with no rounding applied.
             */
            @SerializedName("stageReachStandardAmount")
            private double stageReachStandardAmount;
            /**
             * assessStartTime and assessEndTime are raw strings with no parsing. Nothing checks
             * that the start comes before the end.
             */
            @SerializedName("assessStartTime")
            private String assessStartTime;
            @SerializedName("assessEndTime")
            private String assessEndTime;
            /**
             * tposNum, mposNum and eposNum are separate ints and no sum of them is stored. Any
             * combined figure must be computed by the caller, for example 3, 1 and 0 give 4. A
             * fractional JSON number in any of them makes Gson fail.
             */
            @SerializedName("tposNum")
            private int tposNum;
            @SerializedName("mposNum")
            private int mposNum;
            @SerializedName("eposNum")
            private int eposNum;
            /**
             * residueDate holds an int, not a date string. A JSON value that is not an integer
             * cannot be parsed into it.
             */
            @SerializedName("residueDate")
            private int residueDate;
            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("copartnerCode")
            private String copartnerCode;
            @SerializedName("copartnerName")
            private String copartnerName;
            @SerializedName("copartnerPhone")
            private String copartnerPhone;
            @SerializedName("headIcon")
            private String headIcon;
            @SerializedName("proceedsTemplateId")
            private String proceedsTemplateId;
            @SerializedName("proceedsTemplateName")
            private String proceedsTemplateName;
            /**
             * machineType is an int here but a String in ModifymerchantsDTO, so values passed
             * between the two classes need conversion.
             */
            @SerializedName("machineType")
            private int machineType;
            @SerializedName("snCode")
            private String snCode;
            /**
             * debitCardTransAmount is a double stored as parsed. No class here compares it with
             * stageReachStandardAmount.
             */
            @SerializedName("debitCardTransAmount")
            private double debitCardTransAmount;

            public double getStageReachStandardAmount() {
                return stageReachStandardAmount;
            }

            public String getAssessStartTime() {
                return assessStartTime;
            }

            public String getAssessEndTime() {
                return assessEndTime;
            }

            public int getTposNum() {
                return tposNum;
            }

            public int getMposNum() {
                return mposNum;
            }

            public int getEposNum() {
                return eposNum;
            }

            public int getResidueDate() {
                return residueDate;
            }

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCopartnerCode() {
                return copartnerCode;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCopartnerPhone() {
                return copartnerPhone;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public String getProceedsTemplateId() {
                return proceedsTemplateId;
            }

            public String getProceedsTemplateName() {
                return proceedsTemplateName;
            }

            public int getMachineType() {
                return machineType;
            }

            public String getSnCode() {
                return snCode;
            }

            public double getDebitCardTransAmount() {
                return debitCardTransAmount;
            }

            /**
             * The setters only assign and perform no validation.
             */
            public void setStageReachStandardAmount(double stageReachStandardAmount) {
                this.stageReachStandardAmount = stageReachStandardAmount;
            }

            public void setAssessStartTime(String assessStartTime) {
                this.assessStartTime = assessStartTime;
            }

            public void setAssessEndTime(String assessEndTime) {
                this.assessEndTime = assessEndTime;
            }

            public void setTposNum(int tposNum) {
                this.tposNum = tposNum;
            }

            public void setMposNum(int mposNum) {
                this.mposNum = mposNum;
            }

            public void setEposNum(int eposNum) {
                this.eposNum = eposNum;
            }

            public void setResidueDate(int residueDate) {
                this.residueDate = residueDate;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public void setCopartnerCode(String copartnerCode) {
                this.copartnerCode = copartnerCode;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setCopartnerPhone(String copartnerPhone) {
                this.copartnerPhone = copartnerPhone;
            }

            public void setHeadIcon(String headIcon) {
                this.headIcon = headIcon;
            }

            public void setProceedsTemplateId(String proceedsTemplateId) {
                this.proceedsTemplateId = proceedsTemplateId;
            }

            public void setProceedsTemplateName(String proceedsTemplateName) {
                this.proceedsTemplateName = proceedsTemplateName;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setDebitCardTransAmount(double debitCardTransAmount) {
                this.debitCardTransAmount = debitCardTransAmount;
            }
        }
    }
}
