/*
 * Shows the current user's site messages as a paged pull-to-refresh list, with a swipe-revealed
 * delete button on each row and a confirmed delete-all action. Each request is a RequestMap signed
 * with MD5.getToken and handed to a model class with an action id. Responses return through
 * loadData, which branches on that id: the layout resource id for list pages, DEL_ITEM_MODEL for a
 * single delete and DEL_STATUS for delete-all. websiteList is the shared backing list: list pages
 * replace or extend it, and deletions change it in place. bindView must find the views before
 * initAdapter or initRefreshIdView use them.
 */
package com.dalribex.template.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalribex.template.R;
import com.dalribex.template.adapter.WebsiteLetterAdapter;
import com.dalribex.template.bean.DelWebsiteBean;
import com.dalribex.template.bean.WebsiteLetterBean;
import com.dalribex.template.bean.WebsiteLetterDetailBean;
import com.dalribex.template.model.WebsiteDelListModel;
import com.dalribex.template.model.WebsiteLetterDelModel;
import com.dalribex.template.model.WebsiteLetterModel;
import com.dalribex.template.ui.activity.WebsiteLetterDetailActivity;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.MD5;
import com.zalleria.library.dialog.CommonDialog;
import com.zalleria.library.fragment.PageListFragment;
import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.pulltorefresh.internal.PullToRefreshSwipListView;
import com.zalleria.library.view.swipemenulistview.SwipeMenu;
import com.zalleria.library.view.swipemenulistview.SwipeMenuCreator;
import com.zalleria.library.view.swipemenulistview.SwipeMenuItem;
import com.zalleria.library.view.swipemenulistview.SwipeMenuListView;

import commonlibrary.model.AbstractModel;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动删除列表
 */
public class WebsiteSwipLetterFragment extends PageListFragment implements
		AdapterView.OnItemClickListener {
	/**
	 * Action ids that loadData uses to tell delete responses apart; they must differ from the
	 * layout id that marks list responses.
	 */
	private static final int DEL_ITEM_MODEL=111;//删除单个itme
	private static final int DEL_STATUS=18;//删除全部的状态码 
	private View view;
	// pullToRefreshListView
	PullToRefreshSwipListView refreshSwipListView;
	NoDataView ndv_website_nodata;//空页面的view
	private String pageSize;
	/**
	 * Total page count reported by the server, kept as a string and parsed by getTotalPage.
	 */
	private String pageNub;
	
	// swipList
	SwipeMenuListView swipList;
	/**
	 * The row whose delete button was pressed last, kept so loadData can remove that object once
	 * the delete response succeeds.
	 */
	public WebsiteLetterBean.DataEntity.ListEntity item;
	private List<WebsiteLetterBean.DataEntity.ListEntity> websiteList = new ArrayList<WebsiteLetterBean.DataEntity.ListEntity>();
	private WebsiteLetterBean.DataEntity entry;
	
	private WebsiteLetterAdapter websiteLetterAdapter;
	
	/**
	 * True until a list response arrives. While true, the list request shows the network dialog,
	 * so only the first load or an explicit refresh (refrestListModel) shows it.
	 */
	private boolean isFirst=true;

	@Override
	protected PullToRefreshBase initRefreshIdView() {
		// The wrapper holds the real SwipeMenuListView; the click listener, menu creator and menu
		// listener are all attached to it.
		swipList = refreshSwipListView.getRefreshableView();
		swipList.setOnItemClickListener(this);
		setSwipMenu();
		setSwipListListener();
		return refreshSwipListView;
	}

	@Override
	protected View onCreateFragmentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(
				R.layout.fragment_website_swip_del_letter, null);
		bindView(view);
		if (isGetAct()) {
			
		}
		initAdapter(websiteList);
		return view;
	}

	public boolean isGetAct() {
		return isAdded();
	}

	@Override
	public AbstractModel refrestListModel() {
		isFirst=true;
		return setSwipListModel();
	}

	/**
	 * swipList 菜单点击监听（删除单条）
	 */
	private void setSwipListListener() {
		swipList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu,
					int index) {
				// The swipe position indexes websiteList directly, and the message id is read from
				// that entry.
				item = websiteList.get(position);
				RequestMap requestMap = new RequestMap();
				requestMap.setShowNetDialog(getActivity());
				requestMap.put("messageId", item.getId());
				requestMap.put("type", "1");
				// The token is computed after messageId and type are put, so it covers both
				// values.
				requestMap.put("token", MD5.getToken(
						"/message/detail", requestMap));
				// The result comes back to loadData under DEL_ITEM_MODEL.
				new WebsiteDelListModel(WebsiteSwipLetterFragment.this, requestMap, DEL_ITEM_MODEL);
				return false;
			}
		});
	}

	/**
	 * 初始化swip菜单
	 */
	private void setSwipMenu() {
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				// Each row gets one delete button, 90dp wide, with white 14-size text on a
				// red-orange background.
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getActivity().getApplicationContext());
				deleteItem.setTitle("删除");
				deleteItem.setTitleSize(14);
				deleteItem.setTitleColor(Color.WHITE);
				deleteItem.setBackground(new ColorDrawable(Color.rgb(
						0xEB, 0x5A, 0x39)));
				deleteItem.setWidth(dp2px(90));
				menu.addMenuItem(deleteItem);
			}
		};
		swipList.setMenuCreator(creator);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public int getTotalPage() {
		// The large default lets paging continue until the server reports a count. For example,
		// pageNub "5" gives 5; a non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		int totalPage = 10000000;
		if (!TextUtils.isEmpty(pageNub)) {
			totalPage = Integer.valueOf(pageNub);
		}
		return totalPage;
	}

	/**
	 * 获取站内信列表的请求
	 * @return 请求实体类
	 */
	public AbstractModel setSwipListModel() {
		RequestMap mRequestMap = new RequestMap();
		if(isFirst) {
			mRequestMap.setShowNetDialog(getActivity());
		}
		mRequestMap.put("customerId", UserData.getStrUserID());
		// The token is computed while the map holds only customerId, before pageNumber and
		// pageSize are added.
		mRequestMap.put("token", MD5.getToken(
				"/message/list", mRequestMap));
		// currentpage comes from PageListFragment, and each page asks for 10 rows.
		mRequestMap.put("pageNumber", String.valueOf(currentpage));
		mRequestMap.put("pageSize", "10");
		return new WebsiteLetterModel(this, mRequestMap,
				R.layout.fragment_website_swip_del_letter);
	}

	@Override
	public void loadData(Object data, int actionId) {
		// The layout id doubles as the action id for list-page responses.
		if (actionId == R.layout.fragment_website_swip_del_letter) {
			if (isAdded()) {
				isFirst=false;
				WebsiteLetterBean bean = (WebsiteLetterBean) data;
				// Only code "10000" is acted on; any other code leaves the list as it is.
				if (bean.getCode().equals("10000")) {
					entry = bean.getData();
					if (entry != null) {
						pageSize = entry.getPageSize();
						pageNub = entry.getPageNub();
						List<WebsiteLetterBean.DataEntity.ListEntity> localList = entry
								.getList();
						if (localList != null && localList.size() > 0) {
							// Page 1 replaces the rows, and later pages append to them.
							if (currentpage == 1) {
								websiteList.clear();
								websiteList.addAll(localList);
								initAdapter(websiteList);// 填充适配器
							} else {
								websiteList.addAll(localList);
								initAdapter(websiteList);// 填充适配器
								// initAdapter resets the scroll position, so the list jumps to the
								// first new row. For example, 10 old rows plus 10 new give size
								// 20, so 20 - 10 + 1 = 11, which is the first new row after the
								// one leading position.
								refreshSwipListView.getRefreshableView()
										.setSelection(
												websiteList.size() - localList.size() + 1);
							}
						} else {
							// An empty later page keeps the rows already shown; only an empty
							// first page clears the list.
							if (currentpage <= 1) {
								websiteList.clear();
								initAdapter(websiteList);// 填充适配器
							}
						}
					}
				}
			}
		}else if(actionId==DEL_ITEM_MODEL){//删除单个
			WebsiteLetterDetailBean statusBean = (WebsiteLetterDetailBean) data;
			if(statusBean.getCode().equals("10000")){
				websiteList.remove(item);
				websiteLetterAdapter.notifyDataSetChanged();
			}
		}else if(actionId==DEL_STATUS){//删全部
			DelWebsiteBean bean = (DelWebsiteBean) data;
			if(bean.getCode().equals("10000")){
				websiteList.clear();
				// The adapter can still be null here because initAdapter creates one only for a
				// non-empty list.
				if(websiteLetterAdapter==null){
					websiteLetterAdapter=new WebsiteLetterAdapter(getActivity(),websiteList,R.layout.fragment_website_list);
					swipList.setAdapter(websiteLetterAdapter);
				}
				websiteLetterAdapter.notifyDataSetChanged();
				refreshSwipListView.setVisibility(View.GONE);
				ndv_website_nodata.setVisibility(View.VISIBLE);
			}
			
		}
	}

	/**
	 * Builds a new adapter on every call instead of notifying the existing one. An empty or null
	 * list shows the no-data view instead of the list.
	 */
	private void initAdapter(List<WebsiteLetterBean.DataEntity.ListEntity> entryList) {
		
		if (entryList != null && entryList.size() > 0) {
			refreshSwipListView.setVisibility(View.VISIBLE);
			ndv_website_nodata.setVisibility(View.GONE);
			websiteLetterAdapter = new WebsiteLetterAdapter(getActivity(),
					entryList,R.layout.fragment_website_list);
			swipList.setAdapter(websiteLetterAdapter);
		}else{
			refreshSwipListView.setVisibility(View.GONE);
			ndv_website_nodata.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 转换density
	 */
	private int dp2px(int dp) {
		// Converts dp to px using the screen density and truncates the result, so 90dp at density
		// 2.0 gives 180px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}

	@Override
	public void bindView() {
		
	}

	@Override
	public void bindView(View v) {
		refreshSwipListView = (PullToRefreshSwipListView) v
				.findViewById(R.id.swip_list);
		ndv_website_nodata=(NoDataView) v.findViewById(R.id.ndv_website_nodata);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are offset by one, so position n maps to websiteList index n - 1.
		// Positions 0 and -1 are ignored.
		if (position == -1 || position == 0) {
			// 当点击空白的时候pulltoRefresh的bug
		} else if(websiteList!=null&&websiteList.size()>0){
			WebsiteLetterBean.DataEntity.ListEntity item=websiteList.get(position - 1);
			
			WebsiteLetterDetailActivity.skipTheActivity(getActivity(), item);
		}
	}
	
	public void setOnClickRight(MenuItem item){
		// The menu item argument is not read; any call opens the confirmation dialog.
		isDelAll();
	}
	
	private void isDelAll(){
		final CommonDialog dialog = new CommonDialog(getActivity());
		dialog.setContent("确定全部删除吗");
		dialog.setLeftButton("取消", null);
		// Only the right button sends the delete-all request, because the left button has no
		// listener.
		dialog.setRightButton("确定", new CommonDialog.CallBackListener() {
			
			@Override
			public void callBack() {
				RequestMap mRequestMap = new RequestMap();
				mRequestMap.put("customerId", UserData.getStrUserID());
				mRequestMap.put("token", MD5.getToken(
						"/message/deleteAll", mRequestMap));
				// The result is handled in loadData under DEL_STATUS.
				new WebsiteLetterDelModel(WebsiteSwipLetterFragment.this, mRequestMap, DEL_STATUS);
			}
		});
		dialog.show();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each resume resets paging to page 1 and builds a new first-page list request.
		currentpage = 1;
		setSwipListModel();
	}
}
