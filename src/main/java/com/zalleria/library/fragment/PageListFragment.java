/*
 * Base for paged lists: pull-down reloads page 1, and pull-up loads the next page until
 * getTotalPage() is reached. Each response arriving through loadNetData goes to loadData and then
 * stops the refresh indicator. Subclasses build the view, return the refresh widget from it, and
 * start the request for currentpage in refrestListModel.
 */
package com.zalleria.library.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;

import commonlibrary.model.AbstractModel;
import commonlibrary.response.InterfaceLoadData;

/**
 * 分页列表 Fragment：下拉刷新第一页，上拉加载下一页。
 */
public abstract class PageListFragment extends BaseFragment implements InterfaceLoadData {
    protected int currentpage = 1;
    private PullToRefreshBase refreshView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateFragmentView(inflater, container, savedInstanceState);
        // This is called after the subclass view exists, so it can return a widget found in that
        // view, and it must not return null.
        refreshView = initRefreshIdView();
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refresh) {
                currentpage = 1;
                refrestListModel();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refresh) {
                // With 3 pages and currentpage at 3, for example, pull-up only ends the spinner
                // and sends no request.
                if (currentpage < getTotalPage()) {
                    currentpage++;
                    refrestListModel();
                } else {
                    refresh.onRefreshComplete();
                }
            }
        });
        return view;
    }

    @Override
    public void loadNetData(Object o, int actionId) {
        loadData(o, actionId);
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    protected abstract View onCreateFragmentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState);

    protected abstract PullToRefreshBase initRefreshIdView();

    public abstract AbstractModel refrestListModel();

    public abstract int getTotalPage();

    public abstract void loadData(Object data, int actionId);
}
