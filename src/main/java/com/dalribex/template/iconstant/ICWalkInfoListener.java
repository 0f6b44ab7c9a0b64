/*
 * Callback for a walking time and a distance.
 */
package com.dalribex.template.iconstant;

/**
 * 步行路线结果：时长和距离
 */
public interface ICWalkInfoListener {
    /**
     * The home sends minutes (metres / 80) and metres.
     */
    void onWalkInfoListener(int duration, int distance);
}
