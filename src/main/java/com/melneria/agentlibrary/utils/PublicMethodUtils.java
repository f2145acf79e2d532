/*
 * Turns option lists and server JSON into chains of list dialogs built by showList. Each level's
 * pick opens the next level's list through nested callbacks, and the last pick goes to the
 * caller's listener. The cascades use the caller's list as shared state: chooseLocation fills an
 * empty list from the asset and reuses a filled one, while chooseLocationExtend and
 * chooseMerTypeExtend append the parsed JSON to it. Nothing is returned; results arrive only
 * through listeners, and a level with no entries opens no dialog, so the chain stops there.
 */
package com.melneria.agentlibrary.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melneria.agentlibrary.config.SharedInfo;
import com.melneria.agentlibrary.entity.TypeBean;
import com.melneria.agentlibrary.entity.response.CityJsonBean;
import com.melneria.agentlibrary.entity.response.CityJsonModel;
import com.melneria.agentlibrary.entity.response.MerTypeJsonModel;
import com.melneria.agentlibrary.present.listener.CityLinstener;
import com.melneria.agentlibrary.present.listener.OnSelectMerTypeLinstener;
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The onboarding forms' pickers (one list, the province-city-district cascade, the merchant
 * category pair) and small helpers they share. Each picker is a list dialog; a cascade opens the
 * next level's dialog when an entry is picked.
 */
public class PublicMethodUtils {
    /** The asset the plain location picker reads when it is handed no provinces. */
    private static final String LOCATION_ASSET = "province.json";

    /**
     * position indexes the options list. alertBottomWheelOption always passes null for view.
     */
    public interface OnWheelViewClick {
        void onClick(View view, int position);
    }

    /** The names of the options, in their order. */
    public static ArrayList<String> getArrayList(List<TypeBean> list) {
        // A null list gives an empty list. The names keep the input order, so a picked position
        // indexes back into the TypeBean list to reach its id.
        ArrayList<String> names = new ArrayList<>();
        if (list != null) {
            for (TypeBean bean : list) {
                names.add(bean.getName());
            }
        }
        return names;
    }

    /** Shows options under title; picking one calls listener with its position. */
    public static void alertBottomWheelOption(Context context, String cancelText, String title, String okText,
                                              List<String> options, OnWheelViewClick listener) {
        // A null or empty cancelText shows the default cancel text. An empty options list opens
        // nothing, and listener is then never called.
        showList(context, cancelText, title, options, position -> {
            if (listener != null) listener.onClick(null, position);
        });
    }

    /** The photo checks of the onboarding start over. */
    public static void resetAuthInfo() {
        // These static flags are shared by every onboarding screen, so after this call each photo
        // step reads as not yet done.
        SharedInfo.authHandCard = false;
        SharedInfo.authIdCardFront = false;
        SharedInfo.authIdCardBack = false;
        SharedInfo.isAuthBankCard = false;
        SharedInfo.isAuthCreditBankCard = false;
    }

    /**
     * Province, city and, with level "3", district from the app's area asset; the listener gets
     * each name and then the joined "province-city[-district]".
     */
    public static void chooseLocation(Context context, String level, CityLinstener listener, ArrayList<CityJsonBean> provinces) {
        // provinces doubles as a cache: only an empty list is filled from the asset, so passing
        // the same list to a later call skips the read and parse. The list must not be null.
        if (provinces.isEmpty()) {
            String json = CityJsonFileReader.getJson(context, LOCATION_ASSET);
            // An empty asset read leaves provinces empty, and an empty province list opens no
            // dialog. Malformed JSON makes Gson throw.
            List<CityJsonBean> parsed = TextUtils.isEmpty(json) ? null
                    : new Gson().<List<CityJsonBean>>fromJson(json, new TypeToken<List<CityJsonBean>>() { }.getType());
            if (parsed != null) provinces.addAll(parsed);
        }
        List<String> provinceNames = new ArrayList<>();
        for (CityJsonBean p : provinces) provinceNames.add(p.getName());
        showList(context, null, "请选择省份", provinceNames, pi -> {
            // pi indexes provinces directly, which works because provinceNames was built from it
            // in the same order.
            CityJsonBean province = provinces.get(pi);
            List<CityJsonBean.CityBean> cities = province.getCityList() == null ? new ArrayList<>() : province.getCityList();
            List<String> cityNames = new ArrayList<>();
            for (CityJsonBean.CityBean c : cities) cityNames.add(c.getName());
            showList(context, null, "请选择城市", cityNames, ci -> {
                CityJsonBean.CityBean city = cities.get(ci);
                // The district step runs only for level "3" and a city with a non-empty area list.
                // Otherwise, for example with level "2", picking the city ends the chain and the
                // listener gets "province-city".
                if ("3".equals(level) && city.getArea() != null && !city.getArea().isEmpty()) {
                    showList(context, null, "请选择区县", city.getArea(), ai ->
                            report(listener, province.getName(), city.getName(), city.getArea().get(ai)));
                } else {
                    report(listener, province.getName(), city.getName(), null);
                }
            });
        });
    }

    /**
     * As chooseLocation, over the provinces the server sent (cityJson, a JSON array of
     * CityJsonModel); the choice is also kept as the prefs "province", "city" and "district".
     */
    public static void chooseLocationExtend(Context context, String level, CityLinstener listener,
                                            ArrayList<CityJsonModel> provinces, String cityJson) {
        // Unlike chooseLocation, the parsed provinces are always appended to whatever provinces
        // already holds, and the dialogs index the combined list.
        List<CityJsonModel> parsed = TextUtils.isEmpty(cityJson) ? null
                : new Gson().<List<CityJsonModel>>fromJson(cityJson, new TypeToken<List<CityJsonModel>>() { }.getType());
        if (parsed != null) provinces.addAll(parsed);
        List<String> provinceNames = new ArrayList<>();
        for (CityJsonModel p : provinces) provinceNames.add(p.getName());
        showList(context, null, "请选择省份", provinceNames, pi -> {
            CityJsonModel province = provinces.get(pi);
            List<CityJsonModel.CityBean> cities = province.getCity() == null ? new ArrayList<>() : province.getCity();
            List<String> cityNames = new ArrayList<>();
            for (CityJsonModel.CityBean c : cities) cityNames.add(c.getName());
            showList(context, null, "请选择城市", cityNames, ci -> {
                CityJsonModel.CityBean city = cities.get(ci);
                if ("3".equals(level) && city.getCounty() != null && !city.getCounty().isEmpty()) {
                    showList(context, null, "请选择区县", city.getCounty(), ai -> {
                        // remember runs before report, so listener code that reads the prefs
                        // already sees the new place.
                        remember(province.getName(), city.getName(), city.getCounty().get(ai));
                        report(listener, province.getName(), city.getName(), city.getCounty().get(ai));
                    });
                } else {
                    // Writing "" replaces a district stored by an earlier pick, so the prefs never
                    // pair a new city with an old district.
                    remember(province.getName(), city.getName(), "");
                    report(listener, province.getName(), city.getName(), null);
                }
            });
        });
    }

    /**
     * Category, then sub-category, from the tree the server sent (merTypeJson); the listener gets
     * "category-sub-category", the sub-category's name and its code.
     */
    public static void chooseMerTypeExtend(Context context, String level, OnSelectMerTypeLinstener listener,
                                           ArrayList<MerTypeJsonModel> types, String merTypeJson) {
        List<MerTypeJsonModel> parsed = parseMerTypes(merTypeJson);
        if (parsed != null) types.addAll(parsed);
        List<String> names = new ArrayList<>();
        for (MerTypeJsonModel t : types) names.add(t.getName());
        showList(context, null, "请选择商户类型", names, ti -> {
            MerTypeJsonModel type = types.get(ti);
            List<MerTypeJsonModel> subs = type.getChildren();
            // A category without sub-categories is itself the choice: the listener gets its name
            // twice and its own code, for example ("Food", "Food", "F01").
            if (subs == null || subs.isEmpty()) {
                listener.selectedMerTypeInfo(type.getName(), type.getName(), type.getCode());
                return;
            }
            List<String> subNames = new ArrayList<>();
            for (MerTypeJsonModel s : subs) subNames.add(s.getName());
            // The sub-category dialog is titled with the category's name.
            showList(context, null, type.getName(), subNames, si -> {
                MerTypeJsonModel sub = subs.get(si);
                // For example, category "Food" with sub-category "Restaurants" and code "5812"
                // gives ("Food-Restaurants", "Restaurants", "5812").
                listener.selectedMerTypeInfo(type.getName() + "-" + sub.getName(), sub.getName(), sub.getCode());
            });
        });
    }

    /**
     * The "category-sub-category" text of a merchant category code in the tree merTypeJson, or ""
     * when the code is not in it.
     */
    public static String getMerchantTypeValue(String merTypeJson, String code) {
        // The JSON is parsed afresh on every call. Empty JSON or a null code gives "".
        List<MerTypeJsonModel> types = parseMerTypes(merTypeJson);
        if (types == null || code == null) return "";
        // The search goes in tree order and the first match wins. A top-level code returns only
        // the category name, and only two levels are searched.
        for (MerTypeJsonModel type : types) {
            if (code.equals(type.getCode())) return type.getName();
            if (type.getChildren() == null) continue;
            for (MerTypeJsonModel sub : type.getChildren()) {
                if (code.equals(sub.getCode())) return type.getName() + "-" + sub.getName();
            }
        }
        return "";
    }

    private static List<MerTypeJsonModel> parseMerTypes(String json) {
        // Empty text gives null rather than an empty list, and callers check for null before use.
        if (TextUtils.isEmpty(json)) return null;
        return new Gson().fromJson(json, new TypeToken<List<MerTypeJsonModel>>() { }.getType());
    }

    private static void remember(String province, String city, String district) {
        SharePerfenceProvider prefs = SharePerfenceProvider.getInstance();
        prefs.writePrefs("province", province);
        prefs.writePrefs("city", city);
        prefs.writePrefs("district", district);
    }

    /**
     * The listener always gets these three calls in this order. cityLocation joins the names with
     * "-", for example "P-C" or "P-C-D".
     */
    private static void report(CityLinstener listener, String province, String city, String district) {
        listener.provinceName(province);
        listener.cityName(city);
        listener.cityLocation(district == null ? province + "-" + city : province + "-" + city + "-" + district);
    }

    private interface OnPick {
        void picked(int position);
    }

    private static void showList(Context context, String cancelText, String title, List<String> items, OnPick onPick) {
        // Null or empty items open no dialog, so onPick, and any listener behind it, is never
        // called.
        if (items == null || items.isEmpty()) return;
        // which is the index into items, since the array keeps the list's order, and picking an
        // entry also closes the dialog. The negative button has no listener, so it only closes the
        // dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), (dialog, which) -> onPick.picked(which))
                .setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, null)
                .show();
    }
}
