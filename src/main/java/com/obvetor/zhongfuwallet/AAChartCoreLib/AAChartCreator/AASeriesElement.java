/*
 * Holds one series' settings through fluent setters and has no getters. Its private fields reach
 * the chart page only through Gson reflection: each field name becomes the JSON key, and null
 * fields are left out.
 */
package com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator;

import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AAMarker;

/** One data series of a chart: its name, values and how its line, area and points are drawn. */
public class AASeriesElement {
    private String name;
    private Object[] data;
    private String color;
    private Float lineWidth;
    /** A colour string or a gradient map from AAGradientColor. */
    private Object fillColor;
    private AAMarker marker;

    public AASeriesElement name(String prop) {
        name = prop;
        return this;
    }

    public AASeriesElement data(Object[] prop) {
        data = prop;
        return this;
    }

    public AASeriesElement color(String prop) {
        color = prop;
        return this;
    }

    public AASeriesElement lineWidth(Float prop) {
        lineWidth = prop;
        return this;
    }

    public AASeriesElement fillColor(Object prop) {
        fillColor = prop;
        return this;
    }

    /**
     * This marker is set per series and sits beside the one AAChartModel puts in the plot options'
     * series entry.
     */
    public AASeriesElement marker(AAMarker prop) {
        marker = prop;
        return this;
    }
}
