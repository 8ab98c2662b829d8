/*
 * Downloads the app update into the public Downloads folder as patient.apk, using the system
 * DownloadManager. It waits for the completion broadcast that carries its own download id. When
 * that arrives, it opens the package installer, but only if the archive's package name and
 * signatures match the installed app. Then it stops itself. The receiver is registered before the
 * download is enqueued, so the completion cannot arrive unobserved. The enqueue field links
 * startDownload to the receiver.
 */
package com.eldedor.patient.download;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.eldedor.patient.util.DataUtil;

import java.io.File;
import java.util.Arrays;

public class DownloadService extends Service {

    private DownloadManager dm;
    /**
     * Id returned by DownloadManager.enqueue. The receiver compares incoming completions against
     * it.
     */
    private long enqueue;
    private BroadcastReceiver receiver;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Falls back to -1 when the extra is missing. Completions of unrelated downloads
                // fail the id check and are ignored.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id != enqueue) {
                    return;
                }
                File apk = updateFile();
                // If the check fails, no installer opens, but the service still stops.
                if (isSignedAsThisApp(apk)) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A file Uri paired with the package-archive MIME type routes the intent to
                    // the system installer. FLAG_ACTIVITY_NEW_TASK is needed because a Service
                    // starts the activity.
                    install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    startActivity(install);
                }
                stopSelf();
            }

        };
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        startDownload();
        // With START_STICKY the system may restart the service after killing it. The intent is not
        // read here, so a restart registers again and starts a fresh download.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onStartCommand.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void startDownload() {
        dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(DataUtil.version_update_url));
        request.setMimeType("application/vnd.android.package-archive");
        // An earlier update file would make the download manager save this one under another name.
        updateFile().delete();
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "patient.apk");
        enqueue = dm.enqueue(request);
    }

    /** Where the request below saves the update, and where the receiver looks for it. */
    private static File updateFile() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "patient.apk");
    }

    /**
     * Returns false when the archive can't be parsed, carries no signatures or has a different
     * package name. Otherwise it compares the archive's signature array with the installed app's,
     * element by element and in order.
     */
    private boolean isSignedAsThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to read the app's own package info counts as a mismatch, so nothing is
            // installed.
            return false;
        }
    }
}
