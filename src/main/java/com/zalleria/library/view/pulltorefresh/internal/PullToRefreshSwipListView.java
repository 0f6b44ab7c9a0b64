/*
 * Refreshable container whose content is a SwipeMenuListView with an empty header view added
 * before any adapter. Readiness for a pull comes from whether the list can still scroll in the
 * asked direction.
 */
package com.zalleria.library.view.pulltorefresh.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.swipemenulistview.SwipeMenuListView;

/**
 * 可刷新的侧滑菜单列表；列表带一个空的头部行，所以列表第 N 行是数据第 N-1 条。
 */
public class PullToRefreshSwipListView extends PullToRefreshBase<SwipeMenuListView> {

    public PullToRefreshSwipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeMenuListView list = new SwipeMenuListView(context, null);
        // Because of this header, data item 0 sits at list position 1.
        list.addHeaderView(new View(context));
        return list;
    }

    @Override
    protected boolean isReadyForPull(int direction) {
        // Ready when the list cannot scroll further that way: -1 checks the top, 1 checks the
        // bottom.
        return !getRefreshableView().canScrollList(direction);
    }
}
