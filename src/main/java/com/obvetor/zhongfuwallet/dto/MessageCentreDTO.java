/*
 * Describes a paged message-list response. An envelope holds code and message, a DataDTO holds a
 * total and a list of RowsDTO messages, and each message has a BizMetaDTO of extra identifiers.
 * There are no mapping annotations, so binding by name relies on the field names as written.
 * Values are stored as given: times stay Strings, and nothing is parsed or validated.
 */
package com.obvetor.zhongfuwallet.dto;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested types, so the JVM derives each one from
 * the class shape, and any field change breaks reading old serialized data.
 */
public class MessageCentreDTO implements Serializable {
    /**
     * Integer, so an unset code is null, and unboxing it in a comparison throws
     * NullPointerException.
     */
    private Integer code;
    private DataDTO data;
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

    /**
     * This nested type and those inside it implement Serializable, as the outer class does, so a
     * MessageCentreDTO with non-null data can be serialized.
     */
    public static class DataDTO implements Serializable {
        /**
         * Integer and set independently of rows, so it can be null, and nothing ties it to
         * rows.size().
         */
        private Integer total;
        /**
         * Null until set. The getter returns this same list, so callers must null-check it, and
         * any change they make alters this object.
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
            /**
             * A numeric group code kept beside bizGroupName and bizGroupIcon; nothing here keeps
             * the three consistent.
             */
            private int bizGroup;
            private String bizGroupIcon;
            private String bizGroupName;
            private String content;
            private String title;
            private String mcid;
            private String createTime;
            /**
             * Null until set, so reading its fields needs a null check first.
             */
            private BizMetaDTO bizMeta;
            /**
             * Primitive int, so an unset read flag is 0 and cannot be told apart from an explicit
             * 0.
             */
            private int isRead;

            public int getBizGroup() {
                return bizGroup;
            }

            public String getBizGroupIcon() {
                return bizGroupIcon;
            }

            public String getBizGroupName() {
                return bizGroupName;
            }

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public String getMcid() {
                return mcid;
            }

            public String getCreateTime() {
                return createTime;
            }

            public BizMetaDTO getBizMeta() {
                return bizMeta;
            }

            public int getIsRead() {
                return isRead;
            }

            public void setBizGroup(int bizGroup) {
                this.bizGroup = bizGroup;
            }

            public void setBizGroupIcon(String bizGroupIcon) {
                this.bizGroupIcon = bizGroupIcon;
            }

            public void setBizGroupName(String bizGroupName) {
                this.bizGroupName = bizGroupName;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setMcid(String mcid) {
                this.mcid = mcid;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setBizMeta(BizMetaDTO bizMeta) {
                this.bizMeta = bizMeta;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public static class BizMetaDTO implements Serializable {
                private String accountFundsDetailId;
                private String noticeId;
                private String machineType;
                /**
                 * Kept as text like every field here; comparing it with the current time needs
                 * parsing by the caller.
                 */
                private String expirationTime;

                public String getAccountFundsDetailId() {
                    return accountFundsDetailId;
                }

                public String getNoticeId() {
                    return noticeId;
                }

                public String getMachineType() {
                    return machineType;
                }

                public String getExpirationTime() {
                    return expirationTime;
                }

                public void setAccountFundsDetailId(String accountFundsDetailId) {
                    this.accountFundsDetailId = accountFundsDetailId;
                }

                public void setNoticeId(String noticeId) {
                    this.noticeId = noticeId;
                }

                public void setMachineType(String machineType) {
                    this.machineType = machineType;
                }

                public void setExpirationTime(String expirationTime) {
                    this.expirationTime = expirationTime;
                }
            }
        }
    }
}
