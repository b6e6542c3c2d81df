package com.brivaza.puzzle.bean;

/**
 * The user_group_info part of the common config; groupKey is the key of the join link.
 */
public class UserGroupBean {
    private String groupNumber;
    private String groupName;
    private String groupKey;

    public String getGroupNumber() {
        return groupNumber;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupKey() {
        return groupKey;
    }
}
