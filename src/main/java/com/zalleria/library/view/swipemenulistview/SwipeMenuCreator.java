/*
 * Callback that fills a new, empty SwipeMenu each time a list row is built.
 */
package com.zalleria.library.view.swipemenulistview;

/**
 * 为每一行生成侧滑菜单。
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
