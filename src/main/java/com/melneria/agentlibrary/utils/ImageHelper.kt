/*
 * Encodes a Bitmap as JPEG and returns the bytes as a Base64 string, or an empty string for null.
 */
package com.melneria.agentlibrary.utils

import android.graphics.Bitmap
import android.util.Base64

import java.io.ByteArrayOutputStream

public class ImageHelper {

    companion object {

        fun getImageStr(bitmap: Bitmap?): String {

            if (bitmap != null) {
                val outputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                // Base64.DEFAULT wraps the output with line breaks.
                return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
            } else {
                return ""
            }

        }

    }

}
