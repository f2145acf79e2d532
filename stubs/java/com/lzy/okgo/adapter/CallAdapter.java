// Stand-in for OkGo 3's com.lzy.okgo.adapter.CallAdapter (not served): turns a Call into another type.
package com.lzy.okgo.adapter;

public interface CallAdapter<T, R> {
    R adapt(Call<T> call);
}
