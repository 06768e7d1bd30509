package com.telrofen.welcome_sdk.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.ui.results.ResultsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The results screen opens a report it downloaded through the SDK's file provider (FileProvider.getUriForFile with
 * Constants.FILE_PROVIDER_AUTHORITY): picking the face report in its provider dialog gets the report's content URI,
 * then stops at the hidden log message that follows (stopping point).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportFileProviderTest {

    @Test
    public void aDownloadedReportGetsItsUriFromTheSdksFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File downloads = new LocalDataSource(app, app.getSharedPreferences("report", Context.MODE_PRIVATE), null)
                .getDownloadsDirectory();
        File report = new File(downloads, "face_report.pdf");
        try (FileOutputStream out = new FileOutputStream(report)) {
            out.write(1);
        }
        ResultsActivity activity = Robolectric.buildActivity(ResultsActivity.class).get();
        Field faceFile = ResultsActivity.class.getDeclaredField("faceFile");
        faceFile.setAccessible(true);
        faceFile.set(activity, report);

        // What the provider dialog's first item does (chooseProvider).
        Throwable error = assertThrows(Throwable.class,
                () -> ResultsActivity.dispatch(new Object[]{activity, null, 0}, 153830900, -153830898, 0));

        assertFalse(error.toString(), Arrays.stream(error.getStackTrace())
                .anyMatch(frame -> frame.getClassName().startsWith("androidx.core.content.FileProvider")));
        assertTrue(error.toString(), Arrays.stream(error.getStackTrace()).anyMatch(frame ->
                frame.getClassName().equals(ResultsActivity.class.getName()) && frame.getMethodName().equals("decodeString")));
    }
}
