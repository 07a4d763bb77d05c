/*
 * Bound service that exposes AccountAuthenticator. onCreate builds it with the application
 * context, and onBind returns its binder for every intent.
 */
package com.quaneto.authentication.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CustomAuthenticatorService extends Service
{
	private AccountAuthenticator authenticator;
	
	@Override
	public void onCreate ()
	{
		super.onCreate ();
		this.authenticator = new AccountAuthenticator (
				getApplicationContext ()
		);
	}
	
	@Override
	public IBinder onBind (Intent intent)
	{
		return authenticator.getIBinder ();
	}
}
