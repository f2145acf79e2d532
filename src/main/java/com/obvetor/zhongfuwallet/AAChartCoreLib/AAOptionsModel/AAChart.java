/*
 * Carries the chart type, which Gson writes as the "chart" entry's type.
 */
package com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel;

public class AAChart {
    private String type;

    public AAChart type(String prop) {
        type = prop;
        return this;
    }
}
