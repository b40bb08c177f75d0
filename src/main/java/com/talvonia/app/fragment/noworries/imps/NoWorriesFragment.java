/*
 * Shows the main grid of modules, with an advert banner above it and a bar that appears while the
 * network is down. onCreateView creates CtrlNoWorriesImp with this fragment as its view, finds the
 * widgets, wires the listeners, and then sets the grid and banner adapters. The controller later
 * calls iNotifyDataSetChanged and iSetAdvertAdapter when new data arrives. A grid tap opens the
 * entry's url and updates its stored count, and the banner's paging is stopped when the view is
 * destroyed.
 */
package com.talvonia.app.fragment.noworries.imps;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.baseframework.broadcast.INetworkListener;
import com.app.baseframework.broadcast.NetworkStateBroadcast;
import com.app.baseframework.log.RLoger;
import com.app.baseframework.util.NetUtil;
import com.app.baseframework.util.OpenSysFunctionUtil;
import com.app.baseframework.view.toast.ToastTools;
import com.talvonia.app.R;
import com.talvonia.app.common.view.GetViewPagerImage;
import com.talvonia.app.common.view.GetViewPagerPoint;
import com.talvonia.app.db.entity.HomeInterfaceEntity;
import com.talvonia.app.db.manager.HomeInterfaceDbManager;
import com.talvonia.app.fragment.basefragment.BaseFragment;
import com.talvonia.app.fragment.noworries.adapter.NoWorriesAdapter;
import com.talvonia.app.fragment.noworries.define.IViewNoWorries;
import com.talvonia.app.fragment.noworries.manager.MainInterfaceDataManager;
import com.talvonia.app.system.abnormal.abnormalActivity;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ValidFragment")
public class NoWorriesFragment extends BaseFragment implements IViewNoWorries {

	private GetViewPagerImage mGetViewPagerImage;

	private GetViewPagerPoint mGetViewPagerPoint;

	private ViewPager homeAdvertising;

	private LinearLayout llPoint;

	private GridView gvNoWorries;

	private RelativeLayout netConnect;

	private NoWorriesAdapter mNoWorriesAdapte;

	private CtrlNoWorriesImp mCtrlNoWorriesImp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_no_worries, container, false);
		super.onCreateView(view);
		// Created before the adapters are set, because setNoWorriesAdapter and iSetAdvertAdapter
		// both ask it for their adapters.
		mCtrlNoWorriesImp = new CtrlNoWorriesImp(this);
		initView(view);
		// initListenner must follow initView, since it attaches listeners to the grid and the
		// no-network bar found there.
		initListenner();
		mGetViewPagerImage = new GetViewPagerImage(getActivity());
		// Both helpers must exist before iSetAdvertAdapter runs; the point helper is handed the
		// point row and the ViewPager.
		mGetViewPagerPoint = new GetViewPagerPoint(getActivity(), llPoint, homeAdvertising);

		setNoWorriesAdapter();
		iSetAdvertAdapter();

		tvHeadTitle.setText(getResources().getText(R.string.bottom_no_worries));

		return view;
	}

	private void initView(View view) {
		homeAdvertising = (ViewPager) view.findViewById(R.id.vp_home_advertising);
		llPoint = (LinearLayout) view.findViewById(R.id.ll_point);
		netConnect = (RelativeLayout) view.findViewById(R.id.rl_connect_net);
		gvNoWorries = (GridView) view.findViewById(R.id.gv_no_worries);
	}

	private void setNoWorriesAdapter() {
		mNoWorriesAdapte = mCtrlNoWorriesImp.getNoWorriesAdapter(getActivity());
		gvNoWorries.setAdapter(mNoWorriesAdapte);
	}

	/**
	 * 功能描述：  设置广告栏的适配器
	 */
	@Override
	public void iSetAdvertAdapter() {
		// Runs again each time the adverts change, so the old pages are removed before the new
		// adapter is set.
		homeAdvertising.removeAllViews();
		homeAdvertising.setAdapter(mCtrlNoWorriesImp.getViewPageAdapter(getActivity(), mGetViewPagerImage, mGetViewPagerPoint));
		homeAdvertising.setOnPageChangeListener(mGetViewPagerPoint.onPageChangeListener);
		mGetViewPagerImage.setOnSelectItemListener(new GetViewPagerImage.OnSelectItemListener() {

			@Override
			public void onSelectItemImage(View view, int position) {
				// Positions beyond the advert list are ignored, such as the local placeholder page
				// shown when there are no adverts.
				if (mCtrlNoWorriesImp.advertBeanList.size() > position) {
					String detailUrl = mCtrlNoWorriesImp.advertBeanList.get(position).getTpxqURL();
					// A null, empty or literal "null" url opens nothing.
					if (detailUrl != null && !detailUrl.equals("") && !detailUrl.equals("null")) {
						openWebActivity(detailUrl, " ");
					}
				}
			}
		});
		// Must follow setAdapter, since getViewPageAdapter computes currentItem while it builds
		// the adapter.
		homeAdvertising.setCurrentItem(mGetViewPagerPoint.currentItem);
	}

	private void initListenner() {
		gvNoWorries.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// The tapped cell's shown heading is passed along so selectItem can check it
				// against the entry at that position.
				TextView tvHeading = (TextView) view.findViewById(R.id.tv_heading);
				selectItem(tvHeading.getText().toString(), mCtrlNoWorriesImp.getNoWorriesBean(position));
			}
		});

		NetworkStateBroadcast.setNetworkListener(new INetworkListener() {

			@Override
			public void iNetwork(boolean connected) {
				showOrHideNetConnect(connected);
			}
		});

		netConnect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				OpenSysFunctionUtil.openNetSetting(getActivity());
			}
		});

	}

	/**
	 * 功能描述:隐藏或显示无网络连接
	 * @param status
	 */
	private void showOrHideNetConnect(boolean status) {
		// Connected hides the no-network bar and disconnected shows it; tapping the bar opens the
		// system network settings.
		if (status) {
			netConnect.setVisibility(View.GONE);
		} else {
			netConnect.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 功能描述: 根据View选择事件跳转,其他功能
	 * @param title
	 * @param mHomeInterfaceEntity
	 */
	private void selectItem(String title, HomeInterfaceEntity mHomeInterfaceEntity) {
		if (mHomeInterfaceEntity == null) {
			ToastTools.showToast("选择异常,请重新登录");
		} else {
			// Acts only when the shown heading equals the entry's title or its default title name;
			// a mismatch is only logged.
			if (title.equals(mHomeInterfaceEntity.getTitle()) || title.equals(mHomeInterfaceEntity.getDefaultTitileName())) {
				// With a url, this logs an analytics event named by the title, opens the url and
				// updates the stored count; with no url and a non-empty heading, abnormalActivity
				// is started instead.
				if (mHomeInterfaceEntity.getUrl() != null) {
					MobclickAgent.onEvent(getActivity(), mHomeInterfaceEntity.getTitle());
					openWebActivity(mHomeInterfaceEntity.getUrl(), null);
					modifyDbCount(mHomeInterfaceEntity);
				} else if (!title.equals("")) {
					startActivity(new Intent(getActivity(), abnormalActivity.class));
				}
			} else {
				RLoger.info("选择的数据跟显示数据不匹配");
			}
		}
	}

	/**
	 * 功能描述:修改数据库的条目数
	 * @param mHomeInterfaceEntity
	 */
	private void modifyDbCount(HomeInterfaceEntity mHomeInterfaceEntity) {
		new HomeInterfaceDbManager().modifyDbCount(mHomeInterfaceEntity);
		// After the count is written, the manager is notified with true, as it is after grid and
		// advert responses.
		MainInterfaceDataManager.getInstence().notifyDbPost(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rechecks the network on each resume, so the bar matches the current state even if no
		// broadcast arrived while the fragment was paused.
		showOrHideNetConnect(NetUtil.isNetworkAvailable(getActivity()));
		MainInterfaceDataManager.getInstence().notifyPost();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the banner's timed paging once the view is gone.
		mGetViewPagerPoint.stopPlay();
	}

	@Override
	public void iLoadingDialogExist(boolean exist) {

	}

	@Override
	public void iNotifyDataSetChanged() {
		mNoWorriesAdapte.notifyDataSetChanged();
	}

	@Override
	public void iShowToast(Object object) {
		// object must be a String, or the cast throws ClassCastException.
		ToastTools.showToast((String) object);
	}

}
