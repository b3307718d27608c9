package com.lorleria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Before
    public void signIn() throws Exception {
        TestBackend.start();
        TestBackend.signInDemo();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Field fileProviderRoots = FileProvider.class.getDeclaredField("sCache");
        fileProviderRoots.setAccessible(true);
        ((Map<?, ?>) fileProviderRoots.get(null)).clear();
    }

    @After
    public void stop() {
        TestBackend.stop();
    }

    @Test
    public void inviteeDownloadsAndSharesTheVideo() throws IOException {
        Intent intent = new Intent().putExtra("videoname", "Party").putExtra("videothumbnail", "media/images/thumb.png")
                .putExtra("videourl", "media/video/sample.mp4").putExtra("videoid", "11");
        downloadsPlaysAndShares(Robolectric.buildActivity(VideoInviteeDownload.class, intent).setup().get(), "11Party.mp4");
    }

    private static void downloadsPlaysAndShares(Activity activity, String fileName) throws IOException {
        TextView download = activity.findViewById(R.id.download_video);
        download.performClick();
        TestBackend.waitFor(() -> "DOWNLOADED".equals(download.getText().toString()));
        File saved = new File(Environment.getExternalStorageDirectory(), "Lorleria/" + fileName);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/media/video/sample.mp4")), Files.readAllBytes(saved.toPath()));
        VideoView local = activity.findViewById(R.id.local_videoview);
        assertEquals(saved.getAbsolutePath(), shadowOf(local).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(local).getCurrentVideoState());
        activity.findViewById(R.id.share_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_btn).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
