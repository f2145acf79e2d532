// Plain stand-in for ARanger (com.taobao.aranger, the ACCS SDK's IPC layer): the failure to reach a remote service.
package com.taobao.aranger.exception;

public class IPCException extends Exception {
    public IPCException(String message, Throwable cause) {
        super(message, cause);
    }
}
