/*
 * Gson binding for a JSON envelope holding an int code, a message string and one data object. The
 * data object carries a nullable back amount and five lists of nested records. Each
 * @SerializedName ties a field to the JSON key with the same spelling, so renaming a Java field
 * keeps the mapping but changing an annotation string changes which key is read. Every class in
 * the tree implements Serializable, so a parsed result can go through Java serialization as a
 * whole. Getters return the stored references, so callers share the lists themselves rather than
 * copies.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TemplateDetailsDTO implements Serializable {
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;

    /**
     * Each list stays null, not empty, when its key is missing, while an empty JSON array gives an
     * empty list, so callers see the two cases differently.
     */
    public static class DataDTO  implements Serializable{
        @SerializedName("backAmount")
        private Double backAmount;
        @SerializedName("activationTemplateAppVOS")
        private List<ActivationTemplateAppVOSDTO> activationTemplateAppVOS;
        @SerializedName("allowanceTemplateAppVOS")
        private List<AllowanceTemplateAppVOSDTO> allowanceTemplateAppVOS;
        @SerializedName("profitTemplateAppVOS")
        private List<ProfitTemplateAppVOSDTO> profitTemplateAppVOS;
        @SerializedName("rateSettingLogVOS")
        private List<rateSettingLogVOSBean> rateSettingLogVOS;
        @SerializedName("reachTemplateAppVOS")
        private List<ReachTemplateAppVOSDTO> reachTemplateAppVOS;

        public List<ReachTemplateAppVOSDTO> getReachTemplateAppVOS() {
            return reachTemplateAppVOS;
        }

        public void setReachTemplateAppVOS(List<ReachTemplateAppVOSDTO> reachTemplateAppVOS) {
            this.reachTemplateAppVOS = reachTemplateAppVOS;
        }

        public List<rateSettingLogVOSBean> getRateSettingLogVOS() {
            return rateSettingLogVOS;
        }

        public void setRateSettingLogVOS(List<rateSettingLogVOSBean> rateSettingLogVOS) {
            this.rateSettingLogVOS = rateSettingLogVOS;
        }

        public Double getBackAmount() {
            return backAmount;
        }

        public void setBackAmount(Double backAmount) {
            this.backAmount = backAmount;
        }

        public List<ActivationTemplateAppVOSDTO> getActivationTemplateAppVOS() {
            return activationTemplateAppVOS;
        }

        public void setActivationTemplateAppVOS(List<ActivationTemplateAppVOSDTO> activationTemplateAppVOS) {
            this.activationTemplateAppVOS = activationTemplateAppVOS;
        }

        public List<AllowanceTemplateAppVOSDTO> getAllowanceTemplateAppVOS() {
            return allowanceTemplateAppVOS;
        }

        public void setAllowanceTemplateAppVOS(List<AllowanceTemplateAppVOSDTO> allowanceTemplateAppVOS) {
            this.allowanceTemplateAppVOS = allowanceTemplateAppVOS;
        }

        public List<ProfitTemplateAppVOSDTO> getProfitTemplateAppVOS() {
            return profitTemplateAppVOS;
        }

        public void setProfitTemplateAppVOS(List<ProfitTemplateAppVOSDTO> profitTemplateAppVOS) {
            this.profitTemplateAppVOS = profitTemplateAppVOS;
        }

        /**
         * projectType is an int code whose values are not interpreted here; like rewardAmount it
         * is primitive, so an absent key reads as 0 or 0.0.
         */
        public static class ActivationTemplateAppVOSDTO implements Serializable{
            @SerializedName("projectName")
            private String projectName;
            @SerializedName("projectType")
            private int projectType;
            @SerializedName("rewardAmount")
            private double rewardAmount;

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public int getProjectType() {
                return projectType;
            }

            public void setProjectType(int projectType) {
                this.projectType = projectType;
            }

            public double getRewardAmount() {
                return rewardAmount;
            }

            public void setRewardAmount(double rewardAmount) {
                this.rewardAmount = rewardAmount;
            }
        }

        /**
         * allowanceType is a String, unlike the int type fields of the other records, so it must
         * be compared with equals rather than by number.
         */
        public static class AllowanceTemplateAppVOSDTO implements Serializable{
            @SerializedName("allowanceRate")
            private double allowanceRate;
            @SerializedName("allowanceType")
            private String allowanceType;

            public double getAllowanceRate() {
                return allowanceRate;
            }

            public void setAllowanceRate(double allowanceRate) {
                this.allowanceRate = allowanceRate;
            }

            public String getAllowanceType() {
                return allowanceType;
            }

            public void setAllowanceType(String allowanceType) {
                this.allowanceType = allowanceType;
            }
        }

        /**
         * Three cost figures and an int settlement code for each product; all are primitives, so
         * absent numbers read as 0.0 or 0 and cannot be told apart from real zeros.
         */
        public static class ProfitTemplateAppVOSDTO implements Serializable {
            @SerializedName("cappedProfitCost")
            private double cappedProfitCost;
            @SerializedName("productName")
            private String productName;
            @SerializedName("profitCost")
            private double profitCost;
            @SerializedName("scaleProfitCost")
            private double scaleProfitCost;
            @SerializedName("settlementType")
            private int settlementType;

            public double getCappedProfitCost() {
                return cappedProfitCost;
            }

            public void setCappedProfitCost(double cappedProfitCost) {
                this.cappedProfitCost = cappedProfitCost;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public double getProfitCost() {
                return profitCost;
            }

            public void setProfitCost(double profitCost) {
                this.profitCost = profitCost;
            }

            public double getScaleProfitCost() {
                return scaleProfitCost;
            }

            public void setScaleProfitCost(double scaleProfitCost) {
                this.scaleProfitCost = scaleProfitCost;
            }

            public int getSettlementType() {
                return settlementType;
            }

            public void setSettlementType(int settlementType) {
                this.settlementType = settlementType;
            }
        }

        public static class rateSettingLogVOSBean implements Serializable{
            private String productName;
            private Double rateCost;
            private Double rateRatio;

            public String getProductName() {
                return productName;
            }

            public Double getRateCost() {
                return rateCost;
            }

            public Double getRateRatio() {
                return rateRatio;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setRateCost(Double rateCost) {
                this.rateCost = rateCost;
            }

            public void setRateRatio(Double rateRatio) {
                this.rateRatio = rateRatio;
            }
        }

        /**
         * Uses the same JSON key backAmount as DataDTO but as a primitive double, so a stage with
         * no amount reads as 0.0, not null.
         */
        public static class ReachTemplateAppVOSDTO implements Serializable{
            @SerializedName("stageName")
            private String stageName;
            @SerializedName("backAmount")
            private double backAmount;


            public double getBackAmount() {
                return backAmount;
            }

            public void setBackAmount(double backAmount) {
                this.backAmount = backAmount;
            }

            public String getStageName() {
                return stageName;
            }

            public void setStageName(String stageName) {
                this.stageName = stageName;
            }
        }
    }
}
