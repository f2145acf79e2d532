/*
 * Holds a code, a message and a data object with a total count and a list of rows; each row is a
 * business name, a business phone, a creation time and a dmCode, all strings. Unlike the other
 * code, message and data models here, none of its three classes implements Serializable. Writing
 * an instance with ObjectOutputStream therefore throws NotSerializableException.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.model;

import java.util.List;

public class GAddWhiteMangerModel {
    private DataDTO data;
    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataDTO {
        private Integer total;
        private List<RowsDTO> rows;

        public List<RowsDTO> getRows() {
            return rows;
        }

        /**
         * Boxed, so total is null rather than 0 when never set. It is stored apart from rows, so
         * nothing keeps it equal to rows.size().
         */
        public Integer getTotal() {
            return total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public static class RowsDTO {
            private String businessName;
            private String businessPhone;
            private String createTime;
            private String dmCode;

            public String getBusinessName() {
                return businessName;
            }

            public String getBusinessPhone() {
                return businessPhone;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDmCode() {
                return dmCode;
            }

            public void setBusinessName(String businessName) {
                this.businessName = businessName;
            }

            public void setBusinessPhone(String businessPhone) {
                this.businessPhone = businessPhone;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDmCode(String dmCode) {
                this.dmCode = dmCode;
            }
        }
    }
}
