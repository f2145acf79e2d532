/*
 * Holds fixed HTTPS base addresses for a messaging service and a face-authentication service, each
 * with main, backup and safety hosts; every address ends in a slash.
 */
package com.melneria.agentlibrary.utils.url;

/**
 * Interface fields are implicitly public static final, so each address is a compile-time constant;
 * the messaging group has two backup entries.
 */
public interface DynamicURL {
    /**
     * 米信服务地址
     */
    //主服务器
    String URL_MSG_MAIN = "https://agent.service.example:8202/approvalGate/agentMobileServer/";
    //备服务器
    String URL_MSG_COPY = "https://agentb.service.example:8811/approvalGate/agentMobileServer/";
    //安全服务器
    String URL_MSG_DEFENSE = "https://agent-safety.service.example:8811/approvalGate/agentMobileServer/";

    //备服务器
    String URL_MSG_MAIN_COPY = "https://agenta.service.example:8811/approvalGate/agentMobileServer/";

    /**
     * 人脸认证服务地址
     */
    //主服务器
    String URL_FACEAUTH_MAIN = "https://ss.service.example:8105/mobileServerGate/identityAuth/";
    //备服务器
    String URL_FACEAUTH_COPY = "https://ssb.service.example:8105/mobileServerGate/identityAuth/";
    //安全服务器
    String URL_FACEAUTH_DEFENSE = "https://ss-safety.service.example:8105/mobileServerGate/identityAuth/";
}
