// Stand-in for com.luck.picture.lib.config.PictureMimeType (PictureSelector 2.x, served by no registry):
// the choose modes and the media type (1 image, 2 video, 3 audio) of a MIME type.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** 1 for an image type (and for none), 2 for video, 3 for audio. */
    public static int getMimeType(String mimeType) {
        if (mimeType != null && mimeType.startsWith("video")) {
            return ofVideo();
        }
        if (mimeType != null && mimeType.startsWith("audio")) {
            return ofAudio();
        }
        return ofImage();
    }

    /** The older name of getMimeType. */
    public static int pictureToVideo(String pictureType) {
        return getMimeType(pictureType);
    }

    /** The MIME type a picker asks for in the given choose mode. */
    public static String ofMode(int chooseMode) {
        switch (chooseMode) {
            case 1:
                return "image/*";
            case 2:
                return "video/*";
            case 3:
                return "audio/*";
            default:
                return "*/*";
        }
    }

    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }
}
