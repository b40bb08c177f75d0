/*
 * Sits between the feedback screen and the network model. It checks the form, fills in a missing
 * contact, shows the loading window and starts the request, then turns the model's success or
 * failure callback into screen updates. It builds its own model and hands itself over, so the
 * model reports back here. The screen disables the submit button on tap, and every outcome here
 * re-enables it.
 */
package com.talvonia.app.fragment.myself.setting.about.plugin.feedback.imps;

import com.app.baseframework.util.StringUtil;
import com.talvonia.app.R;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.fragment.myself.setting.about.plugin.feedback.define.ICtrlFeedback;
import com.talvonia.app.fragment.myself.setting.about.plugin.feedback.define.IModelFeedback;
import com.talvonia.app.fragment.myself.setting.about.plugin.feedback.define.IViewFeedback;

import java.util.List;

public class CtrlFeedbackImp implements ICtrlFeedback{

    private IViewFeedback mView;

    private IModelFeedback mModel;

    public CtrlFeedbackImp(IViewFeedback iViewFeedback) {
        this.mModel = new ModelFeedbackImp(this);
        this.mView = iViewFeedback;
    }

    @Override
    public void iStartUpdate(String productType, String feedBack, List<String> images, String contact) {
        // Type and text are required. An unselected category arrives here as an empty type and is
        // rejected.
        if (StringUtil.isEmpty(productType) || StringUtil.isEmpty(feedBack)) {
            mView.iChangeButtonState(true);
            mView.iShowToast(R.string.warning_please_fill_info);
        } else {
            if (StringUtil.isEmpty(contact)) {
                contact = SharedPreferences.getMobilePhone();
            }
            mView.iLoadingDialogExist(true);
            mModel.iUpdateData(productType, feedBack, images, contact);
        }
    }

    @Override
    public void iUpdateSuccess() {
        mView.iChangeButtonState(true);
        mView.iLoadingDialogExist(false);
        mView.iShowDialog();
    }

    @Override
    public void iUpdateFailure() {
        mView.iChangeButtonState(true);
        mView.iLoadingDialogExist(false);
        mView.iShowToast(R.string.update_failure);
    }

}
