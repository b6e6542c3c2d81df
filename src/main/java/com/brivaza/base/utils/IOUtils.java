package com.brivaza.base.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

    /**
     * Told the number of bytes copied so far, after each block.
     */
    public interface CopyListener {
        void onProgress(long copied);
    }

    /**
     * Null-safe; an IOException while closing is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static boolean copy(InputStream in, OutputStream out, boolean closeStreams) {
        return copy(in, out, closeStreams, null);
    }

    /**
     * Copies all of in to out; returns false if reading or writing failed. With closeStreams both
     * streams are closed afterwards, also on failure.
     */
    public static boolean copy(InputStream in, OutputStream out, boolean closeStreams, CopyListener listener) {
        try {
            byte[] buffer = new byte[8192];
            long copied = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                copied += len;
                if (listener != null) listener.onProgress(copied);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (closeStreams) {
                close(in);
                close(out);
            }
        }
    }
}
