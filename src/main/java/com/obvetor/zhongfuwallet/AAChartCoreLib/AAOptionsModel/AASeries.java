/*
 * Carries the data-label and marker settings that AAChartModel builds and places under the plot
 * options; null values are omitted.
 */
package com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel;

/** Defaults that every series takes unless its own element sets them. */
public class AASeries {
    private AADataLabels dataLabels;
    private AAMarker marker;

    public AASeries dataLabels(AADataLabels prop) {
        dataLabels = prop;
        return this;
    }

    public AASeries marker(AAMarker prop) {
        marker = prop;
        return this;
    }
}
