/*
 * Same two-level layout as CityJsonBean, but the inner level keeps its sub-entries in a county
 * list, matching the sample JSON above the fields. Outer items feed a picker through
 * getPickerViewText.
 */
package com.melneria.agentlibrary.entity.response;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CityJsonModel implements IPickerViewData {


    /**
     * name : 北京市
     * city : [{"name":"北京市","county":["东城区","西城区","崇文区","宣武区","朝阳区","丰台区","石景山区","海淀区","门头沟区","房山区","通州区","顺义区","昌平","大兴","平谷区","怀柔区","密云县","延庆县"]}]
     */

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * Returns the name that the picker draws for this item; null if no name was set.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }


    public static class CityBean {
        /**
         * name : 北京市
         * county : ["东城区","西城区","崇文区","宣武区","朝阳区","丰台区","石景山区","海淀区","门头沟区","房山区","通州区","顺义区","昌平","大兴","平谷区","怀柔区","密云县","延庆县"]
         */

        private String name;
        private List<String> county;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The getter hands back the field's own list, so changes a caller makes to it show up in
         * this bean.
         */
        public List<String> getCounty() {
            return county;
        }

        public void setCounty(List<String> county) {
            this.county = county;
        }
    }
}
