/*
 * Picks the base URL for the messaging and face-authentication services and moves to the next
 * server when asked. The current choice for each service is kept in SharePerfenceProvider under
 * its own key, so it survives restarts. The get methods return the saved URL, or the main server
 * if none is saved. Each set method finds the saved URL in a fixed list and saves the next one,
 * wrapping to the start.
 */
package com.melneria.agentlibrary.utils.url;

import android.text.TextUtils;

import com.melneria.agentlibrary.GlobalApp;
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider;

import java.util.ArrayList;
import java.util.List;

public class DynamicUrlManager {

    /**
     * Set once, inside the locked block that creates INSTANCE, and used by every get and set
     * method.
     */
    private static SharePerfenceProvider preferencesUtil;
    private static DynamicUrlManager INSTANCE = null;

    public static DynamicUrlManager getInstance() {
        if (null == INSTANCE) {
            synchronized (DynamicUrlManager.class) {
                if (null == INSTANCE) {
                    preferencesUtil = SharePerfenceProvider.getInstance(GlobalApp.Companion.getAppContext());
                    INSTANCE = new DynamicUrlManager();
                }
            }
        }
        return INSTANCE;
    }


    public static final String REQ_GET_FACEIDINFO = "identityAuth/tencentcloud/faceIdInfo";
    public static final String REQ_GET_FACEIDRESULT_V2 = "identityAuth/tencentcloud/faceIdResult/v2";
    public static final String REQ_GET_FACEIDRESULT = "realMerchant/saveVideo";

    /**
     * Scratch indexes for the two rotations; each set method recomputes its index from the saved
     * URL, so no value carries over between calls.
     */
    private static int COUNT = 0;
    private static int COUNTMAIN = 0;

    /**
     * The list order is the failover order for the messaging service: main, then main copy, then
     * copy, then defense.
     */
    private List<String> getMSGURLList() {
        List<String> list = new ArrayList<>();
        list.add(DynamicURL.URL_MSG_MAIN);
        list.add(DynamicURL.URL_MSG_MAIN_COPY);
        list.add(DynamicURL.URL_MSG_COPY);
        list.add(DynamicURL.URL_MSG_DEFENSE);
        return list;
    }

    private List<String> getFaceAuthURLList() {
        List<String> list = new ArrayList<>();
        list.add(DynamicURL.URL_FACEAUTH_MAIN);
        list.add(DynamicURL.URL_FACEAUTH_COPY);
        list.add(DynamicURL.URL_FACEAUTH_DEFENSE);
        return list;
    }

    /**
     * 获得人脸认证 url
     */
    public String getFaceAuthURL() {
        String url;
        try {
            // An empty result, meaning no URL has been saved yet, falls back to the main face-auth
            // server.
            url = preferencesUtil.readPrefs("prefes_available_face_auth");
            if (TextUtils.isEmpty(url)) {
                url = DynamicURL.URL_FACEAUTH_MAIN;
            }
        } catch (Exception e) {
            e.printStackTrace();
            url = DynamicURL.URL_FACEAUTH_MAIN;
        }

        return url;
    }

    /**
     * 获得米信url
     */
    public String getMsgURL() {
        String url;
        try {
            url = preferencesUtil.readPrefs("prefes_available_msg");
            if (TextUtils.isEmpty(url)) {
                url = DynamicURL.URL_MSG_MAIN;
            }
        } catch (Exception e) {
            url = DynamicURL.URL_MSG_MAIN;
        }

        return url;
    }

    /**
     * 设置人脸 url
     */
    public void setFaceAuthURL() {
        try {
            String currentURL = getFaceAuthURL();
            List<String> urlList = getFaceAuthURLList();
            // indexOf returns -1 for a saved URL that is not in the list, so the +1 gives 0 and
            // the main server is chosen.
            COUNT = urlList.indexOf(currentURL);
            COUNT = COUNT + 1;
            // Wraps past the end: from URL_FACEAUTH_DEFENSE (index 2), 2+1=3 > 2, so the next URL
            // is index 0, the main server.
            if (COUNT > urlList.size() - 1) {
                COUNT = 0;
            }
            currentURL = urlList.get(COUNT);
            preferencesUtil.writePrefs("prefes_available_face_auth", currentURL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置米信 url
     */
    public void setMsgURL() {
        try {
            String currentURL = getMsgURL();
            List<String> urlList = getMSGURLList();
            COUNTMAIN = urlList.indexOf(currentURL);
            COUNTMAIN = COUNTMAIN + 1;
            // With four URLs, going on from URL_MSG_DEFENSE (index 3) gives 4 > 3, so the rotation
            // returns to URL_MSG_MAIN at index 0.
            if (COUNTMAIN > urlList.size() - 1) {
                COUNTMAIN = 0;
            }
            currentURL = urlList.get(COUNTMAIN);
            preferencesUtil.writePrefs("prefes_available_msg", currentURL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
