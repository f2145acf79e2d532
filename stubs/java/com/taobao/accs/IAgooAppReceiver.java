// Plain stand-in for the ACCS SDK's Agoo (push) app receiver (com.taobao.accs.IAgooAppReceiver).
package com.taobao.accs;

public interface IAgooAppReceiver {
}
