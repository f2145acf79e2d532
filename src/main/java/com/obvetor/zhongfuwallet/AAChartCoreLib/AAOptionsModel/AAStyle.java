/*
 * Fluent setters for text colour, size and weight. AAChartModel gives each axis one with only the
 * colour set, so the other two stay out of the JSON.
 */
package com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel;

/** Text style of labels and tooltips. */
public class AAStyle {
    private String color;
    private Float fontSize;
    private String fontWeight;

    public AAStyle color(String prop) {
        color = prop;
        return this;
    }

    public AAStyle fontSize(Float prop) {
        fontSize = prop;
        return this;
    }

    public AAStyle fontWeight(String prop) {
        fontWeight = prop;
        return this;
    }
}
