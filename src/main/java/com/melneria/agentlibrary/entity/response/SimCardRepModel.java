/*
 * The reply's data is a plain list of names, not a list of SimCardModel rows.
 */
package com.melneria.agentlibrary.entity.response;

import java.util.List;

/**
 * Reply of the SIM card search: the matching card names.
 */
public class SimCardRepModel extends BaseRespModel {

    /**
     * Null until the reply fills it.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
