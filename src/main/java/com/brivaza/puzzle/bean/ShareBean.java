package com.brivaza.puzzle.bean;

/**
 * The "share_address" config value: the address appended to the share text.
 */
public class ShareBean {
    private String address;

    public String getAddress() {
        return address;
    }
}
