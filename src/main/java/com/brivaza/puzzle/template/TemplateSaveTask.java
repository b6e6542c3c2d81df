/*
 * Renders the template bitmap from TemplateDrawer on a background thread, saves it as a
 * full-quality JPEG and publishes it to the gallery. On Android Q and later, save writes a
 * temporary file into the app's external files folder. copyFile then copies it into MediaStore
 * under DCIM, deletes the temporary file, and the content URI string is reported. On older
 * versions the file is written to DCIM/example_studio and a media scan is broadcast, and the file
 * path is reported. Both callback methods run on the worker thread.
 */
package com.brivaza.puzzle.template;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.brivaza.base.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TemplateSaveTask {
    private Context mContext;
    private TemplateDrawer templateDrawer;
    private SaveCallback mSaveCallback;


    public TemplateSaveTask(Context context, TemplateDrawer drawer) {
        mContext = context;
        templateDrawer = drawer;
    }

    public void setSaveCallback(SaveCallback saveCallback) {
        mSaveCallback = saveCallback;
    }

    public void generate() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = templateDrawer.generate();
                save(bitmap);
            }
        });
        // shutdown lets the submitted render-and-save task finish and then releases the thread.
        executor.shutdown();
    }

    private void save(Bitmap bitmap) {
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File filesDir = mContext.getExternalFilesDir("");
            // A millisecond timestamp names the file; two saves in the same millisecond would
            // share a name.
            path = filesDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        } else {
            File filesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // FileOutputStream does not create the example_studio folder; if it is missing, the
            // FileNotFoundException below leads to fail().
            path = filesDir.getAbsolutePath() + "/example_studio/" + System.currentTimeMillis() + ".jpg";
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

            // The MediaStore display name uses a new timestamp, so it can differ from the
            // temporary file's name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From here on, path holds a content URI string, or null if saving to MediaStore failed.
                path = copyFile(path, System.currentTimeMillis() + ".jpg");
            } else {
                refreshPictures(mContext, new File(path));
            }

            if (mSaveCallback != null && path != null) {
                mSaveCallback.call(path);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mSaveCallback.fail();
        } finally {
            IOUtils.close(outputStream);
        }
    }

    private String copyFile(String sourcePath, String fileName) {
        ContentValues value = new ContentValues();
        value.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        value.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        // save calls this only on Q and later, so only the RELATIVE_PATH branch runs from there;
        // it places the row under DCIM.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            value.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        } else {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM + "/" + fileName;
            value.put(MediaStore.Images.Media.DATA, path);
        }

        // insert may return null, which is reported as fail() and gives a null result.
        Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, value);

        if (uri != null) {
            OutputStream outputStream = null;
            InputStream inputStream = null;
            boolean copied = false;

            try {
                outputStream = mContext.getContentResolver().openOutputStream(uri);
                inputStream = new FileInputStream(sourcePath);
                // The copy uses a 1 MiB buffer.
                byte[] buffer = new byte[1024 * 1024];
                int read;

                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                    outputStream.flush();
                }
                copied = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IOUtils.close(outputStream);
                IOUtils.close(inputStream);
            }
            // The temporary file is deleted whether or not the copy succeeded.
            new File(sourcePath).delete();

            if (!copied) {
                // The inserted row is removed so no empty gallery entry remains. A null uri makes
                // save skip call().
                mContext.getContentResolver().delete(uri, null, null);
                uri = null;
                if (mSaveCallback != null) {
                    mSaveCallback.fail();
                }
            }

        } else {

            if (mSaveCallback != null) {
                mSaveCallback.fail();
            }
        }

        return uri == null ? null : uri.toString();
    }


    private static void refreshPictures(Context context, File file) {
        Intent scanIntent = new Intent();
        scanIntent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(file));
        // The broadcast asks the media scanner to index the new file so that galleries show it.
        context.sendBroadcast(scanIntent);
    }

    /**
     * call receives a file path below Q and a content URI string on Q and later.
     */
    public interface SaveCallback {
        void call(String path);

        void fail();
    }
}
