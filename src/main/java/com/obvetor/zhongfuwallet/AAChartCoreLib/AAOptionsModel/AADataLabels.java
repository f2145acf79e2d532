/*
 * One nullable flag; AAChartModel copies dataLabelsEnabled into it, and a null drops it from the
 * JSON.
 */
package com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel;

/** Whether each point's value is written beside it. */
public class AADataLabels {
    private Boolean enabled;

    public AADataLabels enabled(Boolean prop) {
        enabled = prop;
        return this;
    }
}
