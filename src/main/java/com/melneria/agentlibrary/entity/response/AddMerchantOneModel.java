/*
 * Holds eleven strings for a merchant's basic registration details: agent rank, merchant name,
 * address and area, legal representative, contact person and contact info, ID card number and
 * expiry date, and business license number. Every field starts null, and the setters store values
 * without trimming, checking or format rules. Any validation must happen wherever the model is
 * filled or read.
 */
package com.melneria.agentlibrary.entity.response;

public class AddMerchantOneModel {

    /**
     * The agent rank is kept as a number and a name in two separate fields that nothing keeps in
     * step, so setting one does not change the other.
     */
    private String agentRankNumber;
    private String agentRankName;
    private String merchantName;
    private String merchantAddress;
    private String legalRepresent;
    private String contactPerson;
    private String idcardNo;
    private String bizLicenseNo;
    private String contactInfo;
    /**
     * Kept as plain text, so any date format is whatever the caller supplies.
     */
    private String idcardExpiryDate;
    private String merchantArea;

    public String getAgentRankName() {
        return agentRankName;
    }

    public String getAgentRankNumber() {
        return agentRankNumber;
    }

    public String getBizLicenseNo() {
        return bizLicenseNo;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getIdcardExpiryDate() {
        return idcardExpiryDate;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public String getLegalRepresent() {
        return legalRepresent;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getMerchantArea() {
        return merchantArea;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setAgentRankName(String agentRankName) {
        this.agentRankName = agentRankName;
    }

    public void setAgentRankNumber(String agentRankNumber) {
        this.agentRankNumber = agentRankNumber;
    }

    public void setBizLicenseNo(String bizLicenseNo) {
        this.bizLicenseNo = bizLicenseNo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setIdcardExpiryDate(String idcardExpiryDate) {
        this.idcardExpiryDate = idcardExpiryDate;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public void setLegalRepresent(String legalRepresent) {
        this.legalRepresent = legalRepresent;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public void setMerchantArea(String merchantArea) {
        this.merchantArea = merchantArea;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}
