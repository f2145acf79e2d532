/*
 * Holds the HTML flag and text style; AAChartModel fills only the style, with axesTextColor as its
 * colour.
 */
package com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel;

/** The value or category labels written along an axis. */
public class AALabels {
    private Boolean useHTML;
    private AAStyle style;

    public AALabels useHTML(Boolean prop) {
        useHTML = prop;
        return this;
    }

    public AALabels style(AAStyle prop) {
        style = prop;
        return this;
    }
}
