/*
 * Receives the WeChat Pay result. The WeChat SDK opens this activity and passes it an intent, the
 * activity hands that intent to an IWXAPI, and the SDK then calls onResp. onResp turns a pay
 * response into a toast and a PayCallbackModel posted on EventBus, so whichever screen started the
 * payment learns the outcome, and then the activity closes.
 */
package com.obvovik.merchant.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvovik.merchant.R;
import com.obvovik.merchant.model.PayCallbackModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
    	// The api field must be created here, because onNewIntent uses it to handle later
    	// deliveries.
    	api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest delivery when the activity is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("PayEntry", "onPayFinish, errCode = " + resp.errCode);
		// Only pay responses are handled here. Other response types, and pay codes other than the
		// three below, leave the activity open and post no event.
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
			// ERR_OK, ERR_COMM and ERR_USER_CANCEL post a PayCallbackModel on EventBus, a success only for ERR_OK.
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				Toast.makeText(this, "支付成功!", Toast.LENGTH_SHORT).show();
				PayCallbackModel model = new PayCallbackModel();
				model.setSuccess(true);
				EventBus.getDefault().post(model);
                finish();
			} else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
				Toast.makeText(this, "支付失败!", Toast.LENGTH_SHORT).show();
				PayCallbackModel model = new PayCallbackModel();
				model.setSuccess(false);
				EventBus.getDefault().post(model);
				finish();
			} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
				Toast.makeText(this, "取消支付!", Toast.LENGTH_SHORT).show();
				PayCallbackModel model = new PayCallbackModel();
				model.setSuccess(false);
				EventBus.getDefault().post(model);
				finish();
			}
		}
	}
}
