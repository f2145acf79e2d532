package com.melneria.agentlibrary.entity.response;

import java.util.List;

/**
 * Reply of the SIM card query: the card names.
 */
public class SimCardRepModel extends BaseRespModel {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
