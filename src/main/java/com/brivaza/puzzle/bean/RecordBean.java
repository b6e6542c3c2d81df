package com.brivaza.puzzle.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A saved result, stored with LitePal. type: 0 puzzle, 1 manual, 2 timeline (web page),
 * 3 horizontal, 4 nine grid, 5 template, 6 pattern. selected is list state only.
 */
public class RecordBean extends LitePalSupport {
    private long id;
    private long time;
    private String path;
    private int type;
    private transient boolean selected;

    public long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The record's kind as shown in the list.
     */
    public String getTypeStr() {
        switch (type) {
            case 0:
                return "拼图";
            case 1:
                return "手动拼图";
            case 2:
                return "网页长图";
            case 3:
                return "横向拼图";
            case 4:
                return "九宫格";
            case 5:
                return "模板拼图";
            case 6:
                return "边框拼图";
            default:
                return "其他";
        }
    }
}
