/*
 * Shows the user's orders in a vertical list, with an empty-state layout when there are none.
 * onCreate binds the views, builds the adapter over the shared getMyOrders list and reads the
 * access token. It shows the progress dialog, then calls GetMyOrders if online; pull-to-refresh
 * calls it again. The callback clears the list, refills it from the response and passes it to the
 * adapter, or shows the empty layout. An "orderplaced" intent extra changes back navigation so
 * that it restarts MainScreen in a fresh task.
 */
package com.lorleria;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorleria.Retrofit.ApiClient;
import com.lorleria.Retrofit.ApiInterface;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.CustomDialog;
import com.lorleria.Utills.Util;
import com.lorleria.adapters.HistoryAdapter;
import com.lorleria.models.order.getOrders.GetMyOrders;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistory extends AppCompatActivity {
    RelativeLayout orders_empty_layout;
    private RecyclerView orders_recycler_view;
    private HistoryAdapter historyAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View parent_view;
    private String access_token;
    private CustomDialog mCustomDialog;
    /**
     * Taken from the "orderplaced" intent extra, false when absent; only onBackPressed reads it.
     */
    private boolean orderplaced;
    /**
     * The same list instance is held by the adapter, so clearing or filling it here changes what
     * the adapter shows.
     */
    private ArrayList<GetMyOrders> getMyOrders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);

        orderplaced = getIntent().getBooleanExtra("orderplaced", false);
        orders_empty_layout = findViewById(R.id.orders_empty_layout);

        orders_recycler_view = findViewById(R.id.orders_recycler_view);
        // Tells the RecyclerView that changes to its items do not change its own size, so it can
        // skip re-measuring.
        orders_recycler_view.setHasFixedSize(true);
        orders_recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        historyAdapter = new HistoryAdapter(this, getMyOrders);
        orders_recycler_view.setAdapter(historyAdapter);

        access_token = Util.getStringFromSP(OrderHistory.this, Constants.access_token);
        mCustomDialog = new CustomDialog(OrderHistory.this);
        parent_view = findViewById(android.R.id.content);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // A refresh does not show the dialog; the swipe indicator is the only progress shown.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Util.isOnline(OrderHistory.this, true)) {
                    GetMyOrders();
                } else {
                    Util.snackbar(parent_view, ""
                            + getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
                }
            }
        });

        // Only the first load shows the dialog, and it is shown here because GetMyOrders does not
        // show it itself.
        if (Util.isOnline(OrderHistory.this, true)) {
            if (mCustomDialog != null) {
                mCustomDialog.show();
            }
            GetMyOrders();
        } else {
            Util.snackbar(parent_view, ""
                    + getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
        }
    }

    /**
     * Fetches the orders with the bearer token and refills the shared list. It then hands the list
     * to the adapter or shows the empty layout.
     */
    private void GetMyOrders() {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<GetMyOrders>> call = api.GetMyOrders("Bearer " + access_token);
        call.enqueue(new Callback<ArrayList<GetMyOrders>>() {
            @Override
            public void onResponse(Call<ArrayList<GetMyOrders>> call, Response<ArrayList<GetMyOrders>> response) {
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                // The list is cleared and the adapter notified before the status is checked, so
                // old rows disappear even when the response is an error.
                getMyOrders.clear();
                historyAdapter.notifyDataSetChanged();
                if (response.isSuccessful()) {

                    getMyOrders.addAll(response.body());
                    // Example: a body of 2 orders goes to setCategories; an empty body shows
                    // orders_empty_layout instead.
                    if (getMyOrders.size() > 0) {
                        historyAdapter.setCategories(getMyOrders);
                    } else {
                        orders_empty_layout.setVisibility(View.VISIBLE);
                    }

                } else if (response.code() == 500) {
                    // For a 500 response, the snackbar shows the server's HTTP reason phrase.
                    Util.snackbar(parent_view, "" + response.message(),
                            getResources().getColor(R.color.snackbar_failure));
                } else {
                    // Any other non-success code gets the same generic message.
                    Util.snackbar(parent_view, "Unable to Process Request...",
                            getResources().getColor(R.color.snackbar_failure));
                }

                // Stops the pull-to-refresh indicator after every HTTP response.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ArrayList<GetMyOrders>> call, Throwable t) {
                // Network or conversion failures are only logged, and the list keeps its earlier
                // rows.
                swipeRefreshLayout.setRefreshing(false);
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                Log.d("response", "Getting response from server : " + t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first; the code below then launches MainScreen when needed.
        super.onBackPressed();

        // After an order was placed, CLEAR_TASK with NEW_TASK clears the task and starts
        // MainScreen as its new root, so back does not return to the screens below this one.
        if (orderplaced) {
            Intent intent = new Intent(OrderHistory.this, MainScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
