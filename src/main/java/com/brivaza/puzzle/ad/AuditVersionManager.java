/*
 * Reads a JSON audit record from saved preferences and decides whether the running build counts as
 * a clear version. A missing record means clear. An install older than 15 hours means not clear.
 * Otherwise, both the current version code and the current channel must appear in the record's
 * lists.
 */
package com.brivaza.puzzle.ad;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.utils.PackageUtils;
import com.brivaza.puzzle.utils.SaveUtils;

import java.util.List;

public class AuditVersionManager {

    /**
     * Read once per instance when it is constructed, so a saved value that changes later is only
     * seen by a new instance.
     */
    private final String mAuditInfo = SaveUtils.getString("audit_info", "");

    public boolean isClearVersion() {
        if (TextUtils.isEmpty(mAuditInfo)) {
            return true;
        }

        // 15 * 60 * 60 * 1000 = 54,000,000 ms, which is 15 hours since first install; past that
        // age the JSON record is never parsed.
        if(getInstallTime() > (15 * 60 * 60 * 1000)){
            return false;
        }

        ClearVersion clearVersion = new Gson().fromJson(mAuditInfo, ClearVersion.class);
        int currentVersionCode = PackageUtils.getVersionCode(BaseApplication.applicationContext);
        String currentChannelCode = PackageUtils.getChannel(BaseApplication.applicationContext);

        // Both lists must match: for example, version code 12 listed in clearVersion with a
        // channel absent from clearChannel gives false.
        return clearVersion.getClearVersion().contains(currentVersionCode) &&
                clearVersion.getClearChannel().contains(currentChannelCode) ;
    }


    private long getInstallTime() {
        PackageManager pm = BaseApplication.applicationContext.getPackageManager();
        try {
            long installed = pm.getPackageInfo(BaseApplication.applicationContext.getPackageName(), 0).firstInstallTime;
            long current = System.currentTimeMillis();
            return current - installed;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // When the package lookup fails, the age is 0, so the 15-hour cutoff cannot trigger and
        // the JSON check decides.
        return 0;
    }


    /**
     * Gson fills these fields by matching the JSON keys clearChannel, clearVersion and
     * normalVersion to the field names.
     */
    public static class ClearVersion{
        private List<String> clearChannel;
        private List<Integer> clearVersion;
        private List<String> normalVersion;

        public List<String> getClearChannel() {
            return clearChannel;
        }

        public void setClearChannel(List<String> clearChannel) {
            this.clearChannel = clearChannel;
        }

        public List<Integer> getClearVersion() {
            return clearVersion;
        }

        public void setClearVersion(List<Integer> clearVersion) {
            this.clearVersion = clearVersion;
        }

        public List<String> getNormalVersion() {
            return normalVersion;
        }

        public void setNormalVersion(List<String> normalVersion) {
            this.normalVersion = normalVersion;
        }
    }

}
