/*
 * Vertical container that wraps one view created by a subclass and turns a vertical drag into a
 * refresh callback. On touch down it asks the subclass whether the content is at its top or
 * bottom. A mostly vertical drag past the touch slop in an allowed direction becomes a pull. Once
 * the pull passes pullDistance, the listener fires once for that gesture. The intercept and touch
 * paths both call track, so gesture state carries over whether the child or this container
 * receives the events.
 */
package com.zalleria.library.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉/上拉刷新容器：内容在顶部时下拉、在底部时上拉，拉过一段距离即回调刷新。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private final T refreshableView;
    private final int touchSlop;
    private OnRefreshListener2<T> listener;
    private float downX;
    private float downY;
    /**
     * Captured at touch down: whether pulling down (content at top) and pulling up (content at
     * bottom) are allowed for this gesture.
     */
    private boolean readyDown;
    private boolean readyUp;
    private boolean dragging;
    /**
     * Set once a refresh callback has run, so a single gesture triggers at most one refresh.
     */
    private boolean fired;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Called from the constructor before subclass field initialisers run, so implementations
        // must not rely on their own instance fields.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** direction 为 -1 时问内容是否在顶部，为 1 时问是否在底部 */
    protected abstract boolean isReadyForPull(int direction);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** 刷新结束，结束当前这次拖动 */
    public void onRefreshComplete() {
        // Clears only dragging; fired stays set until the next touch down, so the same gesture
        // cannot refresh again.
        dragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning dragging lets the container take the gesture from the child once a pull
        // starts.
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        // Consumes every event so the rest of the gesture keeps arriving here.
        return true;
    }

    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                readyDown = isReadyForPull(-1);
                readyUp = isReadyForPull(1);
                dragging = false;
                fired = false;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // The sign of the current offset picks which readiness flag applies; a dy of 0
                // uses readyUp.
                boolean ready = dy > 0 ? readyDown : readyUp;
                // A pull starts only when vertical movement exceeds both the slop and the
                // horizontal movement.
                if (!dragging && ready && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    dragging = true;
                }
                // For example, a 600px-tall view at density 2 gives min(200, 200) = 200, so the
                // callback fires once |dy| passes 200px.
                if (dragging && ready && !fired && Math.abs(dy) > pullDistance()) {
                    fired = true;
                    if (listener != null) {
                        if (dy > 0) {
                            listener.onPullDownToRefresh(this);
                        } else {
                            listener.onPullUpToRefresh(this);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    /** 高度的三分之一，最多 100dp */
    private float pullDistance() {
        float max = 100 * getResources().getDisplayMetrics().density;
        // Before layout the height is 0, so the 100dp cap is used on its own.
        return getHeight() > 0 ? Math.min(getHeight() / 3f, max) : max;
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
