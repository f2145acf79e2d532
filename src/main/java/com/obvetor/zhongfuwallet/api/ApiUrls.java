/*
 * Gathers the back end's addresses as string constants built on one base URL, next to the access
 * key and signing key that request signing reads. The base URL is settled once, when the class is
 * first initialized: baseUrl() reads the system property, falls back to DEFAULT_BASE_URL, and
 * makes sure the result ends in "/". Apart from the two base fields, each address field is
 * BASE_URL followed by a fixed path, so they all move together when the property changes. No call
 * order is needed: reading any field initializes the class, and the fields are filled in
 * declaration order.
 */
package com.obvetor.zhongfuwallet.api;

/**
 * Addresses of the back end and the values requests are signed with (SignInterceptor).
 * The base URL is the system property {@code zhongfuwallet.api} (the start command and the tests
 * point it at the back end's stand-in on this machine), else {@link #DEFAULT_BASE_URL}. Endpoints that
 * take path arguments get them appended by the caller ("/" + page + "/" + size, "/" + sn ...).
 */
public class ApiUrls {

    /**
     * Used only when the property is absent or empty. It already ends in "/", so it is returned
     * without the slash check. Being a constant expression, it already holds its value while
     * baseUrl() runs during the static initialization of BASE_URL.
     */
    public static final String DEFAULT_BASE_URL = "https://api.service.example/";

    /**
     * Evaluated once, at class initialization, so a later System.setProperty changes neither this
     * nor any field below. The property must be set before ApiUrls is first touched. This is not a
     * constant expression, so the fields built from it are read at run time rather than copied
     * into calling classes.
     */
    public static final String BASE_URL = baseUrl();

    /**
     * A non-empty property wins; otherwise the default is used. The result always ends in "/"
     * because the paths below begin with "app/" or "h5/" and carry no leading slash of their own.
     */
    private static String baseUrl() {
        // System.getProperty returns null when the key is unset, and the next check treats that
        // like an empty value.
        String url = System.getProperty("zhongfuwallet.api");
        if (url == null || url.isEmpty()) {
            return DEFAULT_BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** Access key sent in X-Sign. */
    public static final String ak = "zfw-agent-android";
    /** HMAC-SHA256 key of the X-Sign signature. */
    public static final String signKey = "k3Jd9xQ2vLm7Rt5WzA8pN4sE6hY1cB0u";

    /** Base of the shared H5 pages (invitation link: WEB_BASE_URL + "#/index?recommendCode=..."). */
    public static final String WEB_BASE_URL = BASE_URL + "h5/";

    /**
     * From here each endpoint joins BASE_URL with "app/" and a path spelled like the field's name
     * in lower case with hyphens. For example, ACCESSORY_TEMPLATE_STATUS_ON ends in
     * "app/accessory-template-status-on".
     */
    public static final String ACCESSORY_DETAILS = BASE_URL + "app/accessory-details";
    public static final String ACCESSORY_INFO = BASE_URL + "app/accessory-info";
    public static final String ACCESSORY_LIST = BASE_URL + "app/accessory-list";
    public static final String ACCESSORY_LOGIN_INFO = BASE_URL + "app/accessory-login-info";
    public static final String ACCESSORY_TEMPLATE_DETAILS = BASE_URL + "app/accessory-template-details";
    public static final String ACCESSORY_TEMPLATE_LIST = BASE_URL + "app/accessory-template-list";
    public static final String ACCESSORY_TEMPLATE_STATUS_OFF = BASE_URL + "app/accessory-template-status-off";
    public static final String ACCESSORY_TEMPLATE_STATUS_ON = BASE_URL + "app/accessory-template-status-on";
    public static final String ACTIVATE_CASH_BACK = BASE_URL + "app/activate-cash-back";
    public static final String ACTIVATION_RATE_SUBORDINATE_LIST = BASE_URL + "app/activation-rate-subordinate-list";
    public static final String ACTIVE_RATE_CHART = BASE_URL + "app/active-rate-chart";
    /**
     * The ACTIVITES_ fields carry that spelling into their paths as well ("app/activites-list"),
     * so field name and address stay in step.
     */
    public static final String ACTIVITES_HISTORY_LIST = BASE_URL + "app/activites-history-list";
    public static final String ACTIVITES_LIST = BASE_URL + "app/activites-list";
    public static final String ACTIVITES_STAGE_SUBMIT = BASE_URL + "app/activites-stage-submit";
    public static final String ACTIVITY_EXPIRE_LIST = BASE_URL + "app/activity-expire-list";
    public static final String ADD_BANK_CARD = BASE_URL + "app/add-bank-card";
    public static final String ADD_BLACK_LIST = BASE_URL + "app/add-black-list";
    public static final String ADD_BLACK_SUBMIT = BASE_URL + "app/add-black-submit";
    public static final String ADD_JUNIOR_PARTNER_LIST = BASE_URL + "app/add-junior-partner-list";
    public static final String ADD_JUNIOR_PARTNER_SUBMIT = BASE_URL + "app/add-junior-partner-submit";
    public static final String ADD_WHITE_LIST = BASE_URL + "app/add-white-list";
    public static final String ADD_WHITE_SUBMIT = BASE_URL + "app/add-white-submit";
    public static final String AGENT_SEARCH = BASE_URL + "app/agent-search";
    public static final String AGENT_SUBORDINATE_LIST = BASE_URL + "app/agent-subordinate-list";
    public static final String ALLOWANCE_LIST = BASE_URL + "app/allowance-list";
    public static final String ALLOWANCE_STATISTICS = BASE_URL + "app/allowance-statistics";
    public static final String ALLOWANCE_SUBMIT = BASE_URL + "app/allowance-submit";
    public static final String APPLY_RECORD_LIST = BASE_URL + "app/apply-record-list";
    public static final String APPLY_WITHDRAWAL = BASE_URL + "app/apply-withdrawal";
    public static final String BANK_CARD_INFO = BASE_URL + "app/bank-card-info";
    public static final String BLACK_LIST = BASE_URL + "app/black-list";
    public static final String BULK_MERCHANT_LIST = BASE_URL + "app/bulk-merchant-list";
    public static final String BULK_UPDATE_RATE = BASE_URL + "app/bulk-update-rate";
    public static final String BUSINESS_NUM = BASE_URL + "app/business-num";
    public static final String BUSINESS_SUBMIT = BASE_URL + "app/business-submit";
    public static final String BUSINESS_TYPE_LIST = BASE_URL + "app/business-type-list";
    public static final String BUSINESS_WARNING = BASE_URL + "app/business-warning";
    public static final String BUSINESS_WARNING_HOME = BASE_URL + "app/business-warning-home";
    /**
     * Single-word names follow the same rule without a hyphen, giving "app/carousel".
     */
    public static final String CAROUSEL = BASE_URL + "app/carousel";
    public static final String CHECK_EXPIRE_SN = BASE_URL + "app/check-expire-sn";
    public static final String CHECK_EXPIRE_SN_LIST = BASE_URL + "app/check-expire-sn-list";
    public static final String COMMERCIAL_DATA = BASE_URL + "app/commercial-data";
    public static final String COPARTNER_AUTHORITY = BASE_URL + "app/copartner-authority";
    public static final String COPARTNER_ID = BASE_URL + "app/copartner-id";
    public static final String COPARTNER_MACHINE_TRANSFER = BASE_URL + "app/copartner-machine-transfer";
    public static final String DATA_REBATE = BASE_URL + "app/data-rebate";
    public static final String DIRECT_PARTNER_LIST = BASE_URL + "app/direct-partner-list";
    public static final String DIRECT_PROVIDER_PAGE = BASE_URL + "app/direct-provider-page";
    public static final String DIRECTLY_UNDER_LOWER = BASE_URL + "app/directly-under-lower";
    public static final String EARNINGS_MONEY = BASE_URL + "app/earnings-money";
    public static final String FEE_RANGE = BASE_URL + "app/fee-range";
    public static final String FREEZE_CASHBACK_LIST = BASE_URL + "app/freeze-cashback-list";
    public static final String FREEZE_CASHBACK_STATISTICS = BASE_URL + "app/freeze-cashback-statistics";
    public static final String FREEZE_DETAIL = BASE_URL + "app/freeze-detail";
    /**
     * The "_URL" suffix here is part of the path itself ("app/freeze-list-url",
     * "app/freeze-summary-url"), not a marker that the field holds a URL. Every field in this
     * class holds a full URL.
     */
    public static final String FREEZE_LIST_URL = BASE_URL + "app/freeze-list-url";
    public static final String FREEZE_SUMMARY_URL = BASE_URL + "app/freeze-summary-url";
    /**
     * Lower camel case names map to the path the same way: freezeRiskAmount gives
     * "app/freeze-risk-amount" and freezeRiskList gives "app/freeze-risk-list".
     */
    public static final String freezeRiskAmount = BASE_URL + "app/freeze-risk-amount";
    public static final String freezeRiskList = BASE_URL + "app/freeze-risk-list";
    public static final String GAIN_LINE_NUMBER = BASE_URL + "app/gain-line-number";
    public static final String GRANTS = BASE_URL + "app/grants";
    public static final String HOMEPAGE_DATA_LINER = BASE_URL + "app/homepage-data-liner";
    public static final String JUNIOR_PARTNER = BASE_URL + "app/junior-partner";
    /**
     * listUrl resolves to BASE_URL + "app/list-url". Like the other "-url" paths, the suffix
     * belongs to the address.
     */
    public static final String listUrl = BASE_URL + "app/list-url";
    public static final String LOGIN = BASE_URL + "app/login";
    public static final String LOGIN_INFO = BASE_URL + "app/login-info";
    public static final String LOWER_MER_EXPIRE_LIST = BASE_URL + "app/lower-mer-expire-list";
    public static final String LOWER_MERCHANT_LIST_URL = BASE_URL + "app/lower-merchant-list-url";
    public static final String MACHINE_ACTIVATION_RATE = BASE_URL + "app/machine-activation-rate";
    public static final String MACHINE_COUNT = BASE_URL + "app/machine-count";
    public static final String MACHINE_DETAILS = BASE_URL + "app/machine-details";
    public static final String MACHINE_FLOW_RECORDS = BASE_URL + "app/machine-flow-records";
    public static final String MACHINE_LIST = BASE_URL + "app/machine-list";
    public static final String MACHINE_MODEL_LIST = BASE_URL + "app/machine-model-list";
    public static final String MACHINE_RECALL = BASE_URL + "app/machine-recall";
    public static final String MACHINE_TRANS_AMOUNT = BASE_URL + "app/machine-trans-amount";
    public static final String MACHINE_TRANSFER_LIST = BASE_URL + "app/machine-transfer-list";
    public static final String MACHINE_TRANSFER_SN_CODES = BASE_URL + "app/machine-transfer-sn-codes";
    public static final String MACHINES_TOOL_DATA = BASE_URL + "app/machines-tool-data";
    public static final String MERCHANT_COUNT_URL = BASE_URL + "app/merchant-count-url";
    public static final String MERCHANT_DETAIL = BASE_URL + "app/merchant-detail";
    public static final String MERCHANT_LIST_URL = BASE_URL + "app/merchant-list-url";
    /**
     * merchantNumberUrl gives "app/merchant-number-url". MERCHANT_COUNT_URL and MERCHANT_LIST_URL
     * above use the same "-url" ending in their paths.
     */
    public static final String merchantNumberUrl = BASE_URL + "app/merchant-number-url";
    public static final String MESSAGE_LIST = BASE_URL + "app/message-list";
    public static final String MODIFY_RECORD_LIST = BASE_URL + "app/modify-record-list";
    /**
     * modifyUserInfo and mposListUrl follow the same mapping: "app/modify-user-info" and
     * "app/mpos-list-url".
     */
    public static final String modifyUserInfo = BASE_URL + "app/modify-user-info";
    public static final String mposListUrl = BASE_URL + "app/mpos-list-url";
    public static final String MY_PERMISSION = BASE_URL + "app/my-permission";
    public static final String MY_TEMPLATE_LIST = BASE_URL + "app/my-template-list";
    /** The day's notice: the caller appends the date (yyyy-MM-dd). */
    public static final String NOTICE = BASE_URL + "app/notice/";
    /**
     * Unlike NOTICE just above, this path has no trailing "/". Text appended here is joined
     * straight onto "notice-detail", so any argument must bring its own separator.
     */
    public static final String NOTICE_DETAIL = BASE_URL + "app/notice-detail";
    public static final String OWN_MACHINE_APPLY = BASE_URL + "app/own-machine-apply";
    public static final String OWNER_PROCEEDS_TEMPLATES = BASE_URL + "app/owner-proceeds-templates";
    public static final String PARTNER_ANALYSIS_LIST = BASE_URL + "app/partner-analysis-list";
    public static final String PARTNER_DATA = BASE_URL + "app/partner-data";
    public static final String PARTNER_LIST = BASE_URL + "app/partner-list";
    public static final String PARTNER_SEARCH = BASE_URL + "app/partner-search";
    public static final String PERFORMANCE_SUMMARY = BASE_URL + "app/performance-summary";
    public static final String PERMISSION_SWITCH = BASE_URL + "app/permission-switch";
    public static final String PROCEEDS_TEMPLATE_QUERY = BASE_URL + "app/proceeds-template-query";
    public static final String PROCEEDS_TEMPLATES = BASE_URL + "app/proceeds-templates";
    public static final String PROFIT_SHARING_OPTIONS = BASE_URL + "app/profit-sharing-options";
    public static final String PROFIT_SHARING_SAVE = BASE_URL + "app/profit-sharing-save";
    public static final String PROVIDER_ANALYSIS_LIST = BASE_URL + "app/provider-analysis-list";
    public static final String PROVIDER_SEARCH = BASE_URL + "app/provider-search";
    public static final String PSEUDO_ACTIVATION_LIST = BASE_URL + "app/pseudo-activation-list";
    public static final String PSEUDO_ACTIVATION_MACHINE_LIST = BASE_URL + "app/pseudo-activation-machine-list";
    /**
     * pseudoActivationUrl gives "app/pseudo-activation-url". It is a different address from
     * PSEUDO_ACTIVATION_LIST and PSEUDO_ACTIVATION_MACHINE_LIST.
     */
    public static final String pseudoActivationUrl = BASE_URL + "app/pseudo-activation-url";
    public static final String QUERY_CERTIFICATION = BASE_URL + "app/query-certification";
    public static final String RATE_INCREASE_LIST = BASE_URL + "app/rate-increase-list";
    public static final String RATE_INCREASE_SAVE = BASE_URL + "app/rate-increase-save";
    public static final String RATE_PERMISSION = BASE_URL + "app/rate-permission";
    public static final String RATE_RULES_LIST = BASE_URL + "app/rate-rules-list";
    public static final String RATE_RULES_UPDATE = BASE_URL + "app/rate-rules-update";
    public static final String RATE_TEMPLATE_LIST = BASE_URL + "app/rate-template-list";
    public static final String RATE_UPDATE_LOGS = BASE_URL + "app/rate-update-logs";
    public static final String REACH_STANDARD_SAVE = BASE_URL + "app/reach-standard-save";
    public static final String READ_MESSAGE = BASE_URL + "app/read-message";
    public static final String RECALL_LIST = BASE_URL + "app/recall-list";
    public static final String RECALL_SELECTION = BASE_URL + "app/recall-selection";
    public static final String REGISTER = BASE_URL + "app/register";
    public static final String REMOVE_BLACK = BASE_URL + "app/remove-black";
    public static final String REPLACE_RECORD_LIST = BASE_URL + "app/replace-record-list";
    public static final String REPLACE_TEMPLATE_LIST = BASE_URL + "app/replace-template-list";
    public static final String RESET_PASSWORD = BASE_URL + "app/reset-password";
    /**
     * The path keeps the name's form exactly, giving "app/search-subordin".
     */
    public static final String SEARCH_SUBORDIN = BASE_URL + "app/search-subordin";
    public static final String SILENT_MERCHANT_LIST = BASE_URL + "app/silent-merchant-list";
    public static final String SILENT_MERCHANT_URL = BASE_URL + "app/silent-merchant-url";
    public static final String SMS_CODE = BASE_URL + "app/sms-code";
    public static final String STANDARD_CASH_BACK_LIST = BASE_URL + "app/standard-cash-back-list";
    public static final String STANDARD_CASH_BACK_TOTAL = BASE_URL + "app/standard-cash-back-total";
    public static final String SUBMIT_CERTIFICATION = BASE_URL + "app/submit-certification";
    public static final String SUBMIT_FEEDBACK = BASE_URL + "app/submit-feedback";
    public static final String SUBMIT_TEMPLATE_REPLACE = BASE_URL + "app/submit-template-replace";
    public static final String SUMMARY = BASE_URL + "app/summary";
    public static final String SUMMARY_LIST = BASE_URL + "app/summary-list";
    /**
     * SUMMARY, SUMMARY_LIST and summaryUrl are three distinct addresses ("app/summary",
     * "app/summary-list", "app/summary-url"). Only the path tells them apart, not the case of the
     * field name.
     */
    public static final String summaryUrl = BASE_URL + "app/summary-url";
    public static final String SYNC_MERCHANT_INCOME = BASE_URL + "app/sync-merchant-income";
    public static final String TEMP_RECORD_LIST = BASE_URL + "app/temp-record-list";
    public static final String TEMPLATE_LIST = BASE_URL + "app/template-list";
    public static final String TEMPLATE_RATE = BASE_URL + "app/template-rate";
    public static final String TEMPLATE_TRANSFER = BASE_URL + "app/template-transfer";
    /** Paged cashback of data (traffic) fees (DataFlowbackActivity). */
    public static final String DATA_CASHBACK_LIST = BASE_URL + "app/data-cashback-list";
    /** Withdrawals of one product, paged (WithdrawalRecordActivity). */
    public static final String WITHDRAWAL_LIST = BASE_URL + "app/withdrawal-list";
    /** One income template with its parts (TemplatedetailsActivity). */
    public static final String TEMPLATE_DETAILS = BASE_URL + "app/template-details";
    /** The to-do businesses, paged (AgencyBusinessFragment, UpcomingBusinessFragment). */
    public static final String BUSINESS_LIST = BASE_URL + "app/business-list";
    /** Transfer records of one product (CurrentrecordActivity). */
    public static final String TRANSFER_RECORD_LIST = BASE_URL + "app/transfer-record-list";
    /**
     * Resolves to BASE_URL + "app/today-fen-run".
     */
    public static final String TODAY_FEN_RUN = BASE_URL + "app/today-fen-run";
    public static final String TOOL_COUNT = BASE_URL + "app/tool-count";
    public static final String TOOL_LIST = BASE_URL + "app/tool-list";
    public static final String TOOL_RATIO = BASE_URL + "app/tool-ratio";
    public static final String TOOLS_REPLACE_LIST = BASE_URL + "app/tools-replace-list";
    public static final String TOOLS_TEMPLATE_LIST = BASE_URL + "app/tools-template-list";
    public static final String TRADING_PROFIT_LIST = BASE_URL + "app/trading-profit-list";
    public static final String TRADING_PROFIT_STATISTICS = BASE_URL + "app/trading-profit-statistics";
    public static final String TRANSACTION_ANALYSIS = BASE_URL + "app/transaction-analysis";
    public static final String TRANSACTION_ANALYSIS_LIST = BASE_URL + "app/transaction-analysis-list";
    public static final String TRANSACTION_CHART_URL = BASE_URL + "app/transaction-chart-url";
    public static final String UNBIND_APPLY = BASE_URL + "app/unbind-apply";
    public static final String UNBIND_MACHINE_LIST = BASE_URL + "app/unbind-machine-list";
    public static final String UNBIND_RECORD_LIST = BASE_URL + "app/unbind-record-list";
    public static final String UPDATE_BANK_CARD = BASE_URL + "app/update-bank-card";
    public static final String UPDATE_INCOME = BASE_URL + "app/update-income";
    public static final String UPDATE_RATE = BASE_URL + "app/update-rate";
    public static final String UPLOAD_BANK_CARD = BASE_URL + "app/upload-bank-card";
    public static final String UPLOAD_IMAGE = BASE_URL + "app/upload-image";
    /**
     * UPLOAD_IMAGE and uploadImage hold equal strings ("app/upload-image" on the same base), so
     * code using either field reaches the same address.
     */
    public static final String uploadImage = BASE_URL + "app/upload-image";
    public static final String USER_INFO = BASE_URL + "app/user-info";
    public static final String VALUE_ADDED_PROFIT_LIST = BASE_URL + "app/value-added-profit-list";
    public static final String VALUE_ADDED_PROFIT_STATS = BASE_URL + "app/value-added-profit-stats";
    /**
     * Every field already includes the base. Putting BASE_URL in front of this one again would
     * repeat the host, as in "…/…/app/version".
     */
    public static final String VERSION = BASE_URL + "app/version";
    public static final String WALLET = BASE_URL + "app/wallet";
    public static final String WALLET_BILL_AMOUNT = BASE_URL + "app/wallet-bill-amount";
    public static final String WALLET_DETAILS = BASE_URL + "app/wallet-details";
    public static final String WALLET_INFO = BASE_URL + "app/wallet-info";
    public static final String WALLET_LIST = BASE_URL + "app/wallet-list";
    public static final String WHITE_LIST = BASE_URL + "app/white-list";
    public static final String WITHDRAWAL_FEE_LIST = BASE_URL + "app/withdrawal-fee-list";
    public static final String WITHDRAWAL_FEE_STATISTICS = BASE_URL + "app/withdrawal-fee-statistics";
    /**
     * A new endpoint declared anywhere below BASE_URL sees its final value. Declared above it, a
     * plain reference to BASE_URL is an illegal forward reference and does not compile.
     */
    public static final String WITHDRAWAL_RESULT = BASE_URL + "app/withdrawal-result";
}
