package com.minovan.shoppingguide.util.picload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BitmapLoader {

    /**
     * Decodes a base64 image, with or without a "data:image/...;base64," prefix. Text that is not
     * an image gives null.
     */
    public static Bitmap toBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
