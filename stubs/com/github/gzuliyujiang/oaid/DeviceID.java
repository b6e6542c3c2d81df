// Stand-in for Android_CN_OAID's DeviceID (com.github.gzuliyujiang.oaid): the Android ID comes from
// Settings.Secure; this device has no OAID provider, so getOAID answers (on the main thread) through
// onOAIDGetError.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public final class DeviceID {
    private DeviceID() {
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static void getOAID(Context context, IGetter getter) {
        new Handler(Looper.getMainLooper()).post(() ->
                getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device")));
    }
}
