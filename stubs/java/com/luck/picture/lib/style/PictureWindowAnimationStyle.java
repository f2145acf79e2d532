// Stand-in for com.luck.picture.lib.style.PictureWindowAnimationStyle (PictureSelector 2.x, served by no
// registry): the animations with which the picker opens and closes.
package com.luck.picture.lib.style;

public class PictureWindowAnimationStyle {
    public int activityEnterAnimation;
    public int activityExitAnimation;

    public void ofAllAnimation(int enterAnimation, int exitAnimation) {
        this.activityEnterAnimation = enterAnimation;
        this.activityExitAnimation = exitAnimation;
    }
}
