package com.obvetor.zhongfuwallet.log.api;

/**
 * Output target for Logger. Each method takes varargs so one call can log several messages.
 */
public interface LogPrinter {

    /**
     * 调试级别的日志
     *
     * @param messages 日志信息
     */
    void debug(String... messages);

    /**
     * 信息级别的日志
     *
     * @param messages 日志信息
     */
    void info(String... messages);

    /**
     * 错误级别的日志
     *
     * @param messages 日志信息
     */
    void error(String... messages);

    /**
     * 警告级别的日志
     *
     * @param messages 日志信息
     */
    void warn(String... messages);

    /**
     * 详细细别的日志
     *
     * @param messages 日志信息
     */
    void verbose(String... messages);

    /**
     * 设置是否开启日志打印
     *
     * @param enabled 是否打印
     */
    void setEnabled(boolean enabled);

    /**
     * 格式化 json 打印
     *
     * @param messages 日志信息
     */
    void json(String... messages) throws Exception;

    /*
    存入本地

     */
    void saveFile(String... messages) throws Exception;
}
