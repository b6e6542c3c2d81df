/*
 * Read-only holder of a parsed template list answer, with getters only.
 */
package com.brivaza.puzzle.bean;

import java.util.List;

/**
 * The template list: code 0 means success.
 */
public class TemplateBean {
    private int code;
    private List<TemplatePuzzleBean> data;

    public int getCode() {
        return code;
    }

    /**
     * Null when the answer carried no list.
     */
    public List<TemplatePuzzleBean> getData() {
        return data;
    }
}
