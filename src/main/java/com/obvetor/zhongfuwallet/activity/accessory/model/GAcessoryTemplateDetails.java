/*
 * Models one response as a tree of plain holders: an outer envelope with a numeric code, a message
 * and a DataBean payload, which carries one flow-limit object and five lists of setting entries.
 * Each rate entry holds one RateProfitVODTO, and each proceeds entry holds up to four profit
 * objects of its own. Every class consists only of private fields with one getter and one setter
 * apiece, with no validation, no derived values and no equals or hashCode override, so instances
 * compare by identity. Values go in through the setters and come out through the getters in any
 * order; a reference field that was never set reads null, while the primitive flags start at fixed
 * defaults. All the classes implement Serializable, so the whole tree can be written as one object
 * graph.
 */
package com.obvetor.zhongfuwallet.activity.accessory.model;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java serialization derives one from the class structure;
 * adding, removing or retyping a field or a non-private method changes that value, and a stream
 * written before the change then fails to read with InvalidClassException. The same holds for each
 * nested class below.
 */
public class GAcessoryTemplateDetails implements Serializable {

    /**
     * Null on a fresh instance until setData stores a reference, so a chained read such as
     * getData().getRateSettingLogQueryVOS() throws NullPointerException if the payload was never
     * set.
     */
    private DataBean data;
    /**
     * Boxed Integer, so it can be null, and unboxing a null code into an int throws
     * NullPointerException. Comparing two Integer objects with == tests identity:
     * Integer.valueOf(200) == Integer.valueOf(200) is false, so compare with equals or with
     * intValue after a null check.
     */
    private Integer code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Groups the payload: one flow-limit object and five lists, each element type being one of the
     * nested classes below. For this object to serialize, every element and every runtime List
     * stored in it must be Serializable; an ArrayList qualifies, while a list type that does not
     * implement Serializable makes ObjectOutputStream throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * A single object rather than a list, unlike the other five payload members; it reads null
         * until set.
         */
        private FlowSettingLogQueryVODTO flowSettingLogQueryVO;
        /**
         * The list reference is stored exactly as passed, with no copy, as with each list field
         * here. Changes the caller later makes to that list show through
         * getReachStandardTemplateLogDTOS, and changes made through the getter reach the caller's
         * list. An empty list and null are distinct states here: the getter returns whichever was
         * stored.
         */
        private List<ReachStandardTemplateLogDTOSBean> reachStandardTemplateLogDTOS;
        private List<ActivationSettingLogVOSBean> activationSettingLogVOS;
        private List<AllowanceSettingLogQueryDTOsBean> allowanceSettingLogQueryDTOs;

        public List<ActivationSettingLogVOSBean> getActivationSettingLogVOS() {
            return activationSettingLogVOS;
        }

        public void setActivationSettingLogVOS(List<ActivationSettingLogVOSBean> activationSettingLogVOS) {
            this.activationSettingLogVOS = activationSettingLogVOS;
        }

        /**
         * Declared below the activation accessors rather than with the other fields; where a field
         * sits in the class body has no effect on behavior, so a new field can go anywhere.
         */
        private List<RateSettingLogQueryVOSDTO> rateSettingLogQueryVOS;

        /**
         * Each element carries its own four nested profit references and two flags; see
         * ProceedsSettingLogDTOSBean.
         */
        private List<ProceedsSettingLogDTOSBean> proceedsSettingLogDTOS;



        public List<AllowanceSettingLogQueryDTOsBean> getAllowanceSettingLogQueryDTOs() {
            return allowanceSettingLogQueryDTOs;
        }

        public void setAllowanceSettingLogQueryDTOs(List<AllowanceSettingLogQueryDTOsBean> allowanceSettingLogQueryDTOs) {
            this.allowanceSettingLogQueryDTOs = allowanceSettingLogQueryDTOs;
        }

        public List<ProceedsSettingLogDTOSBean> getProceedsSettingLogDTOS() {
            return proceedsSettingLogDTOS;
        }

        public void setProceedsSettingLogDTOS(List<ProceedsSettingLogDTOSBean> proceedsSettingLogDTOS) {
            this.proceedsSettingLogDTOS = proceedsSettingLogDTOS;
        }

        public List<RateSettingLogQueryVOSDTO> getRateSettingLogQueryVOS() {
            return rateSettingLogQueryVOS;
        }

        public void setRateSettingLogQueryVOS(List<RateSettingLogQueryVOSDTO> rateSettingLogQueryVOS) {
            this.rateSettingLogQueryVOS = rateSettingLogQueryVOS;
        }

        public FlowSettingLogQueryVODTO getFlowSettingLogQueryVO() {
            return flowSettingLogQueryVO;
        }

        public void setFlowSettingLogQueryVO(FlowSettingLogQueryVODTO flowSettingLogQueryVO) {
            this.flowSettingLogQueryVO = flowSettingLogQueryVO;
        }

        public List<ReachStandardTemplateLogDTOSBean> getReachStandardTemplateLogDTOS() {
            return reachStandardTemplateLogDTOS;
        }

        public void setReachStandardTemplateLogDTOS(List<ReachStandardTemplateLogDTOSBean> reachStandardTemplateLogDTOS) {
            this.reachStandardTemplateLogDTOS = reachStandardTemplateLogDTOS;
        }



        /**
         * One entry of the rate list: a product id and name, one nested RateProfitVODTO and a rule
         * flag. Nothing links productId to productName; each setter changes only its own field.
         */
        public static class RateSettingLogQueryVOSDTO implements Serializable {

            private String productId;
            private String productName;
            /**
             * May be null if never set, so callers must check it before reading any of its
             * figures.
             */
            private RateProfitVODTO rateProfitVO;
            /**
             * Starts true through this initializer when the object is built with new, so new
             * RateSettingLogQueryVOSDTO().isRule() returns true, while an untouched upsideDown
             * flag elsewhere reads false. Java deserialization does not run field initializers for
             * a Serializable class; it restores whatever value was written.
             */
            private boolean rule = true;

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public RateProfitVODTO getRateProfitVO() {
                return rateProfitVO;
            }

            public void setRateProfitVO(RateProfitVODTO rateProfitVO) {
                this.rateProfitVO = rateProfitVO;
            }

            public boolean isRule() {
                return rule;
            }

            public void setRule(boolean rule) {
                this.rule = rule;
            }

            /**
             * Holds a cost and a ratio, each paired with a login-prefixed figure and with a
             * project id string. The pairs are independent fields: setting rateCost leaves
             * loginRateCost untouched, and no code here keeps them consistent.
             */
            public static class RateProfitVODTO implements Serializable {

                /**
                 * Boxed Double, null when unset; unboxing, as in double c =
                 * profit.getLoginRateCost() on a fresh instance, throws NullPointerException. The
                 * other three Double fields behave the same way.
                 */
                private Double loginRateCost;
                private Double loginRateRatio;
                private Double rateCost;
                private String rateCostProjectId;
                private Double rateRatio;
                private String rateRatioProjectId;

                /**
                 * Primitive, so it reads false until setUpsideDown(true) is called; unlike the
                 * Double fields it cannot represent an unset state.
                 */
                private boolean upsideDown;

                public Double getLoginRateCost() {
                    return loginRateCost;
                }

                public void setLoginRateCost(Double loginRateCost) {
                    this.loginRateCost = loginRateCost;
                }

                public Double getLoginRateRatio() {
                    return loginRateRatio;
                }

                public void setLoginRateRatio(Double loginRateRatio) {
                    this.loginRateRatio = loginRateRatio;
                }

                public Double getRateCost() {
                    return rateCost;
                }

                public void setRateCost(Double rateCost) {
                    this.rateCost = rateCost;
                }

                public String getRateCostProjectId() {
                    return rateCostProjectId;
                }

                public void setRateCostProjectId(String rateCostProjectId) {
                    this.rateCostProjectId = rateCostProjectId;
                }

                public Double getRateRatio() {
                    return rateRatio;
                }

                public void setRateRatio(Double rateRatio) {
                    this.rateRatio = rateRatio;
                }

                public String getRateRatioProjectId() {
                    return rateRatioProjectId;
                }

                public void setRateRatioProjectId(String rateRatioProjectId) {
                    this.rateRatioProjectId = rateRatioProjectId;
                }

                public boolean isUpsideDown() {
                    return upsideDown;
                }

                public void setUpsideDown(boolean upsideDown) {
                    this.upsideDown = upsideDown;
                }
            }
        }

        /**
         * Flow limits and back amounts. Like the other nested types here, it declares
         * Serializable.
         */
        public static class FlowSettingLogQueryVODTO implements Serializable {

            /**
             * Boxed, null when unset, like the other three amounts in this class.
             */
            private Double backAmount;
            /**
             * The setters accept any pair of limits, including a flowLowerLimit larger than
             * flowUpperLimit, such as 500.0 and 100.0. Any ordering between the two must be
             * checked by the code that reads them.
             */
            private Double flowLowerLimit;
            private Double flowUpperLimit;
            private Double loginBackAmount;

            public Double getBackAmount() {
                return backAmount;
            }

            public void setBackAmount(Double backAmount) {
                this.backAmount = backAmount;
            }

            public Double getFlowLowerLimit() {
                return flowLowerLimit;
            }

            public void setFlowLowerLimit(Double flowLowerLimit) {
                this.flowLowerLimit = flowLowerLimit;
            }

            public Double getFlowUpperLimit() {
                return flowUpperLimit;
            }

            public void setFlowUpperLimit(Double flowUpperLimit) {
                this.flowUpperLimit = flowUpperLimit;
            }

            public Double getLoginBackAmount() {
                return loginBackAmount;
            }

            public void setLoginBackAmount(Double loginBackAmount) {
                this.loginBackAmount = loginBackAmount;
            }
        }

        /**
         * One stage entry, identified by ruleId, stageId, stageName and an Integer stageMark,
         * carrying back amounts and return-amount limits. It repeats the backAmount and
         * loginBackAmount names of FlowSettingLogQueryVODTO, but the two classes share no
         * supertype, so a change to one must be repeated by hand in the other.
         */
        public static class ReachStandardTemplateLogDTOSBean implements Serializable{

            private Double backAmount;
            /**
             * Integer, not Double like the neighbouring amounts, so it holds whole numbers only.
             * Passing a fractional value needs a cast, and (int) 12.9 stores 12 because the cast
             * truncates toward zero.
             */
            private Integer backAmountUpper;
            private Double loginBackAmount;
            /**
             * Both return-amount limits are stored as given; the class never compares them with
             * each other or with backAmount.
             */
            private Double returnAmountLowerLimit;
            private Double returnAmountUpperLimit;
            private String ruleId;
            private String stageId;
            /**
             * Boxed Integer, null when unset; unboxing it into an int then throws
             * NullPointerException.
             */
            private Integer stageMark;
            private String stageName;

            /**
             * Reads false on a fresh instance; isUpsideDown returns it unchanged.
             */
            private boolean upsideDown;

            public Double getBackAmount() {
                return backAmount;
            }

            public void setBackAmount(Double backAmount) {
                this.backAmount = backAmount;
            }

            public Integer getBackAmountUpper() {
                return backAmountUpper;
            }

            public void setBackAmountUpper(Integer backAmountUpper) {
                this.backAmountUpper = backAmountUpper;
            }

            public Double getLoginBackAmount() {
                return loginBackAmount;
            }

            public void setLoginBackAmount(Double loginBackAmount) {
                this.loginBackAmount = loginBackAmount;
            }

            public Double getReturnAmountLowerLimit() {
                return returnAmountLowerLimit;
            }

            public void setReturnAmountLowerLimit(Double returnAmountLowerLimit) {
                this.returnAmountLowerLimit = returnAmountLowerLimit;
            }

            public Double getReturnAmountUpperLimit() {
                return returnAmountUpperLimit;
            }

            public void setReturnAmountUpperLimit(Double returnAmountUpperLimit) {
                this.returnAmountUpperLimit = returnAmountUpperLimit;
            }

            public String getRuleId() {
                return ruleId;
            }

            public void setRuleId(String ruleId) {
                this.ruleId = ruleId;
            }

            public String getStageId() {
                return stageId;
            }

            public void setStageId(String stageId) {
                this.stageId = stageId;
            }

            public Integer getStageMark() {
                return stageMark;
            }

            public void setStageMark(Integer stageMark) {
                this.stageMark = stageMark;
            }

            public String getStageName() {
                return stageName;
            }

            public void setStageName(String stageName) {
                this.stageName = stageName;
            }

            public boolean isUpsideDown() {
                return upsideDown;
            }

            public void setUpsideDown(boolean upsideDown) {
                this.upsideDown = upsideDown;
            }
        }

        /**
         * One activation entry: reward amounts, a whole-number reward cap, transaction limits, a
         * project id and a project type. Every reference field reads null until set, and
         * upsideDown reads false.
         */
        public static class ActivationSettingLogVOSBean implements Serializable{

            private Double loginRewardAmount;
            private String proceedsProjectId;
            private String projectType;
            private Double rewardAmount;
            /**
             * Integer beside the Double rewardAmount. Comparing the two unboxes both and widens
             * the int, so a rewardAmount of 30.5 against a rewardAmountUpper of 30 compares 30.5
             * with 30.0. Either side being null throws NullPointerException during unboxing.
             */
            private Integer rewardAmountUpper;
            /**
             * The lower and upper transaction limits are two separate Doubles; the setters enforce
             * no order between them.
             */
            private Double transLowerLimit;
            private Double transUpperLimit;



            private boolean upsideDown;

            public Double getLoginRewardAmount() {
                return loginRewardAmount;
            }

            public void setLoginRewardAmount(Double loginRewardAmount) {
                this.loginRewardAmount = loginRewardAmount;
            }

            public String getProceedsProjectId() {
                return proceedsProjectId;
            }

            public void setProceedsProjectId(String proceedsProjectId) {
                this.proceedsProjectId = proceedsProjectId;
            }

            public String getProjectType() {
                return projectType;
            }

            public void setProjectType(String projectType) {
                this.projectType = projectType;
            }

            public Double getRewardAmount() {
                return rewardAmount;
            }

            public void setRewardAmount(Double rewardAmount) {
                this.rewardAmount = rewardAmount;
            }

            public Integer getRewardAmountUpper() {
                return rewardAmountUpper;
            }

            public void setRewardAmountUpper(Integer rewardAmountUpper) {
                this.rewardAmountUpper = rewardAmountUpper;
            }

            public Double getTransLowerLimit() {
                return transLowerLimit;
            }

            public void setTransLowerLimit(Double transLowerLimit) {
                this.transLowerLimit = transLowerLimit;
            }

            public Double getTransUpperLimit() {
                return transUpperLimit;
            }

            public void setTransUpperLimit(Double transUpperLimit) {
                this.transUpperLimit = transUpperLimit;
            }

            public boolean isUpsideDown() {
                return upsideDown;
            }

            public void setUpsideDown(boolean upsideDown) {
                this.upsideDown = upsideDown;
            }
        }

        /**
         * One allowance entry. Its flag accessors differ from most sibling entry classes: the
         * getter is named getUpsideDown rather than isUpsideDown, and the setter takes a boxed
         * Boolean.
         */
        public static class AllowanceSettingLogQueryDTOsBean implements Serializable{

            private Double allowanceEffectiveCost;
            private String allowanceGradeId;
            private String allowanceLevel;
            private Double allowanceRate;
            /**
             * Integer cap next to the Double allowanceRate. A value such as 0.6 cannot be kept
             * here, since (int) 0.6 stores 0.
             */
            private Integer allowanceRateUpper;
            private String allowanceTemplateId;
            private String copartnerId;
            private Double loginAllowanceRate;
            /**
             * Declared as Object, so it accepts any value the caller sets. Readers must cast it,
             * and a wrong cast throws ClassCastException. For the enclosing tree to serialize, the
             * object stored here must itself be Serializable, otherwise writing throws
             * NotSerializableException.
             */
            private Object loginId;

            /**
             * Primitive flag behind a boxed setter, so it can never hold null and reads false
             * until set.
             */
            private boolean upsideDown;

            public Double getAllowanceEffectiveCost() {
                return allowanceEffectiveCost;
            }

            public void setAllowanceEffectiveCost(Double allowanceEffectiveCost) {
                this.allowanceEffectiveCost = allowanceEffectiveCost;
            }

            public String getAllowanceGradeId() {
                return allowanceGradeId;
            }

            public void setAllowanceGradeId(String allowanceGradeId) {
                this.allowanceGradeId = allowanceGradeId;
            }

            public String getAllowanceLevel() {
                return allowanceLevel;
            }

            public void setAllowanceLevel(String allowanceLevel) {
                this.allowanceLevel = allowanceLevel;
            }

            public Double getAllowanceRate() {
                return allowanceRate;
            }

            public void setAllowanceRate(Double allowanceRate) {
                this.allowanceRate = allowanceRate;
            }

            public Integer getAllowanceRateUpper() {
                return allowanceRateUpper;
            }

            public void setAllowanceRateUpper(Integer allowanceRateUpper) {
                this.allowanceRateUpper = allowanceRateUpper;
            }

            public String getAllowanceTemplateId() {
                return allowanceTemplateId;
            }

            public void setAllowanceTemplateId(String allowanceTemplateId) {
                this.allowanceTemplateId = allowanceTemplateId;
            }

            public String getCopartnerId() {
                return copartnerId;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public Double getLoginAllowanceRate() {
                return loginAllowanceRate;
            }

            public void setLoginAllowanceRate(Double loginAllowanceRate) {
                this.loginAllowanceRate = loginAllowanceRate;
            }

            public Object getLoginId() {
                return loginId;
            }

            public void setLoginId(Object loginId) {
                this.loginId = loginId;
            }

            /**
             * Named with get rather than is. Code that looks the flag up by the name isUpsideDown,
             * as it can for ActivationSettingLogVOSBean or ReachStandardTemplateLogDTOSBean, will
             * not find a method of that name here.
             */
            public boolean getUpsideDown() {
                return upsideDown;
            }

            /**
             * The Boolean argument is auto-unboxed into the primitive field, so
             * setUpsideDown(null) throws NullPointerException. Pass Boolean.TRUE, Boolean.FALSE or
             * a primitive boolean.
             */
            public void setUpsideDown(Boolean upsideDown) {
                this.upsideDown = upsideDown;
            }
        }

        /**
         * One proceeds entry per product: a product name, a maximum settlement cost, four nested
         * profit objects that may each be null independently, and two flags. The four nested
         * classes repeat nearly the same fields with no shared supertype, so each must be handled
         * separately.
         */
        public static class ProceedsSettingLogDTOSBean implements Serializable{

            /**
             * Each of the four nested references starts null; reading a nested value needs a null
             * check on the nested object first.
             */
            private CappedProfitVOBean cappedProfitVO;
            private CostProfitVOBean costProfitVO;
            /**
             * Boxed Double, null until set; nothing here relates it to the proceedsCost values
             * inside the nested objects.
             */
            private Double maxSettlementCost;
            private String productName;
            private ScaleProfitVOBean scaleProfitVO;
            private ScaleWithdrawalFeeVOBean scaleWithdrawalFeeVO;

            private boolean upsideDown;
            /**
             * Unlike upsideDown, which starts false, rule starts true when the object is built
             * with new. Deserialization skips this initializer and restores the written value
             * instead.
             */
            private boolean rule = true;

            public CappedProfitVOBean getCappedProfitVO() {
                return cappedProfitVO;
            }

            public void setCappedProfitVO(CappedProfitVOBean cappedProfitVO) {
                this.cappedProfitVO = cappedProfitVO;
            }

            public CostProfitVOBean getCostProfitVO() {
                return costProfitVO;
            }

            public void setCostProfitVO(CostProfitVOBean costProfitVO) {
                this.costProfitVO = costProfitVO;
            }

            public Double getMaxSettlementCost() {
                return maxSettlementCost;
            }

            public void setMaxSettlementCost(Double maxSettlementCost) {
                this.maxSettlementCost = maxSettlementCost;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public boolean isRule() {
                return rule;
            }

            public void setRule(boolean rule) {
                this.rule = rule;
            }

            public ScaleProfitVOBean getScaleProfitVO() {
                return scaleProfitVO;
            }

            public void setScaleProfitVO(ScaleProfitVOBean scaleProfitVO) {
                this.scaleProfitVO = scaleProfitVO;
            }

            public ScaleWithdrawalFeeVOBean getScaleWithdrawalFeeVO() {
                return scaleWithdrawalFeeVO;
            }

            public boolean isUpsideDown() {
                return upsideDown;
            }

            public void setUpsideDown(boolean upsideDown) {
                this.upsideDown = upsideDown;
            }

            public void setScaleWithdrawalFeeVO(ScaleWithdrawalFeeVOBean scaleWithdrawalFeeVO) {
                this.scaleWithdrawalFeeVO = scaleWithdrawalFeeVO;
            }

            /**
             * Has the same nine field names as CostProfitVOBean and ScaleProfitVOBean;
             * ScaleWithdrawalFeeVOBean has the same set minus settlementType.
             */
            public static class CappedProfitVOBean implements Serializable{

                private String level;
                private Double loginProceedsCost;
                private Double proceedsCost;
                /**
                 * Integer, while proceedsCost is a Double, so only whole numbers fit: (int) 2.75
                 * would store 2.
                 */
                private Integer proceedsCostLower;
                private String proceedsGradeId;
                private String proceedsProjectId;
                private String projectType;

                /**
                 * Boxed Integer, null when unset. CostProfitVOBean declares the same field as a
                 * primitive int that reads 0, so one null check cannot cover both types.
                 */
                private Integer settlementType;
                private boolean upsideDown;

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public Double getLoginProceedsCost() {
                    return loginProceedsCost;
                }

                public void setLoginProceedsCost(Double loginProceedsCost) {
                    this.loginProceedsCost = loginProceedsCost;
                }

                public Double getProceedsCost() {
                    return proceedsCost;
                }

                public void setProceedsCost(Double proceedsCost) {
                    this.proceedsCost = proceedsCost;
                }

                public Integer getProceedsCostLower() {
                    return proceedsCostLower;
                }

                public void setProceedsCostLower(Integer proceedsCostLower) {
                    this.proceedsCostLower = proceedsCostLower;
                }

                public String getProceedsGradeId() {
                    return proceedsGradeId;
                }

                public void setProceedsGradeId(String proceedsGradeId) {
                    this.proceedsGradeId = proceedsGradeId;
                }

                public String getProceedsProjectId() {
                    return proceedsProjectId;
                }

                public void setProceedsProjectId(String proceedsProjectId) {
                    this.proceedsProjectId = proceedsProjectId;
                }

                public String getProjectType() {
                    return projectType;
                }

                public void setProjectType(String projectType) {
                    this.projectType = projectType;
                }



                public Integer getSettlementType() {
                    return settlementType;
                }

                public void setSettlementType(Integer settlementType) {
                    this.settlementType = settlementType;
                }

                /**
                 * The flag getter uses get here and in CostProfitVOBean and ScaleProfitVOBean, but
                 * is in ScaleWithdrawalFeeVOBean and in the enclosing entry.
                 */
                public boolean getUpsideDown() {
                    return upsideDown;
                }

                public void setUpsideDown(boolean upsideDown) {
                    this.upsideDown = upsideDown;
                }
            }

            /**
             * Has the same fields as CappedProfitVOBean and differs only in declaring
             * settlementType as a primitive int.
             */
            public static class CostProfitVOBean implements Serializable{

                private String level;
                private Double loginProceedsCost;
                private Double proceedsCost;
                private Integer proceedsCostLower;
                private String proceedsGradeId;
                private String proceedsProjectId;
                private String projectType;
                /**
                 * Primitive int: a fresh instance reads 0, so an unset value and an explicit 0
                 * look the same, unlike the Integer field in the sibling classes where an unset
                 * value reads null.
                 */
                private int settlementType;
                private boolean upsideDown;

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public Double getLoginProceedsCost() {
                    return loginProceedsCost;
                }

                public void setLoginProceedsCost(Double loginProceedsCost) {
                    this.loginProceedsCost = loginProceedsCost;
                }

                public Double getProceedsCost() {
                    return proceedsCost;
                }

                public void setProceedsCost(Double proceedsCost) {
                    this.proceedsCost = proceedsCost;
                }

                public Integer getProceedsCostLower() {
                    return proceedsCostLower;
                }

                public void setProceedsCostLower(Integer proceedsCostLower) {
                    this.proceedsCostLower = proceedsCostLower;
                }

                public String getProceedsGradeId() {
                    return proceedsGradeId;
                }

                public void setProceedsGradeId(String proceedsGradeId) {
                    this.proceedsGradeId = proceedsGradeId;
                }

                public String getProceedsProjectId() {
                    return proceedsProjectId;
                }

                public void setProceedsProjectId(String proceedsProjectId) {
                    this.proceedsProjectId = proceedsProjectId;
                }

                public String getProjectType() {
                    return projectType;
                }

                public void setProjectType(String projectType) {
                    this.projectType = projectType;
                }

                /**
                 * Returns a primitive int. Copying from a boxed source, as in
                 * cost.setSettlementType(capped.getSettlementType()), unboxes that source and
                 * throws NullPointerException when it is null.
                 */
                public int getSettlementType() {
                    return settlementType;
                }

                public void setSettlementType(int settlementType) {
                    this.settlementType = settlementType;
                }

                public boolean getUpsideDown() {
                    return upsideDown;
                }

                public void setUpsideDown(boolean upsideDown) {
                    this.upsideDown = upsideDown;
                }
            }

            /**
             * Field for field the same as CappedProfitVOBean, including the boxed settlementType
             * and the getUpsideDown getter name.
             */
            public static class ScaleProfitVOBean implements Serializable{

                private String level;
                private Double loginProceedsCost;
                private Double proceedsCost;
                private Integer proceedsCostLower;
                private String proceedsGradeId;
                private String proceedsProjectId;
                private String projectType;
                /**
                 * Boxed Integer, so it can be null here, whereas the same field in
                 * CostProfitVOBean is a primitive int that reads 0.
                 */
                private Integer settlementType;
                private boolean upsideDown;

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public Double getLoginProceedsCost() {
                    return loginProceedsCost;
                }

                public void setLoginProceedsCost(Double loginProceedsCost) {
                    this.loginProceedsCost = loginProceedsCost;
                }

                public Double getProceedsCost() {
                    return proceedsCost;
                }

                public void setProceedsCost(Double proceedsCost) {
                    this.proceedsCost = proceedsCost;
                }

                public Integer getProceedsCostLower() {
                    return proceedsCostLower;
                }

                public void setProceedsCostLower(Integer proceedsCostLower) {
                    this.proceedsCostLower = proceedsCostLower;
                }

                public String getProceedsGradeId() {
                    return proceedsGradeId;
                }

                public void setProceedsGradeId(String proceedsGradeId) {
                    this.proceedsGradeId = proceedsGradeId;
                }

                public String getProceedsProjectId() {
                    return proceedsProjectId;
                }

                public void setProceedsProjectId(String proceedsProjectId) {
                    this.proceedsProjectId = proceedsProjectId;
                }

                public String getProjectType() {
                    return projectType;
                }

                public void setProjectType(String projectType) {
                    this.projectType = projectType;
                }

                public Integer getSettlementType() {
                    return settlementType;
                }

                public void setSettlementType(Integer settlementType) {
                    this.settlementType = settlementType;
                }

                public boolean getUpsideDown() {
                    return upsideDown;
                }

                public void setUpsideDown(boolean upsideDown) {
                    this.upsideDown = upsideDown;
                }
            }

            /**
             * Has no settlementType field, and its flag getter is isUpsideDown rather than
             * getUpsideDown. Code that treats the four profit classes alike must allow for both
             * differences.
             */
            public static class ScaleWithdrawalFeeVOBean implements Serializable{

                private String level;
                private Double loginProceedsCost;
                private Double proceedsCost;
                private Integer proceedsCostLower;
                private String proceedsGradeId;
                private String proceedsProjectId;
                private String projectType;

                /**
                 * Reads false on a fresh instance, as in the other three profit classes.
                 */
                private boolean upsideDown;

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public Double getLoginProceedsCost() {
                    return loginProceedsCost;
                }

                public void setLoginProceedsCost(Double loginProceedsCost) {
                    this.loginProceedsCost = loginProceedsCost;
                }

                public Double getProceedsCost() {
                    return proceedsCost;
                }

                public void setProceedsCost(Double proceedsCost) {
                    this.proceedsCost = proceedsCost;
                }

                public Integer getProceedsCostLower() {
                    return proceedsCostLower;
                }

                public void setProceedsCostLower(Integer proceedsCostLower) {
                    this.proceedsCostLower = proceedsCostLower;
                }

                public String getProceedsGradeId() {
                    return proceedsGradeId;
                }

                public void setProceedsGradeId(String proceedsGradeId) {
                    this.proceedsGradeId = proceedsGradeId;
                }

                public String getProceedsProjectId() {
                    return proceedsProjectId;
                }

                public void setProceedsProjectId(String proceedsProjectId) {
                    this.proceedsProjectId = proceedsProjectId;
                }

                public String getProjectType() {
                    return projectType;
                }

                public void setProjectType(String projectType) {
                    this.projectType = projectType;
                }

                /**
                 * Uses the is prefix, unlike the getUpsideDown getters in the three other profit
                 * classes.
                 */
                public boolean isUpsideDown() {
                    return upsideDown;
                }

                public void setUpsideDown(boolean upsideDown) {
                    this.upsideDown = upsideDown;
                }
            }
        }
    }
}
