// Stand-in for com.luck.picture.lib.style.PictureParameterStyle (PictureSelector 2.x, served by no
// registry): the look of the picker's own screens. The stand-in hands picking to the system's picker,
// which has its own look, so these values are kept only.
package com.luck.picture.lib.style;

public class PictureParameterStyle {
    public boolean isChangeStatusBarFontColor;
    public boolean isOpenCompletedNumStyle;
    public boolean isOpenCheckNumStyle;
    public int pictureStatusBarColor;
    public int pictureTitleBarBackgroundColor;
    public int pictureTitleTextColor;
    public int pictureCancelTextColor;
    public int pictureRightSelectedTextColor;
    public int pictureCompleteTextColor;
    public int pictureUnCompleteTextColor;
    public int pictureUnPreviewTextColor;
    public int picturePreviewTextColor;
    public int pictureBottomBgColor;
    public int picturePreviewBottomBgColor;
    public int pictureLeftBackIcon;
    public int pictureTitleUpResId;
    public int pictureTitleDownResId;
    public int pictureWeChatTitleDownResId;
    public int pictureCheckedStyle;
    public int pictureCheckNumBgStyle;
    public int pictureOriginalControlStyle;
    public int pictureAlbumStyle;
    public int pictureImagePlaceholder;
    public boolean pictureExternalPreviewGonePreviewDelete;
}
