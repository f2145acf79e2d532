/*
 * View contract for showing tip and error text, giving the face rectangle, and deriving a RectF
 * from a Rect.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.fragment;

import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.cloud.huiyansdkface.facelight.provider.BaseView;

public interface ResultView extends BaseView {
    void showTip(String des);

    void showError(String des);

    RectF getFaceRect();

    RectF getScaledRect(Rect rect);
}
