/*
 * Holds a list payload in an envelope of integer code, message and a DataBean that pairs a total
 * count with a list of RowsBean records. Each RowsBean carries one record's fields, several with
 * concrete String or Integer types where the details model uses Object. The only logic is in
 * getRecommendCode, which turns a null code into an empty string; every other getter returns the
 * stored value or null. All three classes implement Serializable, so the envelope, its DataBean
 * and each row can be written together with Java serialization if their stored values are
 * serializable.
 */
package com.obvetor.zhongfuwallet.activity.accessory.model;

import java.io.Serializable;
import java.util.List;

public class GAcessoryListModel implements Serializable {

    /**
     * Null until setData runs; check it before calling getRows or getTotal through it.
     */
    private DataBean data;
    /**
     * Boxed Integer that is null when never set, and unboxing it for an int comparison throws
     * NullPointerException on null.
     */
    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Must remain Serializable because the envelope refers to it. It is static, so it needs no
     * enclosing instance.
     */
    public static class DataBean implements Serializable{

        /**
         * total and rows are set independently, and nothing checks that total matches rows.size().
         * A total of 25 with 10 rows, or a null total with rows present, is stored exactly as
         * given.
         */
        private Integer total;
        /**
         * May be null or empty, so iterate only after a null check. getRows hands back the stored
         * list itself, so changes a caller makes to it are also seen through this bean.
         */
        private List<RowsBean> rows;



        public List<RowsBean> getRows() {
            return rows;
        }

        public Integer getTotal() {
            return total;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Static nested row type. It must be Serializable because the rows list of a serialized
         * DataBean contains these objects.
         */
        public static class RowsBean implements Serializable{

            private String account;
            private Object bankAddress;
            private Object bankCardFront;
            private Object bankCardNo;
            private Object bankCode;
            private Object bankFilial;
            private Object bankName;
            private Object cardHolderName;
            /**
             * certifyStatus, platformLevel and status are Integer here rather than Object, so a
             * value set through the setter must already be an Integer; each can still be null.
             */
            private Integer certifyStatus;
            private Object chain;
            private String copartnerTag;
            private String createTime;
            private String directCode;
            private String directName;
            private String id;
            private Object idCardBack;
            private Object idCardFront;
            private Object idCardHand;
            private String idCardNo;
            private Object merCount;
            private String nickname;
            private Integer platformLevel;
            private String realName;
            private String recommendCode;
            /**
             * recommendCount is the reverse of the details model: it is Object here, so readers
             * must check its type before treating it as a number.
             */
            private Object recommendCount;
            private Integer status;
            private String superiorName;
            private String superiorRecommendCode;

            /**
             * Plain getters return the stored reference or null, with no substitution except in
             * getRecommendCode below.
             */
            public String getAccount() {
                return account;
            }

            public Object getBankAddress() {
                return bankAddress;
            }

            public Object getBankCardFront() {
                return bankCardFront;
            }

            public Object getBankCardNo() {
                return bankCardNo;
            }

            public Object getBankCode() {
                return bankCode;
            }

            public Object getBankFilial() {
                return bankFilial;
            }

            public Object getBankName() {
                return bankName;
            }

            public Object getCardHolderName() {
                return cardHolderName;
            }

            public Integer getCertifyStatus() {
                return certifyStatus;
            }

            public Object getChain() {
                return chain;
            }

            public String getCopartnerTag() {
                return copartnerTag;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDirectCode() {
                return directCode;
            }

            public String getDirectName() {
                return directName;
            }

            public String getId() {
                return id;
            }

            public Object getIdCardBack() {
                return idCardBack;
            }

            public Object getIdCardFront() {
                return idCardFront;
            }

            public Object getIdCardHand() {
                return idCardHand;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            public Object getMerCount() {
                return merCount;
            }

            public String getNickname() {
                return nickname;
            }

            public Integer getPlatformLevel() {
                return platformLevel;
            }

            public String getRealName() {
                return realName;
            }

            /**
             * This is the only defaulting getter: a null recommendCode comes back as an empty
             * string, so callers can call length() or equals on the result without a null check.
             * After setRecommendCode(null), and on a row whose code was never set, it returns an
             * empty string. Other String getters such as getSuperiorRecommendCode still return
             * null.
             */
            public String getRecommendCode() {
                return recommendCode == null ? "" :recommendCode;
            }

            public Object getRecommendCount() {
                return recommendCount;
            }

            public Integer getStatus() {
                return status;
            }

            public String getSuperiorName() {
                return superiorName;
            }

            public String getSuperiorRecommendCode() {
                return superiorRecommendCode;
            }

            /**
             * Setters do no validation or trimming, so a blank or null String is stored unchanged.
             */
            public void setAccount(String account) {
                this.account = account;
            }

            public void setBankAddress(Object bankAddress) {
                this.bankAddress = bankAddress;
            }

            public void setBankCardFront(Object bankCardFront) {
                this.bankCardFront = bankCardFront;
            }

            public void setBankCardNo(Object bankCardNo) {
                this.bankCardNo = bankCardNo;
            }

            public void setBankCode(Object bankCode) {
                this.bankCode = bankCode;
            }

            public void setBankFilial(Object bankFilial) {
                this.bankFilial = bankFilial;
            }

            public void setBankName(Object bankName) {
                this.bankName = bankName;
            }

            public void setCardHolderName(Object cardHolderName) {
                this.cardHolderName = cardHolderName;
            }

            public void setCertifyStatus(Integer certifyStatus) {
                this.certifyStatus = certifyStatus;
            }

            public void setChain(Object chain) {
                this.chain = chain;
            }

            public void setCopartnerTag(String copartnerTag) {
                this.copartnerTag = copartnerTag;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDirectCode(String directCode) {
                this.directCode = directCode;
            }

            public void setDirectName(String directName) {
                this.directName = directName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIdCardBack(Object idCardBack) {
                this.idCardBack = idCardBack;
            }

            public void setIdCardFront(Object idCardFront) {
                this.idCardFront = idCardFront;
            }

            public void setIdCardHand(Object idCardHand) {
                this.idCardHand = idCardHand;
            }

            public void setIdCardNo(String idCardNo) {
                this.idCardNo = idCardNo;
            }

            public void setMerCount(Object merCount) {
                this.merCount = merCount;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPlatformLevel(Integer platformLevel) {
                this.platformLevel = platformLevel;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            /**
             * Stores null as given; the empty-string substitution happens only when the value is
             * read, so the field itself still holds null.
             */
            public void setRecommendCode(String recommendCode) {
                this.recommendCode = recommendCode;
            }

            public void setRecommendCount(Object recommendCount) {
                this.recommendCount = recommendCount;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setSuperiorName(String superiorName) {
                this.superiorName = superiorName;
            }

            public void setSuperiorRecommendCode(String superiorRecommendCode) {
                this.superiorRecommendCode = superiorRecommendCode;
            }
        }
    }
}
