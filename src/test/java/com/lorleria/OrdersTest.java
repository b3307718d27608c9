/*
 * Covers ordering and order history against the test backend: payment through each option, order
 * serialization, the history list and its rows, the order details screen with download, play,
 * share, rating and publishing, the invitee download screen, denied storage, cancelled downloads
 * and network failures. Orders are read back directly through the app's Retrofit ApiInterface with
 * the stored access token, so tests can check what the screens changed on the backend. snackbar
 * reads the newest snackbar from the content view, and downloadsPlaysAndShares is shared by the
 * owner and invitee screens.
 */
package com.lorleria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.cardform.view.CardForm;
import com.google.gson.JsonParser;
import com.lorleria.Retrofit.ApiClient;
import com.lorleria.Retrofit.ApiInterface;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;
import com.lorleria.adapters.HistoryAdapter;
import com.lorleria.models.order.getOrders.DeliveryInformation;
import com.lorleria.models.order.getOrders.GetMyOrders;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Rule
    public final TestBackend backend = new TestBackend(true);
    /**
     * Created in signIn before every test, so the API helpers can use it.
     */
    private ApiInterface api;

    @Before
    public void signIn() throws Exception {
        api = ApiClient.getClient().create(ApiInterface.class);
        // Granting storage up front lets downloads write to external storage;
        // storageDeniedForGoodIsNotAskedAgain denies it again for itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String token() {
        // The @Before stores no token, so the one read here must already be in shared preferences
        // when a test starts; it is sent as a Bearer header value.
        return "Bearer " + Util.getStringFromSP(RuntimeEnvironment.getApplication(), Constants.access_token);
    }

    private GetMyOrders order(String id) throws IOException {
        // GetMyOrdersById answers with a list and only its first entry is used; an empty list
        // would throw.
        return api.GetMyOrdersById(id, token()).execute().body().get(0);
    }

    private static String snackbar(Activity activity) {
        // Idling 500 ms of main-looper time lets posted answers and the snackbar's attach run
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The newest snackbar is the last child of the content view, so older ones still in the
        // tree are skipped; null means that child holds no snackbar text.
        TextView text = content.getChildAt(content.getChildCount() - 1).findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void paymentUpdatesTheOrderAndCompletesItOnlyWhenPaid() throws Exception {
        // The order is created through the API with no filters or slide texts, and its id is read
        // from the raw JSON answer.
        String id = JsonParser.parseString(api.CreateOrder(JsonParser.parseString("{mediaTemplateId:1,costingId:11,MediaFilterIds:[],orderSlideTexts:[]}")
                .getAsJsonObject(), token()).execute().body().string()).getAsJsonObject().get("id").getAsString();
        // The payment screen takes the amount, order id and note as string extras.
        Intent intent = new Intent().putExtra("amount", "799.2").putExtra("orderid", id).putExtra("ordernote", "");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is captured right after setup and waited closed, so the initial load
        // is done before any option is tried.
        TestBackend.waitFor(() -> !progress.isShowing());

        activity.findViewById(R.id.cc_db_lay).performClick();
        ((CardForm) activity.findViewById(R.id.card_form)).getCardEditText().setText("4111111111111112");
        activity.findViewById(R.id.fromcardbuy).performClick();
        assertEquals("Please complete the form", snackbar(activity));

        // Each remaining option shows the progress dialog while it works and must close it before
        // the next click; here all of them fail, leaving the order PaymentFailed.
        for (int option : new int[]{R.id.wallet_upi_lay, R.id.netbanking_lay, R.id.paypal_lay, R.id.phonepe_lay, R.id.googlepay_lay}) {
            activity.findViewById(option).performClick();
            assertTrue(progress.isShowing());
            TestBackend.waitFor(() -> !progress.isShowing());
        }
        assertEquals("Payment FAILED", snackbar(activity));
        assertEquals("PaymentFailed", order(id).getOrderStatus());

        // payNextForTest is a private static method reached by reflection; after it, a direct
        // NetBanking call is expected to open OrderHistory and leave the order New, as checked
        // below.
        Method payNext = e.d.a.a.class.getDeclaredMethod("payNextForTest");
        payNext.setAccessible(true);
        payNext.invoke(null);
        activity.NetBanking(null);
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OrderHistory.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("New", order(id).getOrderStatus());
    }

    @Test
    public void paymentOptionBeforeATokenSaysItCannotProceed() {
        // The network is broken before setup so no token arrives; settle lets that failed load
        // finish before the option is tried.
        TestBackend.breakNetwork();
        Intent intent = new Intent().putExtra("amount", "799.2").putExtra("orderid", "1").putExtra("ordernote", "");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        TestBackend.settle();
        activity.findViewById(R.id.netbanking_lay).performClick();
        assertEquals("Unable to Process Request...", snackbar(activity));
    }

    @Test
    public void anOrderWithItsCostsCanBeSerialized() throws IOException {
        GetMyOrders order = order("2");
        assertNotNull(order.getCostingDetails());
        // writeObject throws NotSerializableException if any reachable field, the costing details
        // included, is not serializable.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(order);
    }

    @Test
    public void historyRowsShowCostsAfterAnOrderWithoutThemAndAnEmptyRefreshClearsThem() throws IOException {
        OrderHistory activity = Robolectric.buildActivity(OrderHistory.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.orders_recycler_view);
        TestBackend.waitFor(() -> list.getChildCount() == 2);
        // Two separate fetches give two distinct objects, so clearing costs on one leaves the
        // other intact.
        GetMyOrders plain = order("1"), costed = order("1");
        plain.setCostingDetails(null);
        HistoryAdapter adapter = new HistoryAdapter(activity, new ArrayList<>(Arrays.asList(plain, costed)));
        // Binding the costless row and then the costed row into one holder checks that a reused
        // row brings its cost view back to visible.
        HistoryAdapter.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.cost_text).getVisibility());

        ((JsonArray) ReflectionHelpers.getStaticField(Backend.class, "orders")).asList().clear();
        TestBackend.pull(activity.findViewById(R.id.swipe_refresh_layout));
        TestBackend.settle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void failedLoadsCloseTheLoadingDialogAndSaveSaysItCannotProceed() {
        TestBackend.breakNetwork();
        Robolectric.buildActivity(OrderHistory.class).setup();
        // A failed history load must still close its loading dialog.
        TestBackend.waitFor(() -> !TestBackend.loadingShown());

        VideoDownloadActivity details = Robolectric.buildActivity(VideoDownloadActivity.class, new Intent().putExtra("getMyOrdersId", "2")).setup().get();
        TestBackend.waitFor(() -> !TestBackend.loadingShown());
        // With the details load failed, saving reports that it cannot proceed.
        details.findViewById(R.id.save_all).performClick();
        assertEquals("Unable to Process Request...", snackbar(details));
    }

    @Test
    public void aSongThatCannotPlaySaysSo() {
        VideoDownloadActivity activity = Robolectric.buildActivity(VideoDownloadActivity.class, new Intent().putExtra("getMyOrdersId", "2")).setup().get();
        // The song row shows only once the details have loaded; the play failure is then reported
        // in a snackbar.
        TestBackend.waitFor(() -> activity.findViewById(R.id.songplaylayout).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btnPlay).performClick();
        assertEquals("Unable to play this song", snackbar(activity));
    }

    @Test
    public void storageDeniedForGoodIsNotAskedAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (Activity activity : new Activity[]{
                Robolectric.buildActivity(VideoDownloadActivity.class, new Intent().putExtra("getMyOrdersId", "2")).setup().get(),
                Robolectric.buildActivity(VideoInviteeDownload.class, invitee()).setup().get()}) {
            // Both screens ask for storage during setup; that request is kept so the next check
            // can compare against it.
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            // -1 is PERMISSION_DENIED; if the screen asked again, the last recorded request would
            // be a new object and assertSame would fail.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
            assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        }
    }

    @Test
    public void cancelledDownloadsReleaseTheWakeLock() {
        VideoDownloadActivity details = Robolectric.buildActivity(VideoDownloadActivity.class, new Intent().putExtra("getMyOrdersId", "2")).setup().get();
        // The details screen must load its order before the download button shows; the invitee
        // screen gets its data from the intent.
        TestBackend.waitFor(() -> details.findViewById(R.id.download_video).isShown());
        for (Activity activity : new Activity[]{details, Robolectric.buildActivity(VideoInviteeDownload.class, invitee()).setup().get()}) {
            activity.findViewById(R.id.download_video).performClick();
            // Cancelling from the progress dialog must release the wake lock that the download
            // took.
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
            TestBackend.waitFor(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
        }
    }

    @Test
    public void historyListsTheOrdersAndARowOpensItsDetails() {
        OrderHistory activity = Robolectric.buildActivity(OrderHistory.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.orders_recycler_view);
        TestBackend.waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("Completed", ((TextView) row.findViewById(R.id.status_text)).getText().toString());
        // Row text for order 1 as the backend serves it: status, cost with the rupee sign, and the
        // delivery time on a second line.
        assertEquals("Cost : ₹799.2", ((TextView) row.findViewById(R.id.cost_text)).getText().toString());
        assertEquals("Order will be Delivered in : \n01-13-2024 10:00 AM", ((TextView) row.findViewById(R.id.date_text)).getText().toString());
        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDownloadActivity.class.getName(), opened.getComponent().getClassName());
        // The row passes its order id as the getMyOrdersId extra, the same extra these tests use
        // to open the details screen.
        assertEquals("1", opened.getStringExtra("getMyOrdersId"));
    }

    @Test
    public void historyOfAUserWithoutOrdersShowsTheEmptyView() throws IOException {
        // A freshly registered user has no orders; its token replaces the stored one so the
        // history screen loads that user's empty list.
        api.SIGNUP(JsonParser.parseString("{userName:new,password:pw,confirmpassword:pw}").getAsJsonObject()).execute();
        Util.saveStringInSP(RuntimeEnvironment.getApplication(), Constants.access_token, api.Login("new", "pw").execute().body().getAccess_token());
        OrderHistory activity = Robolectric.buildActivity(OrderHistory.class).setup().get();
        TestBackend.waitFor(() -> activity.findViewById(R.id.orders_empty_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void orderDetailsShowTheOrderAndSaveRatingAfterPublishing() throws IOException {
        VideoDownloadActivity activity = Robolectric.buildActivity(VideoDownloadActivity.class, new Intent().putExtra("getMyOrdersId", "2")).setup().get();
        TextView total = activity.findViewById(R.id.fianalamount);
        // Non-empty total text marks the end of the load; the counts below are the images,
        // information rows and filters of order 2.
        TestBackend.waitFor(() -> total.getText().length() > 0);
        assertEquals("₹679.15", total.getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view_images)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_view_moreinformation)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view_filters)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.songplaylayout).getVisibility());
        downloadsPlaysAndShares(activity, "2Engagement.mp4");

        activity.findViewById(R.id.makepublic).performClick();
        // Publishing is confirmed by the interested text turning to "Published " with its trailing
        // space.
        TestBackend.waitFor(() -> "Published ".equals(((TextView) activity.findViewById(R.id.Interestedtext)).getText().toString()));
        ((EditText) activity.findViewById(R.id.edit_comments)).setText("Great");
        ((RatingBar) activity.findViewById(R.id.ratingBar)).setRating(4);
        activity.findViewById(R.id.save_all).performClick();
        TestBackend.waitFor(() -> "Rating Saved".equals(snackbar(activity)));
        // The comment, rating and public flag are read back from the backend, not from the screen.
        DeliveryInformation delivery = order("2").getDeliveryInformation().get(0);
        assertEquals("Great", delivery.getComment());
        assertEquals(4, delivery.getRating());
        assertTrue(delivery.getIsPublic());
    }

    @Test
    public void inviteeDownloadsAndSharesTheVideo() throws IOException {
        downloadsPlaysAndShares(Robolectric.buildActivity(VideoInviteeDownload.class, invitee()).setup().get(), "3Birthday.mp4");
    }

    /** Opens the invitee's public Birthday video, as its download button does. */
    private static Intent invitee() {
        // The media paths are relative; the saved file is named by id followed by name, giving
        // 3Birthday.mp4 here.
        return new Intent().putExtra("videoname", "Birthday").putExtra("videothumbnail", "media/images/thumb.png")
                .putExtra("videourl", "media/video/sample.mp4").putExtra("videoid", "3");
    }

    private static void downloadsPlaysAndShares(Activity activity, String fileName) throws IOException {
        TextView download = activity.findViewById(R.id.download_video);
        download.performClick();
        TestBackend.waitFor(() -> "DOWNLOADED".equals(download.getText().toString()));
        // Downloads land in a Lorleria folder in external storage, under the fileName the caller
        // passes.
        File saved = new File(Environment.getExternalStorageDirectory(), "Lorleria/" + fileName);
        // Comparing bytes with the stub file shows the whole video was written.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/media/video/sample.mp4")), Files.readAllBytes(saved.toPath()));
        VideoView local = activity.findViewById(R.id.local_videoview);
        // After the download the screen plays the local copy: the VideoView points at the saved
        // path and has been started.
        assertEquals(saved.getAbsolutePath(), shadowOf(local).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(local).getCurrentVideoState());
        activity.findViewById(R.id.share_video).performClick();
        // Sharing goes through a dialog whose share button starts ACTION_SEND with the file as
        // EXTRA_STREAM, read here from the application's shadow.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_btn).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
