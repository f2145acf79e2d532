/*
 * Holds the settlement account, card fee and terminal details of a merchant as plain strings, with
 * paired fields for a second card and terminal set. Every field starts null, and no setter parses,
 * checks or links values. Rates, fees, periods and quantities therefore stay text and need
 * converting before any arithmetic.
 */
package com.melneria.agentlibrary.entity.response;

public class AddMerchantTwoModel {

    /**
     * Kept apart from settleAccount and settleAccountName, and nothing ties the three together, so
     * the caller must set them consistently.
     */
    private String settleAccountType; // 结算账户属性

    private String bankName;    //开户银行

    /**
     * Stored separately from bankName, so setting a bank name does not fill in this code and both
     * need setting together.
     */
    private String bankCode;     //银联内码

    private String bankSubBranch;//开户支行

    private String bankAddress; //开户行所在地

    /**
     * Distinct from settleAccount below; both hold account text and either may be set without the
     * other.
     */
    private String account;     //银行账号

    private String remark;   //备注

    /**
     * cardId pairs with cardId2 further down, which belongs to the second card and terminal set.
     */
    private String merchantName;
    private String cardId;

    //****************刷卡费率********************
    private String   creditCardFeeRate; // 贷记卡费率
    private String   debitCardFeeRate;// 借记卡费率
    private String    debitCardTopFee;// 借记卡封顶费
    private String    settleFee;// 提现手续费
    private String    settlePeriod;// 结算周期（提现周期）
    /**
     * cashbackAmt and cashbackAmt2 are separate amounts, one per set, and neither is summed or
     * compared here.
     */
    private String    cashbackAmt;// 商户直接返现金额
    /**
     * Kept as a string rather than a boolean, so any true or false encoding is up to the caller.
     */
    private String    isReturn98;// 是否返98
    private String    settleAccount;
    /**
     * No check ties this account name to settleAccount or the bank fields above.
     */
    private String    settleAccountName; // 商户结算账户名
    /**
     * The fields ending in 2 mirror cardId, cashbackAmt, terminalType, machineId and takeMachine
     * for a second set. They are independent, so filling the first set leaves these null.
     */
    private String    cardId2;
    private String    cashbackAmt2 ;// 第二个商户直接返现金额
    private String    terminalType2 ;// 第二个团队机具属性
    private String    machineId2;// 第二个团队机具TERMINAL号
    private String    takeMachine2;// 第二个团队机具领刷人手机号
    private String    terminalType;// 机具属性
    private String    machineId;// TERMINAL号
    private String    takeMachine;// 领刷人手机号
    /**
     * Quantities are strings too, so parse them before counting and expect null when never set.
     */
    private String    mobileMachineQuantity;// 领MPOS数量
    private String    mobileMachineType;// MPOS机具型号
    /**
     * The POS quantity and type pair with the MPOS pair above, and the class does not require a
     * type when a quantity is given.
     */
    private String    fixedMachineQuantity;// 领POS数量
    private String   fixedMachineType;// POS机具型号


    /**
     * The accessors below only return and store the fields and apply no defaults, so any field not
     * set reads as null.
     */
    public String getAccount() {
        return account;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankSubBranch() {
        return bankSubBranch;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardId2() {
        return cardId2;
    }

    public String getCashbackAmt() {
        return cashbackAmt;
    }

    public String getCashbackAmt2() {
        return cashbackAmt2;
    }

    public String getCreditCardFeeRate() {
        return creditCardFeeRate;
    }

    public String getDebitCardFeeRate() {
        return debitCardFeeRate;
    }

    public String getDebitCardTopFee() {
        return debitCardTopFee;
    }

    public String getFixedMachineQuantity() {
        return fixedMachineQuantity;
    }

    public String getFixedMachineType() {
        return fixedMachineType;
    }

    public String getIsReturn98() {
        return isReturn98;
    }

    public String getMachineId() {
        return machineId;
    }

    public String getMachineId2() {
        return machineId2;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMobileMachineQuantity() {
        return mobileMachineQuantity;
    }

    public String getMobileMachineType() {
        return mobileMachineType;
    }

    public String getRemark() {
        return remark;
    }

    public String getSettleAccount() {
        return settleAccount;
    }

    public String getSettleAccountName() {
        return settleAccountName;
    }

    public String getSettleAccountType() {
        return settleAccountType;
    }

    public String getSettleFee() {
        return settleFee;
    }

    public String getSettlePeriod() {
        return settlePeriod;
    }

    public String getTakeMachine() {
        return takeMachine;
    }

    public String getTakeMachine2() {
        return takeMachine2;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getTerminalType2() {
        return terminalType2;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankSubBranch(String bankSubBranch) {
        this.bankSubBranch = bankSubBranch;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardId2(String cardId2) {
        this.cardId2 = cardId2;
    }

    public void setCashbackAmt(String cashbackAmt) {
        this.cashbackAmt = cashbackAmt;
    }

    public void setCashbackAmt2(String cashbackAmt2) {
        this.cashbackAmt2 = cashbackAmt2;
    }

    public void setCreditCardFeeRate(String creditCardFeeRate) {
        this.creditCardFeeRate = creditCardFeeRate;
    }

    public void setDebitCardFeeRate(String debitCardFeeRate) {
        this.debitCardFeeRate = debitCardFeeRate;
    }

    public void setDebitCardTopFee(String debitCardTopFee) {
        this.debitCardTopFee = debitCardTopFee;
    }

    public void setFixedMachineQuantity(String fixedMachineQuantity) {
        this.fixedMachineQuantity = fixedMachineQuantity;
    }

    public void setFixedMachineType(String fixedMachineType) {
        this.fixedMachineType = fixedMachineType;
    }

    public void setIsReturn98(String isReturn98) {
        this.isReturn98 = isReturn98;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setMachineId2(String machineId2) {
        this.machineId2 = machineId2;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMobileMachineQuantity(String mobileMachineQuantity) {
        this.mobileMachineQuantity = mobileMachineQuantity;
    }

    public void setMobileMachineType(String mobileMachineType) {
        this.mobileMachineType = mobileMachineType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSettleAccount(String settleAccount) {
        this.settleAccount = settleAccount;
    }

    public void setSettleAccountName(String settleAccountName) {
        this.settleAccountName = settleAccountName;
    }

    public void setSettleAccountType(String settleAccountType) {
        this.settleAccountType = settleAccountType;
    }

    public void setSettleFee(String settleFee) {
        this.settleFee = settleFee;
    }

    public void setSettlePeriod(String settlePeriod) {
        this.settlePeriod = settlePeriod;
    }

    public void setTakeMachine(String takeMachine) {
        this.takeMachine = takeMachine;
    }

    public void setTakeMachine2(String takeMachine2) {
        this.takeMachine2 = takeMachine2;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public void setTerminalType2(String terminalType2) {
        this.terminalType2 = terminalType2;
    }
}
