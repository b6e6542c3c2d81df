/*
 * Loads, measures, rotates and saves Android bitmaps. Every loader goes through openUri: it turns
 * the string into a Uri (a bare path becomes a file Uri), opens http(s) addresses with a GET
 * request and opens everything else through the ContentResolver. Callers close the stream with
 * IOUtils. Saving goes through the ImageData interface: saveImageToAlbum uses a MediaStore insert
 * on Android Q and later, and before Q writes a file under the public Pictures folder, which needs
 * the write-storage permission. Failures are mostly printed and turned into null, 0 or a 0x0 size
 * rather than thrown.
 */
package com.brivaza.base.utils;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressWarnings("ALL")
public class BitmapUtils {

    /**
     * Recycles only a non-null bitmap that is not yet recycled, so a second call or a null
     * argument does nothing.
     */
    public static void recycle(Bitmap bitmap) {

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }


    /**
     * 通过 GET 请求打开网络输入流,关闭流时断开连接
     */
    private static InputStream openHttp(String uri) {
        try {
            URL url = new URL(uri);
            final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // 设置连接建立的超时时间
            conn.setConnectTimeout(5000);
            // 设置读取数据的超时时间
            conn.setReadTimeout(12000);
            int responseCode;
            responseCode = conn.getResponseCode();
            // Only a 200 response yields a stream. Any other code disconnects at once and returns
            // null, and an exception is printed and also gives null, so callers must expect null.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Wrapping the body stream ties the connection to the stream: closing it
                // disconnects, and the finally makes that happen even when super.close throws.
                return new FilterInputStream(conn.getInputStream()) {
                    @Override
                    public void close() throws IOException {
                        try {
                            super.close();
                        } finally {
                            conn.disconnect();
                        }

                    }
                };
            } else {
                conn.disconnect();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 只读取图片尺寸,失败时返回 0x0
     */
    public static Size loadSize(Context context, String uri) {
        InputStream inputStream = null;
        try {
            inputStream = openUri(context, uri);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // With inJustDecodeBounds set, only the header is read and no pixels are allocated;
            // the decoder fills outWidth and outHeight instead of returning a bitmap.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, opts);
            return new Size(opts.outWidth, opts.outHeight);
        } catch (Exception e) {
            return new Size(0, 0);
        } finally {
            IOUtils.close(inputStream);
        }

    }


    public static InputStream openUri(Context context, String uri) {
        Uri requestUri = Uri.parse(uri);
        if (requestUri.getScheme() == null) {
            requestUri = Uri.fromFile(new File(uri));
        }
        InputStream inputStream = null;
        // The prefix test matches both http and https. The original string, not the parsed Uri, is
        // passed to openHttp.
        if (requestUri.getScheme().startsWith("http")) {
            return openHttp(uri);
        } else {
            try {
                // The ContentResolver opens content, file and android.resource Uris; an open
                // failure is printed and null is returned.
                inputStream = context.getContentResolver().openInputStream(requestUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return inputStream;


    }

    /**
     * Same result as openUri, except that any exception thrown by it is printed and turned into
     * null.
     */
    public static InputStream openMediaPath(Context context, String path) {
        try {
            return openUri(context, path);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    /**
     * 这个加载完整大小的bitmap
     */
    public static Bitmap loadBitmap(Context context, String path) {
        // Decodes at full resolution with no sampling, so a large image costs width*height*4 bytes
        // in the default ARGB_8888 config. The result is null when the stream cannot be opened or
        // decoded.
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            inputStream = openUri(context, path);
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(inputStream);
        }
        return bitmap;
    }

    /**
     * 请使用下面的的函数
     */
    @Deprecated
    public static Bitmap getAssetBitmap(Context context, String fileName) {
        return loadAssetBitmap(context, fileName);
    }

    /**
     * 加载asset下面的资源转bitmap
     */
    public static Bitmap loadAssetBitmap(Context context, String fileName) {
        // Only an IOException from opening or reading the asset is caught and turned into null; a
        // file that does not decode also comes back as null.
        AssetManager assetManager = context.getAssets();
        InputStream is = null;
        Bitmap bitmap;
        try {
            is = assetManager.open(fileName);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.close(is);
        }
        return bitmap;
    }

    /**
     * 读取Exif中的旋转角度
     */
    public static int loadDegree(Context context, String uri) {
        int degree = 0;
        InputStream inputStream = null;
        try {
            inputStream = openUri(context, uri);
            // Any failure to open the stream or parse the tags is caught below and leaves the
            // degree at 0.
            ExifInterface exif = new ExifInterface(inputStream);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations are mapped. Flipped or transposed orientations and a
            // missing tag all return 0.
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
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(inputStream);
        }
        return degree;
    }

    /***
     * 对bitmap做处理
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        // Zero returns the same instance untouched, and the caller still owns it.
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Rotating by 90 or 270 swaps the sides, so a 400x300 bitmap comes back 300x400;
        // filter=true smooths the resampling.
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        if (result == null) {
            result = bitmap;
        }

        // When a new bitmap was produced, the source is recycled. Callers must use only the
        // returned bitmap afterwards.
        if (bitmap != result) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Describes an image to save. write streams the encoded bytes and reports success, getName is
     * the file or display name including its extension, and getMimeType is read only on the Q
     * path.
     */
    public interface ImageData {

        boolean write(@NonNull OutputStream outputStream);

        @NonNull
        String getName();

        @NonNull
        String getMimeType();
    }


    /**
     * Writes to the external Pictures folder under the image's name, creating the folder only when
     * it is missing, and also registers the file with the gallery.
     */
    private static String saveBitmapToAlbumBeforeQ(Context context, ImageData imageData) {
        File pictureFile = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES);
        File destinationFile = new File(pictureFile, imageData.getName());
        if (!pictureFile.exists()){
            // The destination's parent is pictureFile itself, so this creates the Pictures folder.
            destinationFile.getParentFile().mkdirs();
        }
        return saveBitmapToFile(context, destinationFile, true, imageData);
    }

    /**
     * Returns a Uri string for the written image, or null when the stream cannot be opened, write
     * returns false or an exception is thrown.
     */
    public static String saveBitmapToFile(Context context, File
            destinationFile, boolean isUpdateAlbum, ImageData imageData) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destinationFile);
            boolean isSuccess = imageData.write(out);
            if (isSuccess) {
                String url;
                if (isUpdateAlbum) {
                    // With isUpdateAlbum set, the result is the content Uri string from
                    // MediaStore.insertImage, with the plain file Uri used when that gives null.
                    url = insertSystemPhotos(context, destinationFile);
                    refreshPictures(context, destinationFile);
                    if (url == null) {
                        url = Uri.fromFile(destinationFile).toString();
                    }
                } else {
                    url = Uri.fromFile(destinationFile).toString();
                }
                return url;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(out);
        }
        return null;
    }

    public static String saveBitmapToAlbum(Context context, final Bitmap bitmap,
                                           String initName, final Bitmap.CompressFormat compressFormat) {
        String suffix = getSuffix(compressFormat);
        final String name;
        // Appends the format's extension unless the name already ends with it. "photo" with PNG
        // becomes "photo.png", while "photo.jpg" with WEBP becomes "photo.jpg.webp".
        if (!initName.endsWith(suffix)) {
            name = initName + suffix;
        } else {
            name = initName;
        }

        return saveImageToAlbum(context, new ImageData() {
            @Override
            public boolean write(@NonNull OutputStream outputStream) {
                // Quality 80 applies to lossy formats; PNG ignores the quality value.
                return bitmap.compress(compressFormat, 80, outputStream);
            }

            @NonNull
            @Override
            public String getName() {
                return name;
            }

            @NonNull
            @Override
            public String getMimeType() {
                return BitmapUtils.getMimeType(compressFormat);
            }
        });

    }

    public static String saveImageToAlbum(Context context, ImageData imageData) {
        try {
            // Any exception from either path is printed and yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return saveBitmapToAlbumQ(context, imageData);
            } else {
                // Before Q, writing to the public Pictures folder needs WRITE_EXTERNAL_STORAGE;
                // without it nothing is written and null is returned after logging.
                if (PackageManager.PERMISSION_GRANTED !=
                        ContextCompat.checkSelfPermission(context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Logger.logE("saveBitmapToAlbum", "have no permission");
                    return null;
                }
                return saveBitmapToAlbumBeforeQ(context, imageData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按最大宽高采样加载缩略图,宽高都不大于0时加载原图
     */
    @Nullable
    public static Bitmap loadThumb(Context context, @NonNull Uri uri, int maxWidth, int maxHeight) {
        Size size = BitmapUtils.loadSize(context, uri.toString());

        int outW;
        int outH;
        // When only one bound is given, the other copies it, so maxWidth=200 with maxHeight=0
        // becomes a 200x200 box.
        if (maxHeight > 0 || maxWidth > 0) {
            if (maxHeight <= 0) {
                maxHeight = maxWidth;
            } else if (maxWidth <= 0) {
                maxWidth = maxHeight;
            }

            // Compares aspect ratios to find the limiting side. A source at least as wide as the
            // box fits maxWidth; otherwise the height fits and outW is derived from it. For
            // example, 4000x3000 into 1000x1000 gives outW 1000, and 3000x4000 gives outW =
            // (int)(1000*0.75) = 750.
            if (size.getWidth() * 1.0f / size.getHeight() >= maxWidth * 1.0f / maxHeight) {
                outW = maxWidth;
            } else {
                outH = maxHeight;
                outW = (int) (outH * (size.getWidth() * 1.0f / size.getHeight()));
            }


            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The sample size is the floored ratio of source width to target width: 4000/1000
            // gives 4. The decoder rounds inSampleSize down to a power of two, so 3000/1000 = 3
            // decodes at 2 and gives a 1500-pixel-wide bitmap, larger than the box.
            int scaleW = (int) Math.floor(size.getWidth() * 1.0f / outW);
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = scaleW;
            InputStream inputStream = BitmapUtils.openUri(context, uri.toString());
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
            // The stream is closed right after decoding, whether or not a bitmap came back.
            IOUtils.close(inputStream);
            return bitmap;
        } else {
            return loadBitmap(context, uri.toString());
        }
    }

    /**
     * Builds the MIME type from the enum name. JPEG gives image/jpeg, PNG gives image/png, and
     * WEBP_LOSSY or WEBP_LOSSLESS both give image/webp once the suffix is stripped.
     */
    public static String getMimeType(Bitmap.CompressFormat compressFormat) {
        return "image/" + compressFormat.name().toLowerCase().replace("_lossless", "").replace("_lossy", "");
    }

    /**
     * Returns the extension without a dot; any format not listed, such as JPEG, maps to jpg.
     */
    public static String getPostfix(Bitmap.CompressFormat compressFormat) {
        String postfix;
        switch (compressFormat) {
            case PNG:
                postfix = "png";
                break;
            case WEBP:
            case WEBP_LOSSY:
            case WEBP_LOSSLESS:
                postfix = "webp";
                break;
            default:
                postfix = "jpg";
                break;
        }
        return postfix;
    }

    public static String getMimeType(String url) {
        // Reads the text after the last dot and matches it case-sensitively. "a.PNG", a name with
        // no dot, and an address whose last dot is not the extension all fall to image/jpeg.
        int dotIndex = url.lastIndexOf(".");
        String postfix;
        if (dotIndex == -1) {
            postfix = getMimeType(Bitmap.CompressFormat.JPEG);
        } else {
            postfix = url.substring(dotIndex);
            switch (postfix) {
                case ".gif":
                    postfix = "image/gif";
                    break;
                case ".png":
                    postfix = "image/png";
                    break;
                case ".webp":
                    postfix = "image/webp";
                    break;
                case ".jpg":
                case ".jpeg":
                default:
                    postfix = "image/jpeg";
                    break;
            }
        }
        return postfix;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static String saveBitmapToAlbumQ(Context context, ImageData imageData) {

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageData.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, imageData.getMimeType());
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

        // Creates the gallery row first; insert returns null when the provider rejects it, and
        // then nothing is written.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            OutputStream out = null;
            try {
                out = context.getContentResolver().openOutputStream(uri);
                if (out != null) {
                    boolean isSuccess = imageData.write(out);
                    if (isSuccess) {
                        return uri.toString();
                    }
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                IOUtils.close(out);
            }
            // Reached when the stream is null, write returns false or the open throws
            // FileNotFoundException; deleting the row keeps an empty entry out of the gallery.
            context.getContentResolver().delete(uri, null, null);


        }
        return null;
    }

    /**
     * Asks the media scanner, by broadcast, to scan the given Uri.
     */
    private static void refreshPictures(Context context, Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }


    /**
     * Returns the dotted extension used for file names; unlike getPostfix, any format not listed
     * falls to .webp.
     */
    private static String getSuffix(Bitmap.CompressFormat format) {
        String suffix;
        switch (format) {
            case JPEG:
                suffix = ".jpg";
                break;
            case PNG:
                suffix = ".png";
                break;
            case WEBP:
            case WEBP_LOSSY:
            case WEBP_LOSSLESS:
            default:
                suffix = ".webp";
                break;
        }
        return suffix;
    }

    /**
     * Lets MediaStore create a gallery entry from the file, titled with the file name; a missing
     * file yields null.
     */
    private static String insertSystemPhotos(Context context, File destinationFile) {

        try {
            return MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    destinationFile.getAbsolutePath(), destinationFile.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Broadcasts a media-scanner request for the saved file so gallery apps list it.
     */
    private static void refreshPictures(Context context, File destinationFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(destinationFile));
        context.sendBroadcast(intent);
    }

}
