/*
 * Handles incoming SMS broadcasts and extracts a verification code from them. The raw PDUs are
 * read from the intent's "pdus" extra and parsed one by one. Each message body and its sender are
 * logged. When the sender is non-empty, StringUtils.patternCode pulls a code from the body, and
 * each non-empty code is posted as an SmsEvent on the shared event bus.
 */
package com.torvolia.unionpay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;

import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.SmsEvent;
import com.torvolia.unionpay.util.StringUtils;

/**
 * 监听短信广播
 *
 */
public class SMSReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 接收短信数据
        Object[] pdus = (Object[]) intent.getExtras().get("pdus");
        // Stops when the broadcast carries no PDUs.
        if (pdus == null || pdus.length == 0) {
            return;
        }
        // 通过循环获取短信数据，因为信息量超过 140 字符就会被分割，所以这里有可能获取多条
        for (Object pdu : pdus) {
            // 封装短信数据
            byte[] data = (byte[]) pdu;
            SmsMessage message = SmsMessage.createFromPdu(data);
            //短信内容
            String messageContent = message.getMessageBody();
            Log.d("短信内容", "message：" + messageContent);
            //短信来源
            String from = message.getOriginatingAddress();
            Log.d("短信来源", "from ：" + from);
            //短信来源地址非空时，从内容中提取验证码
            if (!TextUtils.isEmpty(from)) {
                // Each part is checked on its own, so a code is posted once for every part whose
                // body yields one.
                String code = StringUtils.patternCode(messageContent);
                if (!TextUtils.isEmpty(code)) {
                    EventBusInstance.getInstance().post(new SmsEvent(code));
                }
            }
        }
    }

    private SMSReceiverListener mListener;


    /**
     * Stores the listener; onReceive reports codes through the event bus instead.
     */
    public void setOnSMSReceiverListener(SMSReceiverListener listener) {
        mListener = listener;
    }

    public interface SMSReceiverListener {
        void onSMSReceiver(String code);
    }
}
