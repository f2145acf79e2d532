/*
 * Relays the location choice for a second add-merchant step. chooseLocation calls
 * PublicMethodUtils.chooseLocation with "2" and a CityLinstener that forwards the province name,
 * city name and combined location string unchanged to the AddMerTwoListener given at construction.
 */
package com.melneria.agentlibrary.present.impl;

import android.content.Context;

import com.melneria.agentlibrary.entity.response.CityJsonBean;
import com.melneria.agentlibrary.present.inter.AddMerTwoInter;
import com.melneria.agentlibrary.present.listener.AddMerTwoListener;
import com.melneria.agentlibrary.present.listener.CityLinstener;
import com.melneria.agentlibrary.utils.PublicMethodUtils;

import java.util.ArrayList;

public class AddMerTwoImpl implements AddMerTwoInter {
    private final AddMerTwoListener addMerTwoListener;

    public AddMerTwoImpl(AddMerTwoListener addMerTwoListener) {
        this.addMerTwoListener = addMerTwoListener;
    }

    //选择地址
    @Override
    public void chooseLocation(Context context) {
        ArrayList<CityJsonBean> lLocations = new ArrayList<>();
        // Passes "2" where AddMerChantImpl passes "3", and hands over a fresh empty list on every
        // call.
        PublicMethodUtils.chooseLocation(context, "2", cityLinstener, lLocations);

    }

    /**
     * Unlike AddMerChantImpl's callback, all three values are forwarded here.
     */
    CityLinstener cityLinstener = new CityLinstener() {
        @Override
        public void provinceName(String provinceName) {
            addMerTwoListener.provinceName(provinceName);
        }

        @Override
        public void cityName(String cityName) {
            addMerTwoListener.cityName(cityName);

        }

        @Override
        public void cityLocation(String location) {
            addMerTwoListener.merLocation(location);
        }
    };

}
