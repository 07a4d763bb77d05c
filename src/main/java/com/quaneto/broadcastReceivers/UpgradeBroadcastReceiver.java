/*
 * Checks, on each broadcast it receives, whether the installed version is below the server's
 * minimum or latest version, and opens an upgrade screen if so. onReceive stores the context,
 * takes the VersionChecker from the application's component and hands the work to a new thread.
 * checkForUpgrade sends device details with the version name, and the pair that comes back decides
 * between a forced and a recommended upgrade. The success path, the error path and the package
 * lookup failure each end with pendingResult.finish(), so the broadcast is released however the
 * check ends.
 */
package com.quaneto.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quaneto.app.BaseApplication;
import com.quaneto.k.z.session.AccountDetails;
import com.quaneto.k.z.session.StringPair;
import com.quaneto.i.version.VersionChecker;
import com.quaneto.model4.DeviceInfo;
import com.quaneto.enums.UpdatePolicy;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.VersionUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class UpgradeBroadcastReceiver extends BroadcastReceiver {


    private VersionChecker upgradeRepository;
    private Context context;
    private PendingResult pendingResult;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // The cast requires the application object to be a BaseApplication; any other type throws
        // ClassCastException.
        BaseApplication baseApplication = (BaseApplication) context.getApplicationContext();
        this.upgradeRepository = baseApplication.getAppComponent().versionChecker();

        // keeps the broadcast alive until the version check has finished
        pendingResult = goAsync();

        // The package lookup and the subscription run off the main thread. The thread catches only
        // the package lookup failure.
        new Thread() {
            @Override
            public void run() {
                try {
                    checkForUpgrade();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    pendingResult.finish();
                }
            }

        }.start();

    }

    private void checkForUpgrade() throws PackageManager.NameNotFoundException {
        DeviceInfo deviceInfo = new DeviceInfo(context.getApplicationContext(), false);
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        final String version = packageInfo.versionName;
        // The request carries the device UUID, model, make and OS, plus the installed version
        // name.
        AccountDetails accountDetails = new AccountDetails(deviceInfo.getUuid(),
                deviceInfo.getModel(), deviceInfo.getMake(), deviceInfo.getOs(), version);

        upgradeRepository.checkVersion(accountDetails)
                .subscribe(new SingleObserver<StringPair>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(StringPair stringPair) {
                        // The first value is used as the minimum version and the second as the
                        // latest. A null value skips its own check.
                        String minVersion = stringPair.getFirst();
                        String latestVersion = stringPair.getSecond();

                        // The forced branch is checked first, so when the version is below the
                        // minimum, only FORCE is shown, even if it is also below the latest.
                        if (minVersion != null && VersionUtils.compareVersions(version, minVersion) < 0) {
                            startUpgradeActivity(UpdatePolicy.FORCE, latestVersion);

                        } else if (latestVersion != null && VersionUtils.compareVersions(version, latestVersion) < 0 && (!VersionUtils.getLastVersion(context).equals(latestVersion)
                                || VersionUtils.getLastCheckTime(context) < System.currentTimeMillis())) {
                            // A recommended upgrade is shown when the latest version is newer and
                            // either differs from the version "Later" was chosen for or that
                            // snooze's check time is already past.
                            startUpgradeActivity(UpdatePolicy.RECOMMENDED, latestVersion);

                        }
                        pendingResult.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error no screen is opened; finishing here still releases the
                        // broadcast.
                        pendingResult.finish();
                    }
                });

    }

    /**
     * Opens the screen built by IntentFactory.upgradeAlertIntent with the given policy and version.
     */
    private void startUpgradeActivity(UpdatePolicy policy, String versionName) {
        Intent intent = IntentFactory.upgradeAlertIntent(context, policy, versionName);
        context.startActivity(intent);
    }
}
