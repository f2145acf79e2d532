/*
 * Holds the legend's enabled flag, copied from AAChartModel.legendEnabled.
 */
package com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel;

public class AALegend {
    private Boolean enabled;

    public AALegend enabled(Boolean prop) {
        enabled = prop;
        return this;
    }
}
