package com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator;

/** What the chart page reports when a point is touched; parsed from the page's JSON message. */
public class AAMoveOverEventMessageModel {
    /** Position of the touched point in its series' data, from 0. */
    public int index;
}
