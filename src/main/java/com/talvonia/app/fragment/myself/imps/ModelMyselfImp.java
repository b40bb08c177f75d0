/*
 * Model that requests the user's training data and sends the reply to a parser. startSendResuest
 * sends a request for the selected agent id with sign "1". On success, a result that implements
 * IHttpParser is turned into a string and passed to ResolveManager with ResolveMyTrainImp. A
 * NetException while parsing goes to iResultFailure, which does nothing, as iResultStart does.
 */
package com.talvonia.app.fragment.myself.imps;

import com.app.baseframework.net.INetResultListener;
import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;
import com.talvonia.app.common.bean.IHttpParser;
import com.talvonia.app.common.net.HttpRequestData;
import com.talvonia.app.common.net.ResolveManager;
import com.talvonia.app.common.net.imps.ResolveMyTrainImp;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.fragment.myself.define.IModelMyself;

public class ModelMyselfImp implements IModelMyself, INetResultListener
{
	/**
	 * 请求我的培训信息
	 */
	public void startSendResuest()
	{
		String userId = SharedPreferences.getSelectAgentId();
		String sign = "1";
		HttpRequestData.obtain(this).requestMyTrain(userId, sign);
	}

	@Override
	public void iResultSuccess(NetResponse response, String sign)
	{
		try
		{
			 // A result of any other type is ignored without notice.
			 if (response.getResult() instanceof IHttpParser)
		        {
		            IHttpParser iParser = (IHttpParser) response.getResult();
		            
		            String data = iParser.iParser();
		            
		            new ResolveManager().httpResolve(new ResolveMyTrainImp(), data);
		        }
		} 
		catch (NetException e)
		{
			iResultFailure(e, sign);
			e.printStackTrace();
		}
		
		
	}

	@Override
	public void iResultFailure(NetException ex, String sign)
	{
	}

	@Override
	public void iResultStart(String sign)
	{
	}
}
