/*
 * Holds the grid entries and advert entries for the main screen and turns them into adapters for
 * the fragment. The constructor registers the instance with the MainInterfaceDataManager
 * singleton, which later pushes new lists through iNotifyMainChanged and iNotifyAdvertChanged.
 * Each of those replaces the stored contents and then calls back into the view.
 * getNoWorriesAdapter must run before the first grid update, because it stores the Context that
 * the update passes on. The grid update also totals the entries' counts and sends a badge number
 * and type back through the manager.
 */
package com.talvonia.app.fragment.noworries.imps;

import android.content.Context;
import android.widget.ImageView;

import com.talvonia.app.R;
import com.talvonia.app.common.bean.ViewPagerImageBean;
import com.talvonia.app.common.view.GetViewPagerImage;
import com.talvonia.app.common.view.GetViewPagerPoint;
import com.talvonia.app.db.entity.AdvertEntity;
import com.talvonia.app.db.entity.HomeInterfaceEntity;
import com.talvonia.app.fragment.noworries.adapter.NoWorriesAdapter;
import com.talvonia.app.fragment.noworries.adapter.ViewPageAdapter;
import com.talvonia.app.fragment.noworries.define.ICtrlNoWorries;
import com.talvonia.app.fragment.noworries.define.IViewNoWorries;
import com.talvonia.app.fragment.noworries.imps.init.InitGridData;
import com.talvonia.app.fragment.noworries.manager.BottomRedCornerManager;
import com.talvonia.app.fragment.noworries.manager.MainInterfaceDataManager;

import java.util.ArrayList;
import java.util.List;

public class CtrlNoWorriesImp implements ICtrlNoWorries {

	private IViewNoWorries iViewNoWorries;
	
	private Context context;
	
	/**
	 * Cleared and refilled in place and never reassigned, so the list object handed to
	 * NoWorriesAdapter stays the same across updates.
	 */
	private List<HomeInterfaceEntity> homeInterfaceList = new ArrayList<HomeInterfaceEntity>();
	
	/**
	 * Public because the fragment's banner click handler looks up the tapped advert by page
	 * position.
	 */
	public List<AdvertEntity> advertBeanList = new ArrayList<AdvertEntity>();
	
	private InitGridData mInitGridData;
	
	
	public CtrlNoWorriesImp(IViewNoWorries iViewNoWorries) {
		this.iViewNoWorries = iViewNoWorries;
		MainInterfaceDataManager.getInstence().setCtrlNoWorriesListener(this);
		mInitGridData = new InitGridData();
	}
	
	public NoWorriesAdapter getNoWorriesAdapter(Context context) {
		this.context = context;
		//初始化GridView
		mInitGridData.getNoWorriesList(context, homeInterfaceList);
		return new NoWorriesAdapter(context,homeInterfaceList,R.layout.adapter_no_worries);
	}
	
	public ViewPageAdapter getViewPageAdapter(Context context,GetViewPagerImage mGetViewPagerImage,GetViewPagerPoint mGetViewPagerPoint) {
		List<ViewPagerImageBean> mBeanList = new ArrayList<ViewPagerImageBean>();
		List<ImageView> mImageViewList = new ArrayList<ImageView>();
		getImageList(mBeanList);
		mGetViewPagerImage.getNewImageView(mBeanList, mImageViewList);
		int playTime=3000;
		// The autoplay interval defaults to 3000; otherwise it is the first advert's getJgms
		// parsed as an int, and a non-numeric value throws NumberFormatException out of this
		// method.
		if(advertBeanList.size()>0){
			playTime=Integer.parseInt(advertBeanList.get(0).getJgms());
		}
		mGetViewPagerPoint.getImagePoint(mImageViewList.size(), playTime);
		// With exactly two views, getNewImageView runs a second time on the same lists; the point
		// count above was taken before this.
		if(mImageViewList.size()==2){
			mGetViewPagerImage.getNewImageView(mBeanList, mImageViewList);
		}
		// The start position is the view count times 100, e.g. 3 views give 300; the fragment
		// passes it to setCurrentItem after it sets the adapter.
		mGetViewPagerPoint.currentItem=mImageViewList.size()*100;
		return new ViewPageAdapter(mImageViewList);
	}
	
	private void getImageList(List<ViewPagerImageBean> mBeanList) {
        // With no adverts, a single bean carrying only the local image is added, so the bean list
        // always has at least one entry.
        if(advertBeanList.size() > 0) {
    		for (AdvertEntity advertBean : advertBeanList) {
    			ViewPagerImageBean mViewPagerImageBean = new ViewPagerImageBean();
    			mViewPagerImageBean.setUrlImage(advertBean.getTpdz());
    			mViewPagerImageBean.setLocalImage(R.drawable.home_advertising);
    			mBeanList.add(mViewPagerImageBean);
    		}

        }else{
            ViewPagerImageBean mViewPagerImageBean=new ViewPagerImageBean();
            mViewPagerImageBean.setLocalImage(R.drawable.home_advertising);
            mBeanList.add(mViewPagerImageBean);
        }
	}
	
	/**
	 * position must be less than the list size, or get throws IndexOutOfBoundsException.
	 */
	public HomeInterfaceEntity getNoWorriesBean(int position) {
		if(homeInterfaceList == null) {
			return null;
		} else {
			return homeInterfaceList.get(position);
		}
	}
	
	@Override
	public void iNotifyMainChanged(List<HomeInterfaceEntity> mHomeInterfaceList) {
		try {
			// A null or empty list is ignored, which keeps the current entries and badge.
			if(mHomeInterfaceList != null && mHomeInterfaceList.size() > 0) {
				homeInterfaceList.clear();
				int number = 0;
				int pointNumber = 0;
				String showDisplayType = BottomRedCornerManager.TAG_NOWORRIES_COUNT_CORNER;
				mInitGridData.getNoWorriesList(context, mHomeInterfaceList);
				//红色角标赋值
				for (HomeInterfaceEntity homeInterfaceEntity : mHomeInterfaceList) {
					if(homeInterfaceEntity.getCount() != null && homeInterfaceEntity.getShowWay() != null) {
						// Counts with showWay "0" add to the numeric total and counts with "1" add
						// to the point total; entries missing either value are still listed but
						// not counted.
						if(homeInterfaceEntity.getShowWay().equals("0")) {
							number+=Integer.parseInt(homeInterfaceEntity.getCount());
						}else if(homeInterfaceEntity.getShowWay().equals("1")){
							pointNumber+=Integer.parseInt(homeInterfaceEntity.getCount());
						}
					}
					homeInterfaceList.add(homeInterfaceEntity);
				}
				//数字类型(0 数字红色，1 小红点)
				if(pointNumber > 0 && number == 0) {
					showDisplayType = BottomRedCornerManager.TAG_NOWORRIES_POINT_CORNER;
					number = pointNumber;
				}
				
				iViewNoWorries.iNotifyDataSetChanged();
				MainInterfaceDataManager.getInstence().nitifyRedCorner(number,showDisplayType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void iNotifyAdvertChanged(List<AdvertEntity> advertEntityList) {
		// Null or empty input keeps the current adverts; otherwise the list is copied and the view
		// rebuilds the banner, which reads advertBeanList through getViewPageAdapter.
		if(advertEntityList != null && advertEntityList.size() > 0) {
			advertBeanList.clear();
			for (AdvertEntity advertEntity : advertEntityList) {
				advertBeanList.add(advertEntity);
			}
			iViewNoWorries.iSetAdvertAdapter();
		}
	}


}
