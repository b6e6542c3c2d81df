/*
 * Wraps one UserGroupBean value behind a single getter and setter pair.
 */
package com.brivaza.puzzle.bean;

public class ParamsBean {
    private UserGroupBean user_group_info;

    public UserGroupBean getUser_group_info() {
        return user_group_info;
    }

    public void setUser_group_info(UserGroupBean user_group_info) {
        this.user_group_info = user_group_info;
    }
}
