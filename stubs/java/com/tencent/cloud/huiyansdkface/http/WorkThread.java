// Stand-in for the Tencent face SDK's http annotation (not served): a callback method marked with it runs on
// the worker thread instead of the main thread.
package com.tencent.cloud.huiyansdkface.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface WorkThread {
}
