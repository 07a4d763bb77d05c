/*
 * For every broadcast it receives, whatever the action, calls getAccount on the shared
 * AccountController with the receiving context.
 */
package com.quaneto.authentication.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaneto.account.AccountController;

public class AccountChangedReceiver extends BroadcastReceiver {
	@Override
	public void onReceive (Context context,
	                       Intent intent)
	{
		AccountController.getInstance ()
		                 .getAccount (context);
	}
}
