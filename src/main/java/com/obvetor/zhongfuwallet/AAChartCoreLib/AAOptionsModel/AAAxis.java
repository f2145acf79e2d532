/*
 * Fluent setters fill private fields that Gson writes under their own names, so renaming a field
 * renames the key the chart page reads; unset fields are omitted. AAChartModel never sets
 * crosshair, lineWidth or lineColor.
 */
package com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel;

/** One axis, x or y: its line, grid, labels, crosshair, and the categories or title it shows. */
public class AAAxis {
    private Object[] categories;
    private AATitle title;
    private Boolean allowDecimals;
    private AACrosshair crosshair;
    private Float lineWidth;
    private String lineColor;
    private Float gridLineWidth;
    private AALabels labels;

    /**
     * Takes Object[], so AAChartModel's String[] fits through array covariance.
     */
    public AAAxis categories(Object[] prop) {
        categories = prop;
        return this;
    }

    public AAAxis title(AATitle prop) {
        title = prop;
        return this;
    }

    public AAAxis allowDecimals(Boolean prop) {
        allowDecimals = prop;
        return this;
    }

    public AAAxis crosshair(AACrosshair prop) {
        crosshair = prop;
        return this;
    }

    public AAAxis lineWidth(Float prop) {
        lineWidth = prop;
        return this;
    }

    public AAAxis lineColor(String prop) {
        lineColor = prop;
        return this;
    }

    public AAAxis gridLineWidth(Float prop) {
        gridLineWidth = prop;
        return this;
    }

    public AAAxis labels(AALabels prop) {
        labels = prop;
        return this;
    }
}
