// Stand-in for OkGo 3's com.lzy.okgo.cache.CacheMode (not served); the app only ever asks for no cache.
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * OkGo also has DEFAULT and cache-reading modes.
     */
    NO_CACHE
}
