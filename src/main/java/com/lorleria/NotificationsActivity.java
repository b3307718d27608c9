/*
 * Lists the items returned by the offer-banner endpoint in a one-column grid, with a count header
 * and an empty-state layout. onCreate binds the views, attaches the adapter to the shared
 * notificatiopnlist and reads the access token from shared preferences. It then calls
 * GetOfferBanner if the device is online, and pull-to-refresh repeats that check and call.
 * GetOfferBanner shows the dialog and enqueues a Retrofit call. Its callback refills the list,
 * switches between the empty and count layouts, and passes the list to the adapter. Both callback
 * paths stop the refresh indicator and dismiss the dialog.
 */
package com.lorleria;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorleria.Retrofit.ApiClient;
import com.lorleria.Retrofit.ApiInterface;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.CustomDialog;
import com.lorleria.Utills.Util;
import com.lorleria.adapters.NotificationAdapter;
import com.lorleria.models.BannerImages;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsActivity extends AppCompatActivity {

    RecyclerView notificationrecycle;
    TextView textnotification;
    RelativeLayout emptylayout;
    RelativeLayout sizelayout;
    /**
     * Read once in onCreate and sent on every request as "Bearer " + token.
     */
    private String access_token;
    /**
     * Progress dialog shown at the start of GetOfferBanner and dismissed on every callback path.
     */
    private CustomDialog mCustomDialog;
    private View parent_view;
    private SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout countnotifications;
    ImageView back;
    TextView clear;
    //NotificationsActivity PACKAGE CLASSES
    NotificationAdapter notificationAdapter;

    //NotificationsActivity ARRAYLISTS
    ArrayList<BannerImages> notificatiopnlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);

        notificationrecycle = findViewById(R.id.notificationrecycle);
        textnotification = findViewById(R.id.textnotification);
        sizelayout = findViewById(R.id.sizelayout);
        emptylayout = findViewById(R.id.emptylayout);
        countnotifications = findViewById(R.id.countnotifications);
        back = findViewById(R.id.back);
        clear = findViewById(R.id.clear);

        // The slide animation plays once on the count header when the screen is created, not on
        // each refresh.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);
        countnotifications.startAnimation(animation);

        // A span count of 1 puts one item per row, so the grid behaves as a vertical list.
        notificationrecycle.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter gets the same list instance the callback later clears and refills.
        notificationAdapter = new NotificationAdapter(NotificationsActivity.this, notificatiopnlist);
        notificationrecycle.setAdapter(notificationAdapter);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(NotificationsActivity.this, "Clear", Toast.LENGTH_SHORT).show();
            }
        });

        // The content root is the anchor for every snackbar on this screen.
        parent_view = findViewById(android.R.id.content);
        // Must be read before the first GetOfferBanner call below, which builds the header from
        // it.
        access_token = Util.getStringFromSP(NotificationsActivity.this, Constants.access_token);

        mCustomDialog = new CustomDialog(NotificationsActivity.this);

        // The first load runs only when online; offline, a snackbar shows and the list stays
        // empty.
        if (Util.isOnline(NotificationsActivity.this, true)) {
            GetOfferBanner();
        } else {
            Util.snackbar(parent_view, ""
                    + getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
        }

        // This is assigned after GetOfferBanner is enqueued. That is still in time, because
        // Retrofit on Android delivers callbacks on the main thread, which runs them only after
        // onCreate returns.
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Util.isOnline(NotificationsActivity.this, true)) {
                    GetOfferBanner();
                } else {
                    Util.snackbar(parent_view, ""
                            + getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
                }
            }
        });
    }

    /**
     * Fetches the items with the stored token and redraws the list, the count text and the empty
     * layout from the response.
     */
    private void GetOfferBanner() {

        if (mCustomDialog != null) {
            mCustomDialog.show();
        }

        // A new API proxy is created from the shared client on each call.
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<BannerImages>> call = api.GetOfferBanner("text", "Bearer " + access_token);
        call.enqueue(new Callback<ArrayList<BannerImages>>() {
            @Override
            public void onResponse(Call<ArrayList<BannerImages>> call, Response<ArrayList<BannerImages>> response) {
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                // Clearing before the status check makes each refresh replace the items rather
                // than append to them.
                notificatiopnlist.clear();
                if (response.isSuccessful()) {

                    notificatiopnlist.addAll(response.body());
                    // Example: an empty body shows emptylayout with "0 Notification(s)"; a body of
                    // 3 items hides it, shows sizelayout and sets "3 Notification(s)".
                    if (notificatiopnlist.size() == 0) {
                        emptylayout.setVisibility(View.VISIBLE);
                        sizelayout.setVisibility(View.GONE);
                        textnotification.setText("0 Notification(s)");
                    } else {
                        emptylayout.setVisibility(View.GONE);
                        sizelayout.setVisibility(View.VISIBLE);
                        textnotification.setText("" + notificatiopnlist.size() + " Notification(s)");
                    }
                    // Hands the refilled list to the adapter so it redraws the rows.
                    notificationAdapter.setNotifications(notificatiopnlist);

                } else if (response.code() == 500) {
                    // For a 500 response, the snackbar shows the server's HTTP reason phrase.
                    if (mCustomDialog != null && mCustomDialog.isShowing()) {
                        mCustomDialog.dismiss();
                    }
                    Util.snackbar(parent_view, "" + response.message(),
                            getResources().getColor(R.color.snackbar_failure));
                } else {
                    if (mCustomDialog != null && mCustomDialog.isShowing()) {
                        mCustomDialog.dismiss();
                    }
                    // Any other non-success code, such as 401 or 404, gets the same generic
                    // message.
                    Util.snackbar(parent_view, "Unable to Process Request...",
                            getResources().getColor(R.color.snackbar_failure));
                }
                // Stops the pull-to-refresh indicator after every HTTP response, whether or not it
                // succeeded.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ArrayList<BannerImages>> call, Throwable t) {
                // Covers network or conversion errors; the error is only logged, with no snackbar,
                // and the list keeps its earlier items.
                swipeRefreshLayout.setRefreshing(false);
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                Log.d("response", "Getting response from server : " + t);
            }
        });
    }
}
