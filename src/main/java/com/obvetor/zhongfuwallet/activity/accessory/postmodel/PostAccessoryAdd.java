/*
 * Holds one request that sets commission terms for one copartner under one template. It carries
 * the template and copartner ids, five lists of per-item settings and two optional cash-back
 * amounts. The nested static classes are the element types of those lists, and a rate entry nests
 * one more object, RateProfitVODTO. A caller fills the fields through setters and reads them back
 * through getters, and nothing here validates, sums or cross-checks the values. Every field in the
 * file holds a reference type, so each one is null until its setter runs.
 */
package com.obvetor.zhongfuwallet.activity.accessory.postmodel;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and every nested class implement Serializable because Java serialization needs
 * each non-null object it reaches to do so. The List objects put into the fields must also be
 * serializable, as ArrayList is, or writing fails with NotSerializableException. No
 * serialVersionUID is declared, so the runtime derives one from the class shape. Adding, removing
 * or retyping a field therefore makes copies written before the change fail to read back.
 */
public class PostAccessoryAdd implements Serializable {

    /**
     * 模板id
     */
    private String proceedsTemplateDetailId;
    /**
     * 被调佣人的id
     */
    private String copartnerId;

    /**
     * 激活
     */
    private List<ActivationSettingLogAddDTOSBean> activationSettingLogAddDTOS;
    /**
     * 津贴
     */
    private List<AllowanceSettingLogAddDTOSBean> allowanceSettingLogAddDTOS;
    /**
     * 达标数量
     */
    private List<ReachStandardSettingLogAddDTOSBean> reachStandardSettingLogAddDTOS;
    /**
     * 分润
     */
    private List<ProceedsSettingLogAddDTOSBean> proceedsSettingLogAddDTOS;
    /**
     * 费率设置
     */
    private List<RateSettingLogAddDTOS> rateSettingLogAddDTOS;

    /**
     * 选择登录返现金额
     */
    private Double loginBackAmount;
    /**
     * 选择激活返现金额
     */
    private Double backAmount;

    /**
     * Returns the stored list itself, not a copy, so items a caller adds or removes afterwards
     * change this request. It is null until the setter runs, so check before iterating. The other
     * four list getters work the same way.
     */
    public List<ActivationSettingLogAddDTOSBean> getActivationSettingLogAddDTOS() {
        return activationSettingLogAddDTOS;
    }

    public List<AllowanceSettingLogAddDTOSBean> getAllowanceSettingLogAddDTOS() {
        return allowanceSettingLogAddDTOS;
    }

    /**
     * Returns a boxed Double that is null when no amount was chosen. Assigning it straight to a
     * double unboxes it and throws NullPointerException in that case, so null-check it first.
     * getLoginBackAmount behaves the same way.
     */
    public Double getBackAmount() {
        return backAmount;
    }

    public String getCopartnerId() {
        return copartnerId;
    }

    public Double getLoginBackAmount() {
        return loginBackAmount;
    }

    public List<ProceedsSettingLogAddDTOSBean> getProceedsSettingLogAddDTOS() {
        return proceedsSettingLogAddDTOS;
    }

    public String getProceedsTemplateDetailId() {
        return proceedsTemplateDetailId;
    }

    /**
     * Each entry carries a product id and name plus one RateProfitVODTO, which can itself be null.
     * Reading a rate value therefore means checking the list, then the entry, then the result of
     * getRateProfitDTO().
     */
    public List<RateSettingLogAddDTOS> getRateSettingLogAddDTOS() {
        return rateSettingLogAddDTOS;
    }

    public List<ReachStandardSettingLogAddDTOSBean> getReachStandardSettingLogAddDTOS() {
        return reachStandardSettingLogAddDTOS;
    }

    /**
     * Keeps the caller's list reference as is, with no copy and no check. Null, an empty list and
     * repeated entries are all accepted. The other list setters store their argument the same way.
     */
    public void setActivationSettingLogAddDTOS(List<ActivationSettingLogAddDTOSBean> activationSettingLogAddDTOS) {
        this.activationSettingLogAddDTOS = activationSettingLogAddDTOS;
    }

    public void setAllowanceSettingLogAddDTOS(List<AllowanceSettingLogAddDTOSBean> allowanceSettingLogAddDTOS) {
        this.allowanceSettingLogAddDTOS = allowanceSettingLogAddDTOS;
    }

    public void setBackAmount(Double backAmount) {
        this.backAmount = backAmount;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setLoginBackAmount(Double loginBackAmount) {
        this.loginBackAmount = loginBackAmount;
    }

    public void setProceedsSettingLogAddDTOS(List<ProceedsSettingLogAddDTOSBean> proceedsSettingLogAddDTOS) {
        this.proceedsSettingLogAddDTOS = proceedsSettingLogAddDTOS;
    }

    /**
     * Stores the template id unchanged; nothing in this class checks that it is non-null or
     * non-empty before the request is used.
     */
    public void setProceedsTemplateDetailId(String proceedsTemplateDetailId) {
        this.proceedsTemplateDetailId = proceedsTemplateDetailId;
    }

    public void setRateSettingLogAddDTOS(List<RateSettingLogAddDTOS> rateSettingLogAddDTOS) {
        this.rateSettingLogAddDTOS = rateSettingLogAddDTOS;
    }

    public void setReachStandardSettingLogAddDTOS(List<ReachStandardSettingLogAddDTOSBean> reachStandardSettingLogAddDTOS) {
        this.reachStandardSettingLogAddDTOS = reachStandardSettingLogAddDTOS;
    }



    /**
     *
     * 激活设置实体类
     */
    public static class ActivationSettingLogAddDTOSBean implements Serializable {
        /**
         * 调佣项目id
         */
        private String proceedsProjectId;
        /**
         * 调佣项目名称
         */
        private String projectType;
        /**
         * 调佣金额
         */
        private Double rewardAmount;

        /**
         * One activation item: the item id and type plus the amount set for it. An entry holds no
         * template or copartner id; those are read from the enclosing PostAccessoryAdd that holds
         * the list.
         */
        public String getProceedsProjectId() {
            return proceedsProjectId;
        }

        public String getProjectType() {
            return projectType;
        }

        /**
         * rewardAmount is a boxed Double, so null means no amount was set while 0.0 is a set
         * amount of zero. Converting it to double loses that difference and throws on null.
         */
        public Double getRewardAmount() {
            return rewardAmount;
        }

        public void setProceedsProjectId(String proceedsProjectId) {
            this.proceedsProjectId = proceedsProjectId;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        public void setRewardAmount(Double rewardAmount) {
            this.rewardAmount = rewardAmount;
        }
    }

    /**
     * 津贴设置类
     */
    public static class AllowanceSettingLogAddDTOSBean  implements Serializable{
        /**
         * 有效奖励金额
         */
        private Double allowanceEffectiveCost;
        /**
         * 档位Id
         */
        private String allowanceGradeId;
        /**
         * 所得档位
         */
        private String allowanceLevel;
        /**
         * 总奖励百分比
         */
        private Double allowanceRate;
        /**
         * 津贴id
         */
        private String allowanceTemplateId;
        /**
         * A numeric Integer id, unlike the String ids elsewhere in this file. It is null until
         * setId is called.
         */
        private Integer id;

        public Double getAllowanceEffectiveCost() {
            return allowanceEffectiveCost;
        }

        public String getAllowanceGradeId() {
            return allowanceGradeId;
        }

        /**
         * allowanceLevel is text, not a number, so any ordering of levels has to be done by the
         * code that reads it.
         */
        public String getAllowanceLevel() {
            return allowanceLevel;
        }

        /**
         * Stored exactly as given, with no range check or scaling: a rate set as 5.0 comes back as
         * 5.0, not 0.05.
         */
        public Double getAllowanceRate() {
            return allowanceRate;
        }

        public String getAllowanceTemplateId() {
            return allowanceTemplateId;
        }

        public Integer getId() {
            return id;
        }

        public void setAllowanceEffectiveCost(Double allowanceEffectiveCost) {
            this.allowanceEffectiveCost = allowanceEffectiveCost;
        }

        public void setAllowanceGradeId(String allowanceGradeId) {
            this.allowanceGradeId = allowanceGradeId;
        }

        public void setAllowanceLevel(String allowanceLevel) {
            this.allowanceLevel = allowanceLevel;
        }

        public void setAllowanceRate(Double allowanceRate) {
            this.allowanceRate = allowanceRate;
        }

        public void setAllowanceTemplateId(String allowanceTemplateId) {
            this.allowanceTemplateId = allowanceTemplateId;
        }

        public void setId(Integer id) {
            this.id = id;
        }
    }

    /**
     * 达标数量设置类
     */
    public static class ReachStandardSettingLogAddDTOSBean  implements Serializable{
        /**
         * 调佣金额
         */
        private Double backAmount;
        /**
         * 调佣规则id
         */
        private String ruleId;
        /**
         * 档位id
         */
        private String stageId;
        /**
         * 档位标识
         */
        private Integer stageMark;
        /**
         * 档位名称
         */
        private String stageName;

        /**
         * This backAmount belongs to one stage entry and is separate from the outer
         * PostAccessoryAdd field of the same name. Setting one never changes the other.
         */
        public Double getBackAmount() {
            return backAmount;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getStageId() {
            return stageId;
        }

        /**
         * stageMark is a boxed Integer and may be null. Comparing two marks with == compares
         * Integer objects, which only matches by value inside the cached range -128 to 127, so use
         * equals or intValue.
         */
        public Integer getStageMark() {
            return stageMark;
        }

        public String getStageName() {
            return stageName;
        }

        public void setBackAmount(Double backAmount) {
            this.backAmount = backAmount;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setStageId(String stageId) {
            this.stageId = stageId;
        }

        public void setStageMark(Integer stageMark) {
            this.stageMark = stageMark;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }
    }


    /**
     * 费率设置
     */
    public static class RateSettingLogAddDTOS implements Serializable{
        /**
         * 产品厂商ID
         */
        private String productId;
        /**
         * 产品厂商名称
         */
        private String productName;
        /**
         * 费率设置详情
         */
        private RateProfitVODTO rateProfitDTO;

        /**
         * Identifies one product maker by id and name; the rate numbers for that maker sit in the
         * RateProfitVODTO held alongside.
         */
        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        /**
         * Returns the nested object itself, so values set on it change this entry directly. It is
         * null until setRateProfitDTO runs.
         */
        public RateProfitVODTO getRateProfitDTO() {
            return rateProfitDTO;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setRateProfitDTO(RateProfitVODTO rateProfitDTO) {
            this.rateProfitDTO = rateProfitDTO;
        }

        /**
         * Static and Serializable so the rate entry that holds it can be serialized without an
         * outer instance. It groups a login cost and ratio pair and a credit-card cost and ratio
         * pair, with two project ids beside the credit-card pair. Each value is stored on its own;
         * the class does not tie a ratio to its cost or a project id to its value.
         */
        public static class RateProfitVODTO implements Serializable{
            /**
             * 成本费率
             */
            private Double loginRateCost;
            /**
             * 成本费率有效比例
             */
            private Double loginRateRatio;
            /**
             * 贷记卡成本费率
             */
            private Double rateCost;
            /**
             * 贷记卡费率项目id
             */
            private String rateCostProjectId;
            /**
             * 贷记卡成本费率有效比例
             */
            private Double rateRatio;
            /**
             * 贷记卡费率项目
             */
            private String rateRatioProjectId;

            /**
             * None of the six values has a range check or rounding. Each Double is returned
             * exactly as set, or null if never set.
             */
            public Double getLoginRateCost() {
                return loginRateCost;
            }

            public Double getLoginRateRatio() {
                return loginRateRatio;
            }

            public Double getRateCost() {
                return rateCost;
            }

            public String getRateCostProjectId() {
                return rateCostProjectId;
            }

            public Double getRateRatio() {
                return rateRatio;
            }

            public String getRateRatioProjectId() {
                return rateRatioProjectId;
            }

            public void setLoginRateCost(Double loginRateCost) {
                this.loginRateCost = loginRateCost;
            }

            public void setLoginRateRatio(Double loginRateRatio) {
                this.loginRateRatio = loginRateRatio;
            }

            public void setRateCost(Double rateCost) {
                this.rateCost = rateCost;
            }

            public void setRateCostProjectId(String rateCostProjectId) {
                this.rateCostProjectId = rateCostProjectId;
            }

            public void setRateRatio(Double rateRatio) {
                this.rateRatio = rateRatio;
            }

            public void setRateRatioProjectId(String rateRatioProjectId) {
                this.rateRatioProjectId = rateRatioProjectId;
            }
        }
    }

    /**
     * 分润设置的实体类
     */
    public static class ProceedsSettingLogAddDTOSBean  implements Serializable{
        /**
         * 所得级别
         */
        private String level;
        /**
         * 所得成本
         */
        private Double proceedsCost;
        /**
         * 所述档位Id
         */
        private String proceedsGradeId;
        /**
         * 项目id
         */
        private String proceedsProjectId;
        /**
         * 项目名称
         */
        private String projectType;

        /**
         * level is a String, so comparing levels with String.compareTo orders them as text: "10"
         * sorts before "9".
         */
        public String getLevel() {
            return level;
        }

        /**
         * proceedsCost is a boxed Double and null until set. PostProfit holds a value of the same
         * name as a primitive double, so passing a null from here to its setter throws
         * NullPointerException on unboxing.
         */
        public Double getProceedsCost() {
            return proceedsCost;
        }

        public String getProceedsGradeId() {
            return proceedsGradeId;
        }

        public String getProceedsProjectId() {
            return proceedsProjectId;
        }

        public String getProjectType() {
            return projectType;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setProceedsCost(Double proceedsCost) {
            this.proceedsCost = proceedsCost;
        }

        public void setProceedsGradeId(String proceedsGradeId) {
            this.proceedsGradeId = proceedsGradeId;
        }

        public void setProceedsProjectId(String proceedsProjectId) {
            this.proceedsProjectId = proceedsProjectId;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }
    }
}
