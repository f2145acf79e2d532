/*
 * Models one province entry for the contrarywind picker library: getPickerViewText hands the
 * picker the province string as its label, and citys carries the second-level CitysBean entries.
 * No field has @SerializedName, so a Gson parse matches keys to the field names code, province and
 * citys.
 */
package com.obvetor.zhongfuwallet.dto;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CityModel  implements IPickerViewData {

    /**
     * code : 1388858977270177793
     * citys : [{"code":"1388858977833496577","city":"北京市","district":[]}]
     * province : 北京
     */

    private String code;
    private String province;
    private List<CitysBean> citys;


    public List<CitysBean> getCitys() {
        return citys;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns province unchanged, so the label is whatever the server sent, null included.
     */
    @Override
    public String getPickerViewText() {
        return province;
    }

    public String getProvince() {
        return province;
    }

    public void setCitys(List<CitysBean> citys) {
        this.citys = citys;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public static class CitysBean {
        /**
         * code : 1388858977833496577
         * city : 北京市
         * district : []
         */

        private String code;
        private String city;
        /**
         * The element type is left open, so callers must cast each element; with Gson, JSON
         * objects arrive as maps and arrays as lists.
         */
        private List<?> district;


        public String getCity() {
            return city;
        }

        public String getCode() {
            return code;
        }

        public List<?> getDistrict() {
            return district;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDistrict(List<?> district) {
            this.district = district;
        }
    }
}
