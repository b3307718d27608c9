/*
 * Lists the video templates of one category in a RecyclerView. The list is fetched from the server
 * when the page becomes visible, on swipe-to-refresh and after a like. onCreateView inflates the
 * layout and finds the views; onActivityCreated then reads the subclass's free flag and category
 * id and the stored access token, and creates the adapter and the loading dialog.
 * setUserVisibleHint calls GetVideoTemplates: a free list chains into GetEarnedVideoCount, which
 * stores the earned count before filling the adapter, while a paid list fills the adapter at once.
 * Likes from the adapter come back through ClickonLiked, which posts the like and then reloads the
 * list.
 */
package com.lorleria.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kince.listvideo.player.manager.VideoPlayerManager;
import com.lorleria.LikeMedaTemplate;
import com.lorleria.ListVideosplay.VideoAdapter;
import com.lorleria.ListVideosplay.VideoTemplatesActivity;
import com.lorleria.R;
import com.lorleria.Retrofit.ApiClient;
import com.lorleria.Retrofit.ApiInterface;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.CustomDialog;
import com.lorleria.Utills.Util;
import com.lorleria.models.templates.GetVideoTemplate;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class PostListFragment extends Fragment implements Observer, LikeMedaTemplate {

    RecyclerView recyclerView;
    /**
     * Holds the last successful template response; GetEarnedVideoCount reads it after its own call
     * returns, so it must be set before that call is made.
     */
    GetVideoTemplate getVideoTemplates;
    TextView note_text;
    /**
     * Set to this fragment in onCreateView and given to the adapter as its like callback.
     */
    LikeMedaTemplate likeMedaTemplate;
    RelativeLayout orders_empty_layout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private VideoAdapter videoAdapter;
    private boolean forfree;
    private int categorieId;
    private String access_token;
    private View parent_view;
    private CustomDialog mCustomDialog;

    /**
     * Keeps the last visibility hint so onActivityCreated can replay it once the views, dialog and
     * adapter exist.
     */
    private boolean myIsVisibleToUser;

    /**
     * Second step of a free-list load. It fetches the earned counts and saves them to shared
     * preferences, then shows the stored getVideoTemplates in the adapter, or shows the empty
     * layout if the list is empty. The loading dialog and the refresh spinner are closed on both
     * success and failure.
     */
    private void GetEarnedVideoCount() {

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);

        retrofit2.Call<ResponseBody> call = api.GetEarnedVideoCount("Bearer " + access_token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }

                if (response.isSuccessful()) {
                    System.out.println("rrrrrrrrr respode:::  " + response);
                    try {

                        // The raw body is parsed as a JSON array; a body that is not an array
                        // throws, lands in the catch and leaves the list as it was.
                        String temp = response.body().string();
                        new ArrayList<>();

                        JSONArray jsonArray = new JSONArray(temp);
                        System.out.println("rrrrrrrr jsonArray : " + jsonArray.length());

                        // Each element overwrites the saved value, so the last one wins: for
                        // [{"earnedVideo":3,...},{"earnedVideo":5,...}] the stored string is "5".
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String earned = jsonObject.getString("earnedVideo");
                            jsonObject.getString("claimedVideo");
                            Util.saveStringInSP(getActivity(), Constants.EarnedVideo, "" + earned);

                        }
                        // Uses the template list saved by GetVideoTemplates, not this response.
                        if (getVideoTemplates.getMediaTemplates().size() > 0) {
                            orders_empty_layout.setVisibility(View.GONE);

                            videoAdapter.setVideos(getVideoTemplates);

                        } else {
                            note_text.setVisibility(View.GONE);
                            orders_empty_layout.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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

                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }

                Log.d("response", "Getting response from server : " + t);

            }
        });

    }


    /**
     * Requests templates for categorieId with type "Video", sending the free flag as the text
     * "true" or "false". On error it also reports the message to VideoTemplatesActivity, so the
     * host must be that activity.
     */
    private void GetVideoTemplates() {

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);

        retrofit2.Call<GetVideoTemplate> call = api.GetVideoTemplates("" + categorieId,
                "Video", "" + forfree, "Bearer " + access_token);
        call.enqueue(new Callback<GetVideoTemplate>() {
            @Override
            public void onResponse(retrofit2.Call<GetVideoTemplate> call, Response<GetVideoTemplate> response) {


                if (response.isSuccessful()) {
                    getVideoTemplates = response.body();


                    // For a free list the loading dialog stays open, and GetEarnedVideoCount
                    // closes it when its own call ends; the refresh spinner still stops below.
                    if (forfree) {
                        GetEarnedVideoCount();

                    } else {
                        if (getVideoTemplates.getMediaTemplates().size() > 0) {
                            orders_empty_layout.setVisibility(View.GONE);

                            videoAdapter.setVideos(getVideoTemplates);

                        } else {
                            // An empty result hides the note and shows the empty-state layout
                            // instead of the list.
                            note_text.setVisibility(View.GONE);
                            orders_empty_layout.setVisibility(View.VISIBLE);
                        }

                        if (mCustomDialog != null && mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }
                    }


                } else if (response.code() == 500) {
                    note_text.setVisibility(View.GONE);

                    if (mCustomDialog != null && mCustomDialog.isShowing()) {
                        mCustomDialog.dismiss();
                    }
                    Util.snackbar(parent_view, "" + response.message(), getResources().getColor(R.color.snackbar_failure));
                    ((VideoTemplatesActivity) getActivity()).setError(response.message());
                } else {
                    note_text.setVisibility(View.GONE);

                    if (mCustomDialog != null && mCustomDialog.isShowing()) {
                        mCustomDialog.dismiss();
                    }
                    ((VideoTemplatesActivity) getActivity()).setError("Unable to Process Request...");
                    Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(retrofit2.Call<GetVideoTemplate> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }

                Log.d("response", "Getting response from server : " + t);

            }
        });
    }


    /**
     * Shows the loading dialog and sends the like request for templateId. On success it reloads
     * the list through GetVideoTemplates, which closes the dialog; on any failure it closes the
     * dialog itself.
     */
    private void SetLiketoTemplate(String templateId) {
        if (mCustomDialog != null) {
            mCustomDialog.show();
        }
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = apiService.LikeUnlikeMediaTemplate(templateId, "Bearer " + access_token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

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
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                Log.d("response", "Getting response from server : " + t);
            }
        });
    }


    /**
     * Runs after onCreateView, so the views used here are already found; the settings read here
     * are what later loads send.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Starts as a one-column grid, and update switches the list to a LinearLayoutManager.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        forfree = getForfree();
        categorieId = getCategorieId();
        access_token = Util.getStringFromSP(getContext(), Constants.access_token);


        mCustomDialog = new CustomDialog(getContext());
        if (forfree) {
            note_text.setVisibility(View.GONE);
        } else {
            note_text.setVisibility(View.VISIBLE);
        }
        videoAdapter = new VideoAdapter(getContext(), likeMedaTemplate, forfree, false, getVideoTemplates);
        recyclerView.setAdapter(videoAdapter);

        // Swipe refresh rereads the free flag and reloads only when online; offline it stops the
        // spinner and shows a snackbar. Unlike the visibility path, it does not show the loading
        // dialog.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        forfree = getForfree();
                        if (forfree) {
                            note_text.setVisibility(View.GONE);
                        } else {
                            note_text.setVisibility(View.VISIBLE);
                        }


                        if (Util.isOnline(getActivity(), true)) {
                            GetVideoTemplates();
                        } else {
                            swipeRefreshLayout.setRefreshing(false);

                            Util.snackbar(parent_view, "" + getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
                        }
                    }
                }
        );
        // Replays the stored hint now that note_text, the dialog and the adapter exist, which
        // starts the first load if the page was already visible.
        setUserVisibleHint(myIsVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_freepaid, container, false);

        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        likeMedaTemplate = this;
        orders_empty_layout = (RelativeLayout) view.findViewById(R.id.orders_empty_layout);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // The activity's content root, so snackbars attach to the activity rather than to this
        // fragment's view.
        parent_view = getActivity().findViewById(android.R.id.content);

        note_text = (TextView) view.findViewById(R.id.note_text);
        // TextView marquee scrolling only runs while the view is selected.
        note_text.setSelected(true);
        return view;
    }

    /**
     * getForfree and getCategorieId decide what is fetched. The free and paid subclasses return
     * null and 0 from getString and getPosition.
     */
    public abstract String getString();

    public abstract int getCategorieId();

    public abstract boolean getForfree();

    public abstract int getPosition();

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the player held by the shared VideoPlayerManager instance each time this fragment
        // pauses.
        VideoPlayerManager.getInstance().pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Like callback from the LikeMedaTemplate interface handed to the adapter: it sends the like
     * and then reloads the list.
     */
    @Override
    public void ClickonLiked(String templateId) {
        SetLiketoTemplate(templateId);
    }

    @Override
    public void ClickonInterested(String templateId) {

    }

    /**
     * Each time the page becomes visible while attached, it rereads the free flag, shows the
     * loading dialog and reloads if online; offline it closes the dialog and shows a snackbar.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // make sure that Fragment is already initialized
        myIsVisibleToUser = isVisibleToUser;
        // getActivity is null before the fragment is attached, so an early hint is only stored
        // here and replayed later by onActivityCreated.
        if (isVisibleToUser && getActivity() != null) {
            forfree = getForfree();

            if (forfree) {
                note_text.setVisibility(View.GONE);
            } else {
                note_text.setVisibility(View.VISIBLE);
            }

            if (mCustomDialog != null) {
                mCustomDialog.show();
            }

            if (Util.isOnline(getActivity(), true)) {
                GetVideoTemplates();
            } else {
                if (mCustomDialog != null) {
                    mCustomDialog.dismiss();
                }

                Util.snackbar(parent_view, "" + getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
            }

        }
    }

    /**
     * Observer callback that ignores o and arg, rereads the free flag and gives the list a
     * vertical LinearLayoutManager. It needs the fragment's view to exist, because it finds the
     * RecyclerView through getView.
     */
    @Override
    public void update(Observable o, Object arg) {

        View mContentView = getView();
        forfree = getForfree();
        recyclerView = mContentView.findViewById(R.id.recyclerview);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
    }
}
