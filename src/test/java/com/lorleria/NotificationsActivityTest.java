/*
 * Checks the notifications screen, which lists the backend's banners and shows their count as
 * text. count() opens the screen and waits until the count text is set, which marks the end of the
 * load; the empty case clears the backend's static banners array by reflection before opening. A
 * separate test breaks the network and checks the loading dialog still closes.
 */
package com.lorleria;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import com.google.gson.JsonArray;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend(true);

    private static TextView count() {
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.textnotification);
        // Empty text means the load has not answered yet.
        TestBackend.waitFor(() -> count.getText().length() > 0);
        return count;
    }

    @Test
    public void listsTextBannersWithCount() {
        TextView count = count();
        assertEquals("2 Notification(s)", count.getText().toString());
        View root = count.getRootView();
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.notificationrecycle)).getAdapter().getItemCount());
        // With two banners the empty layout stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.emptylayout).getVisibility());
    }

    @Test
    public void failedLoadClosesTheLoadingDialog() {
        TestBackend.breakNetwork();
        Robolectric.buildActivity(NotificationsActivity.class).setup();
        TestBackend.waitFor(() -> !TestBackend.loadingShown());
    }

    @Test
    public void noBannersShowsEmptyView() throws Exception {
        // banners is static, so get(null) reads it; clearing its list before the screen opens
        // makes the load return no banners.
        Field banners = Backend.class.getDeclaredField("banners");
        banners.setAccessible(true);
        ((JsonArray) banners.get(null)).asList().clear();
        TextView count = count();
        assertEquals("0 Notification(s)", count.getText().toString());
        assertEquals(View.VISIBLE, count.getRootView().findViewById(R.id.emptylayout).getVisibility());
    }
}
