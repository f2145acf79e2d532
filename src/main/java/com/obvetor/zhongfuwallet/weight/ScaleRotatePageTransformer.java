/*
 * Gives banner pages a slight 3D turn as they move: each page pivots on its left edge at
 * mid-height and rotates about the Y axis by up to 3 degrees, while pages more than one page away
 * are reset to no rotation.
 */
package com.obvetor.zhongfuwallet.weight;

import android.view.View;

import com.youth.banner.transformer.BasePageTransformer;

public class ScaleRotatePageTransformer extends BasePageTransformer {
    private float minScale = 1f;

    @Override
    public void transformPage(View page, float position) {
        float width = page.getWidth();
        page.setPivotY(page.getHeight() / 2);
        page.setPivotX(0);
        if (position < -1){
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setRotationY(0);
        } else if (position <= 1){
            // [-1,0]
            if (position < 0){
                // With minScale at 1 the factor is always 1, so only the rotation shows; position
                // -0.5 gives 1.5 degrees, the same as +0.5 on the other side.
                float factor = minScale + (1 + position) * (1-minScale);
                page.setScaleX(factor);
                page.setScaleY(factor);
                page.setRotationY(-(3 * position));
            } else {
                //向右划，[1,0]
                float factor = minScale + (1 - position) * (1-minScale);
                page.setScaleX(factor);
                page.setScaleY(factor);
                page.setRotationY(3 * position);
            }
        } else {
            //对应非常远的页面，position >1
            page.setPivotX(0);
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setRotationY(0);

        }

    }
}
