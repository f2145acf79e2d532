// Stand-in for OkRx2's com.lzy.okrx2.adapter.ObservableResponse (not served): an OkGo call as an
// Observable that runs the call when subscribed (on the subscribing thread) and emits its Response
// once, or ends in onError with the call's failure.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(final Call<T> call) {
        return Observable.<Response<T>>create(emitter -> {
            emitter.setCancellable(call::cancel);
            Response<T> response = call.execute();
            if (emitter.isDisposed()) return;
            if (response.isSuccessful()) {
                emitter.onNext(response);
                emitter.onComplete();
            } else {
                emitter.tryOnError(response.getException());
            }
        });
    }
}
