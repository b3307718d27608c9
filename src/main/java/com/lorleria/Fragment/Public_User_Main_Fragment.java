/*
 * Loads a list of videos from the server and shows it in a RecyclerView, with pull-to-refresh, a
 * loading dialog and an empty-state layout. The subclass supplies getForfree(): the value 1
 * selects the public list, and any other value selects the user's own list. onCreateView finds the
 * views, and onActivityCreated then builds the adapter and replays the stored visibility hint, so
 * the first load starts only once the views and dialog exist. Like and interested clicks come back
 * from the adapter through LikeMedaTemplate and send a request. Each successful request reloads
 * the list, which is cleared and refilled in place.
 */
package com.lorleria.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorleria.LikeMedaTemplate;
import com.lorleria.MainScreen;
import com.lorleria.Public_MyvideosActivity;
import com.lorleria.R;
import com.lorleria.Retrofit.ApiClient;
import com.lorleria.Retrofit.ApiInterface;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.CustomDialog;
import com.lorleria.Utills.Util;
import com.lorleria.adapters.Public_User_Adapter;
import com.lorleria.models.order.public_myvideo.SelectedVideoList;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class Public_User_Main_Fragment extends Fragment implements Observer , LikeMedaTemplate {

    RecyclerView recyclerView;
    /**
     * Last hint passed to setUserVisibleHint. The pager can send it before onActivityCreated has
     * run, so it is stored here and replayed at the end of onActivityCreated.
     */
    private boolean myIsVisibleToUser;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Public_User_Adapter public_user_adapter;
    private CustomDialog mCustomDialog;
    private View parent_view;
    RelativeLayout orders_empty_layout;
    private String access_token;
    /**
     * 1 selects ListPublicVideos and any other value selects ListMyVideos. It is re-read from
     * getForfree() before each load and each click.
     */
    private int forfree;
    /**
     * One list instance, handed to the adapter when it is built. GetVideoTemplates clears and
     * refills this same object rather than assigning a new list.
     */
    ArrayList<SelectedVideoList> selectedVideoLists =new ArrayList<>();
    /**
     * Points to this fragment. It is given to the adapter so row clicks call ClickonInterested and
     * ClickonLiked here.
     */
    LikeMedaTemplate likeMedaTemplate;

    public abstract String getString();

    public abstract int getPosition();

    public abstract int getForfree();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        likeMedaTemplate = this;
        forfree = getForfree();
        mCustomDialog = new CustomDialog(getContext());
        access_token = Util.getStringFromSP(getContext(), Constants.access_token);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        public_user_adapter = new Public_User_Adapter(getContext(), likeMedaTemplate, forfree, selectedVideoLists,false);
        recyclerView.setAdapter(public_user_adapter);

        // On a pull without a connection, no request is sent and so no callback would stop the
        // spinner; the else branch stops it and shows a snackbar.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                forfree = getForfree();
                if (Util.isOnline(getActivity(), true)) {
                    GetVideoTemplates();

                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Util.snackbar(parent_view, "" + getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
                }
            }
        });

        // Replays the stored hint now that mCustomDialog and the adapter exist. If the fragment
        // was already visible, this starts the first load.
        setUserVisibleHint(myIsVisibleToUser);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.public_user_main_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // The activity's content view, used as the anchor for every snackbar in this fragment.
        parent_view = getActivity().findViewById(android.R.id.content);
        orders_empty_layout = (RelativeLayout) view.findViewById(R.id.orders_empty_layout);
        return  view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        myIsVisibleToUser = isVisibleToUser;

        if (isVisibleToUser && getActivity() != null) {

            myIsVisibleToUser = isVisibleToUser;

            if (isVisibleToUser && getActivity() != null) {

                forfree = getForfree();
                // mCustomDialog is still null if this runs before onActivityCreated.
                if (mCustomDialog != null) {
                    mCustomDialog.show();
                }
                if (Util.isOnline(getActivity(), true)) {
                    GetVideoTemplates();

                } else {
                    // No request is made offline, so no callback would close the dialog; it is
                    // closed here.
                    if (mCustomDialog != null) {
                        mCustomDialog.dismiss();
                    }
                    Util.snackbar(parent_view, "" + getResources()
                            .getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));

                }

            }
        }
    }


    /**
     * Picks the endpoint from forfree, for example 1 gives ListPublicVideos and 0 gives
     * ListMyVideos. The token is sent as "Bearer " followed by access_token. Each callback path
     * closes the loading dialog, including the one opened by the like and interested requests.
     */
    private void GetVideoTemplates() {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<SelectedVideoList>> call;

        if (forfree == 1) {
             call = apiInterface.ListPublicVideos("Bearer " + access_token);
        } else {

            call = apiInterface.ListMyVideos("Bearer " + access_token);

        }
        call.enqueue(new Callback<ArrayList<SelectedVideoList>>()
        {
            @Override
            public void onResponse(Call<ArrayList<SelectedVideoList>> call, Response<ArrayList<SelectedVideoList>> response)
            {
                // The dialog is closed before the isAdded check, so it also closes when the reply
                // arrives after the fragment has left.
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                // A reply that arrives after the user left the screen has no views to fill.
                if (!isAdded()) {
                    return;
                }

                if (response.isSuccessful()) {

                    // Clearing and refilling keeps the same list object the adapter was given,
                    // rather than swapping in a new one.
                    selectedVideoLists.clear();
                    selectedVideoLists.addAll(response.body());

                    // An empty result shows the empty-state layout and clears the rows shown before.
                    if (selectedVideoLists.size() > 0) {
                        orders_empty_layout.setVisibility(View.GONE);

                        // forfree is passed along so the adapter knows which of the two lists it
                        // is showing.
                        public_user_adapter.setVideos(selectedVideoLists, forfree);

                    } else {
                        orders_empty_layout.setVisibility(View.VISIBLE);
                        public_user_adapter.notifyDataSetChanged();
                    }

                } else if (response.code() == 500) {
                    // On a server error, the server's message is shown in a snackbar and also
                    // passed to the host activity's setError.
                    if (mCustomDialog != null && mCustomDialog.isShowing()) {
                        mCustomDialog.dismiss();
                    }
                    Util.snackbar(parent_view, "" + response.message(), getResources().getColor(R.color.snackbar_failure));

                    // The host can be MainScreen or Public_MyvideosActivity. If the cast to
                    // MainScreen fails, the catch block sends the same message to
                    // Public_MyvideosActivity instead.
                    try {
                        ((MainScreen) getActivity()).setError(response.message());

                    } catch (Exception e) {
                        ((Public_MyvideosActivity) getActivity()).setError(response.message());
                    }

                } else {
                    if (mCustomDialog != null && mCustomDialog.isShowing()) {
                        mCustomDialog.dismiss();
                    }
                    Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
                    try {
                        ((MainScreen) getActivity()).setError("Unable to Process Request...");

                    } catch (Exception e) {
                        ((Public_MyvideosActivity) getActivity()).setError("Unable to Process Request...");
                    }
                }

                // Every branch reaches this line except the early return for a detached fragment.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ArrayList<SelectedVideoList>> call, Throwable t)
            {
                // A transport or parsing failure stops the spinner and closes the dialog. It is
                // only logged, with no snackbar.
                swipeRefreshLayout.setRefreshing(false);
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }

                Log.d("response", "Getting response from server : " + t);
            }
        });


    }

    @Override
    public void update(Observable observable, Object o) {
        View view = getView();
        forfree = getForfree();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

    }


    /**
     * Adapter callback. It refreshes forfree so the reload that follows targets the current
     * list.
     */
    @Override
    public void ClickonInterested(String itemId)
    {
        forfree = getForfree();
        SetIntrrestedTemplate(itemId);
    }

    @Override
    public void ClickonLiked(String itemId)
    {
        forfree = getForfree();
        SetLiketoTemplate(itemId);
    }


    /**
     * Shows the dialog and posts MakePublic for itemId. Unlike GetVideoTemplates, its errors show
     * only a snackbar and are not passed to the host activity.
     */
    private void SetIntrrestedTemplate(String itemId) {

        if (mCustomDialog != null) {
            mCustomDialog.show();
        }

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.MakePublic(itemId,"Bearer " + access_token);
        call.enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                if (response.isSuccessful()) {

                    // The dialog is left open here, and the GetVideoTemplates callback closes it
                    // once the refreshed list arrives.
                    GetVideoTemplates();

                } else if (response.code() == 500) {
                    if (mCustomDialog != null && mCustomDialog.isShowing()) {
                        mCustomDialog.dismiss();
                    }
                    Util.snackbar(parent_view, "" + response.message(), getResources().getColor(R.color.snackbar_failure));

                } else {
                    if (mCustomDialog != null && mCustomDialog.isShowing()) {
                        mCustomDialog.dismiss();
                    }
                    Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {

                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }

                Log.d("response", "Getting response from server : " + t);
            }
        });
    }


    /**
     * Same flow as SetIntrrestedTemplate, but it calls LikeUnlikePublicVideo for itemId.
     */
    private void SetLiketoTemplate(String itemId) {

        if (mCustomDialog != null) {
            mCustomDialog.show();
        }

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call =  apiInterface.LikeUnlikePublicVideo(itemId,"Bearer " + access_token);

        call.enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                if (response.isSuccessful()) {

                    // Reloads the whole list, so the row shows the server's state after the
                    // request. The dialog stays open until that reload answers.
                    GetVideoTemplates();

                } else if (response.code() == 500) {
                    if (mCustomDialog != null && mCustomDialog.isShowing()) {
                        mCustomDialog.dismiss();
                    }
                    Util.snackbar(parent_view, "" + response.message(), getResources().getColor(R.color.snackbar_failure));

                } else {
                    if (mCustomDialog != null && mCustomDialog.isShowing()) {
                        mCustomDialog.dismiss();
                    }
                    Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {

                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }

                Log.d("response", "Getting response from server : " + t);
            }
        });
    }

}
