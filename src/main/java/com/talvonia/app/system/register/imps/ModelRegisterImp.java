/*
 * Sends the registration and company-lookup requests through HttpRequestData with itself as the
 * result listener, then routes each result to the presenter by its tag. A response whose parser
 * reports success is resolved into a bean and passed to the matching success method. A response
 * that reports failure is turned into a NetException, and that exception, like any NetException
 * thrown while resolving, goes through iResultFailure to iFailureRunThread.
 */
package com.talvonia.app.system.register.imps;

import com.app.baseframework.net.INetResultListener;
import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.util.MD5Util;
import com.talvonia.app.common.bean.HttpActParser;
import com.talvonia.app.common.bean.PersonInfoListBean;
import com.talvonia.app.common.net.HttpRequestData;
import com.talvonia.app.common.net.bean.CompanyInforBean;
import com.talvonia.app.common.net.imps.ResolveCompanyInformationImp;
import com.talvonia.app.common.net.imps.ResolvePersonInformationImp;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.system.register.define.ICtrlRegister;
import com.talvonia.app.system.register.define.IModelRegister;

public class ModelRegisterImp implements IModelRegister, INetResultListener {

    private ICtrlRegister mPresent = null;

    public ModelRegisterImp(ICtrlRegister present) {
        mPresent = present;
    }

    @Override
    public void iStartRegister(String taxNumber, String passCode) {
        // The passcode is sent only as an MD5 hash, along with the stored session id.
        HttpRequestData.obtain(this).requestRegisterAutoLogin(taxNumber, MD5Util.getMD5Encoding(passCode), SharedPreferences.getSessionId(), HTTP_TAG_REGISTER);
    }

    @Override
    public void iStartLoadingCompany(String taxNumber) {
        HttpRequestData.obtain(this).requestCompanyInformation(null, taxNumber,
                HTTP_TAG_LOADCOMPANY);
    }

    /**
     * Nothing happens here, because the presenter shows the loading dialog itself before it calls
     * the model.
     */
    @Override
    public void iResultStart(String tag) {

    }

    @Override
    public void iResultSuccess(NetResponse response, String tag) {
        try {
            if (tag.equals(HTTP_TAG_REGISTER)) {
                // A result that is not an HttpActParser produces no callback to the presenter at
                // all.
                if (response.getResult() instanceof HttpActParser) {
                    HttpActParser parser = (HttpActParser) response.getResult();
                    if (parser.success) {
                        PersonInfoListBean bean = new ResolvePersonInformationImp().resolveData(parser.iParser());
                        if (mPresent != null) {
                            mPresent.iSuccessRegister(bean);
                        }
                    } else {
                        // A server-side failure is turned into a NetException with the server's
                        // message and code, so it takes the same path as a network failure.
                        NetException ex = new NetException(parser.message, parser.messageCode);
                        iResultFailure(ex, tag);
                    }
                }
            } else if (tag.equals(HTTP_TAG_LOADCOMPANY)) {
                if (response.getResult() instanceof HttpActParser) {
                    HttpActParser parser = (HttpActParser) response.getResult();
                    if (parser.success) {
                        CompanyInforBean companyBean = new ResolveCompanyInformationImp().resolveData(parser.iParser());
                        if (mPresent != null) {
                            mPresent.iSuccessLoadingCompany(companyBean);
                        }
                    } else if (mPresent != null) {
                        NetException ex = new NetException(parser.message, parser.messageCode);
                        iResultFailure(ex, tag);
                    }
                }
            }
        } catch (NetException e) {
            iResultFailure(e, tag);
            e.printStackTrace();
        }
    }

    @Override
    public void iResultFailure(NetException ex, String tag) {
        // Appending "" turns a null message or tag into the string "null", so the presenter always
        // receives non-null strings; a null getMsgInfo() shows up as the toast "null".
        mPresent.iFailureRunThread(ex.getMsgInfo() + "", tag + "");
    }

}
