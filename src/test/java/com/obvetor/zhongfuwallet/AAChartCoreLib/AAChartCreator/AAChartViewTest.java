package com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AACrosshair;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AALabels;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AAMarker;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AAStyle;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AATooltip;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AATools.AAGradientColor;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AATools.AALinearGradientDirection;
import com.obvetor.zhongfuwallet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A chart as the analysis screens make it: model, options, the view that hands them to its chart
 * page, and the touched point coming back.
 */
@RunWith(RobolectricTestRunner.class)
public class AAChartViewTest {

    private AAChartView chartView;
    private ShadowWebView shadow;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // MachinesToolFragment's layout (2131427591), where the chart is looked up by R.id.chart
        View layout = LayoutInflater.from(context).inflate(2131427591, null);
        chartView = layout.findViewById(R.id.chart);
        shadow = shadowOf(chartView);
        chartView.callBack = new AAChartView.AAChartViewCallBack() {
            @Override
            public void chartViewDidFinishLoad(AAChartView aaChartView) {
                events.add("loaded");
            }

            @Override
            public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel messageModel) {
                events.add("point " + messageModel.index);
            }
        };
    }

    /** The options as ActivityRateChartActivity.buildChartOptions builds them. */
    private static AAOptions buildChartOptions(String[] categories, Object[] values, String seriesName) {
        AAMarker marker = new AAMarker().radius(2.5f).symbol("circle").fillColor("#ffffff").lineWidth(1f).lineColor("#FF6634");
        AAChartModel chartModel = new AAChartModel().chartType("areaspline")
                .title("")
                .subtitle("")
                .yAxisTitle("")
                .colorsTheme(new Object[]{"#FF6634"})
                .markerSymbolStyle("innerBlank")
                .yAxisGridLineWidth(1f)
                .axesTextColor("#333333")
                .categories(categories)
                .legendEnabled(false)
                .yAxisAllowDecimals(false)
                .touchEventEnabled(true)
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .marker(marker)
                                .name(seriesName)
                                .data(values)
                                .lineWidth(1.7f)
                                .color("#FF6634")
                                .fillColor(AAGradientColor.linearGradient(AALinearGradientDirection.ToTop,
                                        "rgba(255,102,52,0.15)", "rgba(255, 68, 7, 0.1)")),
                });
        AATooltip aaTooltip = new AATooltip().shared(false).useHTML(true)
                .formatter("function(){ return this.x + '活跃率(%): ' + this.y.toFixed(2) }").valueDecimals(2)
                .backgroundColor("#ffffff").borderColor("#ffffff")
                .style(new AAStyle().color("#333333").fontSize(7f));
        AACrosshair aaCrosshair = new AACrosshair().dashStyle("LongDashDot").color("#00000000").width(0f);
        AAOptions aaOptions = chartModel.aa_toAAOptions();
        aaOptions.tooltip(aaTooltip);
        AALabels aaLabels = new AALabels().useHTML(true)
                .style(new AAStyle().fontSize(8f).fontWeight("thin").color("#333333"));
        aaOptions.xAxis.crosshair(aaCrosshair).lineWidth(0f).lineColor("#E8E8E8").gridLineWidth(0f).labels(aaLabels);
        aaOptions.yAxis.crosshair(aaCrosshair).lineWidth(0f).lineColor("#E8E8E8").gridLineWidth(0.8f).labels(aaLabels);
        return aaOptions;
    }

    private void pageFinished() {
        shadow.getWebViewClient().onPageFinished(chartView, shadow.getLastLoadedUrl());
    }

    /** The options the page was last handed, from the drawChart(...) call the view evaluated. */
    private JsonObject drawnOptions() {
        String js = shadow.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("drawChart(") && js.endsWith(")"));
        return JsonParser.parseString(js.substring("drawChart(".length(), js.length() - 1)).getAsJsonObject();
    }

    @Test
    public void drawLoadsTheChartPageAndHandsItTheOptionsBuiltFromTheModel() {
        chartView.aa_drawChartWithChartOptions(buildChartOptions(
                new String[]{"10-01", "10-02", "10-03"}, new Object[]{12.5, 30, 47.25}, "3_10-01ZF_APP5_10-02"));

        assertEquals("file:///android_asset/AAChartView.html", shadow.getLastLoadedUrl());
        assertNull(shadow.getLastEvaluatedJavascript());

        pageFinished();
        JsonObject o = drawnOptions();
        assertEquals("[loaded]", events.toString());
        assertEquals("areaspline", o.getAsJsonObject("chart").get("type").getAsString());
        assertEquals("", o.getAsJsonObject("title").get("text").getAsString());
        assertEquals("[\"#FF6634\"]", o.get("colors").toString());
        assertEquals("[\"10-01\",\"10-02\",\"10-03\"]", o.getAsJsonObject("xAxis").get("categories").toString());
        JsonObject series = o.getAsJsonArray("series").get(0).getAsJsonObject();
        assertEquals("3_10-01ZF_APP5_10-02", series.get("name").getAsString());
        assertEquals("[12.5,30,47.25]", series.get("data").toString());
        assertEquals("{\"linearGradient\":{\"x1\":0,\"y1\":1,\"x2\":0,\"y2\":0},"
                        + "\"stops\":[[0,\"rgba(255,102,52,0.15)\"],[1,\"rgba(255, 68, 7, 0.1)\"]]}",
                series.get("fillColor").toString());
        assertEquals("circle", series.getAsJsonObject("marker").get("symbol").getAsString());
        assertTrue(o.getAsJsonObject("tooltip").get("formatter").getAsString().contains("活跃率(%)"));
        // the model's own settings, and the axis settings the screen puts on top of them
        assertEquals(false, o.getAsJsonObject("legend").get("enabled").getAsBoolean());
        assertEquals("#ffffff", o.getAsJsonObject("plotOptions").getAsJsonObject("series")
                .getAsJsonObject("marker").get("fillColor").getAsString());
        JsonObject yAxis = o.getAsJsonObject("yAxis");
        assertEquals(false, yAxis.get("allowDecimals").getAsBoolean());
        assertEquals(0.8f, yAxis.get("gridLineWidth").getAsFloat(), 0f);
        assertEquals("thin", yAxis.getAsJsonObject("labels").getAsJsonObject("style").get("fontWeight").getAsString());
        assertEquals("#00000000", o.getAsJsonObject("xAxis").getAsJsonObject("crosshair").get("color").getAsString());
        assertEquals(true, o.get("touchEventEnabled").getAsBoolean());
    }

    @Test
    public void aRefreshWaitsForThePageToLoadAndAfterThatRedrawsAtOnce() {
        chartView.aa_drawChartWithChartOptions(buildChartOptions(new String[]{"10-01"}, new Object[]{1}, "a"));
        chartView.aa_refreshChartWithChartOptions(buildChartOptions(new String[]{"11-01"}, new Object[]{2}, "b"));
        assertNull(shadow.getLastEvaluatedJavascript());

        pageFinished();
        assertEquals("[\"11-01\"]", drawnOptions().getAsJsonObject("xAxis").get("categories").toString());

        chartView.aa_refreshChartWithChartOptions(buildChartOptions(new String[]{"12-01", "12-02"}, new Object[]{3, 4}, "c"));
        JsonObject o = drawnOptions();
        assertEquals("[\"12-01\",\"12-02\"]", o.getAsJsonObject("xAxis").get("categories").toString());
        assertEquals("[3,4]", o.getAsJsonArray("series").get(0).getAsJsonObject().get("data").toString());
        assertEquals("[loaded]", events.toString());
    }

    @Test
    public void aPointTouchedOnThePageReachesTheCallbackOnTheMainThreadWithItsIndex() throws Exception {
        chartView.aa_drawChartWithChartOptions(buildChartOptions(new String[]{"10-01", "10-02", "10-03"}, new Object[]{1, 2, 3}, "a"));
        pageFinished();

        Object bridge = shadow.getJavascriptInterface("aaChartBridge");
        Method moveOver = bridge.getClass().getMethod("moveOver", String.class);
        moveOver.setAccessible(true);
        moveOver.invoke(bridge, "{\"index\":2}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[loaded, point 2]", events.toString());
    }
}
