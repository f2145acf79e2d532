/*
 * Shares a bitmap to WeChat through the OpenSDK as an image message, with an 80-by-80 PNG
 * thumbnail, to the scene chosen by the caller.
 */
package com.obvetor.zhongfuwallet.util.wechat;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.obvetor.zhongfuwallet.util.BitmapUtils;

public class WeChatImageShare {


    /**
     * Used for both thumbnail width and height, so non-square images are stretched to a square.
     */
    private static int thumbSize = 80;

    /**
     * Builds a transaction id from the prefix followed by the current epoch milliseconds, or from
     * the milliseconds alone when the prefix is null.
     */
    private static String withTimestamp(String prefix) {
        if (prefix == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return prefix + System.currentTimeMillis();
        }
    }

    public static void shareImage(IWXAPI api, Bitmap bitmap, int wxShareType) {

        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        // createScaledBitmap returns the source itself when it is already at the thumbnail size.
        Bitmap meet = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true);
        msg.thumbData = BitmapUtils.bitmapToPngBytes(meet, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = withTimestamp("img");
        req.message = msg;
        req.scene = wxShareType;
        api.sendReq(req);


        // Recycles the caller's bitmap only when a separate thumbnail was made, so callers must
        // not draw with it after sharing.
        if (bitmap != meet) {
            bitmap.recycle();
        }
    }

}
