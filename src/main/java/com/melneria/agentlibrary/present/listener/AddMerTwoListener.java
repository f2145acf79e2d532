/*
 * Receives the province, city and full location strings forwarded by AddMerTwoImpl.
 */
package com.melneria.agentlibrary.present.listener;

public interface AddMerTwoListener {
    void merLocation(String merlocation);

    void provinceName(String provinceName);

    void cityName(String cityName);
}
