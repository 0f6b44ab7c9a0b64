/*
 * Ordered menu items for one row, filled by a SwipeMenuCreator; getMenuItems returns the live list
 * itself.
 */
package com.zalleria.library.view.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单：按顺序排列的菜单项。
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
