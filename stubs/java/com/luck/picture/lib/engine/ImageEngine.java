// Stand-in for com.luck.picture.lib.engine.ImageEngine (PictureSelector 2.x, served by no registry): how
// the picker's preview loads an image.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
