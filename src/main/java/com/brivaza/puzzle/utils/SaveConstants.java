/*
 * Key strings for stored settings and records; each is only a name, and the value type is chosen
 * by the code that stores it. Keys are compared as exact strings, so SHARE_ADDRESS, the only
 * upper-case value, must keep its case.
 */
package com.brivaza.puzzle.utils;

public interface SaveConstants {
    // 青少年模式
    String STATE_TEEN_MODE = "state_teen_mode";
    String TEEN_PSW = "teen_psw";
    // 审核信息
    String AUDIT_INFO = "audit_info";
    // 记录进来的时间
    String ENTER_TIME = "enter_time";
    // 记录是否清理广告的时间
    String CLEAN_AD_TIME = "clean_ad_time";
    // 启动页权限弹窗
    String SPLASH_PERMISSION = "splash_permission";
    // 是否读过 协议
    String READ_PROTOCOL = "read_protocol";
    // 签到记录
    String RECORD_SIGN_IN = "record_sign_in";
    // 签到的时间
    String SIGN_IN_TIME = "sign_in_time";
    // 静默策略
    String SILENT_STRATEGY = "silent_strategy";
    // 分享地址
    String SHARE_ADDRESS = "SHARE_ADDRESS";
    // 上次评论的时间
    String LAST_COMMENT_TIME = "last_comment_time";
    // 点赞开关
    String THUMBUP_SWITCH = "thumbup_switch";
    // 用户分组信息
    String USER_GROUP_INFO = "user_group_info";
}
