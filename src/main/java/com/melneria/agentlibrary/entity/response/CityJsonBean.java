/*
 * Two-level province and city data for a picker: each outer item is a name plus a list of
 * CityBean, and each CityBean holds a name plus its area strings.
 */
package com.melneria.agentlibrary.entity.response;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CityJsonBean implements IPickerViewData {

    /**
     * name : 省份
     * city : [{"name":"北京","area":["东城","西城","崇文","宣武","朝阳"]}]
     */

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    /**
     * The picker shows only the outer name; the city and area lists are read through their
     * getters.
     */
    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public static class CityBean {
        /**
         * name : 北京
         * area : ["东城","西城","崇文","宣武","朝阳"]
         */

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the stored list itself, or null if none was set.
         */
        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
