/*
 * Decodes bitmaps in two passes. A bounds-only decode fills the Options with the image's natural
 * size. calculateInSampleSize turns that size and the requested size into a power-of-two
 * subsampling factor, and a second decode reads the image at that reduced size. The resource path
 * then scales the result to exactly the requested size, while the file path halves the decoded
 * width and height. Both pass the bitmap through createScaleBitmap, which recycles the
 * intermediate one.
 */
package com.lv.lvxun.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        int inSampleSize = 1;

        final int height = options.outHeight;
        final int width = options.outWidth;
        // The factor stays 1 unless the image exceeds the request in at least one dimension.
        // Otherwise it doubles while both halves still exceed the request. For example, a
        // 4000x3000 image with a 500x500 request has halves 2000 and 1500: factor 1 passes, factor
        // 2 passes (1000 and 750), and factor 4 fails (375 is not over 500), so it returns 4 and
        // decodes at 1000x750.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    //缩放bitmap
    private static Bitmap createScaleBitmap(Bitmap bitmap,int destWidth,int destHeight){
        Bitmap result = Bitmap.createScaledBitmap(bitmap, destWidth, destHeight,false);
        // createScaledBitmap can hand back the source itself when the size already matches, so
        // only a distinct source is recycled, and the returned bitmap stays usable.
        if(bitmap != result){
            bitmap.recycle();
        }
        return result;
    }

    //从本地读取图片
    public static Bitmap decodeSampledBitmapFromResource(Resources res,int resId,
                                                         int reqWidth, int reqHeight) {

        // 第一步，获取图片的固有资源
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only decode allocates no pixels and only fills outWidth and outHeight for
        // the sample-size calculation.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // 第二步，找到真实的采样大小
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // 第三步，通过BitmapFactory的decodeResource方法返回一个按照采样大小缩放图片。
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        bitmap = createScaleBitmap(bitmap,reqWidth,reqHeight);

        return bitmap;
    }

    //从文件读取图片
    public static Bitmap decodeSampledBitmapFromFd(String pathName,
                                                   int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth,  reqHeight);

        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The subsampled size is halved here rather than scaled to reqWidth and reqHeight, so a
        // 1000x750 decode ends at 500x375.
        bitmap = createScaleBitmap(bitmap,width/2,height/2);
        return bitmap;

    }
}
