/*
 * Contract for encrypting and decrypting log text, plus access to a key.
 */
package com.obvetor.zhongfuwallet.log.api;

public interface LogCipher {
    /**
     * 日志加密
     */
    String encrypt(String content) throws Exception;

    /**
     * 日志解密
     */
    String decrypt(String cipherText) throws Exception;


    String getKey();


}
