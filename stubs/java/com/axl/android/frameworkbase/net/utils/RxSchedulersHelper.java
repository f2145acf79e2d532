// Stand-in for com.axl.android.frameworkbase.net.utils.RxSchedulersHelper (private framework, served by no
// registry): subscribe on the io scheduler, observe on the main thread.
package com.axl.android.frameworkbase.net.utils;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulersHelper {

    public static <T> FlowableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
