/*
 * Draws a symmetric, bar-style audio wave. The bar heights start from a fixed baseline table.
 * updateBarHeights enlarges the shorter bars by the current scale, the reset methods restore the
 * baseline and request a redraw, and onDraw mirrors the first half of the heights around the
 * view's centre.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

public class WaveView extends View {

    private Paint paint;

    private int defaultBarWidth = 4; //默认的一个矩形的宽度
    private int barWidth;
    private int barSpacing;
    // 波纹最小等级.
    private int minLevel = 2;
    // 波纹最大等级
    private int maxLevel = 12;
    // 基准音频电平，不随输入音量变化.
    private int[] baseLevels = new int[]{2, 4, 2, 4, 3, 5, 7, 9, 12, 9, 7, 3, 4, 3, 4, 2, 4, 2};
    // 待展示音频电平队列.
    private LinkedList<Integer> pendingLevels = new LinkedList<Integer>();

    private RectF barRect = new RectF();
    /**
     * Filled from baseLevels in initPaint. updateBarHeights reads baseLevels at the same
     * positions, so the two must keep the same length.
     */
    LinkedList<Integer> barHeights =  new LinkedList<>();

    public float scale = 0.8f;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private static void fillList(List<Integer> list, int[] array) {
        list.clear();
        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(0xFF5065FF);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        fillList(barHeights, baseLevels);
        barWidth = defaultBarWidth;
        // With the default width of 4, the spacing is 8, so neighbouring bars start 12 px apart.
        barSpacing = barWidth * 2; //根据宽度计算间隔
    }

    public final synchronized void updateBarHeights() {
            // 低于阈值的电平按 scale 放大，其余保持基准电平.
            int calScale = minLevel + Math.round(scale * (maxLevel - minLevel));
            for (int i = 0; i < barHeights.size(); ++i) {
                barHeights.set(i, baseLevels[i] < calScale? (int)(baseLevels[i] * (1 + scale)): baseLevels[i]);
            }
    }

    //波形重置
    public final synchronized void resetBars() {
        pendingLevels.clear();
        fillList(barHeights, baseLevels);
        postInvalidate();
    }

    //波形重置和重绘
    public final synchronized void resetBarsAndRedraw() {
        pendingLevels.clear();
        fillList(barHeights, baseLevels);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float widthCenter = getWidth() / 2;
        float heightCenter = getHeight() / 2;
        // Only the first half of barHeights is drawn, 9 of 18 entries, each once to the right and
        // once mirrored to the left. A bar is level*barWidth pixels tall and centred vertically:
        // level 3 gives top = centre-6 and bottom = centre+6, so 12 px.
        for (int index = 0; index < barHeights.size() / 2; index++) {
            //绘制右侧的矩形
            barRect.left = widthCenter + barSpacing / 2 + index * barWidth + index * barSpacing;
            barRect.top = heightCenter - (barHeights.get(index) * barWidth / 2);
            barRect.right = barRect.left + barWidth;
            barRect.bottom = heightCenter + (barHeights.get(index) * barWidth / 2);

            canvas.drawRoundRect(barRect, 6, 6, paint);
            //绘制左侧的矩形，与右侧对称
            barRect.right = widthCenter - (barSpacing / 2 + index * barWidth + index * barSpacing);
            barRect.left = barRect.right - barWidth;
            barRect.top = heightCenter - (barHeights.get(index) * barWidth / 2);
            barRect.bottom = heightCenter + (barHeights.get(index) * barWidth / 2);

            canvas.drawRoundRect(barRect, 6, 6, paint);
        }
    }
}
