/*
 * Builds a gradient as nested maps and arrays that Gson writes out in the shape shown below, so it
 * can go anywhere a colour Object is accepted, such as AASeriesElement.fillColor.
 */
package com.obvetor.zhongfuwallet.AAChartCoreLib.AATools;

import java.util.LinkedHashMap;
import java.util.Map;

/** Gradient colours, in the form the chart page takes wherever a colour is expected. */
public class AAGradientColor {

    /**
     * A two-stop linear gradient: startColor at the start of the direction, endColor at its end.
     * The map serializes to {"linearGradient":{"x1":..,"y1":..,"x2":..,"y2":..},"stops":[[0,start],[1,end]]}.
     */
    public static Map<String, Object> linearGradient(AALinearGradientDirection direction,
                                                     String startColor, String endColor) {
        // LinkedHashMap keeps keys in insertion order, so the JSON lists x1 to y2 in order and
        // puts linearGradient before stops.
        Map<String, Object> vector = new LinkedHashMap<>();
        vector.put("x1", direction.x1);
        vector.put("y1", direction.y1);
        vector.put("x2", direction.x2);
        vector.put("y2", direction.y2);
        Map<String, Object> gradient = new LinkedHashMap<>();
        gradient.put("linearGradient", vector);
        gradient.put("stops", new Object[][]{{0, startColor}, {1, endColor}});
        return gradient;
    }
}
