// Plain stand-in for the ACCS SDK's remote service (com.taobao.accs.AccsRemoteService), the push channel's own
// process in the SDK. With the in-process ARanger stand-in it only says what it serves: an AccsService is a
// com.taobao.accs.internal.AccsServiceAdapter built from the caller's AccsConfig.
package com.taobao.accs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.taobao.accs.internal.AccsServiceAdapter;
import com.taobao.aranger.ARanger;

public class AccsRemoteService extends Service {
    static {
        ARanger.provide(AccsService.class, AccsServiceAdapter.class);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
