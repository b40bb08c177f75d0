/*
 * Issues the send-code and phone-login requests through HttpRequestData, registering itself as the
 * listener, and routes each result back to the controller by its tag. A NetException thrown while
 * handling a success is caught and replayed through iResultFailure, so the controller sees one
 * failure path. A null tag is ignored in both result callbacks.
 */
package com.talvonia.app.system.smsconfirm.imps;

import com.app.baseframework.net.INetResultListener;
import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.util.JsonUtil;
import com.talvonia.app.common.bean.HttpActParser;
import com.talvonia.app.common.bean.PersonInfoListBean;
import com.talvonia.app.common.net.HttpRequestData;
import com.talvonia.app.common.net.imps.ResolvePersonInformationImp;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.system.smsconfirm.define.ICtrlSmsConfirm;
import com.talvonia.app.system.smsconfirm.define.IModelSmsConfirm;

public class ModelSmsConfirmImp implements IModelSmsConfirm ,INetResultListener{

    private ICtrlSmsConfirm   mPresent   = null;
    
    public ModelSmsConfirmImp(ICtrlSmsConfirm present){
        mPresent = present;
    }

    @Override
    public void iStartSendingSMS(String phoneNumber) {
        HttpRequestData.obtain(this).requestPhoneCodeData(phoneNumber
                , HTTP_TAG_SENDSMS);
    }

    @Override
    public void iStartConfirmSMS(String phoneNumber, String captchas) {
        HttpRequestData.obtain(this)
            .requestPhoneLogin(phoneNumber, captchas, HTTP_TAG_CONFIRMSMS);
    }

    @Override
    public void iResultSuccess(NetResponse response, String constructor_tag_id) {
        if(constructor_tag_id!=null){
            try {
                if(constructor_tag_id.equals(HTTP_TAG_CONFIRMSMS)){
                    if(response.getResult() instanceof HttpActParser){
                        HttpActParser actParser = (HttpActParser) response.getResult();

                        if(actParser!=null){
                            // The head code is read before any full parse, because the 80411111
                            // case is handled without building a person list.
                            String code = JsonUtil.parserJsonString(actParser.data, "code", "head");
                            if(code.equals("80411111")){
                                // For that code, the session id from the body is stored and the
                                // controller is told to fail with an empty message, which sends it
                                // to registration.
                                String sessionId = JsonUtil.parserJsonString(actParser.data, "sessionId","body");
                                
                                SharedPreferences.setSessionId(sessionId);
                                
                                mPresent.iConfirmFailure("","80411111");
                            }else{
                                // Otherwise iParser yields the body text, which
                                // ResolvePersonInformationImp turns into the PersonInfoListBean
                                // passed to iConfirmSuccess.
                                String body = actParser.iParser();

                                PersonInfoListBean personInfoList = new ResolvePersonInformationImp().resolveData(body);
                                
                                mPresent.iConfirmSuccess(personInfoList);
                            }
                            
                        }
                    }
                    
                }else if(constructor_tag_id.equals(HTTP_TAG_SENDSMS)){
                    if(response.getResult() instanceof HttpActParser){
                        HttpActParser actParser = (HttpActParser) response.getResult();

                        // The parsed result is discarded. iParser is called only so that an error
                        // response throws NetException and reaches iSendSMSFailure; success needs
                        // no callback, since the countdown is already running.
                        if(actParser!=null){
                           //success
                           actParser.iParser();
                        }
                    }
                    
                }
            } catch (NetException ex) {
                // Reuses the failure path, so parse errors stop the countdown or hide the dialog
                // just as network errors do.
                iResultFailure(ex,constructor_tag_id);
            }
        }
        
    }

    @Override
    public void iResultFailure(NetException ex, String constructor_tag_id) {
        if(constructor_tag_id!=null){
            if(constructor_tag_id.equals(HTTP_TAG_CONFIRMSMS)){
                // The exception's message and code are passed through, so a code of 80411111
                // arriving here also leads to registration.
                mPresent.iConfirmFailure(ex.getMsgInfo(),ex.getMsgCode());
                
            }else if(constructor_tag_id.equals(HTTP_TAG_SENDSMS)){
                mPresent.iSendSMSFailure();
            }
        }
        
    }


    @Override
    public void iResultStart(String constructor_tag_id) {
        
    }

}
