package com.melneria.agentlibrary.utils;

import static org.junit.Assert.assertEquals;

import com.melneria.agentlibrary.entity.request.SimCarReqModel;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class RequestSigningTest {

    @Test
    public void signIsMd5OfSortedEntriesAndSecretLeavingEmptyValuesOut() {
        Map<String, String> params = new TreeMap<>();
        params.put("cardId", "c2");
        params.put("account", "a1");
        params.put("merchantName", "");
        assertEquals("D777A66EC129761F368497C0E336EE5A", AppUtils.getAppMd5String(params, "KEY"));
    }

    @Test
    public void newSignatureFollowsInsertionOrderAndAppendsTheKey() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("clientId", "agent_sdk");
        params.put("timestamp", "100");
        assertEquals("B57B0293D73036BA3704555ECB0E7CED", AppUtils.getNewSignature(params, "K2"));
    }

    @Test
    public void signedMapFillsTheRequestModel() {
        Map<String, String> params = new TreeMap<>();
        params.put("account", "a1");
        params.put("cardId", "c2");
        params.put("sign", AppUtils.getAppMd5String(params, "KEY"));
        SimCarReqModel model = (SimCarReqModel) TransMapToBeanUtils.mapToBean(params, SimCarReqModel.class);
        assertEquals("a1", model.getAccount());
        assertEquals("c2", model.getCardId());
        assertEquals("D777A66EC129761F368497C0E336EE5A", model.getSign());
    }

    @Test
    public void phoneShowsOnlyItsFirstThreeAndLastFourDigits() {
        assertEquals("138****5678", HideSensitiveUtils.getHidenSensitiveMobile("13812345678"));
        assertEquals("138****5678", HideSensitiveUtils.getHidenSensitiveMobile(" 13812345678 "));
        assertEquals("1234567", HideSensitiveUtils.getHidenSensitiveMobile("1234567"));
        assertEquals("", HideSensitiveUtils.getHidenSensitiveMobile(null));
    }
}
