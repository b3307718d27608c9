/*
 * Lists album video templates from a remote API, lets the user like them, and plays them through
 * the shared VideoPlayerManager. onCreate builds an empty VideoAdapter and, when online, shows a
 * progress dialog and starts GetVideoTemplates, whose response replaces the adapter's data through
 * setVideos. Pull-to-refresh repeats the same fetch. ClickonLiked sends a like request and, on
 * success, fetches the whole list again so the adapter shows the new state. The lifecycle
 * callbacks pause, stop and release the player singleton.
 */
package com.lorleria;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kince.listvideo.player.manager.VideoPlayerManager;
import com.lorleria.ListVideosplay.VideoAdapter;
import com.lorleria.Retrofit.ApiClient;
import com.lorleria.Retrofit.ApiInterface;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.CustomDialog;
import com.lorleria.Utills.Util;
import com.lorleria.models.templates.GetVideoTemplate;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateOwn extends AppCompatActivity implements LikeMedaTemplate {
    private View parent_view;
    private CardView create_locally, card_view;
    /**
     * Holds this activity as its own LikeMedaTemplate and is assigned in onCreate.
     */
    LikeMedaTemplate likeMedaTemplate;

    private VideoAdapter videoAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CustomDialog mCustomDialog;
    private String access_token;
    /**
     * Holds the last list fetched successfully and stays null until the first successful response.
     */
    private GetVideoTemplate getVideoTemplates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_own);
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);
        parent_view = findViewById(android.R.id.content);
        int widthOfScreen = getResources().getDisplayMetrics().widthPixels;



        recyclerView=findViewById(R.id.recyclerview);
        mCustomDialog = new CustomDialog(this);
        access_token= Util.getStringFromSP(this, Constants.access_token);
        LinearLayoutManager linearlayout = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearlayout);
        swipeRefreshLayout=findViewById(R.id.swipe_refresh_layout);
        likeMedaTemplate=this;
        // getVideoTemplates is still null here, so the adapter starts with no data and is filled
        // later through setVideos.
        videoAdapter=new VideoAdapter(this,CreateOwn.this,false,true,getVideoTemplates);
        recyclerView.setAdapter(videoAdapter);

        // The first fetch runs only when online; otherwise a snackbar is shown and the list stays
        // empty until a refresh succeeds.
        if(Util.isOnline(this,true)){
            if(mCustomDialog!=null){
                mCustomDialog.show();
            }
            GetVideoTemplates();
        } else {
            Util.snackbar(parent_view, ""+getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
        }


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(Util.isOnline(CreateOwn.this,true)){
                    GetVideoTemplates();
                } else {
                    // No request starts on this path, so the spinner has to be stopped here; on
                    // the online path onResponse or onFailure stops it.
                    swipeRefreshLayout.setRefreshing(false);
                    Util.snackbar(parent_view, ""+getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
                }
            }
        });
    }


    /**
     * Fetches album templates asynchronously with the stored bearer token. Both callbacks run
     * after the request ends, and each of them dismisses the progress dialog and stops the refresh
     * spinner.
     */
    private void GetVideoTemplates(){
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<GetVideoTemplate> call = apiService.GetAlbumTemplates("Album","false","Bearer "+access_token);
        call.enqueue(new Callback<GetVideoTemplate>() {
            @Override
            public void onResponse(Call<GetVideoTemplate> call, Response<GetVideoTemplate> response) {
                if(null!= mCustomDialog && mCustomDialog.isShowing()){
                    mCustomDialog.dismiss();
                }
                if (response.isSuccessful()) {

                    // Replaces the stored list and the adapter's data together, so both hold the
                    // same object.
                    getVideoTemplates=response.body();
                    videoAdapter.setVideos(getVideoTemplates);

                } else {
                    // An HTTP 500 shows the server's status message; any other unsuccessful code
                    // shows a fixed generic text.
                    if(response.code()==500){
                        if(null!= mCustomDialog && mCustomDialog.isShowing()){
                            mCustomDialog.dismiss();
                        }
                        Util.snackbar(parent_view, ""+response.message(), getResources().getColor(R.color.snackbar_failure));
                    }else {
                        if(null!= mCustomDialog && mCustomDialog.isShowing()){
                            mCustomDialog.dismiss();
                        }
                        Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
                    }
                }
                // This runs for success and error alike, so a pull-to-refresh spinner stops once
                // any response arrives.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<GetVideoTemplate> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                // Log error here since request failed
                if(null!= mCustomDialog && mCustomDialog.isShowing()){
                    mCustomDialog.dismiss();
                }
                // Failures such as a lost connection are only logged, with no snackbar.
                Log.d("response", "Getting response from server : " + t);
            }
        });
    }

    @Override
    public void ClickonInterested(String id) {

    }

    @Override
    public void ClickonLiked(String id) {
        SetLiketoTemplate(id);
    }

    /**
     * Shows the progress dialog and sends LikeUnlikeMediaTemplate for one template id. On success
     * the dialog is not dismissed here; it stays up until the refetch started in onResponse gets
     * its own response or failure.
     */
    private void SetLiketoTemplate(String templateId){
        if(mCustomDialog!=null){
            mCustomDialog.show();
        }
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Because of the ""+ prefix, a null id is sent as the string "null" instead of throwing.
        Call<ResponseBody> call = apiService.LikeUnlikeMediaTemplate(""+templateId,"Bearer "+access_token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    GetVideoTemplates();

                } else {
                    if(response.code()==500){
                        if(null!= mCustomDialog && mCustomDialog.isShowing()){
                            mCustomDialog.dismiss();
                        }
                        Util.snackbar(parent_view, ""+response.message(), getResources().getColor(R.color.snackbar_failure));
                    }else {
                        if(null!= mCustomDialog && mCustomDialog.isShowing()){
                            mCustomDialog.dismiss();
                        }
                        Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Log error here since request failed
                if(null!= mCustomDialog && mCustomDialog.isShowing()){
                    mCustomDialog.dismiss();
                }
                Log.d("response", "Getting response from server : " + t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is handled only when the player's onBackPressed() returns false; otherwise the press
        // is ignored. stopPlayer() is called before the activity finishes.
        if (!VideoPlayerManager.getInstance().onBackPressed()) {
            VideoPlayerManager.getInstance().stopPlayer();
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground.
        VideoPlayerManager.getInstance().pausePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player when this activity is destroyed.
        VideoPlayerManager.getInstance().release();
    }


}
