/*
 * Carries one text field; a null text serializes to an empty object.
 */
package com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel;

/** Text of a chart title, subtitle or axis title. */
public class AATitle {
    private String text;

    public AATitle text(String prop) {
        text = prop;
        return this;
    }
}
