/*
 * Sends the feedback request and turns the network listener callbacks into controller calls.
 * iUpdateData passes this object to HttpRequestData.obtain, so the response later arrives in
 * iResultSuccess or iResultFailure. A success result that is an HttpActParser is parsed first, and
 * only a parse without error reports success. A NetException thrown while parsing is routed
 * through the same failure path.
 */
package com.talvonia.app.fragment.myself.setting.about.plugin.feedback.imps;

import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;
import com.talvonia.app.common.bean.HttpActParser;
import com.talvonia.app.common.net.HttpRequestData;
import com.talvonia.app.fragment.myself.setting.about.plugin.feedback.define.ICtrlFeedback;
import com.talvonia.app.fragment.myself.setting.about.plugin.feedback.define.IModelFeedback;

import java.util.List;

public class ModelFeedbackImp implements IModelFeedback {

    private ICtrlFeedback mCtrl;

    public ModelFeedbackImp(ICtrlFeedback iCtrlFeedback) {
        this.mCtrl = iCtrlFeedback;
    }

    @Override
    public void iUpdateData(String productType, String feedBack,
                            List<String> images, String contact) {
        HttpRequestData.obtain(this).requestFeedback(productType, feedBack, images, contact);
    }

    @Override
    public void iResultSuccess(NetResponse response, String methodName) {
        try {
            if(response.getResult() instanceof HttpActParser){
                ((HttpActParser)response.getResult()).iParser();
                mCtrl.iUpdateSuccess();
            }
        } catch (NetException e) {
            // Parse errors reuse the network failure path, so the controller shows a single
            // failure message for both.
            iResultFailure(e, methodName);
        }
    }

    @Override
    public void iResultStart(String methodName) {
    }

    @Override
    public void iResultFailure(NetException netException, String methodName) {
        mCtrl.iUpdateFailure();
    }

}
