package com.brivaza.puzzle.bean;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.List;

/**
 * One template as the server sends it. locationInfo is the JSON list of the photo slots and other
 * the JSON of a ReservedBean. The transient fields are filled on the device: the parsed forms of
 * both, the downloaded background and where it is drawn.
 */
public class TemplatePuzzleBean {
    private int id;
    private String title;
    private String previewPath;
    private String imagePath;
    private int width;
    private int height;
    private String locationInfo;
    private String other;

    private transient ReservedBean reservedBean;
    private transient List<LocationInfo> locationInfos;
    private transient String imageLocalPath;
    private transient Bitmap imageLocalBitmap;
    private transient RectF backRect;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public String getOther() {
        return other;
    }

    public ReservedBean getReservedBean() {
        return reservedBean;
    }

    public void setReservedBean(ReservedBean reservedBean) {
        this.reservedBean = reservedBean;
    }

    public List<LocationInfo> getLocationInfos() {
        return locationInfos;
    }

    public void setLocationInfos(List<LocationInfo> locationInfos) {
        this.locationInfos = locationInfos;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public Bitmap getImageLocalBitmap() {
        return imageLocalBitmap;
    }

    public void setImageLocalBitmap(Bitmap imageLocalBitmap) {
        this.imageLocalBitmap = imageLocalBitmap;
    }

    public RectF getBackRect() {
        return backRect;
    }

    public void setBackRect(RectF backRect) {
        this.backRect = backRect;
    }

    /**
     * versionCode: the lowest app template version that can show it; status 1: withdrawn;
     * templateMode 1: the background is drawn over the photos.
     */
    public static class ReservedBean {
        private int versionCode;
        private int status;
        private int templateMode;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTemplateMode() {
            return templateMode;
        }

        public void setTemplateMode(int templateMode) {
            this.templateMode = templateMode;
        }
    }
}
