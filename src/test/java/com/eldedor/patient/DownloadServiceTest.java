/*
 * Checks that starting DownloadService with DataUtil.version_update_url set queues one
 * DownloadManager request for exactly that URL, and that it removes an earlier patient.apk from
 * the public Downloads folder.
 */
package com.eldedor.patient;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;

import com.eldedor.patient.download.DownloadService;
import com.eldedor.patient.util.DataUtil;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadServiceTest extends AppTestCase {

    @Test
    public void downloadsTheUpdateThroughTheDownloadManager() throws Exception {
        File earlier = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "patient.apk");
        earlier.getParentFile().mkdirs();
        // createNewFile must return true, so the file was freshly made and its later absence is
        // the service's doing.
        assertTrue(earlier.createNewFile());
        DataUtil.version_update_url = server.baseUrl() + "/Download/patient.apk";
        // create() and then one startCommand run the service's start path once, with flags 0 and
        // start id 1.
        Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(DataUtil.version_update_url, shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        // The stale download is deleted before the new one is queued.
        assertFalse(earlier.exists());
    }
}
