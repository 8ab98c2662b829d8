package com.eldedor.patient;

import android.app.DownloadManager;
import android.content.Context;

import com.eldedor.patient.download.DownloadService;
import com.eldedor.patient.util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DownloadServiceTest extends AppTestCase {

    @Test
    public void downloadsTheUpdateThroughTheDownloadManager() {
        DataUtil.version_update_url = server.baseUrl() + "/Download/patient.apk";
        Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(DataUtil.version_update_url, shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }
}
