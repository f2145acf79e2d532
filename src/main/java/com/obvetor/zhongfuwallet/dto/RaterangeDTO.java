/*
 * Gson binds one JSON response object onto these two types. The outer class takes the code,
 * message and data keys. The nested DataDTO takes one flat record of pay amounts, paired fee
 * bounds, stage, type and machine numbers, day counts, template names and an id. Each
 * @SerializedName pins a field to its JSON key, so a Java field can be renamed freely but the
 * annotation string must stay exactly as the response spells it. Nothing here validates, computes
 * or links values; callers read them through the getters after parsing. Unlike ReplaceDTO,
 * SilenceMerVO, SubordinDTO and SummaryDTO, neither class implements Serializable.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope around the record; check code and data before reading any rate values.
 */
public class RaterangeDTO {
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
     * Flat record read from the data key: every field is a primitive, a String or an Object, with
     * no nested structures or lists.
     */
    public static class DataDTO {
        @SerializedName("activationPayAmount")
        private double activationPayAmount;
        @SerializedName("activationTemplateName")
        private Object activationTemplateName;
        @SerializedName("activeStage")
        private int activeStage;
        @SerializedName("activeType")
        private int activeType;
        @SerializedName("activityEndTime")
        private Object activityEndTime;
        @SerializedName("allowanceTemplateName")
        private Object allowanceTemplateName;
        @SerializedName("cardFeeLower")
        private double cardFeeLower;
        @SerializedName("cardFeeUpper")
        private double cardFeeUpper;
        @SerializedName("creditCardFeeLower")
        private double creditCardFeeLower;
        @SerializedName("creditCardFeeUpper")
        private double creditCardFeeUpper;
        @SerializedName("debitCardFdFeeLower")
        private double debitCardFdFeeLower;
        @SerializedName("debitCardFdFeeUpper")
        private double debitCardFdFeeUpper;
        @SerializedName("debitCardFeeLower")
        private double debitCardFeeLower;
        @SerializedName("debitCardFeeUpper")
        private double debitCardFeeUpper;
        @SerializedName("debitCreditCardFeeLower")
        private double debitCreditCardFeeLower;
        @SerializedName("debitCreditCardFeeUpper")
        private double debitCreditCardFeeUpper;
        @SerializedName("delayStage")
        private int delayStage;
        @SerializedName("extractionFeeLower")
        private double extractionFeeLower;
        @SerializedName("extractionFeeUpper")
        private double extractionFeeUpper;
        @SerializedName("id")
        private String id;
        @SerializedName("machineType")
        private int machineType;
        @SerializedName("proceedsTemplateName")
        private String proceedsTemplateName;
        @SerializedName("reachPayAmount")
        private double reachPayAmount;
        @SerializedName("reachRuleEndDays")
        private int reachRuleEndDays;
        @SerializedName("reachRuleStartDays")
        private int reachRuleStartDays;
        @SerializedName("reachStandardCensusRuleName")
        private String reachStandardCensusRuleName;
        @SerializedName("sumTransAmount")
        private double sumTransAmount;
        @SerializedName("templateName")
        private String templateName;

        /**
         * Getters return the stored value as is. The double and int getters never return null; the
         * String and Object ones may.
         */
        public double getActivationPayAmount() {
            return activationPayAmount;
        }

        /**
         * Returns whatever runtime type Gson chose, possibly null; callers must not assume String.
         */
        public Object getActivationTemplateName() {
            return activationTemplateName;
        }

        public int getActiveStage() {
            return activeStage;
        }

        public int getActiveType() {
            return activeType;
        }

        public Object getActivityEndTime() {
            return activityEndTime;
        }

        public Object getAllowanceTemplateName() {
            return allowanceTemplateName;
        }

        public double getCardFeeLower() {
            return cardFeeLower;
        }

        public double getCardFeeUpper() {
            return cardFeeUpper;
        }

        public double getCreditCardFeeLower() {
            return creditCardFeeLower;
        }

        public double getCreditCardFeeUpper() {
            return creditCardFeeUpper;
        }

        public double getDebitCardFdFeeLower() {
            return debitCardFdFeeLower;
        }

        public double getDebitCardFdFeeUpper() {
            return debitCardFdFeeUpper;
        }

        public double getDebitCardFeeLower() {
            return debitCardFeeLower;
        }

        public double getDebitCardFeeUpper() {
            return debitCardFeeUpper;
        }

        public double getDebitCreditCardFeeLower() {
            return debitCreditCardFeeLower;
        }

        public double getDebitCreditCardFeeUpper() {
            return debitCreditCardFeeUpper;
        }

        public int getDelayStage() {
            return delayStage;
        }

        public double getExtractionFeeLower() {
            return extractionFeeLower;
        }

        public double getExtractionFeeUpper() {
            return extractionFeeUpper;
        }

        public String getId() {
            return id;
        }

        public int getMachineType() {
            return machineType;
        }

        public String getProceedsTemplateName() {
            return proceedsTemplateName;
        }

        public double getReachPayAmount() {
            return reachPayAmount;
        }

        public int getReachRuleEndDays() {
            return reachRuleEndDays;
        }

        public int getReachRuleStartDays() {
            return reachRuleStartDays;
        }

        public String getReachStandardCensusRuleName() {
            return reachStandardCensusRuleName;
        }

        public double getSumTransAmount() {
            return sumTransAmount;
        }

        public String getTemplateName() {
            return templateName;
        }

        /**
         * Setters only assign. They reject no negative amount, reordered bound or null, so a
         * record built or edited by hand can hold values no parse would produce.
         */
        public void setActivationPayAmount(double activationPayAmount) {
            this.activationPayAmount = activationPayAmount;
        }

        /**
         * Accepts any object, not only the types Gson would have produced from JSON.
         */
        public void setActivationTemplateName(Object activationTemplateName) {
            this.activationTemplateName = activationTemplateName;
        }

        public void setActiveStage(int activeStage) {
            this.activeStage = activeStage;
        }

        public void setActiveType(int activeType) {
            this.activeType = activeType;
        }

        public void setActivityEndTime(Object activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public void setAllowanceTemplateName(Object allowanceTemplateName) {
            this.allowanceTemplateName = allowanceTemplateName;
        }

        public void setCardFeeLower(double cardFeeLower) {
            this.cardFeeLower = cardFeeLower;
        }

        public void setCardFeeUpper(double cardFeeUpper) {
            this.cardFeeUpper = cardFeeUpper;
        }

        public void setCreditCardFeeLower(double creditCardFeeLower) {
            this.creditCardFeeLower = creditCardFeeLower;
        }

        public void setCreditCardFeeUpper(double creditCardFeeUpper) {
            this.creditCardFeeUpper = creditCardFeeUpper;
        }

        public void setDebitCardFdFeeLower(double debitCardFdFeeLower) {
            this.debitCardFdFeeLower = debitCardFdFeeLower;
        }

        public void setDebitCardFdFeeUpper(double debitCardFdFeeUpper) {
            this.debitCardFdFeeUpper = debitCardFdFeeUpper;
        }

        public void setDebitCardFeeLower(double debitCardFeeLower) {
            this.debitCardFeeLower = debitCardFeeLower;
        }

        public void setDebitCardFeeUpper(double debitCardFeeUpper) {
            this.debitCardFeeUpper = debitCardFeeUpper;
        }

        public void setDebitCreditCardFeeLower(double debitCreditCardFeeLower) {
            this.debitCreditCardFeeLower = debitCreditCardFeeLower;
        }

        public void setDebitCreditCardFeeUpper(double debitCreditCardFeeUpper) {
            this.debitCreditCardFeeUpper = debitCreditCardFeeUpper;
        }

        public void setDelayStage(int delayStage) {
            this.delayStage = delayStage;
        }

        public void setExtractionFeeLower(double extractionFeeLower) {
            this.extractionFeeLower = extractionFeeLower;
        }

        public void setExtractionFeeUpper(double extractionFeeUpper) {
            this.extractionFeeUpper = extractionFeeUpper;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMachineType(int machineType) {
            this.machineType = machineType;
        }

        /**
         * Accepts null; later reads get null back.
         */
        public void setProceedsTemplateName(String proceedsTemplateName) {
            this.proceedsTemplateName = proceedsTemplateName;
        }

        public void setReachPayAmount(double reachPayAmount) {
            this.reachPayAmount = reachPayAmount;
        }

        public void setReachRuleEndDays(int reachRuleEndDays) {
            this.reachRuleEndDays = reachRuleEndDays;
        }

        public void setReachRuleStartDays(int reachRuleStartDays) {
            this.reachRuleStartDays = reachRuleStartDays;
        }

        public void setReachStandardCensusRuleName(String reachStandardCensusRuleName) {
            this.reachStandardCensusRuleName = reachStandardCensusRuleName;
        }

        public void setSumTransAmount(double sumTransAmount) {
            this.sumTransAmount = sumTransAmount;
        }

        /**
         * Like the other setters, it stores the reference it is given, and passing null clears the
         * name.
         */
        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }
    }
}
