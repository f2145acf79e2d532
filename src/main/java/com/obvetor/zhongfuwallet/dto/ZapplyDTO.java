/*
 * Holds a reply listing device applications: a code, a message and a nested page with a total and
 * rows, bound by Gson to the annotated keys. Each row records when the application was made, the
 * machine type, template name, remark, device serial and model, and an int status. None of these
 * types implement Serializable, so they cannot be written with Java serialization as they stand.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZapplyDTO {

    /**
     * code : 200
     * data : {"rows":[{"applyTime":"2021-07-12 10:30:09","machineType":1,"proceedsTemplateName":"333","remark":"拒绝","snCode":"652594520","snModel":"HM-K2","status":2},{"applyTime":"2021-07-08 17:33:25","machineType":1,"proceedsTemplateName":"1111","remark":"测试","snCode":"652535024","snModel":"HM-S2","status":2}],"total":2}
     * message :
     */

    @SerializedName("code")
    private int code;
    /**
     * This is null when the reply has no data object, so guard before reading total or rows.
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
     * total comes from its own key. In the sample it equals the two rows sent, but nothing here
     * keeps the count and the list in step, and rows is null when its key is absent.
     */
    public static class DataDTO {
        /**
         * rows : [{"applyTime":"2021-07-12 10:30:09","machineType":1,"proceedsTemplateName":"333","remark":"拒绝","snCode":"652594520","snModel":"HM-K2","status":2},{"applyTime":"2021-07-08 17:33:25","machineType":1,"proceedsTemplateName":"1111","remark":"测试","snCode":"652535024","snModel":"HM-S2","status":2}]
         * total : 2
         */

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

        /**
         * applyTime stays as the server's string and is not parsed, so sorting by it relies on the
         * string's own format.
         */
        public static class RowsDTO {
            /**
             * applyTime : 2021-07-12 10:30:09
             * machineType : 1
             * proceedsTemplateName : 333
             * remark : 拒绝
             * snCode : 652594520
             * snModel : HM-K2
             * status : 2
             */

            @SerializedName("applyTime")
            private String applyTime;
            /**
             * machineType and status are ints. A missing key leaves 0, which cannot be told apart
             * from a 0 the server sent.
             */
            @SerializedName("machineType")
            private int machineType;
            @SerializedName("proceedsTemplateName")
            private String proceedsTemplateName;
            /**
             * remark is plain text as sent and is null when the key is absent, so check it before
             * display.
             */
            @SerializedName("remark")
            private String remark;
            @SerializedName("snCode")
            private String snCode;
            @SerializedName("snModel")
            private String snModel;
            @SerializedName("status")
            private int status;

            public String getApplyTime() {
                return applyTime;
            }

            public int getMachineType() {
                return machineType;
            }

            public String getProceedsTemplateName() {
                return proceedsTemplateName;
            }

            public String getRemark() {
                return remark;
            }

            public String getSnCode() {
                return snCode;
            }

            public String getSnModel() {
                return snModel;
            }

            public int getStatus() {
                return status;
            }

            public void setApplyTime(String applyTime) {
                this.applyTime = applyTime;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setProceedsTemplateName(String proceedsTemplateName) {
                this.proceedsTemplateName = proceedsTemplateName;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setSnModel(String snModel) {
                this.snModel = snModel;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
