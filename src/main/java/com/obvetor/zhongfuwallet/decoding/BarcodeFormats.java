/*
 * Builds fixed groups of ZXing barcode formats once, in a static initializer, for use as decode
 * format lists: four retail product formats, those four plus four more linear formats, QR code
 * alone, and Data Matrix alone.
 */
package com.obvetor.zhongfuwallet.decoding;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

public class BarcodeFormats {
   private static final Pattern commaPattern = Pattern.compile(",");
   public static final Vector<BarcodeFormat> productFormats = new Vector(5);
   public static final Vector<BarcodeFormat> oneDFormats;
   public static final Vector<BarcodeFormat> qrFormats = new Vector(1);
   public static final Vector<BarcodeFormat> dataMatrixFormats;

   static {
      BarcodeFormats.productFormats.add(BarcodeFormat.UPC_A);
      BarcodeFormats.productFormats.add(BarcodeFormat.UPC_E);
      BarcodeFormats.productFormats.add(BarcodeFormat.EAN_13);
      BarcodeFormats.productFormats.add(BarcodeFormat.EAN_8);
      // Sized from the product list to hold its four formats plus the four linear ones added next
      // (4 + 4 = 8), so productFormats must be filled before this line.
      oneDFormats = new Vector(BarcodeFormats.productFormats.size() + 4);
      BarcodeFormats.oneDFormats.addAll(BarcodeFormats.productFormats);
      BarcodeFormats.oneDFormats.add(BarcodeFormat.CODE_39);
      BarcodeFormats.oneDFormats.add(BarcodeFormat.CODE_93);
      BarcodeFormats.oneDFormats.add(BarcodeFormat.CODE_128);
      BarcodeFormats.oneDFormats.add(BarcodeFormat.ITF);
      BarcodeFormats.qrFormats.add(BarcodeFormat.QR_CODE);
      dataMatrixFormats = new Vector(1);
      BarcodeFormats.dataMatrixFormats.add(BarcodeFormat.DATA_MATRIX);
   }
}
