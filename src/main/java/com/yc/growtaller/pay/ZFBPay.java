/*
 * Runs an Alipay payment off the main thread and reports the outcome through EventBus. startAlipay
 * stores the activity and order string in static fields, then starts a thread running payRunnable.
 * That runnable calls PayTask.payV2 and hands the result map to mHandler as a SDK_PAY_FLAG
 * message. The handler then posts a PayEntity marked as success or failure.
 */
package com.yc.growtaller.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.yc.basis.entity.PayEntity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZFBPay {

	private static Activity myActivity;
    private static String orderInfo="";

	 /**
	  * Message code that links payRunnable's result message to the handler's only case.
	  */
	 private static final int SDK_PAY_FLAG = 1001;
	 private static Handler mHandler = new Handler() {
	        @SuppressWarnings("unused")
			public void handleMessage(Message msg) {
	            super.handleMessage(msg);
	            switch (msg.what) {
	                case SDK_PAY_FLAG: {
	            		PayResult payResult = new PayResult((Map<String, String>) msg.obj);
	                    String resultInfo = payResult.getResult();
	                    String resultStatus = payResult.getResultStatus();
	                    // 判断resultStatus 为9000则代表支付成功
	                    if (TextUtils.equals(resultStatus, "9000")) {
	                         EventBus.getDefault().post(new PayEntity("支付成功"));
	                    } else {
	                        EventBus.getDefault().post(new PayEntity("支付失败"));
	                    }
	                    break;
	                }
	                default:
	                    break;
	            }
	        };
	    };

	    private static Runnable payRunnable = new Runnable() {

	        @Override
	        public void run() {
	            // 构造PayTask 对象
	            PayTask alipay = new PayTask(myActivity);
	            // 调用支付接口，获取支付结果
	            Map<String, String> result = alipay.payV2(orderInfo, true);

	            Message msg = new Message();
	            msg.what = SDK_PAY_FLAG;
	            msg.obj = result;
	            mHandler.sendMessage(msg);
	        }
	    };
	    public static  void startAlipay(Activity activity,String info){

	        // payRunnable reads these static fields when its thread runs, so they must be set
	        // before the thread starts.
	        myActivity=activity;
	        orderInfo=info;
	        new Thread(payRunnable).start();
	    }


}
