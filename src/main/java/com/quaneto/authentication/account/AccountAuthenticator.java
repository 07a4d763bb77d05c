/*
 * Account authenticator for the app's account type. addAccount reports an error when an account of
 * that type already exists. getAuthToken returns only the account's name and type, with no token.
 * The remaining operations return null.
 */
package com.quaneto.authentication.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Bundle;

public class AccountAuthenticator extends AbstractAccountAuthenticator
{
	private final Context context;

	public AccountAuthenticator(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response,
								 String accountType) {
		return null;
	}

	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response,
							 String accountType, String authTokenType,
							 String[] requiredFeatures, Bundle options)
			throws NetworkErrorException {
		// When no account exists, this bundle stays empty: it holds no account name, intent or
		// error.
		Bundle bundle = new Bundle();
		AccountManager am = AccountManager.get(context);

		// Only one account of this type may exist
		Account[] accounts = am.getAccountsByType("com.sarcs.members");
		// Even one existing account of this type turns the result into an error.
		if (accounts.length != 0) {
			bundle.putInt(AccountManager.KEY_ERROR_CODE, 1);
			bundle.putString(AccountManager.KEY_ERROR_MESSAGE,
					"Trying to create a second account");
		}
		return bundle;
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response,
									 Account account, Bundle options) throws NetworkErrorException {
		return null;
	}

	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response,
							   Account account, String authTokenType,
							   Bundle options) throws NetworkErrorException {
		// The bundle has no KEY_AUTHTOKEN, so callers receive only identifying fields copied from
		// the Account.
		Bundle r = new Bundle();
		r.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
		r.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
		return r;
	}

	@Override
	public String getAuthTokenLabel(String authTokenType) {
		return null;
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response,
							  Account account, String[] features) throws NetworkErrorException {
		return null;
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response,
									Account account, String authTokenType, Bundle options)
			throws NetworkErrorException {
		return null;
	}
}
