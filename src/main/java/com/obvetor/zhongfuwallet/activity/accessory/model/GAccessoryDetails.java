/*
 * Holds one details payload in a three-part envelope: an integer code, a message string and a
 * nested DataBean carrying the record's fields. The code moves values in only through the setters
 * and out through the matching getters, with no conversion, validation or defaults, so each getter
 * returns null until its setter runs. Both the envelope and DataBean implement Serializable, so
 * the whole object graph can be written with Java serialization as long as every value stored in
 * it is itself serializable.
 */
package com.obvetor.zhongfuwallet.activity.accessory.model;

import java.io.Serializable;

public class GAccessoryDetails implements Serializable {

    /**
     * Null until setData runs, so callers reading nested fields through getData() must check for
     * null first or they get a NullPointerException.
     */
    private DataBean data;
    /**
     * Boxed Integer rather than int, so an absent code stays null, and comparing it to an int
     * literal with == unboxes it and throws NullPointerException when it is null.
     */
    private Integer code;
    /**
     * Free text with no fixed format; it stays null when the setter was never called.
     */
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
     * Static nested class, so it can be built and serialized without an enclosing
     * GAccessoryDetails instance. It must stay Serializable because the envelope's data field
     * refers to it, and serializing the envelope would otherwise fail with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Nearly every field here is typed Object, so the runtime type of a stored value is
         * whatever the setter received. Readers have to check it with instanceof or cast it, and a
         * wrong cast fails with ClassCastException where the value is used, not here.
         */
        private Object account;
        private Object bankAddress;
        private Object bankCardFront;
        private Object bankCardNo;
        private Object bankCode;
        private Object bankFilial;
        private Object bankName;
        private Object cardHolderName;
        private Object certifyStatus;
        private Object chain;
        private Object copartnerTag;
        private Object createTime;
        private Object directCode;
        private Object directName;
        private Object id;
        private Object idCardBack;
        private Object idCardFront;
        private Object idCardHand;
        private Object idCardNo;
        private Object merCount;
        private Object nickname;
        private Object platformLevel;
        private Object realName;
        private Object recommendCode;
        /**
         * recommendCount is the one field with a concrete type, Integer; it may be null, so unbox
         * it only after a null check.
         */
        private Integer recommendCount;
        private Object status;
        private Object superiorName;
        private Object superiorRecommendCode;

        /**
         * Getters return the stored reference as is, so a mutable object placed in one of these
         * fields is shared with the caller, not copied.
         */
        public Object getAccount() {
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

        public Object getCertifyStatus() {
            return certifyStatus;
        }

        public Object getChain() {
            return chain;
        }

        public Object getCopartnerTag() {
            return copartnerTag;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public Object getDirectCode() {
            return directCode;
        }

        public Object getDirectName() {
            return directName;
        }

        public Object getId() {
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

        public Object getIdCardNo() {
            return idCardNo;
        }

        public Object getMerCount() {
            return merCount;
        }

        public Object getNickname() {
            return nickname;
        }

        public Object getPlatformLevel() {
            return platformLevel;
        }

        public Object getRealName() {
            return realName;
        }

        public Object getRecommendCode() {
            return recommendCode;
        }

        public Integer getRecommendCount() {
            return recommendCount;
        }

        public Object getStatus() {
            return status;
        }

        public Object getSuperiorName() {
            return superiorName;
        }

        public Object getSuperiorRecommendCode() {
            return superiorRecommendCode;
        }

        /**
         * Setters accept any value including null and replace the previous one without checks.
         * Nothing ties related fields such as idCardFront and idCardBack together, so callers keep
         * them consistent themselves.
         */
        public void setAccount(Object account) {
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

        public void setCertifyStatus(Object certifyStatus) {
            this.certifyStatus = certifyStatus;
        }

        public void setChain(Object chain) {
            this.chain = chain;
        }

        public void setCopartnerTag(Object copartnerTag) {
            this.copartnerTag = copartnerTag;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setDirectCode(Object directCode) {
            this.directCode = directCode;
        }

        public void setDirectName(Object directName) {
            this.directName = directName;
        }

        public void setId(Object id) {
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

        public void setIdCardNo(Object idCardNo) {
            this.idCardNo = idCardNo;
        }

        public void setMerCount(Object merCount) {
            this.merCount = merCount;
        }

        public void setNickname(Object nickname) {
            this.nickname = nickname;
        }

        public void setPlatformLevel(Object platformLevel) {
            this.platformLevel = platformLevel;
        }

        public void setRealName(Object realName) {
            this.realName = realName;
        }

        public void setRecommendCode(Object recommendCode) {
            this.recommendCode = recommendCode;
        }

        /**
         * Passing null clears the count, and there is no range check, so a negative value is
         * stored as given.
         */
        public void setRecommendCount(Integer recommendCount) {
            this.recommendCount = recommendCount;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public void setSuperiorName(Object superiorName) {
            this.superiorName = superiorName;
        }

        public void setSuperiorRecommendCode(Object superiorRecommendCode) {
            this.superiorRecommendCode = superiorRecommendCode;
        }
    }
}
