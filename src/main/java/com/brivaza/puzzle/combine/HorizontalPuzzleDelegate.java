/*
 * Builds a horizontal strip from a list of PuzzleBean tiles and saves it as one JPEG.
 * calculateSize must run first: it sets each bean's output height and stores the total strip
 * length in mSize, which save passes to the native encoder. puzzle then runs save on a background
 * thread, where each tile is loaded, cropped, scaled, framed and rotated, then appended to the
 * encoder. The file is thus written as rotated bands and flagged through EXIF to display the right
 * way round. The final path or MediaStore URI, or any exception, reaches the callback on the main
 * thread.
 */
package com.brivaza.puzzle.combine;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.base.utils.IOUtils;
import com.brivaza.puzzle.NativeJpeg;
import com.brivaza.puzzle.bean.PuzzleBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class HorizontalPuzzleDelegate extends PuzzleDelegateImpl {

    public HorizontalPuzzleDelegate(Context context, List<PuzzleBean> puzzleBeans, int ref) {
        super(context, puzzleBeans, ref);
    }

    /**
     * Each tile is scaled to height ref minus its top and bottom borders, and its width follows
     * the aspect ratio of the visible part. E.g. ref 1000, border 10, an unclipped 2000x4000
     * image: output height 980, width 2000/(4000/980) = 490, plus 10+5 as the first tile, adding
     * 505. A single tile is both first and last and gets border plus half border once.
     */
    @Override
    public int calculateSize() {
        int size = 0;
        for (int i = 0; i < mPuzzleBeans.size(); i++) {
            PuzzleBean puzzleBean = mPuzzleBeans.get(i);
            int originalWidth = puzzleBean.getBitmapWidth();
            int originalHeight = puzzleBean.getBitmapHeight();
            int outputHeight = ref - (puzzleBean.getBorderWidth()*2);
            puzzleBean.setOutputHeight(outputHeight);
            float width = 0;
            // For a clipped tile, the visible width is showRect width converted to source pixels,
            // then shrunk by the same height factor as the unclipped case.
            if (puzzleBean.isCliped()) {
                RectF showRect = puzzleBean.getShowRect();
                //剪切后的宽度在原来图片的比例
                float widthScale = originalWidth * 1f / puzzleBean.getOriginalShowRect().width();
                //widthScale 缩放多少 * 现在图片的修改宽度
                width = (int) (showRect.width() * widthScale) * (outputHeight * 1.0f / originalHeight);
            } else {
                width = originalWidth / ((originalHeight * 1.0f) / outputHeight);
            }
            size += (int) width;
            // End tiles get a full outer border plus half a gap, inner tiles half a gap on each
            // side; these amounts must match the widths drawBorder produces.
            if (puzzleBean.getBorderWidth() != 0) {
                if (i == 0 || i == mPuzzleBeans.size() - 1) {
                    size += puzzleBean.getBorderWidth();
                    size += puzzleBean.getBorderWidth()/2;
                }else{
                    size += puzzleBean.getBorderWidth();
                }
            }
        }
        mSize = size;
        return size;
    }

    /**
     * Crops horizontally only, and only when the left or right offset is non-zero. Offsets are in
     * showRect units, and heightScale converts them to source pixels. E.g. a 2000x4000 bitmap,
     * originalShowRect 500x1000, showRect width 250, leftOffset 100: heightScale 4, widthScale
     * 0.5, width 1000, x 400. The source is recycled when a crop is made; a crop running past the
     * bitmap makes createBitmap throw, which ends save through the fail callback.
     */
    private Bitmap clipBitmap(PuzzleBean puzzleBean, Bitmap bitmap) {
        float leftOffset = puzzleBean.getLeftOffset();
        float topOffset = puzzleBean.getTopOffset();
        float rightOffset = puzzleBean.getRightOffset();
        float bottomOffset = puzzleBean.getBottomOffset();
        int width = 0;
        int height = 0;
        if (leftOffset != 0 || rightOffset != 0) {
            //剪切后图片的区域比例
            RectF originalShowRect = puzzleBean.getOriginalShowRect();
            //显示图片的区域
            RectF showRect = puzzleBean.getShowRect();
            //高的比例
            float heightScale = bitmap.getHeight() * 1f / originalShowRect.height();
            //剪切后的宽度在原来图片的比例
            float widthScale = showRect.width() * 1f / originalShowRect.width();
            //widthScale 缩放多少 * 现在图片的修改宽度
            width = (int) (bitmap.getWidth() * widthScale);
            height = bitmap.getHeight();
            int x = (int) (leftOffset * heightScale);
            // A non-positive size leaves the bitmap as it was instead of creating an empty one.
            if (width > 0 && height > 0) {
                Bitmap newBitmap = Bitmap.createBitmap(bitmap, x, 0, width, height);
                bitmap.recycle();
                return newBitmap;
            }
        }
        return bitmap;

    }

    /**
     * The width argument receives ref; the result height is ref minus both borders, and the width
     * scales by the same factor. E.g. ref 1000, border 10, source height 4000: scale 980/4000 =
     * 0.245.
     */
    private Bitmap scaleBitmap(int width, Bitmap bitmap, PuzzleBean puzzleBean) {
        //压缩图片
        int originalHeight = bitmap.getHeight();
        int stickerRegionHeight;
        int height = width;
        int borderWidth = puzzleBean.getBorderWidth();
        //左右削
        borderWidth = borderWidth*2;

        height = height - borderWidth;
        stickerRegionHeight = height;
        Matrix matrix = new Matrix();
        float scale = stickerRegionHeight * 1f / originalHeight;
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }


    /**
     * Pads the tile with border colour: height gains a full border above and below; horizontally
     * the first tile gets a full left border and half right, the last half left and full right,
     * inner tiles half on each side. The tile is drawn at (x, border) over the filled background,
     * and a non-positive size throws before anything is allocated.
     */
    private Bitmap drawBorder(PuzzleBean puzzleBean, Bitmap bitmap, int index) throws Exception {
        int borderWidth = puzzleBean.getBorderWidth();
        int height = bitmap.getHeight() + borderWidth * 2;

        int x = 0;int y=borderWidth;
        int width;
        if(index == 0){
            width = bitmap.getWidth() + borderWidth + borderWidth / 2;
            x = borderWidth;
        }else if(index == mPuzzleBeans.size() - 1){
            width = bitmap.getWidth() + borderWidth / 2 + borderWidth;
            x = borderWidth / 2;
        }else{
            width = bitmap.getWidth() + borderWidth;
            x = borderWidth / 2;
        }
        //无效参数
        if (width <= 0 || height <= 0) {
            throw new RuntimeException("width<=0 || height<=0");
        }
        Bitmap stickerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(stickerBitmap);
        canvas.drawColor(puzzleBean.getBorderColor());
        canvas.drawBitmap(bitmap, x, y, null);
        canvas.save();
        return stickerBitmap;
    }

    /**
     * Returns at once; all work runs on a new thread. Any exception from save is logged and handed
     * to fail on the main thread through mHandler, so the callback may touch views.
     */
    @Override
    public void puzzle() {
        //在子线程中逐张剪切、缩放、画边、旋转并写入
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    save();
                } catch (Exception e){
                    e.printStackTrace();
                    HorizontalPuzzleDelegate.this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (HorizontalPuzzleDelegate.this.mSaveCallback != null) {
                                HorizontalPuzzleDelegate.this.mSaveCallback.fail(e);
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Loads the full image from its stored path and turns it by the degree BitmapUtils reports, so
     * the crop and scale steps see it upright; only a positive degree triggers rotation.
     */
    protected Bitmap getBitmap(PuzzleBean puzzleBean) {
        int originalWidth = puzzleBean.getBitmapWidth();
        int originalHeight = puzzleBean.getBitmapHeight();
        int targetWidth = puzzleBean.getOutputWidth();
        int ratio = Math.round((originalHeight * 1f) / puzzleBean.getOutputHeight());
        //加载图片并按拍摄角度旋转
        String path = puzzleBean.getImagePath();
        Bitmap bitmap = BitmapUtils.loadBitmap(mContext, path);
        int deg = BitmapUtils.loadDegree(mContext, path);
        if (deg > 0) {
            return BitmapUtils.rotateBitmap(deg, bitmap);
        }
        return bitmap;
    }

    /**
     * 保存
     *
     * @throws Exception
     */
    private void save() throws Exception {
        // On Android 10 and up the JPEG is written to app-specific external storage and copied
        // into MediaStore afterwards; older versions write straight into a DCIM subfolder. The
        // timestamp name keeps successive saves apart.
        String outputPath;
        //输出路径
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            outputPath = mContext.getExternalFilesDir("").getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        }else{
            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/brivaza/" + System.currentTimeMillis() + ".jpg";
        }
        File file = new File(outputPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        //配置
        int quality = 100;
        // The encoder is sized from ref and mSize, so calculateSize must have run; otherwise mSize
        // is still 0.
        long[] handle = NativeJpeg.initJpeg(outputPath, ref, mSize, quality);
        boolean finished = false;
        try {
        // Each stage may return a new bitmap; the previous one is recycled only when it differs,
        // so at most two bitmaps per tile are alive at once.
        for (int i = 0; i < mPuzzleBeans.size(); i++) {
            PuzzleBean puzzleBean = mPuzzleBeans.get(i);
            Bitmap bitmap = getBitmap(puzzleBean);
            Bitmap newBitmap = clipBitmap(puzzleBean, bitmap);
            if (newBitmap != bitmap) {
                recycle(bitmap);
            }
            bitmap = newBitmap;
            //缩放图片
            newBitmap = scaleBitmap(ref, bitmap, puzzleBean);
            if (bitmap != newBitmap) {
                recycle(bitmap);
            }
            bitmap = newBitmap;
            //绘制
            newBitmap = drawBorder(puzzleBean, bitmap, i);
            if (bitmap != newBitmap) {
                recycle(bitmap);
            }
            bitmap = newBitmap;

            // Turns the framed tile 90 degrees clockwise, so the band handed to the encoder is as
            // wide as the framed height, ref up to scaling rounding.
            newBitmap = rotateBitmap(bitmap);
            if (bitmap != newBitmap) {
                recycle(bitmap);
            }
            bitmap = newBitmap;
            NativeJpeg.appendBitmap(bitmap, handle);
            recycle(bitmap);
        }
        finished = true;
        } finally {
            // The encoder is always closed; a file left partial by a failed tile is deleted, and
            // the exception still propagates to puzzle.
            NativeJpeg.finishJpeg(handle);
            if (!finished) {
                file.delete();
            }
        }
        try {
            ExifInterface exif = new ExifInterface(outputPath);
            // Orientation 8 tells viewers to turn the stored image 90 degrees counter-clockwise,
            // undoing rotateBitmap so the strip shows horizontal. A failure here is only logged;
            // the file is still delivered.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "8");
            exif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //复制
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // The result becomes the MediaStore URI string, or null if the insert failed.
            outputPath = copyFile(outputPath, System.currentTimeMillis() + ".jpg");
        }else{
            // Older files already sit in DCIM; the scan broadcast makes them visible to gallery
            // apps, and the callback receives the file path.
            refreshPictures(mContext, file);
        }
        final String finalOutputPath = outputPath;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mSaveCallback != null){
                    mSaveCallback.call(finalOutputPath);
                }
            }
        });
    }

    /**
     * Rotating about the centre and then building with createBitmap yields a bitmap with width and
     * height swapped.
     */
    private Bitmap rotateBitmap(Bitmap bitmap) {
        // 创建操作图片是用的matrix对象
        Matrix matrix = new Matrix();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 指定图片顺时针旋转90度
        matrix.postRotate(90, width / 2, height / 2);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }


    /**
     * Separate from PuzzleDelegateImpl.SaveCallback, which is the type of the inherited
     * mSaveCallback and also declares fail.
     */
    public interface SaveCallback{
        void call(String path);
    }

    /**
     * 复制文件
     *
     * @return
     */
    private String copyFile(String inputFile, String outputFile) {
        // Inserts a DCIM image row with the given display name, streams the temporary JPEG into it
        // in 1 MiB chunks, then deletes the temporary file. On a read or write failure the row is
        // removed and the error rethrown unchecked, reaching fail through puzzle. If the insert
        // returns null, nothing is copied, the temporary file stays and null is returned.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, outputFile);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        }else{
            values.put(MediaStore.Images.Media.DATA, Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM + "/" + outputFile);
        }
        Uri external = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (external != null) {
            InputStream is = null;
            OutputStream os = null;
            try {
                os = mContext.getContentResolver().openOutputStream(external);
                is = new FileInputStream(inputFile);
                int len = 0;
                byte[] buffer = new byte[1024 * 1024];
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                    os.flush();
                }
                new File(inputFile).delete();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                mContext.getContentResolver().delete(external, null, null);
                throw new RuntimeException(e);
            } catch (IOException e) {
                e.printStackTrace();
                mContext.getContentResolver().delete(external, null, null);
                throw new RuntimeException(e);
            } finally {
                IOUtils.close(os);
                IOUtils.close(is);
            }
            return external.toString();
        }
        return null;
    }

    /**
     * Asks the media scanner to index the one saved file.
     */
    private static void refreshPictures(Context context, File targetDirFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(targetDirFile));
        context.sendBroadcast(intent);
    }
}
