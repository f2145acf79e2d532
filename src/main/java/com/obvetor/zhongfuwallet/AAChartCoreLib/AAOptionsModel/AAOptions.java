/*
 * Most members are public and assigned directly, as aa_toAAOptions does. Only tooltip has a fluent
 * setter, so a screen can chain it onto that method's result.
 */
package com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel;

/**
 * The whole option tree of one chart. AAChartView serializes it with Gson and hands the JSON to
 * its chart page; null members are left out of the JSON.
 */
public class AAOptions {
    public AAChart chart;
    public AATitle title;
    public AATitle subtitle;
    public Object[] colors;
    public AATooltip tooltip;
    public AALegend legend;
    public AAPlotOptions plotOptions;
    public AAAxis xAxis;
    public AAAxis yAxis;
    /**
     * Declared as Object[] so it can take the AASeriesElement array the model passes on.
     */
    public Object[] series;
    /** When true the chart page reports the touched point back to the view. */
    public Boolean touchEventEnabled;

    public AAOptions tooltip(AATooltip prop) {
        tooltip = prop;
        return this;
    }
}
