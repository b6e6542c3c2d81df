/*
 * Turns a list of image Uris into PuzzleBean entries on a worker thread and hands the result to a
 * CallBack on the main thread. For each image the stored size is read and swapped when EXIF says
 * the picture is turned 90 or 270 degrees, then checked against a 6000 pixel limit. Images within
 * the limit pass through with their own Uri. Larger ones are cut by a BitmapRegionDecoder into
 * 3000 pixel strips, each saved as a JPEG file in the folder FileUtils gives for "cache". Callers
 * construct it, call setCallBack, then start; any exception ends the whole batch and only fail is
 * reported.
 */
package com.brivaza.puzzle.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Size;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.base.utils.FileUtils;
import com.brivaza.base.utils.IOUtils;
import com.brivaza.puzzle.bean.PuzzleBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PuzzleBeanProxy {

    /**
     * Read in order on the worker thread, and the output keeps this order, with a cut image's
     * strips placed together where the image stood. A null list throws inside generate and is
     * reported through fail.
     */
    private ArrayList<Uri> mLocalMedias;

    /**
     * 方向
     */
    private int type;

    /**
     * Both methods run on the main thread through mHandler, and one start call posts at most one
     * of them: fail when generate throws, success otherwise.
     */
    public interface CallBack {

        /**
         * Gets the list built by one start call; it is empty when the Uri list is empty.
         */
        void success(List<PuzzleBean> list);

        /**
         * Gets the exception that stopped generate, such as the too-wide or too-tall
         * RuntimeException; entries made before it are not passed on.
         */
        void fail(Exception e);
    }

    /**
     * Read when the posted Runnable runs on the main thread, not when start is called; if it is
     * null then, the result is dropped.
     */
    private CallBack mCallBack;

    /**
     * Bound to the main Looper so posted results run on the UI thread; only post is used, and
     * handleMessage adds nothing to the default.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Used to open each Uri, read its size and find the cache folder for strips.
     */
    private Context mContext;

    /**
     * Keeps the list itself, not a copy, and the list is iterated later on the worker thread, so
     * it should stay unchanged after start. type is matched against PuzzleConstant: MODE_VERTICAL
     * cuts top to bottom, any other value cuts left to right.
     */
    public PuzzleBeanProxy(Context context, ArrayList<Uri> localMedias, int type) {
        this.mContext = context;
        this.mLocalMedias = localMedias;
        this.type = type;
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public void start() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Stays null only when generate throws, since generate itself always returns a
                // list.
                List<PuzzleBean> generate = null;
                try {
                    generate = generate(mLocalMedias, type);
                } catch (Exception e) {
                    // fail is posted first; the null check below then keeps success from being
                    // posted as well.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCallBack != null) {
                                mCallBack.fail(e);
                            }
                        }
                    });
                    Log.d("PuzzleBeanProxy", e.getMessage());
                    e.printStackTrace();
                }
                if (generate == null) {
                    return;
                }
                Log.d("PuzzleBeanProxy", "generate:" + generate);
                // Copied into a final local so the anonymous Runnable can capture it.
                List<PuzzleBean> finalGenerate = generate;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null && finalGenerate != null) {
                            mCallBack.success(finalGenerate);
                        }
                    }
                });
            }
        };
        // A new single-thread executor per call; shutdown lets the submitted task finish and then
        // the thread ends, so repeated start calls run side by side and all post to the same
        // callback.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(task);
        executor.shutdown();
    }

    /**
     * Worked example: an image stored 8000 by 4000 with EXIF 90 is shown 4000 by 8000. In
     * MODE_VERTICAL the width passes and the height is over 6000, so clip cuts three strips; in
     * MODE_HORIZONTAL the height check throws and the batch stops.
     */
    private List<PuzzleBean> generate(ArrayList<Uri> localMedias, int type) throws Exception {
        List<PuzzleBean> list = new ArrayList<>();
        for (Uri localMedia : localMedias) {
            Size size = BitmapUtils.loadSize(mContext, localMedia.toString());

            // 图片旋转方向
            int rotate = getRotate(localMedia);
            // A picture stored on its side is measured as it is shown.
            boolean sideways = rotate == 90 || rotate == 270;
            int width = sideways ? size.getHeight() : size.getWidth();
            int height = sideways ? size.getWidth() : size.getHeight();
            Log.d("PuzzleBeanProxy", "width:" + width);
            Log.d("PuzzleBeanProxy", "height:" + height);
            // Vertical mode cuts only along the height and horizontal mode only along the width,
            // so the other side must already be at most 6000. Other type values skip both checks.
            if (type == PuzzleConstant.MODE_VERTICAL && width > 6000) {
                throw new RuntimeException("图片宽度过大");
            } else if (type == PuzzleConstant.MODE_HORIZONTAL && height > 6000) {
                throw new RuntimeException("图片高度过大");
            }

            // The limit is strict: a side of exactly 6000 is kept whole.
            if (width > 6000 || height > 6000) {
                clip(localMedia, mContext, type, rotate, list, width, height);
            } else {
                // Small images are not copied; both paths hold the source Uri string, and the
                // sizes are the shown ones.
                PuzzleBean puzzleBean = new PuzzleBean();
                puzzleBean.setImagePath(localMedia.toString());
                puzzleBean.setOriginalPath(localMedia.toString());
                puzzleBean.setBitmapWidth(width);
                puzzleBean.setBitmapHeight(height);
                list.add(puzzleBean);
            }
        }
        return list;
    }

    /**
     * 图片旋转方向
     */
    private int getRotate(Uri localMedia) {
        // Opened apart from the size read and closed in finally. When reading EXIF throws
        // IOException, orientation stays normal and the result is 0.
        InputStream inputStream = BitmapUtils.openUri(mContext, localMedia.toString());
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exifInterface = new ExifInterface(inputStream);
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(inputStream);
        }
        Log.d("PuzzleBeanProxy", "uri:" + localMedia.toString() + ", orientation=" + orientation);

        // Only the three plain rotations map to degrees; mirrored EXIF values and a missing tag
        // give 0, so their size is not swapped.
        int degree = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }
        return degree;
    }

    /**
     * 裁剪图片
     */
    private void clip(Uri localMedia, Context context, int type, int rotate, List<PuzzleBean> list, int width, int height) throws Exception {
        // A second stream, for the decoder; the finally block recycles the decoder and closes the
        // stream even when a strip fails, and the exception still reaches start.
        InputStream inputStream = BitmapUtils.openUri(mContext, localMedia.toString());
        BitmapRegionDecoder decoder = null;
        try {
            decoder = BitmapRegionDecoder.newInstance(inputStream, true);
            if (type == PuzzleConstant.MODE_VERTICAL) {
                // 3000 is the strip length along the cut side in both modes. For the two checked
                // modes the cut side is over 6000, so at least three strips come out, e.g. 6001
                // gives 3000, 3000 and 1.
                int value = 3000;
                // 竖屏
                clipVertical(list, rotate, width, height, decoder, value);
            } else  {
                // 横屏
                int value = 3000;
                // Reached by every type other than MODE_VERTICAL.
                clipHorizontal(list, rotate, width, height, decoder, value);
            }
        } finally {
            if (decoder != null) {
                decoder.recycle();
            }
            IOUtils.close(inputStream);
        }
    }

    /**
     * Cuts full-width strips from top to bottom. temp is height / value rounded up. Example:
     * height 7000 gives temp 2, remain 1000, so 3 strips: 0-3000, 3000-6000 and 6000-7000. Width
     * and height are the shown size.
     */
    private void clipVertical(List<PuzzleBean> list, int rotate, int width, int height, BitmapRegionDecoder decoder, int value) throws IOException {
        int temp = height / value;
        int remain = height % value;
        Log.d("PuzzleBeanProxy", "temp:" + temp);
        Log.d("PuzzleBeanProxy", "remain:" + remain);
        if (remain != 0) {
            temp += 1;
        }
        Rect rect = new Rect();
        int i = 0, top = 0, bottom = value;
        while (i < temp ) {
            Log.d("PuzzleBeanProxy", "第" + i + "张");
            // Clamps the last strip to the image; top never passes height because temp counts only
            // strips that start inside it.
            if (bottom > height) {
                bottom = height;
            }
            // A picture stored on its side is cut across its stored columns: at 90 the shown
            // top is the stored left, at 270 the stored right. The strip is then turned upright.
            if (rotate == 90) {
                // Example: shown 4000 by 7000 at 90, strip 0 takes stored columns 0-3000 over all
                // 4000 rows, a 3000 by 4000 region that rotates to 4000 by 3000.
                rect.set(top, 0, bottom, width);
            } else if (rotate == 270) {
                // Same image at 270: strip 0 takes stored columns 4000-7000, counted from the
                // right edge.
                rect.set(height - bottom, 0, height - top, width);
            } else {
                rect.set(0, top, width, bottom);
            }
            // Decodes only this region, so the full image is never decoded at once.
            Bitmap bitmap = decoder.decodeRegion(rect, null);
            if (rotate == 90 || rotate == 270) {
                bitmap = BitmapUtils.rotateBitmap(rotate, bitmap);
            }
            // 图片保存到文件夹
            String lastImdPath = FileUtils.getFilePath(mContext, "cache") + "/" + System.currentTimeMillis() + ".jpg";
            FileOutputStream fos = new FileOutputStream(lastImdPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            // Freed right after writing so its memory is not held while the next strip is decoded.
            bitmap.recycle();
            // 将路径保存到集合
            PuzzleBean puzzleBean = new PuzzleBean();
            // Sizes come from the loop, not the bitmap: shown width and strip length, e.g. 4000 by
            // 1000 for the last strip of the 7000 example.
            puzzleBean.setBitmapWidth(width);
            puzzleBean.setBitmapHeight(bottom - top);
            puzzleBean.setImagePath(lastImdPath);
            puzzleBean.setOriginalPath(lastImdPath);
            list.add(puzzleBean);

            top += value;
            bottom += value;
            i++;
        }
    }

    /**
     * Chooses by rotate only: at 90 and 270 the stored grid has its axes swapped against the
     * passed size, and every other value is cut as stored.
     */
    private void clipHorizontal(List<PuzzleBean> list, int rotate, int width, int height, BitmapRegionDecoder decoder, int value) throws IOException {
        Log.d("PuzzleBeanProxy", "width:" + width);
        Log.d("PuzzleBeanProxy", "value:" + value);

        Log.d("PuzzleBeanProxy", "rotate:" + rotate);

        // 没有旋转过的图片
        if (rotate != 90 && rotate != 270) {
            clipHorizontalNormal(list, width, height, decoder, value);
        } else {
            Log.d("PuzzleBeanProxy", "rotate");
            clipHorizontalRotate(list, rotate, width, height, decoder, value);
        }

    }

    /**
     * Used only for EXIF rotation 90 or 270. The rect takes height as its right edge and width as
     * its bottom limit, so the decoder's pixel grid is taken to be height wide and width tall,
     * with the passed size having its axes swapped. Strips are cut top to bottom (bottom up at 90),
     * then rotated.
     * Example: width 9000, height 4000, rotate 90 gives rects 4000x3000, 4000x3000 and 4000x3000,
     * each saved as 3000x4000.
     */
    private void clipHorizontalRotate(List<PuzzleBean> list, int rotate, int width, int height, BitmapRegionDecoder decoder, int value) throws IOException {
        Log.d("PuzzleBeanProxy", "height:" + height);
        Log.d("PuzzleBeanProxy", "value:" + value);
        // Counts strips along the shown width, rounded up as in clipVertical, e.g. width 10000
        // gives four strips, the last 1000 long.
        int temp = width / value;
        int remain = width % value;
        Log.d("PuzzleBeanProxy", "temp:" + temp);
        Log.d("PuzzleBeanProxy", "remain:" + remain);
        if (remain != 0) {
            temp += 1;
        }
        Rect rect = new Rect();
        int i = 0, top = 0, bottom = value;
        while (i < temp ) {
            Log.d("PuzzleBeanProxy", "第" + i + "张");
            if (bottom > width) {
                bottom = width;
            }
            // At 90 the shown left is the stored bottom, so strips are cut from the bottom up.
            if (rotate == 90) {
                // At 90, strip 0 of the 9000 example covers stored rows 6000-9000, then 3000-6000,
                // then 0-3000.
                rect.set(0, width - bottom, height, width - top);
            } else {
                // At 270 the shown left is the stored top, so stored rows are taken in order.
                rect.set(0, top, height, bottom);
            }

            Log.d("PuzzleBeanProxy", "left:" + 0);
            Log.d("PuzzleBeanProxy", "top:" + top);
            Log.d("PuzzleBeanProxy", "right:" + height);
            Log.d("PuzzleBeanProxy", "bottom:" + bottom);

            Bitmap bitmap = decoder.decodeRegion(rect, null);
            // 图片保存到文件夹
            String lastImdPath = FileUtils.getFilePath(mContext, "cache") + "/" + System.currentTimeMillis() + ".jpg";
            FileOutputStream fos = new FileOutputStream(lastImdPath);

            // The caller passes only 90 or 270, so each strip is turned here to its shown
            // orientation.
            if (rotate == 90 || rotate == 270) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                Log.d("PuzzleBeanProxy", "bitmapWidth:" + bitmapWidth);
                Log.d("PuzzleBeanProxy", "bitmapHeight:" + bitmapHeight);
                // Builds a rotated copy, e.g. a 4000 by 3000 region becomes 3000 by 4000; the
                // decoded region is recycled once the copy exists.
                Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                bitmap.recycle();
                bitmap = rotateBitmap;

                Log.d("PuzzleBeanProxy", "rotateBitmap.getWidth():" + rotateBitmap.getWidth());
                Log.d("PuzzleBeanProxy", "rotateBitmap.getHeight():" + rotateBitmap.getHeight());
            }

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            // 将路径保存到集合
            PuzzleBean puzzleBean = new PuzzleBean();
            // Sizes are read from the turned bitmap, so they are the shown strip size, and the
            // bitmap is recycled only after that.
            puzzleBean.setBitmapWidth(bitmap.getWidth());
            puzzleBean.setBitmapHeight(bitmap.getHeight());
            puzzleBean.setImagePath(lastImdPath);
            puzzleBean.setOriginalPath(lastImdPath);
            bitmap.recycle();
            list.add(puzzleBean);

            top += value;
            bottom += value;
            i++;
        }
    }

    /**
     * Cuts full-height strips left to right in stored orientation. Example: width 6500, height
     * 4000 gives temp 2, remain 500, so strips 0-3000, 3000-6000 and 6000-6500, saved 3000, 3000
     * and 500 wide.
     */
    private void clipHorizontalNormal(List<PuzzleBean> list, int width, int height, BitmapRegionDecoder decoder, int value) throws IOException {
        int temp = width / value;
        int remain = width % value;
        if (remain != 0) {
            temp += 1;
        }
        Log.d("PuzzleBeanProxy", "temp:" + temp);
        Log.d("PuzzleBeanProxy", "remain:" + remain);
        Rect rect = new Rect();
        int i = 0, left = 0, top = 0, right = value, bottom = height;
        while (i < temp ) {
            if (right > width) {
                right = width;
            }
            rect.set(left, top, right, bottom);
            Bitmap bitmap = decoder.decodeRegion(rect, null);
            // 图片保存到文件夹
            String lastImdPath = FileUtils.getFilePath(mContext, "cache") + "/" + System.currentTimeMillis() + ".jpg";
            FileOutputStream fos = new FileOutputStream(lastImdPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            // 将路径保存到集合
            PuzzleBean puzzleBean = new PuzzleBean();
            puzzleBean.setBitmapWidth(bitmap.getWidth());
            puzzleBean.setBitmapHeight(bitmap.getHeight());
            puzzleBean.setImagePath(lastImdPath);
            puzzleBean.setOriginalPath(lastImdPath);
            bitmap.recycle();
            list.add(puzzleBean);

            left += value;
            right += value;
            i++;
        }
    }

    private void clipHorizontalOld(List<PuzzleBean> list, int rotate, int width, int height, BitmapRegionDecoder decoder, int value) throws IOException {
        Log.d("PuzzleBeanProxy", "height:" + height);
        Log.d("PuzzleBeanProxy", "value:" + value);
        int temp = height / value;
        int remain = height % value;
        Log.d("PuzzleBeanProxy", "temp:" + temp);
        Log.d("PuzzleBeanProxy", "remain:" + remain);
        if (remain != 0) {
            temp += 1;
        }
        Rect rect = new Rect();
        int i = 0, top = 0, bottom = value;
        while (i < temp ) {
            Log.d("PuzzleBeanProxy", "第" + i + "张");
            if (bottom > height) {
                bottom = height;
            }
            rect.set(0, top, width, bottom);

            Log.d("PuzzleBeanProxy", "left:" + 0);
            Log.d("PuzzleBeanProxy", "top:" + top);
            Log.d("PuzzleBeanProxy", "right:" + width);
            Log.d("PuzzleBeanProxy", "bottom:" + bottom);

            Bitmap bitmap = decoder.decodeRegion(rect, null);
            // 图片保存到文件夹
            String lastImdPath = FileUtils.getFilePath(mContext, "cache") + "/" + System.currentTimeMillis() + ".jpg";
            FileOutputStream fos = new FileOutputStream(lastImdPath);

            if (rotate == 90 || rotate == 270) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                Log.d("PuzzleBeanProxy", "bitmapWidth:" + bitmapWidth);
                Log.d("PuzzleBeanProxy", "bitmapHeight:" + bitmapHeight);
                Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                bitmap.recycle();
                bitmap = rotateBitmap;

                Log.d("PuzzleBeanProxy", "rotateBitmap.getWidth():" + rotateBitmap.getWidth());
                Log.d("PuzzleBeanProxy", "rotateBitmap.getHeight():" + rotateBitmap.getHeight());
            }

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            // 将路径保存到集合
            PuzzleBean puzzleBean = new PuzzleBean();
            puzzleBean.setBitmapWidth(bitmap.getWidth());
            puzzleBean.setBitmapHeight(bitmap.getHeight());
            puzzleBean.setImagePath(lastImdPath);
            puzzleBean.setOriginalPath(lastImdPath);
            bitmap.recycle();
            list.add(puzzleBean);

            top += value;
            bottom += value;
            i++;
        }
    }

    // 查询文件路径对应的uri地址
    public Uri queryUriforAudio(Context pContext, String pPath, Uri pUri) {
        // Matches the MediaStore DATA column against the absolute form of pPath in the table pUri
        // points to. With no projection every column is returned, and column 0 of the first row is
        // taken as the row id; a match with id 42 returns pUri with "42" appended as a path
        // segment.
        String where = MediaStore.Audio.Media.DATA + "=?";
        File file = new File(pPath);

        Cursor lCur = pContext.getContentResolver().query(pUri, null, where, new String[]{file.getAbsolutePath()}, null);
        // A null cursor means the query could not run; an empty one leaves id at -1 below; both
        // cases return null.
        if (lCur == null) {
            Log.d("uritest", "queryUriforAudio: uri为空 1");
            return null;
        }

        int id = -1;
        if (lCur != null) {
            lCur.moveToFirst();
            if (!lCur.isAfterLast())
                id = lCur.getInt(0);
            lCur.close();
        }
        if (id == -1) {
            Log.d("uritest", "queryUriforAudio: uri为空 2");
            return null;
        }
        Uri lReturnUri = Uri.withAppendedPath(pUri, String.valueOf(id));
        return lReturnUri;
    }

}
