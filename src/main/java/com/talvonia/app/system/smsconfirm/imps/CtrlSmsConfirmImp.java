/*
 * Validates the phone number and captcha from the view, starts requests on a ModelSmsConfirmImp it
 * creates, and maps the model's callbacks to view actions. Sending starts the resend countdown at
 * once, and a send failure ends it. Confirming shows the loading dialog, which both confirm
 * callbacks hide. A confirmed login picks its next screen by the number of agent groups returned.
 */
package com.talvonia.app.system.smsconfirm.imps;

import com.app.baseframework.util.PattenUtil;
import com.app.baseframework.util.StringUtil;
import com.talvonia.app.R;
import com.talvonia.app.common.bean.AgentGroupInfoBean;
import com.talvonia.app.common.bean.PersonInfoListBean;
import com.talvonia.app.common.user.LoginManager;
import com.talvonia.app.system.login.bean.UserInfo;
import com.talvonia.app.system.smsconfirm.define.ICtrlSmsConfirm;
import com.talvonia.app.system.smsconfirm.define.IModelSmsConfirm;
import com.talvonia.app.system.smsconfirm.define.IViewSmsConfirm;

public class CtrlSmsConfirmImp implements ICtrlSmsConfirm{

    private IViewSmsConfirm   mView      = null;
    
    private IModelSmsConfirm  mModel     = null;
    
    public CtrlSmsConfirmImp(IViewSmsConfirm view){
        mView       = view;
        mModel      = new ModelSmsConfirmImp(this);
    }

    @Override
    public void iSendingSMS(String phoneNumber) {
        // Checks run blank first, then mobile format, so an empty number gets the empty warning
        // rather than the format one. The countdown starts before any response arrives.
        if(StringUtil.isBlank(phoneNumber)){
            mView.iShowToast(R.string.warning_empty_telnumber);
            
        }else if(!PattenUtil.isMobile(phoneNumber)){
            mView.iShowToast(R.string.warning_wrong_telnumber);
            
        }else{ 
            mModel.iStartSendingSMS(phoneNumber);
            mView.iStartCountDown();
        }
        
    }

    @Override
    public void iConfirmSMS(String... values) {
        // Expects exactly phone then captcha; any other argument count is ignored without
        // feedback.
        if(values.length==2){
            String phoneNumber = values[0];
            String captchas    = values[1];
            
            if(StringUtil.isBlank(phoneNumber)){
                mView.iShowToast(R.string.warning_empty_telnumber);
                
            }else if(!PattenUtil.isMobile(phoneNumber)){
                mView.iShowToast(R.string.warning_wrong_telnumber);
                
            }else if(StringUtil.isBlank(captchas)){
                mView.iShowToast(R.string.warning_empty_captchas);
                
            }else{
                mModel.iStartConfirmSMS(phoneNumber,captchas);
                mView.iLoadingDialogExist(true);
            }
            
        }
        
    }

    @Override
    public void iConfirmSuccess(PersonInfoListBean userinfo) {
        // The dialog is hidden first, so null or incomplete data, or an empty group list, leaves
        // the user on this screen with no dialog.
        mView.iLoadingDialogExist(false);
        
        //缓存用户信息
        if(userinfo!=null&&userinfo.personInfo!=null&&userinfo.agentGroupList!=null){

            // 登陆成功调取纳税人列表,切入至公司列表页
            UserInfo userInfo = new UserInfo();
            userInfo.name = userinfo.personInfo.fullName;
            userInfo.personId = userinfo.personInfo.personId;
            userInfo.portrait = userinfo.personInfo.photo;
            userInfo.mobile = userinfo.personInfo.mobile;
            userInfo.jobs = userinfo.personInfo.title;
            userInfo.token = userinfo.token;

            // 公司列表
            if (userinfo.agentGroupList.size() > 1) {
                // With several groups, the UserInfo carries no company fields and is handed on for
                // the user to choose one.
                mView.iSwitchToCompanyList(userInfo);
            }
            // 缓存采集信息,切入主页
            else if (userinfo.agentGroupList.size() == 1) {
                // With exactly one group, that group is taken as the company, so the user is
                // logged in through LoginManager and goes straight to the main screen.
                AgentGroupInfoBean company = userinfo.agentGroupList.get(0);

                userInfo.agent_nsrsbh = company.nsrsbh;
                userInfo.agent_companyname = company.groupName;
                userInfo.area = company.divisionCode;
                userInfo.industry = company.industryCode;
                userInfo.tag = company.tag;

                // 缓存用户信息
                LoginManager.getInstance().onLogin(userInfo);

                // 跳到主界面
                mView.iSwitchToMain();
            }
        }
    
    }

    @Override
    public void iConfirmFailure(String msgInfo,String code) {
        mView.iLoadingDialogExist(false);
        // Only this code, which the model also sends after storing a session id, opens
        // registration; any other code shows msgInfo as a toast.
        if(code.equals("80411111")){
            mView.iSwitchToRegister();
        }else{
            mView.iShowToast(msgInfo);
        }
    }

    @Override
    public void iSendSMSFailure() {
        // Re-enables the resend button that iSendingSMS disabled before the request was answered.
        mView.iEndCountDown();
        mView.iShowToast(R.string.warning_get_captchas_failure);

    }

    

}
