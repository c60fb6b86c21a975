/*
 * Assembles a payment request from a server payment response, signs it and submits it, all from
 * the constructor. The constructor copies the response fields into request, builds the six signing
 * pairs from those same fields, stores createSign's result in request.i, then calls checkAndPay.
 * checkAndPay shows a toast and returns at the first failing check, so nothing is sent.
 */
package com.soltetia.sak.pay;

import android.app.Activity;
import android.util.Log;

import com.talrilix.business.WXPayResponse;
import com.talrilix.widget.ToastUtil;
import com.tencent.a.b.g.c_2;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WeChatPay {
    private  final String APP_ID="YOUR_WECHAT_APP_ID";
    private  final String AppKey="YOUR_API_KEY";
	Activity activity =null;
	com.tencent.a.b.g.a_2 api;
	com.tencent.a.b.f.a_2 request;
	StringBuffer signLog;
	public WeChatPay(Activity activity, WXPayResponse wxPayResponse){
		this.activity=activity;
		api= c_2.a(this.activity,null);
	    request = new com.tencent.a.b.f.a_2();
    	signLog=new StringBuffer();
		//appid赋值
	    api.a(APP_ID);
	   //微信支付的相关内容赋值
	    request.c=APP_ID;
		request.d=wxPayResponse.getPartnerid();
		request.e=wxPayResponse.getPrepayid();
		request.h=wxPayResponse.getPackages();
		request.f=wxPayResponse.getNoncestr();
		request.g=wxPayResponse.getTimestamp();
		//参与签名的参数
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		// Pairs are added in ascending name order; createSign joins them in list order, so
		// reordering these lines changes the signature.
		signParams.add(new BasicNameValuePair("appid", request.c));
		signParams.add(new BasicNameValuePair("noncestr", request.f));
		signParams.add(new BasicNameValuePair("package", request.h));
		signParams.add(new BasicNameValuePair("partnerid", request.d));
		signParams.add(new BasicNameValuePair("prepayid", request.e));
		signParams.add(new BasicNameValuePair("timestamp", request.g));
		request.i = createSign(signParams);
		Log.e("orion",signParams.toString());
		checkAndPay();
	}
    /**
     * Joins pairs as name=value& in list order, then appends key= and AppKey, giving
     * appid=A&...&timestamp=T&key=K, and returns the uppercased Md5Util digest of its bytes; a
     * null value appends the text null.
     */
    private String createSign(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append(AppKey);

		this.signLog.append("sign str\n" + sb.toString() + "\n\n");
		String appSign = com.talrilix.util.Md5Util.md5(sb.toString().getBytes()).toUpperCase();
		Log.e("orion",appSign);
		return appSign;
	}
    private void checkAndPay() {
		// 检测是否安装微信客户端
		if (!api.a()) {
			ToastUtil.showToast(this.activity, "请安装最新版本微信");
			return;
		}

		// 检测当前版本是否支持支付
		if (!api.b()) {
			ToastUtil.showToast(this.activity, "当前版本微信不支持支付功能");
			return;
		}
		api.a(APP_ID);
		api.a(request);
	}
}
