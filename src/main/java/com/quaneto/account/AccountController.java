package com.quaneto.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Build;

import com.quaneto.session.UserSession;
import com.quaneto.account.repository.SessionApi;
import com.quaneto.storage.InMemoryCache;
import com.quaneto.utils.ArrayUtils2;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;

import java.io.IOException;

/**
 * Responsible for log in/log out of user in Platform.
 * <p>Provides an abstraction over {@link AccountManager}</p>.
 */
public class AccountController implements SessionApi {
    /**
     * Account type for AccountManager
     */
    private String accountType;

    /**
     * Session token type identifier for AccountManager
     */
    private String authTokenType;

    /**
     * Application context
     */
    private final Context context;

    /**
     * Set by AccountControllerMembersInjector after construction and null until then, though
     * notifyLogout dereferences it.
     */
    InMemoryCache cache;

    /**
     * Holds the most recently constructed controller; each constructor call overwrites it.
     */
    private static AccountController instance;

    /**
     * @param context         Application context
     * @param accountType     account type identifier for {@link AccountManager}
     * @param sessionTokenKey session token identifier for {@link AccountManager}
     */
    public AccountController(Context context,
                             String accountType,
                             String sessionTokenKey) {
        // Keeps the application context rather than the caller's, because this object outlives
        // short-lived contexts and is also held statically.
        this.context = context.getApplicationContext();
        this.accountType = accountType;
        this.authTokenType = sessionTokenKey;
        instance = this;
    }

    /**
     * Throws until some constructor has run; nothing is created lazily here.
     */
    public static synchronized AccountController getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AccountController should be " +
                    "initialized before usage");
        } else {
            return instance;
        }
    }

    /**
     * Removes the currently logged in account of the configured account type
     *
     * @param context context used to access the AccountManager
     * @param successCallback callback invoked once the account is removed, may be null
     */
    public void removeAccount(Context context, SuccessCallback successCallback) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(accountType);
        // Only the first account of the type is handled; any further accounts are left in place.
        if (!ArrayUtils2.isEmpty(accounts)) {
            Account accountToRemove = accounts[0];
            // The four-argument removeAccount exists from API 22, so older releases use the
            // three-argument form; a null handler runs the callback on the main thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // Logout is notified whenever the callback fires, without reading the future's
                // result.
                accountManager.removeAccount(accountToRemove, null, future -> {
                    notifyLogout(successCallback);
                }, null);
            } else {
                accountManager.removeAccount(accountToRemove, future -> {
                    notifyLogout(successCallback);
                }, null);
            }
        } else {
            // With no account, the session and cache are still cleared and the callback still
            // runs.
            notifyLogout(successCallback);
        }
    }

    /**
     * Reads username of the logged in account
     *
     * @param context context used to access the AccountManager
     * @return account user name, or null if there is no account
     */
    public String getAccountName(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(accountType);
        if (!ArrayUtils2.isEmpty(accounts)) {
            return accounts[0].name;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasSession() {
        AccountManager accountManager = AccountManager.get(context);
        // Uses the stored application context, unlike the methods that take a context argument.
        return accountManager.getAccountsByType(accountType).length > 0;
    }

    /**
     * Stores the given value as auth token of the current account.
     * Emits false if there is no account.
     */
    @Override
    public Single<Boolean> setAuthToken(String token) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(accountType);
        if (ArrayUtils2.isEmpty(accounts)) {
            return Single.just(false);
        }
        // Only the first account is updated; any others keep their token.
        accountManager.setAuthToken(accounts[0],
                authTokenType,
                token);
        return Single.just(true);
    }

    private void notifyLogout(SuccessCallback successCallback) {
        // Session and cache are cleared before the callback runs, so the callback sees the cleared
        // state.
        UserSession.getInstance().clear();
        cache.clear();
        if (successCallback != null) {
            successCallback.onSuccess();
        }
    }

    /**
     * Returns the first account of the configured account type.
     *
     * @param context context used to access the AccountManager
     * @return the account, or null if there is none
     */
    public Account getAccount(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(accountType);
        if (!ArrayUtils2.isEmpty(accounts)) {
            return accounts[0];
        }
        return null;
    }

    @Override
    public String getToken() {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(accountType);
        if (ArrayUtils2.isEmpty(accounts)) {
            return null;
        }
        Account accountToRemove = accounts[0];
        try {
            // blockingGetAuthToken blocks and must not run on the main thread; false means no
            // failure notification is shown for this account.
            return accountManager.blockingGetAuthToken(accountToRemove,
                    authTokenType,
                    false);
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        }
        // Cancellation, I/O and authenticator failures all come back as null, the same as having
        // no account.
        return null;
    }

    @Override
    public Single<Boolean> checkEmail(String email) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(accountType);
        if (!ArrayUtils2.isEmpty(accounts)) {
            // Exact, case-sensitive match against the first account's name; a null email throws
            // NullPointerException.
            return Single.just(email.equals(accounts[0].name));
        }
        return Single.just(false);
    }

    /**
     * Removes the current account; emits whether there was one to remove.
     */
    @Override
    public Single<Boolean> removeCurrentAccount() {
        return Single.create((SingleOnSubscribe<Boolean>) e -> {
            AccountManager accountManager = AccountManager.get(context);
            Account[] accounts = accountManager.getAccountsByType(accountType);
            if (!ArrayUtils2.isEmpty(accounts)) {
                Account accountToRemove = accounts[0];
                // This is the same API 22 split as in removeAccount, with the branches in the
                // opposite order.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    accountManager.removeAccount(accountToRemove, future -> {
                        notifyLogout(null);
                        // True is emitted only after the removal callback has cleared the session
                        // and cache; with no account, false is emitted and nothing is cleared.
                        e.onSuccess(true);
                    }, null);
                } else {
                    accountManager.removeAccount(accountToRemove, null, future -> {
                        notifyLogout(null);
                        e.onSuccess(true);
                    }, null);
                }
            } else {
                e.onSuccess(false);
            }
        });
    }

    @Override
    public Single<Boolean> login(String username, String password) {
        AccountManager accountManager = AccountManager.get(context);
        Account account = new Account(username, accountType);
        // Returns false when the account can't be added, for example when it already exists; no
        // user data is stored.
        boolean result = accountManager.addAccountExplicitly(account,
                password, null
                // bundle
        );
        return Single.just(result);
    }
}
