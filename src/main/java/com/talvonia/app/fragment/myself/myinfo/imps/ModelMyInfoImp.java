/*
 * Sends the profile screen's network requests and routes each response back to the controller by
 * its tag. Every request registers this object as the result listener. In iResultSuccess, a
 * NetException raised while parsing is passed to iResultFailure with the same tag. For the company
 * list, the resolved data is read back from UserInfoManager rather than returned directly.
 */
package com.talvonia.app.fragment.myself.myinfo.imps;

import com.app.baseframework.net.INetResultListener;
import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;
import com.talvonia.app.common.bean.HttpActParser;
import com.talvonia.app.common.bean.IHttpParser;
import com.talvonia.app.common.net.HttpRequestData;
import com.talvonia.app.common.net.ResolveManager;
import com.talvonia.app.common.net.imps.ResolveUserRelationCompanyImp;
import com.talvonia.app.common.user.UserInfoManager;
import com.talvonia.app.fragment.myself.myinfo.define.ICtrlMyInfo;
import com.talvonia.app.fragment.myself.myinfo.define.IModelMyInfo;

import org.json.JSONObject;

/**
 * Function: 个人详情信息-数据层实现 <br>
 * 
 */
public class ModelMyInfoImp implements IModelMyInfo, INetResultListener {

    private ICtrlMyInfo mCtrl;

    public ModelMyInfoImp(ICtrlMyInfo ctrl) {
        this.mCtrl = ctrl;
    }

    @Override
    public void iGetCompanyList() {
        // The reply arrives under HTTP_TAG_GET_COMPANYLIST, in either iResultSuccess or
        // iResultFailure.
        HttpRequestData.obtain(this).requestUserRelationCompanyList("[\"1\",\"10\",\"20\"]",
                    HTTP_TAG_GET_COMPANYLIST);
    }

    /**
     * JSONObject.quote escapes the job and wraps it in quotes, so a job written a"b is sent as
     * "a\"b" and the body stays valid JSON. The path argument is left empty here, the reverse of
     * iUpdatePortrait.
     */
    @Override
    public void iUpdateJobInfo(String newJob) {
        // 上传模式：JSON文本上传
        HttpRequestData.obtain(this).requestRegisterModifyUser("", "{\"title\":" + JSONObject.quote(newJob) + "}",
                    HTTP_TAG_UPDATE_JOB);
    }

    @Override
    public void iUpdatePortrait(String path) {
        HttpRequestData.obtain(this).requestRegisterModifyUser(path, "", HTTP_TAG_UPDATE_PORTAIT);
    }

    @Override
    public void iResultSuccess(NetResponse response, String tag) {
        String jsonString = null;
        ResolveManager mResolveManager;
        try {
            // For the two update tags the parsed text is not used. The parse decides only whether
            // the success callback runs or a NetException diverts to the failure path.
            if (tag.equals(HTTP_TAG_UPDATE_PORTAIT)) {
                ((HttpActParser) response.getResult()).iParser();
                mCtrl.iUpdatePortraitSuccess();
            } else if (tag.equals(HTTP_TAG_UPDATE_JOB)) {
                ((HttpActParser) response.getResult()).iParser();
                mCtrl.iUpdateJobsSuccess();
            } else if (tag.equals(HTTP_TAG_GET_COMPANYLIST)) {
                // A result of any other type is skipped, with no controller callback.
                if (response.getResult() instanceof IHttpParser) {
                    jsonString = ((IHttpParser) response.getResult()).iParser();
                    mResolveManager = new ResolveManager();
                    mResolveManager.httpResolve(new ResolveUserRelationCompanyImp(), jsonString);
                    // The controller is given UserInfoManager's company list after resolving, not
                    // a value returned by the resolver.
                    mCtrl.iChooseCompany(UserInfoManager.getInstance().onGetCompanyList());
                }
            }
        } catch (NetException ex) {
            // The failure path is reused so that parse errors and network errors reach the
            // controller in the same way.
            iResultFailure(ex, tag);
        }
    }

    @Override
    public void iResultFailure(NetException ex, String tag) {
        if (tag != null) {
            if (tag.equals(HTTP_TAG_GET_COMPANYLIST)) {
                // A failed fetch still passes whatever company list UserInfoManager holds, and
                // iChooseCompany decides from its size or null what to show.
                mCtrl.iChooseCompany(UserInfoManager.getInstance().onGetCompanyList());
            } else if (tag.equals(HTTP_TAG_UPDATE_JOB)) {
                mCtrl.iUpdateJobsFailure();
            } else if (tag.equals(HTTP_TAG_UPDATE_PORTAIT)) {
                mCtrl.iUpdatePortaitFailure();
            }
        }
    }

    /**
     * Nothing is needed at request start; the controller opens its own loading window.
     */
    @Override
    public void iResultStart(String tag) {

    }

}
