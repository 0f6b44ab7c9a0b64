/*
 * Formats a minute count as duration text; for example, 125 becomes 2小时5分钟 and 120 becomes 2小时.
 */
package com.zalleria.library.view.wheel;

/**
 * 时间文字工具。
 */
public class JudgeDate {

    /** 分钟数转成“N分钟”或“H小时M分钟” */
    public static String getDuration(int minutes) {
        if (minutes < 60) {
            return minutes + "分钟";
        }
        int m = minutes % 60;
        return minutes / 60 + "小时" + (m == 0 ? "" : m + "分钟");
    }
}
