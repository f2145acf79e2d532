/*
 * Fluent setters fill the dash style, colour and width; Gson writes them under these field names
 * and leaves out any that were never set.
 */
package com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel;

/** The guide line drawn along an axis through the touched point. */
public class AACrosshair {
    private String dashStyle;
    private String color;
    private Float width;

    public AACrosshair dashStyle(String prop) {
        dashStyle = prop;
        return this;
    }

    public AACrosshair color(String prop) {
        color = prop;
        return this;
    }

    public AACrosshair width(Float prop) {
        width = prop;
        return this;
    }
}
