package com.tencent.cloud.huiyansdkface.http;

import java.io.IOException;

public interface Call {

    enum ErrorType {
        /**
         * Network error, Connection timeout, etc
         */
        NETWORK(2),
        /**
         * Http status not in 2xx
         */
        HTTP(-1),
        /**
         * SERVER carries type 0 and LOCAL 1. For HTTP errors the code argument is the response
         * status.
         */
        SERVER(0),
        /**
         * Error which need handle by local
         */
        LOCAL(1);

        private final int type;

        private ErrorType(int type) {
            this.type = type;
        }

        public final int type() {
            return type;
        }
    }

    interface Callback<T> {

        /**
         * called when call start
         *
         * @param call {@link Call}
         */
        void onStart(Call call);

        /**
         * called when call fail
         *
         * @param call      {@link Call}
         * @param errorType {@link ErrorType}
         * @param code      error code
         * @param message   error message
         * @param throwable error Throwable
         */
        void onFailed(Call call, ErrorType errorType, int code, String message, IOException throwable);

        /**
         * called when call success
         *
         * @param call     {@link Call}
         * @param response T of success
         */
        void onSuccess(Call call, T response);

        /**
         * called when call finish
         */
        void onFinish();
    }

    /**
     * Public methods of implementations may be tagged WorkThread to keep that call off the main
     * thread.
     */
    interface TypedCallback<T> extends Callback<T> {

        @Override
        void onStart(Call call);

        @Override
        void onFailed(Call call, ErrorType errorType, int code, String message, IOException exception);

        @Override
        void onSuccess(Call call, T t);

        @Override
        void onFinish();
    }
}
