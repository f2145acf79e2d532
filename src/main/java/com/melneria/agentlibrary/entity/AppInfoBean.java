/*
 * Holds four strings describing the running app (platform, version, environment and app), each set
 * and read through plain accessors with no checks.
 */
package com.melneria.agentlibrary.entity;

public class AppInfoBean {

    private String platform;
    /**
     * Starts as an empty string rather than null, so getVersion returns "" until setVersion is
     * called, while the other three fields start as null.
     */
    private String version = "";
    private String enviroment;
    private String app;

    public String getApp() {
        return app;
    }

    public String getEnviroment() {
        return enviroment;
    }

    public String getPlatform() {
        return platform;
    }

    public String getVersion() {
        return version;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setEnviroment(String enviroment) {
        this.enviroment = enviroment;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
