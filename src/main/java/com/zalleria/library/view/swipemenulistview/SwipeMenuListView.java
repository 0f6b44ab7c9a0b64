/*
 * ListView whose rows slide left to show a menu of buttons for that row. setAdapter wraps the
 * caller's adapter in MenuAdapter, which puts each content view into a MenuRow together with a
 * menu from the SwipeMenuCreator. dispatchTouchEvent watches each gesture that starts on a row; a
 * mostly horizontal drag is taken over and ListView's own handling is cancelled. On release, a
 * leftward drag opens that row and closes any other open row. openRow records the single open row,
 * and a menu tap reports the row position and item index, then closes the row.
 */
package com.zalleria.library.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 侧滑菜单列表：向左滑一行露出该行的菜单，向右滑或滑别的行收起，点菜单项回调后收起。
 */
public class SwipeMenuListView extends ListView {
    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private float downX;
    private float downY;
    /** 0 未定，1 横滑，2 其他 */
    private int swipeState;
    /**
     * The row under the finger at touch down, or null when the touch starts on a header, empty
     * space or anything that is not a MenuRow.
     */
    private MenuRow touchRow;
    /**
     * At most one row is recorded as open; setOpen keeps this field in step with what is visible.
     */
    private MenuRow openRow;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The list sees the wrapper, not the adapter passed in; null clears the adapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swipeState = 0;
            // pointToPosition gives an adapter position, or -1 off any row. Subtracting the first
            // visible position turns it into a child index, and getChildAt returns null for
            // out-of-range indexes.
            View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            touchRow = child instanceof MenuRow ? (MenuRow) child : null;
        } else if ((action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) && touchRow != null) {
            // Only gestures that began on a MenuRow reach this branch; all others go straight to
            // ListView.
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            // Horizontal wins only when |dx| passes the slop and exceeds |dy|. For example, dx =
            // -30 and dy = 5 with a slop of 16 becomes a swipe.
            if (swipeState == 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                swipeState = 1;
                if (getParent() != null) {
                    // Stops parents, including the pull-to-refresh container, from intercepting
                    // the rest of the swipe.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A copy turned into ACTION_CANCEL ends ListView's own press, scroll and click
                // tracking for this gesture; the copy is recycled afterwards.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            } else if (swipeState == 0 && Math.abs(dy) > touchSlop) {
                // Vertical movement first locks the gesture as a normal scroll, so later
                // horizontal movement no longer swipes.
                swipeState = 2;
            }
            if (swipeState == 1) {
                if (action == MotionEvent.ACTION_UP) {
                    // Any open row, including this one, is closed first, so a rightward swipe only
                    // closes.
                    if (openRow != null) {
                        setOpen(openRow, false);
                    }
                    // Opens only on a leftward release. The menu jumps open rather than following
                    // the finger, since MOVE events change nothing visible.
                    if (dx < 0) {
                        setOpen(touchRow, true);
                    }
                }
                // Swipe events are consumed here and never reach ListView, so it neither scrolls
                // nor clicks.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setOpen(MenuRow row, boolean open) {
        row.menuView.setVisibility(open ? VISIBLE : GONE);
        // Shifts the content left by the menu's total width so the end-aligned menu shows in the
        // freed space.
        row.content.setTranslationX(open ? -row.menuWidth : 0);
        if (open) {
            openRow = row;
        } else if (openRow == row) {
            // Closing a row that is not the recorded open row leaves openRow unchanged; this
            // happens every time MenuAdapter rebinds a row.
            openRow = null;
        }
    }

    public interface OnMenuItemClickListener {
        /**
         * The returned boolean is ignored; the row closes after every click.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** 把每行包成“内容 + 菜单” */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        /**
         * Observers attach to the wrapped adapter, so its notifyDataSetChanged refreshes this list
         * directly.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled MenuRow offers its inner content view back to the wrapped adapter for
            // reuse.
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            // A new MenuRow, and with it a new menu from the creator, is built whenever the
            // wrapped adapter returns a different content view than the row holds.
            if (row == null || row.content != content) {
                row = new MenuRow(content);
            }
            // Updated on every bind, so menu clicks report the row's current position.
            row.position = position;
            // Rebound rows always come back closed, which keeps an open menu from showing on a
            // different item.
            setOpen(row, false);
            return row;
        }
    }

    /** 一行：内容铺满，菜单项并排靠右，打开时内容左移菜单宽度 */
    private class MenuRow extends FrameLayout {
        final View content;
        final LinearLayout menuView;
        int position;
        int menuWidth;

        MenuRow(View content) {
            super(SwipeMenuListView.this.getContext());
            this.content = content;
            // Keeps the content's own height when it has layout params and wraps otherwise; the
            // width always fills the row.
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT,
                    lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            final SwipeMenu menu = new SwipeMenu();
            // Without a creator the menu stays empty, menuWidth stays 0, and opening a row shows
            // nothing.
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            menuView = new LinearLayout(getContext());
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = items.get(i);
                TextView title = new TextView(getContext());
                title.setGravity(Gravity.CENTER);
                title.setText(item.getTitle());
                // Only positive sizes are applied, in sp.
                if (item.getTitleSize() > 0) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                title.setTextColor(item.getTitleColor());
                title.setBackground(item.getBackground());
                title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuItemClickListener != null) {
                            // position is read at click time, so it reflects the latest bind of
                            // this row.
                            menuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                        setOpen(MenuRow.this, false);
                    }
                });
                menuView.addView(title, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
                // For example, two items of 180px give a menuWidth of 360, which is how far the
                // content slides.
                menuWidth += item.getWidth();
            }
            menuView.setVisibility(GONE);
            // Added after the content so it draws above it, aligned to the end edge.
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        }
    }
}
