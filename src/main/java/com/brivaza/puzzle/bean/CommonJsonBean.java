package com.brivaza.puzzle.bean;

/**
 * Answer of the template service: code 0 means success.
 */
public class CommonJsonBean {
    private int code;

    public int getCode() {
        return code;
    }
}
