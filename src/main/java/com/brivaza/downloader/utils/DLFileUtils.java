/*
 * Maps a download URL to files in the app's download folder and starts installing a downloaded
 * APK. The MD5 hex of the URL names three sibling files ending in .apk, .cache and .data. They sit
 * in the external downloads folder when storage is mounted, and otherwise in a private internal
 * folder. Before installing, Android 8.0 and up must allow this app to request package installs;
 * if not, the user is sent to the settings screen and false is returned. When allowed, the system
 * installer is launched through a FileProvider content URI.
 */
package com.brivaza.downloader.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DLFileUtils {

    /**
     * 目标文件路径
     */
    public static File getDestFile(Context context, String downloadurl){
        // Hashing the URL gives a file name with no slashes or query characters, and the same URL
        // always gives the same name.
        String filename = MD5(downloadurl)+".apk";
        File destDir = getDestDir(context);
        return new File(destDir, filename);
    }


    public static File getDestCacheFile(Context context, String downloadurl){
        // Uses the same hash as getDestFile, so the .cache and .data files sit beside the .apk for
        // that URL.
        String filename = MD5(downloadurl)+".cache";
        File destDir = getDestDir(context);
        return new File(destDir, filename);
    }


    public static File getDestDataFile(Context context, String downloadurl){
        String filename = MD5(downloadurl)+".data";
        File destDir = getDestDir(context);
        return new File(destDir, filename);
    }


    /**
     * 外部存储可用时放在外部存储，否则放在内部目录
     */
    private static File getDestDir(Context context){
        File outdir = null;
        // The storage state is read on each call, so the folder can differ between calls if that
        // state changes.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            outdir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        } else {
            outdir = context.getDir("download", Context.MODE_PRIVATE);
        }
        // Creates the folder on first use, so callers can write straight into the returned File.
        if(!outdir.exists()){
            outdir.mkdirs();
        }
        return outdir;
    }

    private static String MD5(String s){
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("md5");
            // String concatenation turns a null URL into the text "null" instead of throwing; the
            // bytes use the platform default charset.
            digest.update((""+s).getBytes());
            byte[] result = digest.digest();
            return bytes2String(result);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Convert a byte array to a hex {@link String}.
     *
     * @param bs byte array
     * @return {@link String}
     */
    private static String bytes2String(byte[] bs) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bs.length; i++) {
            // Masking with 0xFF reads the signed byte as 0 to 255, so byte -1 prints as "ff"
            // rather than "ffffffff".
            stringBuilder.append(Integer.toHexString(bs[i] & 0xFF));
        }
        return stringBuilder.toString();
    }



    /**
     * 检查安装权限后启动安装
     */
    public static boolean intall(Context context, File local_apk_file,String authority) {

        // When permission is missing, canInstall has already opened the settings screen; the
        // caller gets false and must call again after the user grants it.
        if (!canInstall(context)) return false;

        context.startActivity(DLFileUtils.getInstallIntent(context, local_apk_file,authority));
        return true;
    }


    /**
     * android 8.0以上安装权限检查
     */
    private static boolean canInstall(Context context) {
        // Below Android 8.0 there is no per-app install permission to check, so this passes.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
            PackageManager mPackageManager =context.getPackageManager();
            if (mPackageManager.canRequestPackageInstalls()) {
                return true;
            } else {
                Toast.makeText(context, "请授予安装应用的权限", Toast.LENGTH_LONG).show();//跳转到权限设置界面 android.permission.REQUEST_INSTALL_PACKAGES
                startInstallPermissionSettingActivity(context);
                return false;
            }
        } else {
           return true;
        }
    }




    /**
     * 获取安装apk的时候需要的intent
     */
    public static Intent getInstallIntent(Context context, File apkfile, String authority) {
        //跳转到新版本应用安装页
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may not be an Activity, and starting an activity from outside
        // one requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the installer read the content URI, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//临时授权
        String type = "application/vnd.android.package-archive";//设置apk文件mineType
        // Throws IllegalArgumentException if no declared FileProvider matches the authority, or if
        // the file lies outside that provider's configured paths.
        Uri contentUri = FileProvider.getUriForFile(context, authority, apkfile);
        // 参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3 共享的文件
        intent.setDataAndType(contentUri, type);
        return intent;
    }

    /**
     * 开启安装未知来源权限
     */
    private static void startInstallPermissionSettingActivity(Context context) {
        // The package: URI opens the unknown-sources toggle for this app itself, not the general
        // list.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }




}
