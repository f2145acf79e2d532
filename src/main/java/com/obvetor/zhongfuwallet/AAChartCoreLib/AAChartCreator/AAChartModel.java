/*
 * Collects chart settings through fluent setters that each store one field and return this;
 * aa_toAAOptions then builds a fresh AAOptions tree from them on every call. Unset fields stay
 * null and become null members of the tree, which the serializer omits. The arrays passed in
 * (colours, categories, series) are stored and handed on as the same references, not copied, so
 * changing them later changes every option tree built from this model.
 */
package com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator;

import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AAAxis;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AAChart;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AADataLabels;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AALabels;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AALegend;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AAMarker;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AAPlotOptions;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AASeries;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AAStyle;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AATitle;

/**
 * The short description of a chart that the screens fill with chained setters. aa_toAAOptions
 * turns it into the full option tree, which the screens then adjust and hand to AAChartView.
 */
public class AAChartModel {
    private String chartType;
    private String title;
    private String subtitle;
    private String yAxisTitle;
    private Object[] colorsTheme;
    private String markerSymbolStyle;
    private Float yAxisGridLineWidth;
    private String axesTextColor;
    private String[] categories;
    private Boolean dataLabelsEnabled;
    private Boolean legendEnabled;
    private Boolean yAxisAllowDecimals;
    private Boolean touchEventEnabled;
    private AASeriesElement[] series;

    /** e.g. "areaspline", "line", "column". */
    public AAChartModel chartType(String prop) {
        chartType = prop;
        return this;
    }

    public AAChartModel title(String prop) {
        title = prop;
        return this;
    }

    public AAChartModel subtitle(String prop) {
        subtitle = prop;
        return this;
    }

    public AAChartModel yAxisTitle(String prop) {
        yAxisTitle = prop;
        return this;
    }

    /** Colours given to the series in turn. */
    public AAChartModel colorsTheme(Object[] prop) {
        colorsTheme = prop;
        return this;
    }

    /** "innerBlank" draws every point as a white dot ringed in its series' colour. */
    public AAChartModel markerSymbolStyle(String prop) {
        markerSymbolStyle = prop;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(Float prop) {
        yAxisGridLineWidth = prop;
        return this;
    }

    /** Colour of the label text of both axes. */
    public AAChartModel axesTextColor(String prop) {
        axesTextColor = prop;
        return this;
    }

    /** Labels of the x axis, one a point. */
    public AAChartModel categories(String[] prop) {
        categories = prop;
        return this;
    }

    public AAChartModel dataLabelsEnabled(Boolean prop) {
        dataLabelsEnabled = prop;
        return this;
    }

    public AAChartModel legendEnabled(Boolean prop) {
        legendEnabled = prop;
        return this;
    }

    public AAChartModel yAxisAllowDecimals(Boolean prop) {
        yAxisAllowDecimals = prop;
        return this;
    }

    /** When true, touching a point reports it to the view's AAChartViewCallBack. */
    public AAChartModel touchEventEnabled(Boolean prop) {
        touchEventEnabled = prop;
        return this;
    }

    public AAChartModel series(AASeriesElement[] prop) {
        series = prop;
        return this;
    }

    /**
     * New wrapper objects are made on each call, so adjusting the returned tree never touches this
     * model, apart from the shared arrays.
     */
    public AAOptions aa_toAAOptions() {
        AAOptions options = new AAOptions();
        options.chart = new AAChart().type(chartType);
        options.title = new AATitle().text(title);
        options.subtitle = new AATitle().text(subtitle);
        options.colors = colorsTheme;
        // With legendEnabled unset, the legend object still exists but its enabled is null, so it
        // serializes as an empty legend object.
        options.legend = new AALegend().enabled(legendEnabled);
        // Any markerSymbolStyle other than "innerBlank", including null, leaves the marker null,
        // so the series default is left out of the JSON.
        AAMarker marker = "innerBlank".equals(markerSymbolStyle)
                ? new AAMarker().fillColor("#ffffff").lineWidth(2f) : null;
        // Data labels and the marker go into the series entry of the plot options, so they apply
        // to every series at once.
        options.plotOptions = new AAPlotOptions().series(new AASeries()
                .dataLabels(new AADataLabels().enabled(dataLabelsEnabled))
                .marker(marker));
        // axesTextColor is used for both axes, each through its own AALabels and AAStyle objects.
        options.xAxis = new AAAxis()
                .categories(categories)
                .labels(new AALabels().style(new AAStyle().color(axesTextColor)));
        // The y axis gets the title, grid width and decimals setting; the x axis gets only
        // categories and labels.
        options.yAxis = new AAAxis()
                .title(new AATitle().text(yAxisTitle))
                .gridLineWidth(yAxisGridLineWidth)
                .allowDecimals(yAxisAllowDecimals)
                .labels(new AALabels().style(new AAStyle().color(axesTextColor)));
        options.series = series;
        options.touchEventEnabled = touchEventEnabled;
        return options;
    }
}
