// Plain stand-in for the ACCS SDK's app receiver (com.taobao.accs.IAppReceiver): the app's listener for one tag.
package com.taobao.accs;

public interface IAppReceiver {
}
