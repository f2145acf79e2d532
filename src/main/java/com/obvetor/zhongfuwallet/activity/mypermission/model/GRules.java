/*
 * Holds a code, a message and a paged data object whose rows each describe one rule: a name, an
 * id, a description, an addedType, max and low copartner rate and fee values, and a list of
 * proceeds templates given by id and name. This is the only model in the package that nests three
 * levels below its outer class. Every level implements Serializable, so the templates list and its
 * entries must be serializable too for the outer object to write.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.model;

import java.io.Serializable;
import java.util.List;

public class GRules implements Serializable {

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

    public static class DataDTO implements Serializable{

        private Integer total;
        private List<RowsDTO> rows;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public Integer getTotal() {
            return total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public static class RowsDTO implements Serializable{

            private String ruleName;
            private String ruleId;
            /**
             * The four max and low values are Strings, not numbers as in GRateUpdataLogsModel. A
             * caller must parse them, for example with Double.parseDouble, and handle null or text
             * that fails to parse. Nothing here checks how the low values relate to the max
             * values.
             */
            private String maxCopartnerRate;
            private String maxCopartnerFee;
            private String lowCopartnerRate;
            private String lowCopartnerFee;
            private String ruleDesc;
            private Integer addedType;
            /**
             * Null until setProceedsTemplates runs. The getter returns the same list, so a caller
             * iterating it must check for null first, and any change made through it alters this
             * row.
             */
            private List<ProceedsTemplatesDTO> proceedsTemplates;

            public Integer getAddedType() {
                return addedType;
            }

            public String getLowCopartnerFee() {
                return lowCopartnerFee;
            }

            public String getLowCopartnerRate() {
                return lowCopartnerRate;
            }

            public String getMaxCopartnerFee() {
                return maxCopartnerFee;
            }

            public String getMaxCopartnerRate() {
                return maxCopartnerRate;
            }

            public List<ProceedsTemplatesDTO> getProceedsTemplates() {
                return proceedsTemplates;
            }

            public String getRuleDesc() {
                return ruleDesc;
            }

            public String getRuleId() {
                return ruleId;
            }

            public String getRuleName() {
                return ruleName;
            }

            public void setAddedType(Integer addedType) {
                this.addedType = addedType;
            }

            public void setLowCopartnerFee(String lowCopartnerFee) {
                this.lowCopartnerFee = lowCopartnerFee;
            }

            public void setLowCopartnerRate(String lowCopartnerRate) {
                this.lowCopartnerRate = lowCopartnerRate;
            }

            public void setMaxCopartnerFee(String maxCopartnerFee) {
                this.maxCopartnerFee = maxCopartnerFee;
            }

            public void setMaxCopartnerRate(String maxCopartnerRate) {
                this.maxCopartnerRate = maxCopartnerRate;
            }

            public void setProceedsTemplates(List<ProceedsTemplatesDTO> proceedsTemplates) {
                this.proceedsTemplates = proceedsTemplates;
            }

            public void setRuleDesc(String ruleDesc) {
                this.ruleDesc = ruleDesc;
            }

            public void setRuleId(String ruleId) {
                this.ruleId = ruleId;
            }

            public void setRuleName(String ruleName) {
                this.ruleName = ruleName;
            }

            /**
             * Static nested inside RowsDTO, so it is built as new
             * GRules.DataDTO.RowsDTO.ProceedsTemplatesDTO() with no enclosing instance. It holds
             * only an id and a name.
             */
            public static class ProceedsTemplatesDTO implements Serializable{

                private String proceedsTemplateId;
                private String proceedsTemplateName;

                public String getProceedsTemplateId() {
                    return proceedsTemplateId;
                }

                public String getProceedsTemplateName() {
                    return proceedsTemplateName;
                }

                public void setProceedsTemplateId(String proceedsTemplateId) {
                    this.proceedsTemplateId = proceedsTemplateId;
                }

                public void setProceedsTemplateName(String proceedsTemplateName) {
                    this.proceedsTemplateName = proceedsTemplateName;
                }
            }
        }
    }
}
