package com.brivaza.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /**
     * The folder dirName under the app's external files dir (the internal files dir when there is
     * none), created if needed.
     */
    public static String getFilePath(Context context, String dirName) {
        File root = context.getExternalFilesDir(null);
        if (root == null) root = context.getFilesDir();
        File dir = new File(root, dirName);
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Deletes everything inside the folder at path and keeps the folder; false if something stayed.
     */
    public static boolean clearDirectory(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) return false;
        boolean ok = true;
        for (File file : files) {
            ok &= delete(file, null);
        }
        return ok;
    }

    /**
     * The text (UTF-8) of an asset, or null if it cannot be read.
     */
    public static String readFromAsset(Context context, String assetPath) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetPath);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (!IOUtils.copy(in, out, false)) return null;
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.close(in);
        }
    }

    /**
     * Deletes file, or a folder with its content. With a filter only the accepted files are deleted
     * (and a folder only once empty). False if something that should go stayed.
     */
    public static boolean delete(File file, FileFilter filter) {
        if (file == null || !file.exists()) return true;
        boolean ok = true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    ok &= delete(child, filter);
                }
            }
            String[] left = file.list();
            if (left != null && left.length > 0) return filter != null && ok;
        } else if (filter != null && !filter.accept(file)) {
            return true;
        }
        return file.delete() && ok;
    }

    /**
     * A copy of src scaled to exactly width x height.
     */
    public static Bitmap ResizeBitmap(Bitmap src, int width, int height) {
        Matrix matrix = new Matrix();
        matrix.postScale(width * 1f / src.getWidth(), height * 1f / src.getHeight());
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
}
