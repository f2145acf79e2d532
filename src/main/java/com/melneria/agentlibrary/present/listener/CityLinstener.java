/*
 * Callbacks through which both add-merchant presenters receive the province name, city name and
 * combined location string.
 */
package com.melneria.agentlibrary.present.listener;

public interface CityLinstener {
    void provinceName(String provinceName);
    void cityName(String cityName);
    void cityLocation(String mLocation);
}
