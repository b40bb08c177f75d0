/*
 * Callback that pushes refreshed grid entries and advert entries into the controller;
 * CtrlNoWorriesImp takes in each non-empty list it receives.
 */
package com.talvonia.app.fragment.noworries.define;

import com.talvonia.app.db.entity.AdvertEntity;
import com.talvonia.app.db.entity.HomeInterfaceEntity;

import java.util.List;

public interface ICtrlNoWorries {

	public void iNotifyMainChanged(List<HomeInterfaceEntity> homeInterfaces);
	
	public void iNotifyAdvertChanged(List<AdvertEntity> homeInterfaces);
}
