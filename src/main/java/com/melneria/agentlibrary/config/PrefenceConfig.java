/*
 * Names the key strings for cached values such as rates, merchant identity, registration data and
 * JSON lists. Every value starts with prefes_ and each one is distinct.
 */
package com.melneria.agentlibrary.config;

public class PrefenceConfig {
    public static final String PREFES_AVAILABLE_MSG = "prefes_available_msg";
    public static final String PREFES_CREDIT_RATE = "prefes_credit_rate";
    public static final String PREFES_DEBIT_RATE = "prefes_debit_rate";
    public static final String PREFES_TOP_RATE = "prefes_top_rate";
    public static final String PREFES_MERCHANT_NAME = "prefes_merchant_name";
    public static final String PREFES_MERCHANT_CODE = "prefes_merchant_code";//商户号
    public static final String PREFES_MERCHANT_ID = "prefes_merchant_id";
    public static final String PREFES_MERCHANT_REGISTER_INFO = "prefes_merchant_register_info";
    public static final String PREFES_MERCHANT_REGISTER_CERTIFICATEID = "prefes_merchant_register_certificateId";
    /**
     * The key text reads available_face_auth, which differs from the constant name, as does the
     * MERTYPE key below.
     */
    public static final String PREFES_AVAILABLE_FACEAUTH = "prefes_available_face_auth";
    public static final String PREFES_PROVICENS_JSON_DATA = "prefes_provicens_json_data";
    public static final String PREFES_MERTYPE_JSON_DATA = "prefes_mer_type_json_data";
    public static final String PREFES_SUB_AGENT_ACCOUNT = "prefes_sub_agent_account";

}
