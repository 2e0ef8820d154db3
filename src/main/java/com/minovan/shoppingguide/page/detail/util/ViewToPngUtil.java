/*
 * Renders a laid-out view into a bitmap and saves bitmaps as PNG files in an "image" folder on
 * external storage. convertViewToBitmap returns null when the view has no size yet. saveBitmap
 * accepts that null and only shows a toast. After a write succeeds, saveBitmap asks the media
 * scanner to index the file and shows a toast.
 */
package com.minovan.shoppingguide.page.detail.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.minovan.shoppingguide.ui.widget.toast.ToastUtil;
import com.minovan.shoppingguide.util.common.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewToPngUtil {
    public static Bitmap convertViewToBitmap(View view) {
        Bitmap bitmap = null;
        // The drawing cache settings are switched on here and the cache is destroyed after
        // drawing; the bitmap itself comes from draw onto a new canvas.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        final int w = view.getWidth();
        final int h = view.getHeight();

        LogUtil.log("ViewToPngUtil-convertViewToBitmap-w->" + w);
        LogUtil.log("ViewToPngUtil-convertViewToBitmap-h->" + h);
        // A view not yet measured reports 0 for width or height, e.g. 0x800, so no bitmap is
        // created.
        if (w != 0 && h != 0) {
            // ARGB_8888 takes 4 bytes per pixel, so a 720x1280 view needs 3,686,400 bytes.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // 视图尚未布局时没有可绘制的位图
        if (bitmap == null) {
            return null;
        }
        //通过新的bitmap创建一个canvas
        Canvas canvas = new Canvas(bitmap);
        // 绘制一个颜色
        canvas.drawColor(Color.TRANSPARENT);
        // 设置view在canvas上布局，大小是w,h
        view.layout(0, 0, w, h);

        // view画在canvas上，即将view画到指定的bitmap
        view.draw(canvas);
        view.destroyDrawingCache();
        return bitmap;
    }

    public static void saveBitmap(Context context, Bitmap bitmap, int
            quality, String fileName) {

        LogUtil.log("ViewToPngUtil---saveBitmap-->开始保存");
        if (bitmap != null) {
            // The target is the external storage root plus "/image"; the result of mkdirs is not
            // checked before writing.
            String storePath = Environment
                    .getExternalStorageDirectory().getAbsolutePath() + "/image";
            File appDir = new File(storePath);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // 文件
            File file = new File(storePath, fileName);
            // An existing file with the same name is deleted first, so each save replaces it.
            if (file.exists()) {
                file.delete();
            }
            // 输出流
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the platform ignores the quality value for this format.
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
                out.flush();
                // try-with-resources closes the stream again after this, and a second close on a
                // FileOutputStream does nothing.
                out.close();

                // The scan broadcast makes the new file visible to gallery apps without waiting
                // for a full media scan.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                context.sendBroadcast(intent);
                ToastUtil.showToast("");
                LogUtil.log(
                        "ViewToPngUtil---saveBitmap-->保存成功");
            } catch (FileNotFoundException ex) {
                LogUtil.log("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtil.showToast("");
                ex.printStackTrace();
            } catch (IOException ex) {
                LogUtil.log("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtil.showToast("");
                ex.printStackTrace();
            }
        } else {
            // A null bitmap, such as the result for an unlaid view, only produces a toast and a
            // log entry.
            ToastUtil.showToast("");
            LogUtil.log("ViewToPngUtil---createAndSave-->null");
        }
    }
}
