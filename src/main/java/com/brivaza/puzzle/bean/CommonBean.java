package com.brivaza.puzzle.bean;

/**
 * Plain backend answer: ret "0" means success.
 */
public class CommonBean {
    private String ret;

    public String getRet() {
        return ret;
    }
}
