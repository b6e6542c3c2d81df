/*
 * Mutable holder for one image path, kept in a public field.
 */
package com.brivaza.puzzle.bean;

public class ImageBean {
    public String path;
}
