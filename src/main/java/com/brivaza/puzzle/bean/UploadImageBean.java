package com.brivaza.puzzle.bean;

/**
 * Answer of a file upload: code 0 means success, data is the stored file's URL.
 */
public class UploadImageBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
