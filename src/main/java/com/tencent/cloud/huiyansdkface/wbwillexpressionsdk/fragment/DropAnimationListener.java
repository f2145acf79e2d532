/*
 * Drives the drop-in animation of the fragment's audio area: each animator frame copies the
 * animator's current integer value into audioLayout's height, so the area grows from 0 to the
 * animator's end value.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.fragment;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class DropAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private final FaceWillFragment fragment;

    DropAnimationListener(FaceWillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int curValue = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = fragment.audioLayout.getLayoutParams();
        layoutParams.height = curValue;
        fragment.audioLayout.setLayoutParams(layoutParams);
    }
}
