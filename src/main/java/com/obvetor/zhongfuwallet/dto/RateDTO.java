/*
 * Holds a JSON response that Gson decodes into code, message and a data object. Here data is a
 * single object rather than a list, and it holds id, templateName and six Upper and Lower double
 * pairs. Gson sets each field from its @SerializedName key, and the getters and setters each read
 * or replace one field with no arithmetic. None of these classes implements Serializable.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

public class RateDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * data is null when the key is missing, so getData().getId() would throw a
     * NullPointerException in that case.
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

    /**
     * Nothing ties a Lower value to its Upper value: both are stored as received, and a pair with
     * the lower bound above the upper bound is kept as is. A range test against a pair must check
     * both sides, for example 0.5 lies within lower 0.38 and upper 0.6, while 0.7 does not.
     */
    public static class DataDTO {
        @SerializedName("id")
        private String id;
        @SerializedName("templateName")
        private String templateName;
        /**
         * Each bound defaults to 0.0 when its key is absent. A missing Upper therefore reads as
         * 0.0, and any positive value would then fall above it.
         */
        @SerializedName("cardFeeUpper")
        private double cardFeeUpper;
        @SerializedName("cardFeeLower")
        private double cardFeeLower;
        @SerializedName("creditCardFeeUpper")
        private double creditCardFeeUpper;
        @SerializedName("creditCardFeeLower")
        private double creditCardFeeLower;
        @SerializedName("debitCardFeeUpper")
        private double debitCardFeeUpper;
        @SerializedName("debitCardFeeLower")
        private double debitCardFeeLower;
        @SerializedName("debitCreditCardFeeUpper")
        private double debitCreditCardFeeUpper;
        @SerializedName("debitCreditCardFeeLower")
        private double debitCreditCardFeeLower;
        /**
         * The debitCardFd pair and the extractionFee pair below follow the same rules: doubles
         * stored exactly as Gson parses them, with no rounding.
         */
        @SerializedName("debitCardFdFeeUpper")
        private double debitCardFdFeeUpper;
        @SerializedName("debitCardFdFeeLower")
        private double debitCardFdFeeLower;
        @SerializedName("extractionFeeUpper")
        private double extractionFeeUpper;
        @SerializedName("extractionFeeLower")
        private double extractionFeeLower;

        public String getId() {
            return id;
        }

        public String getTemplateName() {
            return templateName;
        }

        public double getCardFeeUpper() {
            return cardFeeUpper;
        }

        public double getCardFeeLower() {
            return cardFeeLower;
        }

        public double getCreditCardFeeUpper() {
            return creditCardFeeUpper;
        }

        public double getCreditCardFeeLower() {
            return creditCardFeeLower;
        }

        public double getDebitCardFeeUpper() {
            return debitCardFeeUpper;
        }

        public double getDebitCardFeeLower() {
            return debitCardFeeLower;
        }

        public double getDebitCreditCardFeeUpper() {
            return debitCreditCardFeeUpper;
        }

        public double getDebitCreditCardFeeLower() {
            return debitCreditCardFeeLower;
        }

        public double getDebitCardFdFeeUpper() {
            return debitCardFdFeeUpper;
        }

        public double getDebitCardFdFeeLower() {
            return debitCardFdFeeLower;
        }

        public double getExtractionFeeUpper() {
            return extractionFeeUpper;
        }

        public double getExtractionFeeLower() {
            return extractionFeeLower;
        }

        /**
         * The setters only assign, so code that builds a DataDTO by hand can set inconsistent
         * bounds without any error.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public void setCardFeeUpper(double cardFeeUpper) {
            this.cardFeeUpper = cardFeeUpper;
        }

        public void setCardFeeLower(double cardFeeLower) {
            this.cardFeeLower = cardFeeLower;
        }

        public void setCreditCardFeeUpper(double creditCardFeeUpper) {
            this.creditCardFeeUpper = creditCardFeeUpper;
        }

        public void setCreditCardFeeLower(double creditCardFeeLower) {
            this.creditCardFeeLower = creditCardFeeLower;
        }

        public void setDebitCardFeeUpper(double debitCardFeeUpper) {
            this.debitCardFeeUpper = debitCardFeeUpper;
        }

        public void setDebitCardFeeLower(double debitCardFeeLower) {
            this.debitCardFeeLower = debitCardFeeLower;
        }

        public void setDebitCreditCardFeeUpper(double debitCreditCardFeeUpper) {
            this.debitCreditCardFeeUpper = debitCreditCardFeeUpper;
        }

        public void setDebitCreditCardFeeLower(double debitCreditCardFeeLower) {
            this.debitCreditCardFeeLower = debitCreditCardFeeLower;
        }

        public void setDebitCardFdFeeUpper(double debitCardFdFeeUpper) {
            this.debitCardFdFeeUpper = debitCardFdFeeUpper;
        }

        public void setDebitCardFdFeeLower(double debitCardFdFeeLower) {
            this.debitCardFdFeeLower = debitCardFdFeeLower;
        }

        public void setExtractionFeeUpper(double extractionFeeUpper) {
            this.extractionFeeUpper = extractionFeeUpper;
        }

        public void setExtractionFeeLower(double extractionFeeLower) {
            this.extractionFeeLower = extractionFeeLower;
        }
    }
}
