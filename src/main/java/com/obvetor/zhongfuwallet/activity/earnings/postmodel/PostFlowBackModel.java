/*
 * Carries paging values and filters for a query: a charge serial code, a transaction serial code,
 * and start and end cash-back credit dates held as plain strings. It is a mutable Serializable
 * bean with one getter and setter per field and no checks, so any string field may be null or
 * empty.
 */
package com.obvetor.zhongfuwallet.activity.earnings.postmodel;

import java.io.Serializable;

public class PostFlowBackModel implements Serializable {
    private String chargeSnCode;

    public String getChargeSnCode() {
        return chargeSnCode;
    }

    public void setChargeSnCode(String chargeSnCode) {
        this.chargeSnCode = chargeSnCode;
    }

    public String getEndCashBackCreditDate() {
        return endCashBackCreditDate;
    }

    public void setEndCashBackCreditDate(String endCashBackCreditDate) {
        this.endCashBackCreditDate = endCashBackCreditDate;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getStartCashBackCreditDate() {
        return startCashBackCreditDate;
    }

    public void setStartCashBackCreditDate(String startCashBackCreditDate) {
        this.startCashBackCreditDate = startCashBackCreditDate;
    }

    public String getTransSnCode() {
        return transSnCode;
    }

    public void setTransSnCode(String transSnCode) {
        this.transSnCode = transSnCode;
    }

    private String endCashBackCreditDate;
    /**
     * Primitive int paging fields default to 0 when never set, unlike the nullable Integer paging
     * fields in the other request models.
     */
    private int pageNum;
    private int pageSize;
    private String startCashBackCreditDate;
    private String transSnCode;
}
