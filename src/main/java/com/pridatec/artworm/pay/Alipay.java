/*
 * Runs an Alipay payment on a new background thread and reports the outcome through the default
 * EventBus, not through a return value. pay returns at once, while the worker thread blocks in the
 * SDK call, parses the raw result string with PayResult and posts exactly one PayResultEvent whose
 * code depends on resultStatus.
 */
package com.pridatec.artworm.pay;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.pridatec.artworm.event.PayResultEvent;
import com.pridatec.artworm.utils.LogUtil;

import de.greenrobot.event.EventBus;

public class Alipay {
    public  static  void pay(final Activity context, final String request){

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // Gives this worker thread a Looper before the SDK objects are created on it.
                Looper.prepare();
                // 构造PayTask 对象
                PayTask alipay = new PayTask(context);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(request, true);
                LogUtil.LogE("支付宝返回数据",result);
                PayResult payResult = new PayResult(result);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (resultStatus.equals("9000")) {
                    // Status mapping: 9000 posts 0, 8000 posts -3, and any other status posts -1.
                    EventBus.getDefault().post(new PayResultEvent(PayResultEvent.Type.ALIPAY,0));
                } else if(resultStatus.equals("8000")){
                    // "8000"代表支付结果还在等待确认
                    EventBus.getDefault().post(new PayResultEvent(PayResultEvent.Type.ALIPAY,-3));
                }else{
                    EventBus.getDefault().post(new PayResultEvent(PayResultEvent.Type.ALIPAY,-1));
                }
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }
}
