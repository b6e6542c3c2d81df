/*
 * Hands an existing image file to BitmapUtils.saveImageToAlbum as an ImageData. write streams the
 * file's bytes unchanged into the output stream it is given, and the name and MIME type describe
 * the file. The type is taken from the name passed in, not from the file's content.
 */
package com.brivaza.base.utils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * An image file handed to BitmapUtils.saveImageToAlbum: its bytes are copied as they are.
 */
public class FileImageData implements BitmapUtils.ImageData {
    private final File source;
    private final String name;

    public FileImageData(File source, String name) {
        this.source = source;
        this.name = name;
    }

    @Override
    public boolean write(@NonNull OutputStream outputStream) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(source);
            // closeStreams is false, so the caller's output stream stays open. The result is false
            // when reading or writing fails.
            return IOUtils.copy(in, outputStream, false);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Only the input is closed here; this also runs when opening failed and in is still
            // null.
            IOUtils.close(in);
        }
    }

    @NonNull
    @Override
    public String getName() {
        return name;
    }

    /**
     * From the file name's extension: png, webp, gif, otherwise jpeg.
     */
    @NonNull
    @Override
    public String getMimeType() {
        // Case is ignored, so photo.PNG gives image/png; .jpg or a name without an extension falls
        // through to image/jpeg.
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".webp")) return "image/webp";
        if (lower.endsWith(".gif")) return "image/gif";
        return "image/jpeg";
    }
}
