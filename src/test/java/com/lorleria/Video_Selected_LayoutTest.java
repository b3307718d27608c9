package com.lorleria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.LocalVideo.CollegeMaker.ui.SelectPhotoActivity;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.Fragment.SongsFragment;
import com.lorleria.Retrofit.ApiClient;
import com.lorleria.Retrofit.ApiInterface;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;
import com.lorleria.adapters.ImagesAdapter;
import com.lorleria.models.order.getOrders.GetMyOrders;
import com.lorleria.models.templates.GetVideoTemplate;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class Video_Selected_LayoutTest {
    @Rule
    public final TestBackend backend = new TestBackend(true);
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiInterface api;
    private String token;

    @Before
    public void setUp() throws IOException {
        api = ApiClient.getClient().create(ApiInterface.class);
        token = "Bearer " + Util.getStringFromSP(app, Constants.access_token);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void freeOrderSendsChosenPhotosSongTextsAndFiltersThenCompletesAndOpensOrderHistory() throws IOException {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        ShadowMediaMetadataRetriever.addMetadata(new File(app.getCacheDir(), "baby_shawer_01.mp3").getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        Video_Selected_Layout activity = open(api.GetVideoTemplates("1", "Video", "true", token).execute().body(), false);

        List<String> photos = choose(activity, 3, 0, 1, 2);
        assertEquals(activity.getString(R.string.dragimages), ((TextView) activity.findViewById(R.id.draggabletextview)).getText().toString());
        DialogFragment tip = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.dragimages));
        ((CheckBox) tip.getDialog().findViewById(R.id.dontshow)).setChecked(true);
        tip.getDialog().findViewById(R.id.congrulations_ok).performClick();
        dragThenDelete(activity.findViewById(R.id.recycler_view_images), 0, 2, 0);
        choose(activity, 0, 1);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.dragimages)));

        activity.findViewById(R.id.default_music).performClick();
        activity.findViewById(R.id.choosesonglay).performClick();
        Intent pickSong = shadowOf(activity).getNextStartedActivity();
        SongsListActivity songs = Robolectric.buildActivity(SongsListActivity.class, pickSong).setup().get();
        row(songs.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview), 0).performClick();
        shadowOf(activity).receiveResult(pickSong, shadowOf(songs).getResultCode(), shadowOf(songs).getResultIntent());
        assertEquals("00:00:08", text(activity, R.id.songTotalDuration));

        EditText slideText = row(activity.findViewById(R.id.recycler_view_moreinformation), 0).findViewById(R.id.edittextmian);
        slideText.getOnFocusChangeListener().onFocusChange(slideText, true);
        slideText.setText("Asha");
        ((EditText) activity.findViewById(R.id.edittextmore)).setText("Evening");
        TestBackend.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view_filters)).getAdapter().getItemCount() == 3);
        row(activity.findViewById(R.id.recycler_view_filters), 1).findViewById(R.id.chk_selected).performClick();
        row(activity.findViewById(R.id.recycler_view_cost), 0).findViewById(R.id.choose_done_cost).performClick();
        assertEquals("₹0.0", text(activity, R.id.fianalamount));
        GetMyOrders order = placeOrder(activity, "com.lorleria.OrderHistory");

        assertEquals("New", order.getOrderStatus());
        assertEquals("2", order.getTemplateId());
        assertEquals("Evening", order.getNote());
        assertEquals("Asha", order.getOrderSlideTextInfo().get(0).getNewSlideText());
        assertEquals(1, order.getFilters().size());
        assertEquals("Black and White", order.getFilters().get(0).getName());
        List<String> uploaded = new ArrayList<>();
        order.getOrderImages().forEach(image -> uploaded.add(image.getImagePath().replaceFirst(".*/\\d+-", "")));
        assertEquals(Stream.of(2, 0, 1).map(i -> new File(photos.get(i)).getName()).toList(), uploaded);
        assertTrue(order.getAudioFilePath().endsWith("-baby_shawer_01.mp3"));
    }

    @Test
    public void getItWaitsForCostThenPaidAlbumOrderOpensPaymentWithOrderIdAndAmount() throws IOException {
        Video_Selected_Layout activity = open(api.GetAlbumTemplates("Album", "false", token).execute().body(), true);
        assertEquals("₹399.0", text(activity, R.id.fianalamount));
        row(activity.findViewById(R.id.recycler_view_albums), 1).findViewById(R.id.choose_done_cost).performClick();
        assertEquals("20 Images", text(activity, R.id.chooseimagescount));
        choose(activity, 1, 0);
        activity.findViewById(R.id.getit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Fill Required Fields", text(activity, R.id.snackbar_text));

        row(activity.findViewById(R.id.recycler_view_cost), 1).findViewById(R.id.choose_done_cost).performClick();
        assertEquals("₹641.0", text(activity, R.id.fianalamount));
        placeOrder(activity, "com.lorleria.PaymentActivity");
        Intent payment = shadowOf(activity).getNextStartedActivity();
        List<GetMyOrders> orders = api.GetMyOrders(token).execute().body();
        assertEquals(3, orders.size());
        assertEquals(orders.get(2).getId(), payment.getStringExtra("orderid"));
        assertEquals("641.0", payment.getStringExtra("amount"));
    }

    @Test
    public void reusedRowsKeepTheirOwnTextsChecksAndImages() throws IOException {
        GetVideoTemplate template = api.GetVideoTemplates("1", "Video", "true", token).execute().body();
        Video_Selected_Layout activity = open(template, false);
        RecyclerView texts = activity.findViewById(R.id.recycler_view_moreinformation);
        RecyclerView.ViewHolder textRow = texts.getAdapter().createViewHolder(texts, 0);
        texts.getAdapter().bindViewHolder(textRow, 0);
        EditText field = textRow.itemView.findViewById(R.id.edittextmian);
        field.getOnFocusChangeListener().onFocusChange(field, true);
        field.setText("A");
        texts.getAdapter().bindViewHolder(textRow, 1);
        assertEquals("A", Video_Selected_Layout.slideTextsnew.get(0).getText());
        texts.getAdapter().bindViewHolder(textRow, 0);
        int length = template.getMediaTemplates().get(0).getSlideTexts().get(0).getText().length();
        assertEquals("1/" + length, ((TextView) textRow.itemView.findViewById(R.id.count)).getText().toString());

        RecyclerView filters = activity.findViewById(R.id.recycler_view_filters);
        TestBackend.waitFor(() -> filters.getAdapter().getItemCount() == 3);
        RecyclerView.ViewHolder filterRow = filters.getAdapter().createViewHolder(filters, 0);
        filters.getAdapter().bindViewHolder(filterRow, 1);
        CheckBox box = filterRow.itemView.findViewById(R.id.chk_selected);
        box.performClick();
        filters.getAdapter().bindViewHolder(filterRow, 0);
        assertFalse(box.isChecked());

        List<String> photos = new ArrayList<>(choose(activity, 3, 0, 1, 2));
        dragThenDelete(activity.findViewById(R.id.recycler_view_images), 0, 2, 1);
        assertEquals(List.of(photos.get(1), photos.get(0)), VariablesModel.getPaths());
    }

    @Test
    public void failedFilterLoadClosesTheLoadingDialogAndRestoredSongTabsKeepTheirSongs() throws IOException {
        GetVideoTemplate template = api.GetVideoTemplates("1", "Video", "true", token).execute().body();
        TestBackend.breakNetwork();
        open(template, false);
        TestBackend.waitFor(() -> !TestBackend.loadingShown());

        SongsListActivity songs = Robolectric.buildActivity(SongsListActivity.class).setup().recreate().get();
        assertEquals(4, ((SongsFragment) songs.getSupportFragmentManager().getFragments().get(0)).getSongs().size());
    }

    /** Lays the photos out as on screen, drags one from one place to another, then deletes the photo at a place. */
    private static void dragThenDelete(RecyclerView images, int from, int to, int at) {
        images.measure(0, 0);
        images.layout(0, 0, 1000, 1000);
        ((ImagesAdapter) images.getAdapter()).onItemMoved(from, to);
        images.measure(0, 0);
        images.layout(0, 0, 1000, 1000);
        images.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.gridview_delete_id).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Video_Selected_Layout open(GetVideoTemplate template, boolean albums) {
        return Robolectric.buildActivity(Video_Selected_Layout.class, new Intent(app, Video_Selected_Layout.class).putExtra("videodetails", template).putExtra("albums", albums)).setup().get();
    }

    private List<String> choose(Video_Selected_Layout activity, int newPhotos, int... rows) throws IOException {
        for (int i = 0; i < newPhotos; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + i + ".jpg");
            try (OutputStream out = app.getContentResolver().openOutputStream(app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))) {
                out.write(i);
            }
        }
        activity.findViewById(R.id.chooseimages).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, pick).setup().get();
        for (int row : rows) {
            row(picker.findViewById(R.id.select_photo_recycler), row).performClick();
        }
        picker.Done_click(null);
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return VariablesModel.getPaths();
    }

    private GetMyOrders placeOrder(Video_Selected_Layout activity, String opens) throws IOException {
        activity.findViewById(R.id.bt_continue_cost).performClick();
        activity.findViewById(R.id.getit).performClick();
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(opens, shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
        List<GetMyOrders> orders = api.GetMyOrders(token).execute().body();
        return orders.get(orders.size() - 1);
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(Video_Selected_Layout activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
