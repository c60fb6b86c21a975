/*
 * Runs when the user confirms the SMS-login prompt. It picks the uplink number for the SIM's
 * operator, stores the value from randomDigits as pendingPhone, and texts that value to the chosen
 * number with a sent broadcast. An operator that matches none of the three string resources shows
 * a type_unknown dialog and sends nothing.
 */
package com.talrilix.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;

import com.talrilix.R;
import com.talrilix.customView.AbstractConfirmDialog;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class SendSmsDialogCallback extends AbstractConfirmDialog {
	final SmsLoginClickListener owner;
	
	SendSmsDialogCallback(SmsLoginClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onConfirm() {
		String sender;
		// owner.owner is the UserLoginActivity held by the SmsLoginClickListener that opened this
		// dialog.
		final String operator = owner.owner.getOperatorName();
		
		// pick the uplink number for the SIM's carrier
		if (owner.owner.getResString(R.string.yidong).equals(operator)) {
			// The yidong string picks smsSenderNumberAlt, liantong picks smsSenderNumberBackup and
			// dianxin picks smsSenderNumber; these are the fields LoadOperatorRunnable fills from
			// mobile, unicom and telecom.
			sender = owner.owner.smsSenderNumberAlt;
		} else if ((owner.owner.getResString(R.string.liantong)).equals(operator)) {
			sender = owner.owner.smsSenderNumberBackup;
		} else if ((owner.owner.getResString(R.string.dianxin)).equals(operator)) {
			sender = owner.owner.smsSenderNumber;
		} else {
			new UnknownOperatorDialogCallback(this).showDialog(owner.owner, true, owner.owner.getResString(R.string.type_unknown));
			return;
		}
		
		MobclickAgent.onEvent(owner.owner, "MessageUplink");
		StatService.trackCustomEvent(owner.owner, "use_msg_login");
		// The same value is stored in pendingPhone and used as the message body.
		owner.owner.pendingPhone = owner.owner.randomDigits();
		
		final SmsManager manager = SmsManager.getDefault();
		// divideMessage splits text longer than one SMS into parts. Each part goes to the same
		// number with the same PendingIntent, so the sentSmsAction broadcast can fire once per
		// part.
		final List<String> texts = manager.divideMessage(owner.owner.pendingPhone);
		
		final Intent intent = new Intent(owner.owner.sentSmsAction);
		final PendingIntent pendingIntent = PendingIntent.getBroadcast(
				owner.owner, 0, intent, 0);
		
		for (String text : texts) {
			manager.sendTextMessage(sender, null, text, pendingIntent,
					null);
		}
	}
	
	@Override
	public void onCancel() {
	}
}
