/*
 * Fluent setters fill the tooltip's sharing, HTML, number formatting, colours and text style.
 * Nothing in AAChartModel builds one, so a tooltip appears in the JSON only when a caller sets it
 * with AAOptions.tooltip.
 */
package com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel;

/**
 * The box shown for the touched point. formatter is the source of a JavaScript function that the
 * chart page runs to make the box's text.
 */
public class AATooltip {
    private Boolean shared;
    private Boolean useHTML;
    /**
     * Sent as an ordinary JSON string, with Gson escaping any quotes in the function source.
     */
    private String formatter;
    private Integer valueDecimals;
    private String backgroundColor;
    private String borderColor;
    private AAStyle style;

    public AATooltip shared(Boolean prop) {
        shared = prop;
        return this;
    }

    public AATooltip useHTML(Boolean prop) {
        useHTML = prop;
        return this;
    }

    public AATooltip formatter(String prop) {
        formatter = prop;
        return this;
    }

    public AATooltip valueDecimals(Integer prop) {
        valueDecimals = prop;
        return this;
    }

    public AATooltip backgroundColor(String prop) {
        backgroundColor = prop;
        return this;
    }

    public AATooltip borderColor(String prop) {
        borderColor = prop;
        return this;
    }

    public AATooltip style(AAStyle prop) {
        style = prop;
        return this;
    }
}
