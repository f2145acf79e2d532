/*
 * Holds app-wide constants for the agent library: mostly string keys, plus the library's identity
 * values and a few fixed numbers. Every field is public static and final except stepBack, which is
 * a mutable flag any code can read or set.
 */
package com.melneria.agentlibrary.config;

public class AppConfig {
    public static final String LIB_BASE_URL = "";
    /** -------------------------------------COMMOM CONST START --------------------*/
    public static boolean stepBack = false; //步骤回退
    public static final String BUNDLE_AGENT_PASSWORD = "bundle_agent_password";
    public static final String SIM_CARD_NAME = "sim_card_name";
    /**
     * Together with the SDK version, name and client id below, these are fixed identity values
     * rather than lookup keys.
     */
    public static final String PACKAGE_NAME = "melneriaAgentLib";
    public static final String SDK_VERSION = "2.0.0";
    public static final String SDK_NAME = "other";
    public static final String AGENTSDK_ENCRY_KEY = "YOUR_AGENT_SDK_ENCRYPT_KEY";
    public static final String AGENTSDK_CLIENT_ID = "agent_sdk";
    public static final String DEFAULT_REQUEST = "defaultRequest";
    /**
     * The one int constant in the class; every other field is a String, apart from the stepBack
     * flag.
     */
    public static final int AGENT_IMAGE_SIZE = 100;
    public static final String TEXT_MERTYPE = "text_mertype";
    public static final String MERCHANTID = "merchantId";
    public static final String MERCHANTDETAIL = "agent_merchantdetail";
    public static final String FROMINTOADDMERCHANT = "agent_fromintoaddmerchant";
    public static final String CLICK_WHICH = "click_which";
    public static final String SAVEADDMERCHANTONE = "agent_save_merchant_ont";
    public static final String SAVEADDMERCHANTTWO = "agent_save_merchant_two";
    public static final String MERCHANT_DETAILS_BEAN = "MerchantDetailBean";
    public static final String REQUEST_NOTICE_TITLE = "requestNoticeTitle";
    public static final String REQUEST_NOTICE_COONTENT = "requestNoticeContent";
    /**
     * Unlike its neighbours, this holds a version number, stored as the String "100" rather than
     * as an int.
     */
    public static final String REQUEST_PROVINCEDATA_VERSION = "100";
    public static final String MERCHANTNAME = "agent_merchantName";
    public static final String AGENT_NAME ="agent_name";
    /**
     * Its value is the literal text http, not a key name.
     */
    public static final String AGENT_HTTP_SUB_PREFIX = "http";
    public static final String ACCOUNT = "account";
    /**
     * The seven fee and rate keys from here through AGENT_UNIONPAY_ABOVE_THOUSAND share the agent_
     * prefix, and each key string differs from the others, so values stored under them do not
     * overwrite one another.
     */
    public static final String AGENT_CREDIT_CARD_FEERATE = "agent_creditCard_FeeRate";
    public static final String AGENT_DEBIT_CARD_FEERATE = "agent_debitCard_FeeRate";
    public static final String AGENT_DEBIT_CARD_TOPFEE = "agent_debitCard_TopFee";
    public static final String AGENT_WECHAT_FEE = "agent_wechat_Fee";
    public static final String AGENT_ALIAPY_FEE = "agent_aliapy_Fee";
    public static final String AGENT_UNIONPAY_BELOW_THOUSAND = "agent_unionpay_below_thousand";
    public static final String AGENT_UNIONPAY_ABOVE_THOUSAND = "agent_unionpay_above_thousand";
    public static final String AGENT_BIND_TERMINAL_INFO = "agent_bind_terminal_info";
    public static final String AGENT_TERMINAL_FROZEN_MSG = "agent_terminal_frozen_msg";
    public static final String REGIST_SUCCESS = "agent_regist_success";
    /**
     * Stored under the text is_dCreate_separate, which differs from the constant's spelling, so
     * search by this value, not the constant name, when tracing stored data.
     */
    public static final String IS_DCREDIT_SEPARATE = "is_dCreate_separate";
    public static final String MERCHANTCODE = "merchantCode";
    public static final String AGENT_AFFILIATION_ID = "agent_affiliation_id";
    public static final String AGENT_AFFILIATION_NAME ="agent_affiliation_name";
    public static final String IMG_SIGN_STR = "agent_img_sign_str";
    public static final String AGENT_MERCHANT_BASE_GRADE = "agent_merchant_base_grade";
    public static final String AGENT_MERCHANT_ISZYAGENT = "agent_merchant_isZyAgent";
    public static final String AGENT_MERCHANT_SETTLE_ACCOUNTTYPE = "agent_merchant_settle_accounttype";
    public static final String AGENT_MERCHANT_UPINTOTYPE = "agent_merchant_upintotype";
    public static final String AGENT_MERCHANT_RECORDINGMSG = "agent_merchant_recordingMsg";
    public static final String AGENT_BANK_REVERSE_PHONENUMBER = "agent_bank_reverse_phonenumber";
    public static final String SELLECT_INFO = "agent_sellect_info";
    public static final String IS_MODIFY ="is_modify";
    public static final String ONE_QRCODE ="one_qrcode";
    public static final String MERCHANTTYPE = "agent_merChantType";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String DISTRICT = "district";
    public static final String SAVE_SELLECT_NUMBER = "agent_save_sellect_number";//选择的机具号/sim号


}
