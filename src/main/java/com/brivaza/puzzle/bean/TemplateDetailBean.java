/*
 * Wraps one template answer; getData returns null when none came.
 */
package com.brivaza.puzzle.bean;

/**
 * One template.
 */
public class TemplateDetailBean {
    private TemplatePuzzleBean data;

    public TemplatePuzzleBean getData() {
        return data;
    }
}
