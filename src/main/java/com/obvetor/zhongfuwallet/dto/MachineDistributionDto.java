/*
 * Mutable holder for one machine's distribution entry: a selection flag, a position, a proceeds
 * template and an SN code, with no validation.
 */
package com.obvetor.zhongfuwallet.dto;

public class MachineDistributionDto {
    private boolean isCheck;
    private int position;
    private String proceedsTemplate;
    private String snCode;

    public int getPosition() {
        return position;
    }

    public String getProceedsTemplate() {
        return proceedsTemplate;
    }

    public String getSnCode() {
        return snCode;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The field is isCheck but the accessors are isCheck() and setCheck(), so bean-style tools see
     * a property named check, while field-based tools see isCheck.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProceedsTemplate(String proceedsTemplate) {
        this.proceedsTemplate = proceedsTemplate;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }
}
