/*
 * Holds one JSON response that Gson parses through the @SerializedName keys. The response has a
 * numeric code, a message, and a data block with a list of rows and a total. Gson writes the
 * private fields directly by reflection, so the setters are used only by code that builds or edits
 * an instance by hand. Each row groups partner fields, template fields, an sn code, counts and day
 * values. All three levels (response, data, row) implement Serializable, so a parsed response can
 * go through Java serialization as a whole, as long as the list Gson creates for rows is itself
 * serializable, which an ArrayList is.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ActivityExpireVO implements Serializable {

    /**
     * code is a primitive int. A response that omits the key or sends null leaves it at 0, not
     * null. A fractional number such as 1.5 makes Gson throw a JsonSyntaxException.
     */
    @SerializedName("code")
    private int code;
    /**
     * data stays null when the key is absent or null, so callers must check it before chaining
     * getData().getRows().
     */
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
     * rows and total come from separate JSON keys. total is whatever the server reports and is not
     * computed from rows.size(), so the two can differ.
     */
    public static class DataDTO implements Serializable {

        /**
         * For a List field Gson creates an ArrayList and builds each element as a RowsDTO. A
         * missing key leaves rows null, while an empty JSON array gives an empty list, so callers
         * need to handle both cases.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;
        @SerializedName("total")
        private int total;

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through it
         * changes this DTO.
         */
        public List<RowsDTO> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * The start and end times are kept as the raw JSON strings, with no parsing or format
         * check, so any date arithmetic has to parse them first.
         */
        public static class RowsDTO implements Serializable {

            @SerializedName("activityEndTime")
            private String activityEndTime;
            @SerializedName("activityStartTime")
            private String activityStartTime;
            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("copartnerName")
            private String copartnerName;
            @SerializedName("copartnerPhone")
            private String copartnerPhone;
            /**
             * The int fields eposNum, expireDay, residueDate, tposNum and type default to 0 when
             * their key is absent, so a missing value cannot be told apart from a real 0.
             */
            @SerializedName("eposNum")
            private int eposNum;
            @SerializedName("expireDay")
            private int expireDay;
            @SerializedName("headIcon")
            private String headIcon;
            @SerializedName("owner")
            private String owner;
            @SerializedName("proceedsTemplate")
            private String proceedsTemplate;
            @SerializedName("proceedsTemplateId")
            private String proceedsTemplateId;
            @SerializedName("proceedsTemplateName")
            private String proceedsTemplateName;
            @SerializedName("residueDate")
            private int residueDate;
            @SerializedName("snCode")
            private String snCode;
            @SerializedName("tposNum")
            private int tposNum;
            @SerializedName("type")
            private int type;

            public String getActivityEndTime() {
                return activityEndTime;
            }

            public String getActivityStartTime() {
                return activityStartTime;
            }

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCopartnerPhone() {
                return copartnerPhone;
            }

            public int getEposNum() {
                return eposNum;
            }

            public int getExpireDay() {
                return expireDay;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public String getOwner() {
                return owner;
            }

            public String getProceedsTemplate() {
                return proceedsTemplate;
            }

            public String getProceedsTemplateId() {
                return proceedsTemplateId;
            }

            public String getProceedsTemplateName() {
                return proceedsTemplateName;
            }

            /**
             * Returns the stored int as is; nothing here relates residueDate to expireDay or to
             * the activity times.
             */
            public int getResidueDate() {
                return residueDate;
            }

            public String getSnCode() {
                return snCode;
            }

            public int getTposNum() {
                return tposNum;
            }

            public int getType() {
                return type;
            }

            /**
             * Setters only assign. Nothing checks nulls or ranges, so a value set here, such as a
             * negative expireDay, is kept exactly as given.
             */
            public void setActivityEndTime(String activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            public void setActivityStartTime(String activityStartTime) {
                this.activityStartTime = activityStartTime;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setCopartnerPhone(String copartnerPhone) {
                this.copartnerPhone = copartnerPhone;
            }

            public void setEposNum(int eposNum) {
                this.eposNum = eposNum;
            }

            public void setExpireDay(int expireDay) {
                this.expireDay = expireDay;
            }

            public void setHeadIcon(String headIcon) {
                this.headIcon = headIcon;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public void setProceedsTemplate(String proceedsTemplate) {
                this.proceedsTemplate = proceedsTemplate;
            }

            public void setProceedsTemplateId(String proceedsTemplateId) {
                this.proceedsTemplateId = proceedsTemplateId;
            }

            public void setProceedsTemplateName(String proceedsTemplateName) {
                this.proceedsTemplateName = proceedsTemplateName;
            }

            public void setResidueDate(int residueDate) {
                this.residueDate = residueDate;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setTposNum(int tposNum) {
                this.tposNum = tposNum;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
