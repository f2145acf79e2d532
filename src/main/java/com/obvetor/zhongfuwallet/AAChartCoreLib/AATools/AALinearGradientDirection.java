/*
 * Each constant stores its vector's four coordinates in package-private fields that
 * AAGradientColor copies into the gradient map.
 */
package com.obvetor.zhongfuwallet.AAChartCoreLib.AATools;

/**
 * The way a linear gradient runs, as the start point (x1, y1) and end point (x2, y2) of its
 * vector in the filled box, where 0 is the left or top edge and 1 the right or bottom edge.
 */
public enum AALinearGradientDirection {
    /** From the bottom edge to the top edge. */
    ToTop(0, 1, 0, 0);

    /**
     * For example, ToTop's (0, 1, 0, 0) starts at y 1 and ends at y 0.
     */
    final int x1, y1, x2, y2;

    AALinearGradientDirection(int x1, int y1, int x2, int y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }
}
