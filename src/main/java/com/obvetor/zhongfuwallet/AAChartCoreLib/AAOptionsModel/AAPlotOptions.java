/*
 * Wraps the single AASeries that AAChartModel fills with data-label and marker defaults.
 */
package com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel;

/** Settings shared by every series of the chart (the "series" entry of the plot options). */
public class AAPlotOptions {
    private AASeries series;

    public AAPlotOptions series(AASeries prop) {
        series = prop;
        return this;
    }
}
