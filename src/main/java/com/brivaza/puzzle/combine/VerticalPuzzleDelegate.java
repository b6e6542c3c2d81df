/*
 * Stitches the listed images into one tall JPEG, top to bottom, and puts it in the album.
 * calculateSize sets each bean's output width and height and the total height mSize. save depends
 * on those values and feeds each image through load, rotate, clip, scale and border before
 * appending it as a strip to a native encoder. The work runs on a background thread, and the
 * result or error goes back through mHandler to mSaveCallback.
 */
package com.brivaza.puzzle.combine;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.base.utils.FileImageData;
import com.brivaza.base.utils.IOUtils;
import com.brivaza.puzzle.NativeJpeg;
import com.brivaza.puzzle.bean.PuzzleBean;
import com.brivaza.puzzle.utils.CacheUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 竖向拼图
 */

public class VerticalPuzzleDelegate extends PuzzleDelegateImpl {

    /**
     * ref is the full output width in pixels, and every strip is built to exactly this width.
     */
    public VerticalPuzzleDelegate(Context context, List<PuzzleBean> puzzleBeans, int ref) {
        super(context, puzzleBeans, ref);
    }

    @Override
    public void puzzle() {
        // save runs off the calling thread because decoding, scaling and encoding every image can
        // be slow; any exception it throws is caught here and reported as a failure.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    save();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Posted through mHandler so the callback runs on the handler's thread; the
                    // null check lets saving finish with no listener set.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mSaveCallback != null)
                                mSaveCallback.fail(e);
                        }
                    });

                }
            }
        }.start();

    }


    /**
     * Decodes the image at full resolution and returns a rotated copy only when the stored
     * rotation is positive.
     */
    private Bitmap getBitmap(PuzzleBean puzzleBean) {
        Bitmap targetBitmap;
        int bitmapWidth = puzzleBean.getBitmapWidth();
        int bitmapHeight = puzzleBean.getBitmapHeight();
        float scale = bitmapWidth * 1.0f / puzzleBean.getOutputWidth();

        String path = puzzleBean.getImagePath();
        targetBitmap = BitmapUtils.loadBitmap(mContext, path);
        int degree = BitmapUtils.loadDegree(mContext, path);

        return degree > 0 ? BitmapUtils.rotateBitmap(degree, targetBitmap) : targetBitmap;
    }


    private void save() throws Exception {
        File target = new File(CacheUtils.getPuzzleCache(mContext), System.currentTimeMillis() + ".jpg");

        // The encoder needs the final height, and drawBorder needs each bean's output size; when
        // mSize is already nonzero, values from an earlier calculateSize call are reused.
        if (mSize == 0) {
            calculateSize();
        }

        // Opens the encoder at width ref and height mSize; each appended strip is outputWidth plus
        // two borders wide, which equals ref.
        long[] handle = NativeJpeg.initJpeg(target.getAbsolutePath(), ref, mSize, 100);
        boolean complete = false;
        try {

        for (int i = 0; i < mPuzzleBeans.size(); i++) {

            PuzzleBean puzzleBean = mPuzzleBeans.get(i);

            Bitmap origin = getBitmap(puzzleBean);
            Bitmap clipBitmap = clipBitmap(puzzleBean, origin);
            // A stage may hand back its input unchanged, so the input is recycled only when a new
            // bitmap was made; otherwise the bitmap still in use would be destroyed.
            if (clipBitmap != origin) {
                recycle(origin);
            }


            Bitmap scaledBitmap = scaleBitmap(ref, clipBitmap, puzzleBean);

            if (clipBitmap != scaledBitmap) {
                recycle(clipBitmap);
            }

            Bitmap border = drawBorder(puzzleBean, scaledBitmap, i);

            if (border != scaledBitmap) {
                recycle(scaledBitmap);
            }


            // Strips are appended in list order, and their heights must sum to mSize.
            NativeJpeg.appendBitmap(border, handle);
            recycle(border);
        }
        // Set only after every strip is appended, so the finally block can tell a full file from a
        // partial one.
        complete = true;
        } finally {
            // The handle is always finished, and a partial file is deleted; the exception still
            // reaches puzzle, which reports it.
            NativeJpeg.finishJpeg(handle);
            if (!complete) {
                target.delete();
            }
        }

        // The returned URI string is what the success callback receives.
        String uri = BitmapUtils.saveImageToAlbum(mContext, new FileImageData(target, target.getName()));


        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSaveCallback != null)
                    mSaveCallback.call(uri);
            }
        });


    }


    /**
     * 计算生成图的大小
     *
     * @return 生成图的总高度
     */
    @Override
    public int calculateSize() {

        // Example: ref 1080, border 20, image 2080×3000 kept from 0 to 0.5 gives w 1040, scale 2
        // and h 750, and as the first strip it adds 780.
        int size = 0;
        for (int i = 0; i < mPuzzleBeans.size(); i++) {
            PuzzleBean puzzleBean = mPuzzleBeans.get(i);

            int bW = puzzleBean.getBitmapWidth();
            int bH = puzzleBean.getBitmapHeight();

            int w = ref - puzzleBean.getBorderWidth() * 2;
            puzzleBean.setOutputWidth(w);
            float scale = bW * 1.0f / w;

            float top = puzzleBean.getTopPosition();
            float bottom = puzzleBean.getBottomPosition();

            // Scales the kept band of the source height by the same factor as the width, which
            // preserves the aspect ratio.
            int h = (int) (bH / scale * (bottom - top));
            puzzleBean.setOutputHeight(h);

            size += h;

            // Outer edges get a full border, and each seam gets half a border from each neighbour.
            // First and last strips add 1.5 borders and middle strips add one. A single image is
            // index 0 and last at once, so it adds 1.5 borders.
            if (puzzleBean.getBorderWidth() != 0) {
                if (i == 0 || i == mPuzzleBeans.size() - 1) {
                    size += puzzleBean.getBorderWidth();
                    size += puzzleBean.getBorderWidth() / 2;
                } else {
                    size += puzzleBean.getBorderWidth();
                }

            }


        }

        mSize = size;
        return size;
    }

    /**
     * 按PuzzleBean保存的上下位置裁剪Bitmap
     */
    public Bitmap clipBitmap(PuzzleBean puzzleBean, Bitmap bitmap) {
        float top = puzzleBean.getTopPosition();
        float bottom = puzzleBean.getBottomPosition();

        // top and bottom are fractions of the height; the full range 0 to 1 skips copying.
        if (top == 0 && bottom == 1.f) {
            return bitmap;
        } else {
            // Example: height 3000, top 0.2 and bottom 0.7 give y 600 and h 1500; a band that
            // rounds to zero height returns the bitmap uncut.
            int y = (int) (bitmap.getHeight() * top);
            int w = bitmap.getWidth();


            int h = (int) (bitmap.getHeight() * (bottom - top));

            return w > 0 && h > 0 ? Bitmap.createBitmap(
                            bitmap, 0, y, w, h)
                            : bitmap;
        }
    }

    private Bitmap scaleBitmap(int bitmapW, Bitmap bitmap, PuzzleBean puzzleBean) {
        int bW = bitmap.getWidth();

        // Uses the same target width as calculateSize; for example, a 2080-wide clip with target
        // 1040 gets scale 0.5.
        int w = bitmapW - puzzleBean.getBorderWidth() * 2;
        Matrix matrix = new Matrix();
        float scale = w * 1.0f / bW;  //生成的图片缩放比例

        matrix.postScale(scale, scale);


        // filter is false, so pixels are sampled without bilinear smoothing.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

    }


    private Bitmap drawBorder(PuzzleBean puzzleBean, Bitmap bitmap, int i) throws Exception {

        int width, left, right, top, bottom, height;

        // Equals ref, because outputWidth is ref minus two borders.
        width = puzzleBean.getOutputWidth() + puzzleBean.getBorderWidth() * 2;
        height = puzzleBean.getOutputHeight();

        left = puzzleBean.getBorderWidth();
        right = width - left;

        // These branches mirror calculateSize. The first strip gets a full border above and half
        // below, and the last gets half above and full below. Middle strips get half on each side.
        if (i == 0) {
            top = puzzleBean.getBorderWidth();
            height += puzzleBean.getBorderWidth();
            height += puzzleBean.getBorderWidth() / 2;
        } else if (i == mPuzzleBeans.size() - 1) {
            top = puzzleBean.getBorderWidth() / 2;
            height += top + puzzleBean.getBorderWidth();
        } else {
            top = puzzleBean.getBorderWidth() / 2;
            height += puzzleBean.getBorderWidth();
        }

        bottom = top + puzzleBean.getOutputHeight();

        if (width > 0 && height > 0) {
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(puzzleBean.getBorderColor());  //画背景
            // The destination rect is exactly outputHeight tall, so rounding in the scaled height
            // is absorbed by stretching.
            canvas.drawBitmap(bitmap, null, new RectF(left, top, right, bottom), null);
            canvas.save();
            return result;
        } else {
            throw new RuntimeException("width<=0 || height<=0");
        }
    }


    /**
     * Inserts a MediaStore image row named fileName, copies the source file into it, deletes the
     * source and returns the new URI, or null when the insert fails.
     */
    private String copyFile(String sourceFile, String fileName) {
        ContentResolver resolver = mContext.getContentResolver();
        ContentValues newImage = new ContentValues();
        newImage.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        newImage.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        // From Android 10 the location is a relative path under DCIM; earlier versions take an
        // absolute path in DATA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            newImage.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        } else {
            File sd = Environment.getExternalStorageDirectory();
            newImage.put(MediaStore.Images.Media.DATA, sd.getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM + "/" + fileName);
        }
        Uri newUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                newImage);
        if (newUri == null) {
            return null;
        }
        OutputStream os = null;
        InputStream is = null;
        try {
            os = resolver.openOutputStream(newUri);
            is = new FileInputStream(sourceFile);
            // Copies in 1 MiB chunks.
            byte[] bytes = new byte[1024 * 1024];
            int line;
            while ((line = is.read(bytes)) != -1) {
                os.write(bytes, 0, line);
                os.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(os);
            IOUtils.close(is);
        }

        new File(sourceFile).delete();

        return newUri.toString();
    }


    /**
     * Broadcasts a media scanner request so the file gets indexed.
     */
    private static void refreshPictures(Context context, File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }


}
