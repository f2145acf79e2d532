/*
 * Fluent setters fill the dot's radius, symbol, fill and outline, and Gson sends only the ones
 * that are set. AAChartModel's "innerBlank" style sets just a white fill and a line width of 2,
 * leaving the ring colour unset.
 */
package com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel;

/** The dot drawn at each data point of a line or area. */
public class AAMarker {
    private Float radius;
    private String symbol;
    private String fillColor;
    private Float lineWidth;
    private String lineColor;

    public AAMarker radius(Float prop) {
        radius = prop;
        return this;
    }

    public AAMarker symbol(String prop) {
        symbol = prop;
        return this;
    }

    public AAMarker fillColor(String prop) {
        fillColor = prop;
        return this;
    }

    public AAMarker lineWidth(Float prop) {
        lineWidth = prop;
        return this;
    }

    public AAMarker lineColor(String prop) {
        lineColor = prop;
        return this;
    }
}
