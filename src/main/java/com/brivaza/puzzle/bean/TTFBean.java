package com.brivaza.puzzle.bean;

import java.util.List;

/**
 * The server's font list.
 */
public class TTFBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * name is the font's file name, path the URL of the .ttf file, image the URL of its preview.
     */
    public static class DataBean {
        private String name;
        private String path;
        private String image;

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getImage() {
            return image;
        }
    }
}
