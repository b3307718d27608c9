/*
 * Guides the user through five collapsible steps for ordering a video from a chosen template:
 * images, music, slide texts, filters and costing. A running price total stays on screen
 * throughout. Pressing getit creates the order on the server and uploads the selected images one
 * at a time. It then uploads the custom song unless default music is kept. Finally it completes
 * the order when the total is zero, or opens PaymentActivity. Image paths, slide texts and filters
 * are shared through VariablesModel and static lists, and the shown total text is parsed back as
 * the amount charged.
 */
package com.lorleria;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kince.listvideo.player.manager.VideoPlayerManager;
import com.kince.listvideo.player.view.AbsVideoPlayerView;
import com.lorleria.Dailog.DialogFragment_Draggable;
import com.lorleria.LocalVideo.Adapters.ItemTouchAdapter;
import com.lorleria.LocalVideo.CollegeMaker.ui.SelectPhotoActivity;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.Retrofit.ApiClient;
import com.lorleria.Retrofit.ApiInterface;
import com.lorleria.Songs.Song;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.CustomDialog;
import com.lorleria.Utills.Util;
import com.lorleria.Utills.ViewAnimation;
import com.lorleria.adapters.AlbumsAdapter;
import com.lorleria.adapters.CostAdapter;
import com.lorleria.adapters.FiltersAdapter;
import com.lorleria.adapters.ImagesAdapter;
import com.lorleria.adapters.MoreinformationAdapter;
import com.lorleria.models.GetFilters;
import com.lorleria.models.payment.GetTokenDetails;
import com.lorleria.models.templates.Costings;
import com.lorleria.models.templates.GetVideoTemplate;
import com.lorleria.models.templates.ImageCosting;
import com.lorleria.models.templates.MediaTemplates;
import com.lorleria.models.templates.SlideTexts;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the listener of the song seek bar, so onProgressChanged below receives user
 * drags on songProgress.
 */
public class Video_Selected_Layout extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "rrrrrrr";

    /**
     * Root content view; every snackbar in this class is anchored to it.
     */
    private View parent_view;

    private CostAdapter costAdapter;


    private RecyclerView recycler_view_cost;

    private RecyclerView recycler_view_albums;
    private AlbumsAdapter albumsadapter;

    private RecyclerView recycler_view_filters;
    private FiltersAdapter filtersAdapter;

    private RecyclerView recycler_view_moreinformation;
    private MoreinformationAdapter moreinformationAdapter;


    private RecyclerView recyclerViewImages;
    private ImagesAdapter mImagesAdapter;
    private GridLayoutManager gridLayoutManager;


    /**
     * Step sections in fixed index order: 0 images, 1 music, 2 more info, 3 filters, 4 cost.
     * initComponent fills the list, and clickAction and clickLabel address the sections by these
     * indexes.
     */
    private List<View> view_list = new ArrayList<>();
    /**
     * Step indicator containers in the same index order as view_list; setCheckedStep replaces a
     * container's content with a tick.
     */
    private List<RelativeLayout> step_view_list = new ArrayList<>();
    /**
     * Highest step index reached so far. It only grows, and clickLabel lets the user reopen a step
     * only if its index is not above this value.
     */
    private int success_step = 0;
    /**
     * Index of the step section that is currently expanded.
     */
    private int current_step = 0;

    /**
     * getit starts order creation. makepayment is shown in its place once uploads finish with a
     * non-zero total, and reopens the payment screen for the same order.
     */
    Button getit, makepayment;

    RelativeLayout chooseimages;
    RelativeLayout imagescost_layout;

    /**
     * Template picked from the intent's template list by the selepos extra; its costs, slide texts
     * and image count drive most of the screen.
     */
    private MediaTemplates getMediaTemplate;


    private TextView normal_offer_price, actualcost, discountedexpresscost, nomalpriceold;
    private TextView actualimagescost, nomalimagespriceold;

    private TextView fianalamount;

    /**
     * Read once in onCreate. When it is positive and the template is free, the template's own cost
     * is left out of the total.
     */
    private int EarnedVideo;

    /**
     * imagecostamount is the price of the chosen image bundle after its offer, and stays 0 when no
     * bundle pricing applies. finalamount is the template's normal cost after its offer. Both are
     * summed into the displayed total.
     */
    private double imagecostamount, finalamount;

    /**
     * Sent as a Bearer token on every request made here.
     */
    private String access_token;

    /**
     * Paths of the selected images, handed by reference to mImagesAdapter. createOrder swaps it
     * for VariablesModel.getPaths() before uploading.
     */
    private List<String> mSelectedImagesList = new ArrayList<>();

    private final int REQUEST_IMAGE = 301;

    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 401;

    /**
     * Token from the GenerateToken response, passed on together with the order parameters in
     * Processpayment.
     */
    private String token;

    private CustomDialog mCustomDialog;

    RelativeLayout choosesonglay;
    private TextView video_discription;

    CheckBox default_music;
    TextView edit_song;
    EditText edittextmore;

    /**
     * Song returned by SongsListActivity under request code 101. It is null until one is picked,
     * and its file is what UploadAudioForOrder sends.
     */
    private Song selectedsong;


    private TextView draggabletextview;

    /**
     * Filters from the last GetFilters response; createOrder sends the ids of the entries whose
     * isChecked is true.
     */
    public static ArrayList<GetFilters> getFiltersnew = new ArrayList<>();

    LinearLayout songplaylayout;

    TextView songTitle, songTotalDuration, songCurrentPosition;
    private SeekBar songProgress;
    ImageButton btnPlay;


    private TextView chooseimagescount;
    private TextView note_text;
    /**
     * Server id from the CreateOrder response, reused by the upload chain, the payment screen and
     * ProcessStatus.
     */
    private String orderid;

    /**
     * Id of the image costing bundle currently chosen.
     */
    String imageid;
    /**
     * Index into mSelectedImagesList of the image being uploaded; each successful upload advances
     * it by one.
     */
    private int imagepos;
    /**
     * Number of images the order needs. Continuing the images step and the count requested from
     * the picker are both measured against it.
     */
    private int imagescount;

    private DisplayMetrics dm;


    /**
     * Progress ticker created in the instance initializer below, posted on mHandler every second
     * once a song starts.
     */
    Runnable runnable;

    Handler mHandler = new Handler();
    /**
     * Created lazily by playMySong, and released when a different song is chosen or the activity
     * is destroyed.
     */
    private MediaPlayer mMediaPlayer;
    private boolean autoplay = true;


    /**
     * Template group from the videodetails extra; its image costings price the album bundles.
     */
    private GetVideoTemplate getVideoTemplate;
    /**
     * Index of the image costing used for the initial price in onCreate; nothing in this class
     * assigns it, so it stays 0.
     */
    private int position;
    /**
     * Costing index last passed to setCostingDetails, reused by setTextcount so a new image bundle
     * is priced with the same service choice.
     */
    private int expresscost_pos;

    /**
     * True only after the cost step's continue button; any other continue button clears it, so
     * getit demands that the cost step was confirmed last.
     */
    private boolean costselected;
    private TextView selectedcostservice;


    /**
     * Backing list of filtersAdapter; GetFilters refills it in place.
     */
    ArrayList<GetFilters> getFilters = new ArrayList<>();

    private MediaController media_Controller;
    Uri uriVideoSource;

    private AbsVideoPlayerView videoView;

    private MediaController mediaController;
    private Uri uri;

    public Video_Selected_Layout() {
    }

    /**
     * Slide texts that createOrder sends; onCreate resets them from the template.
     */
    public static ArrayList<SlideTexts> slideTextsnew = new ArrayList<>();
    /**
     * Copy of slideTextsnew taken on leaving the more info step; a non-empty copy is passed to
     * each rebuilt MoreinformationAdapter.
     */
    private ArrayList<SlideTexts> newtext = new ArrayList<>();

    //onCreate Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds views, reads the template from the intent, prices it, wires all listeners and
        // fetches filters. The view lookups and initComponent must come before the pricing code,
        // which writes into those views.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_selected);
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);


        // Both lists are emptied so image paths left from an earlier screen do not count toward
        // this order.
        mSelectedImagesList.clear();
        VariablesModel.clearpaths();


        note_text = findViewById(R.id.note_text);

        //RelativeLayout
        imagescost_layout = findViewById(R.id.imagescost_layout);

        selectedcostservice = findViewById(R.id.selectedcostservice);

        draggabletextview = findViewById(R.id.draggabletextview);

        normal_offer_price = findViewById(R.id.normal_offer_price);
        nomalpriceold = findViewById(R.id.nomalpriceold);

        actualimagescost = findViewById(R.id.actualimagescost);
        nomalimagespriceold = findViewById(R.id.nomalimagespriceold);

        actualcost = findViewById(R.id.actualcost);
        discountedexpresscost = findViewById(R.id.discountedexpresscost);

        fianalamount = findViewById(R.id.fianalamount);
        makepayment = findViewById(R.id.makepayment);
        getit = findViewById(R.id.getit);
        edittextmore = findViewById(R.id.edittextmore);

        video_discription = findViewById(R.id.video_discription);

        choosesonglay = findViewById(R.id.choosesonglay);
        chooseimages = findViewById(R.id.chooseimages);

        songplaylayout = findViewById(R.id.songplaylayout);
        default_music = findViewById(R.id.default_music);
        edit_song = findViewById(R.id.edit_song);
        songTitle = findViewById(R.id.songTitle);
        btnPlay = findViewById(R.id.btnPlay);
        songTotalDuration = findViewById(R.id.songTotalDuration);
        songCurrentPosition = findViewById(R.id.songCurrentPosition);
        songProgress = findViewById(R.id.songProgress);


        videoView = findViewById(R.id.videoView);

        // The activity receives seek bar changes; the track and thumb are tinted with the accent
        // colour.
        songProgress.setOnSeekBarChangeListener(this);
        songProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        songProgress.getThumb().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);


        parent_view = findViewById(android.R.id.content);

        // Screen width in pixels, used below to size a 16:9 video frame.
        int devicewidth = getResources().getDisplayMetrics().widthPixels;
        // Must run before any step button is used, since it fills view_list and step_view_list and
        // shows only the images section.
        initComponent();


        // The videodetails extra must be present; getMediaTemplates().get(selepos) below picks the
        // template, with selepos defaulting to 0.
        getVideoTemplate = (GetVideoTemplate) getIntent().getSerializableExtra("videodetails");
        int selepos = getIntent().getIntExtra("selepos", 0);

        getMediaTemplate = getVideoTemplate.getMediaTemplates().get(selepos);

        // The stored value must be an integer string, otherwise Integer.parseInt throws and
        // onCreate stops here.
        EarnedVideo = Integer.parseInt(Util.getStringFromSP(this, Constants.EarnedVideo));

        String subname = getMediaTemplate.getTemplateName();
        video_discription.setText("" + subname);


        // Height is width times 9/16, rounded by adding 0.5 before the cast. For a 1080 pixel
        // width, 1080 / 16 * 9 = 607.5, plus 0.5 gives 608.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(devicewidth, (int) (devicewidth * (1f / 16f) * 9f + 0.5f));
        videoView.setLayoutParams(layoutParams);
        // Only the thumbnail is shown until the user starts playback, because autoplay is turned
        // off below.
        videoView.bind("https://media.example/" + getMediaTemplate.getVideoFilePath(), "");
        videoView.getThumbImageView().setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(this).load("https://media.example/" + getMediaTemplate.getVideoThumbnail()).into(videoView.getThumbImageView());
        videoView.setAutoPlay(false);

        recyclerViewImages = findViewById(R.id.recycler_view_images);
        // Selected images appear in a three column grid.
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerViewImages.setHasFixedSize(true);
        recyclerViewImages.setLayoutManager(gridLayoutManager);
        mImagesAdapter = new ImagesAdapter(this, mSelectedImagesList, false);


        // ItemTouchHelper routes drag gestures on the grid to touchAdapter, which works on
        // mImagesAdapter.
        ItemTouchAdapter touchAdapter = new ItemTouchAdapter(mImagesAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(touchAdapter);
        mItemTouchHelper.attachToRecyclerView(recyclerViewImages);


        recyclerViewImages.setAdapter(mImagesAdapter);


        access_token = Util.getStringFromSP(this, Constants.access_token);

        mCustomDialog = new CustomDialog(Video_Selected_Layout.this);


        // Checks storage permission first; the picker opens only once read access is granted.
        chooseimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissions();
            }
        });


        // Default music starts checked, so the song chooser stays hidden until the user unchecks
        // it.
        default_music.setChecked(true);
        choosesonglay.setVisibility(View.GONE);
        // A tap opens SongsListActivity only with default music unchecked, pausing any current
        // song first. The result arrives in onActivityResult under request code 101.
        choosesonglay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!default_music.isChecked()) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.pause();
                    }

                    Intent i = new Intent(Video_Selected_Layout.this, SongsListActivity.class);
                    startActivityForResult(i, 101);

                } else {
                    Toast.makeText(Video_Selected_Layout.this, "Uncheck Default Music to Edit", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same behaviour as the chooser layout, used to change an already chosen song.
        edit_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!default_music.isChecked()) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.pause();
                    }

                    Intent i = new Intent(Video_Selected_Layout.this, SongsListActivity.class);
                    startActivityForResult(i, 101);

                } else {
                    Toast.makeText(Video_Selected_Layout.this, "Uncheck Default Music to Edit", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Checking hides the chooser and, if a song is chosen, its player row, pausing the song
        // when it plays; unchecking shows them again. Any exception, such as from a player that
        // was never created, falls back to showing the chooser.
        default_music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                try {

                    if (isChecked) {
                        if (selectedsong == null) {
                            choosesonglay.setVisibility(View.GONE);
                        } else {
                            choosesonglay.setVisibility(View.GONE);
                            songplaylayout.setVisibility(View.GONE);
                            edit_song.setVisibility(View.GONE);

                            if (mMediaPlayer.isPlaying()) {

                                selectedsong.setPlaying(false);
                                mMediaPlayer.pause();
                                btnPlay.setImageResource(android.R.drawable.ic_media_play);
                            }
                        }
                    } else {
                        if (selectedsong == null) {
                            choosesonglay.setVisibility(View.VISIBLE);
                        } else {
                            choosesonglay.setVisibility(View.VISIBLE);
                            songplaylayout.setVisibility(View.VISIBLE);
                            edit_song.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    choosesonglay.setVisibility(View.VISIBLE);
                }
            }
        });


        btnPlay.setImageResource(android.R.drawable.ic_media_play);
        //Music Play
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between start, pause and resume for the chosen song; see playMySong.
                playMySong(selectedsong);
            }
        });

        recycler_view_albums = findViewById(R.id.recycler_view_albums);
        // When true, the user picks one of several image bundles, each with its own count and
        // price. Otherwise the template fixes the count and adds no image cost.
        boolean albums = getIntent().getBooleanExtra("albums", false);

        chooseimagescount = findViewById(R.id.chooseimagescount);
        if (albums) {

            imagescost_layout.setVisibility(View.VISIBLE);

            // Price after offer is cost minus cost / 100 * offer. A cost of 200 with a 25 percent
            // offer gives 200 - 50 = 150.
            imagecostamount = getVideoTemplate.getImageCosting().get(position).getCost() / 100.0
                    * getVideoTemplate.getImageCosting().get(position).getOfferInPercentage();
            imagecostamount = getVideoTemplate.getImageCosting().get(position).getCost() - imagecostamount;

            // The first bundle is the initial choice; setTextcount replaces these values when
            // another bundle is chosen.
            imageid = getVideoTemplate.getImageCosting().get(0).getId();

            // A 100 percent offer forces the price to 0 and hides the struck out original price.
            if (getVideoTemplate.getImageCosting().get(0).getOfferInPercentage() == 100) {
                imagecostamount = 0;
                nomalimagespriceold.setVisibility(View.INVISIBLE);
                actualimagescost.setText("\u20b9" + Constants.costround.format(imagecostamount));
            }


            actualimagescost.setText("\u20b9" + Constants.costround.format(imagecostamount));
            nomalimagespriceold.setText("\u20b9" + getVideoTemplate.getImageCosting().get(0).getCost());

            Util.strikeThroughText(nomalimagespriceold);

            chooseimagescount.setText(getVideoTemplate.getImageCosting().get(0).getImageCount() + " Images");
            // Required image count comes from the first bundle.
            imagescount = getVideoTemplate.getImageCosting().get(0).getImageCount();

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recycler_view_albums.setLayoutManager(layoutManager);
            albumsadapter = new AlbumsAdapter(this, getVideoTemplate.getImageCosting());
            recycler_view_albums.setAdapter(albumsadapter);
            recycler_view_albums.setVisibility(View.VISIBLE);

        } else {
            // Without bundles imagecostamount keeps its default 0, so the total has no image part.
            imagescount = getMediaTemplate.getImageCount();
            imagescost_layout.setVisibility(View.GONE);
            chooseimagescount.setText(getMediaTemplate.getImageCount() + " Images");

            recycler_view_albums.setVisibility(View.GONE);
        }

        //Cost
        recycler_view_cost = findViewById(R.id.recycler_view_cost);
        RecyclerView.LayoutManager layoutManagerrelated = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view_cost.setLayoutManager(layoutManagerrelated);
        // createOrder sends the costing at CostAdapter.selectedpos, so the adapter's selection
        // decides what is ordered.
        costAdapter = new CostAdapter(Video_Selected_Layout.this, getMediaTemplate.getCostings());
        recycler_view_cost.setAdapter(costAdapter);

        //Filters
        recycler_view_filters = findViewById(R.id.recycler_view_filters);
        recycler_view_filters.setHasFixedSize(true);
        recycler_view_filters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        filtersAdapter = new FiltersAdapter(this, getFilters);
        recycler_view_filters.setAdapter(filtersAdapter);

        //More Information
        recycler_view_moreinformation = findViewById(R.id.recycler_view_moreinformation);
        recycler_view_moreinformation.setHasFixedSize(true);
        recycler_view_moreinformation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The static list is reset to this template's texts so texts from an earlier template are
        // not sent with this order.
        slideTextsnew.clear();
        slideTextsnew.addAll(getMediaTemplate.getSlideTexts());
        moreinformationAdapter = new MoreinformationAdapter(Video_Selected_Layout.this, getMediaTemplate.getSlideTexts());
        recycler_view_moreinformation.setAdapter(moreinformationAdapter);


        // The label follows the first costing's name: any name containing Express is reported as
        // the Express service, everything else as Normal.
        if (getMediaTemplate.getCostings().get(0).getName().contains("Express")) {
            selectedcostservice.setText(" You chose Express service  ");
        } else {
            selectedcostservice.setText(" You chose Normal service  ");

        }

        // Extra service cost after its offer, e.g. costToAdd 100 with a 10 percent offer gives
        // 90.0. It is shown as a raw double, without the costround format.
        double discountedexpcost = getMediaTemplate.getCostings().get(0).getCostToAdd() / 100.0
                * getMediaTemplate.getCostings().get(0).getOfferPercentage();
        discountedexpcost = getMediaTemplate.getCostings().get(0).getCostToAdd() - discountedexpcost;

        discountedexpresscost.setText("\u20b9" + discountedexpcost);

        // Template base cost after offer, e.g. normal cost 500 with a 20 percent offer gives 400.
        finalamount = getMediaTemplate.getNormalCost() / 100.0 * getMediaTemplate.getOfferPercentage();
        finalamount = getMediaTemplate.getNormalCost() - finalamount;

        actualcost.setText("\u20b9" + Constants.costround.format(finalamount));

        // The original price is struck through only when an offer applies; without one it is
        // hidden but keeps its space.
        if (getMediaTemplate.getOfferPercentage() > 0) {
            nomalpriceold.setText("\u20b9" + getMediaTemplate.getNormalCost());
            Util.strikeThroughText(nomalpriceold);
            nomalpriceold.setVisibility(View.VISIBLE);
        } else {
            nomalpriceold.setVisibility(View.INVISIBLE);
        }

        normal_offer_price.setText("Offer " + getMediaTemplate.getOfferPercentage() + "%");


        // A free template with earned videos left charges only service and images, e.g. 90.0 + 150
        // = 240.0. Without earned videos the base cost is charged as well. setCostingDetails
        // repeats the same branches.
        if (getMediaTemplate.getIsFree()) {
            if (EarnedVideo > 0) {
                normal_offer_price.setVisibility(View.GONE);
                actualcost.setText(" Free ");
                double finalnom = (discountedexpcost) + imagecostamount;
                // The total text is later parsed back as the amount, so it must stay the rupee
                // sign followed by a number that Double.parseDouble accepts.
                fianalamount.setText("\u20b9" + finalnom);

                nomalpriceold.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                if (getMediaTemplate.getOfferPercentage() > 0) {
                    normal_offer_price.setVisibility(View.VISIBLE);
                } else {
                    normal_offer_price.setVisibility(View.GONE);
                }


                double finalnom = (finalamount + discountedexpcost) + imagecostamount;
                fianalamount.setText("\u20b9" + finalnom);

                nomalpriceold.setTextColor(getResources().getColor(R.color.colorAccent));
                nomalpriceold.setText(" Free ");
                Util.strikeThroughText(nomalpriceold);
            }

            note_text.setVisibility(View.GONE);

        } else {
            if (getMediaTemplate.getOfferPercentage() > 0) {
                normal_offer_price.setVisibility(View.VISIBLE);
            } else {
                normal_offer_price.setVisibility(View.GONE);
            }

            // Paid template: base plus service plus images, e.g. 400 + 90.0 + 150 = 640.0.
            double finalnom = (finalamount + discountedexpcost) + imagecostamount;
            fianalamount.setText("\u20b9" + finalnom);

            note_text.setVisibility(View.VISIBLE);
        }


        // Filters are fetched only when online; otherwise the filters step stays empty.
        if (Util.isOnline(Video_Selected_Layout.this, true)) {
            GetFilters();

        } else {
            Util.snackbar(parent_view, "" + getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
        }


        // An order is created only after the cost step was confirmed and while online.
        getit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (costselected) {
                    if (Util.isOnline(Video_Selected_Layout.this, true)) {

                        createOrder();
                    } else {
                        Util.snackbar(parent_view, "" + getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
                    }
                } else {
                    Util.snackbar(parent_view, "Please Fill Required Fields", getResources().getColor(R.color.snackbar_info));
                }

            }
        });

        // Opens the payment screen again for the existing order with the shown amount, without
        // creating a new order.
        makepayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String finalamount = fianalamount.getText().toString().replace("\u20b9", "");
                String note = edittextmore.getText().toString();
                Intent i = new Intent(Video_Selected_Layout.this, PaymentActivity.class);
                i.putExtra("orderid", orderid);
                i.putExtra("amount", finalamount);
                i.putExtra("ordernote", note);
                startActivity(i);
            }
        });
    }


    /**
     * Marks the order complete on the server. On success, OrderHistory opens with orderplaced true
     * and this activity finishes. Server errors show a snackbar; network failures are only logged.
     */
    private void CompleteOrder(String orderid) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.CompleteOrder(orderid, "Bearer " + access_token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }

                if (response.isSuccessful()) {
                    try {
                        Intent videoScreen = new Intent(Video_Selected_Layout.this, OrderHistory.class);
                        videoScreen.putExtra("orderplaced", true);
                        // CLEAR_TASK together with NEW_TASK empties the current task before
                        // OrderHistory starts, so back cannot return to this form.
                        videoScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        videoScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        videoScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(videoScreen);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (response.code() == 500) {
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
     * Shows the progress dialog and loads the filters. Both lists are cleared before the success
     * check, so an error response leaves the filter step empty.
     */
    private void GetFilters() {

        if (mCustomDialog != null) {
            mCustomDialog.show();
        }

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<GetFilters>> call = apiInterface.GetFilters("Bearer " + access_token);
        call.enqueue(new Callback<ArrayList<GetFilters>>() {
            @Override
            public void onResponse(Call<ArrayList<GetFilters>> call, Response<ArrayList<GetFilters>> response) {
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }

                getFilters.clear();
                getFiltersnew.clear();
                if (response.isSuccessful()) {
                    // Both lists receive the same filter objects, so a change to isChecked on an
                    // object the adapter holds is also seen through getFiltersnew in createOrder.
                    getFilters.addAll(response.body());
                    getFiltersnew.addAll(response.body());
                    filtersAdapter.setFilters(getFilters);
                } else {
                    if (response.code() == 500) {

                        Util.snackbar(parent_view, "" + response.message(), getResources().getColor(R.color.snackbar_failure));
                    } else {

                        Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
                    }
                }

            }

            @Override
            public void onFailure(Call<ArrayList<GetFilters>> call, Throwable t) {
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                Log.d("response", "Getting response from server : " + t);
            }
        });
    }

    /**
     * Reports a payment result for the order. A successful update with status SUCCESS chains into
     * CompleteOrder, which also closes the dialog; any other status shows Payment followed by the
     * status.
     */
    private void ProcessStatus(String orderid, String paymentstatus) {

        if (mCustomDialog != null) {
            mCustomDialog.show();
        }

        // Only a status exactly equal to SUCCESS is sent as the string true; every other value,
        // including a differently cased one, becomes false.
        boolean paymentop = paymentstatus.equals("SUCCESS");

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.UpdateOrderStatus(orderid, (paymentop + ""), "Bearer " + access_token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    if (paymentstatus.equals("SUCCESS")) {
                        CompleteOrder(orderid);
                    } else {
                        if (mCustomDialog != null && mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }

                        Util.snackbar(parent_view, "Payment " + paymentstatus, getResources().getColor(R.color.snackbar_failure));
                    }
                } else {
                    if (response.code() == 500) {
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
     * Requests a token for the order and amount, then passes the order parameters, profile values
     * and token to the instance returned by e.d.a.a.d().
     */
    private void Processpayment() {

        // Amount is the total text without the rupee sign, so a total showing 640.0 is sent as
        // 640.0.
        String finalamount = fianalamount.getText().toString().replace("\u20b9", "");

        if (mCustomDialog != null) {
            mCustomDialog.show();
        }

        //payment Gateway
        JsonObject orderParams = new JsonObject();
        orderParams.addProperty("orderId", "" + orderid);
        orderParams.addProperty("orderAmount", "" + finalamount);
        orderParams.addProperty("orderCurrency", "INR");

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<GetTokenDetails> call = apiInterface.GenerateToken(orderParams, "Bearer " + access_token);
        call.enqueue(new Callback<GetTokenDetails>() {
            @Override
            public void onResponse(Call<GetTokenDetails> call, Response<GetTokenDetails> response) {

                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }

                if (response.isSuccessful()) {
                    GetTokenDetails getTokenDetails = response.body();

                    token = getTokenDetails.getAccessCode().getCftoken();


                    // Profile values come from shared preferences; the "" + concatenations below
                    // turn a null into the text null.
                    String fname = Util.getStringFromSP(Video_Selected_Layout.this, Constants.FirstName);
                    String email = Util.getStringFromSP(Video_Selected_Layout.this, Constants.Email);
                    String mobileno = Util.getStringFromSP(Video_Selected_Layout.this, Constants.Mobile);

                    // Re-read from the screen at response time, so it matches the total shown
                    // then.
                    String finalamount = fianalamount.getText().toString().replace("\u20b9", "");

                    // Production
                    Map<String, String> params = new HashMap<>();

                    params.put("appId", Constants.AppId);
                    params.put("orderId", "" + orderid);
                    params.put("orderAmount", "" + finalamount);
                    params.put("orderNote", "" + edittextmore.getText().toString());
                    params.put("customerName", "" + fname);
                    params.put("customerPhone", "" + mobileno);
                    params.put("customerEmail", "" + email);
                    params.put("orderCurrency", "INR");


                    e.d.a.a paymentService = e.d.a.a.d();

                    paymentService.g(0);
                    paymentService.a(Video_Selected_Layout.this, params, token, "PROD", "#FF4081", "#FFFFFF", false);


                } else {
                    if (response.code() == 500) {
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

            }

            @Override
            public void onFailure(Call<GetTokenDetails> call, Throwable t) {
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }

                Log.d("response", "Getting response from server : " + t);
            }
        });
    }


    //AddImages Layout
    private void callimagesActivity() {
        // Asks the picker only for the images still missing: with imagescount 10 and 4 selected,
        // both extras carry 6.
        Intent i = new Intent(this, SelectPhotoActivity.class);
        i.putExtra("countimages", imagescount - mSelectedImagesList.size());
        i.putExtra("foronline", true);
        i.putExtra("imageCount", imagescount - mSelectedImagesList.size());
        startActivityForResult(i, REQUEST_IMAGE);
    }

    /**
     * Opens the picker at once when read access is granted. Otherwise it requests read and write
     * storage under request code 1, and onRequestPermissionsResult opens the picker if read is
     * then granted.
     */
    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            callimagesActivity();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 01);
        }
    }


    /**
     * Returns true when write access is already granted. Otherwise it requests write access and
     * returns false, so a caller must wait for the permission result.
     */
    private boolean checkAndRequestPermissions() {
        int WExtstorePermission = ContextCompat.checkSelfPermission(Video_Selected_Layout.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (WExtstorePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is acted on, and only the first result, the read permission, is
        // checked.
        if (requestCode == 01 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callimagesActivity();
        }
    }


    /**
     * Continue buttons of the five steps, matched by view id. Each valid press ticks its step and
     * opens the next through collapseAndContinue; step indexes must match view_list order.
     */
    public void clickAction(View view) {
        switch (view.getId()) {
            case R.id.bt_continue_music:

                // Playback is paused whatever the outcome, since the music section is about to
                // close.
                btnPlay.setImageResource(android.R.drawable.ic_media_play);

                if (mMediaPlayer != null) {
                    mMediaPlayer.pause();
                }

                // Leaving the music step needs either default music kept or a song chosen.
                if (selectedsong == null && !default_music.isChecked()) {
                    Util.snackbar(parent_view, "Please keep default Music (or) choose any custom Music", getResources().getColor(R.color.snackbar_failure));
                } else {
                    // A copy taken on an earlier visit to the more info step is handed to the
                    // rebuilt adapter.
                    if (newtext.size() > 0) {
                        moreinformationAdapter = new MoreinformationAdapter(Video_Selected_Layout.this, getMediaTemplate.getSlideTexts(), newtext);
                        recycler_view_moreinformation.setAdapter(moreinformationAdapter);
                    }

                    costselected = false;
                    collapseAndContinue(1);
                }

                break;

            case R.id.bt_more_info:
                // The copy is taken after moving on, so it captures texts edited in this step.
                costselected = false;
                collapseAndContinue(2);

                newtext.clear();
                newtext.addAll(slideTextsnew);

                break;


            case R.id.bt_continue_filters:
                costselected = false;
                collapseAndContinue(3);
                break;

            // The cost step is last, so it only collapses and ticks; collapseAndContinue(4) would
            // ask view_list for index 5 and throw. Setting costselected here is what enables
            // getit.
            case R.id.bt_continue_cost:
                costselected = true;
                ViewAnimation.collapse(view_list.get(4));
                setCheckedStep(4);
                break;

            case R.id.bt_continue_images:
                // Continuing needs at least imagescount paths, e.g. 7 of 10 reports 3 more
                // required.
                if (mSelectedImagesList.size() < imagescount) {
                    Util.snackbar(parent_view, "Required " + (imagescount - mSelectedImagesList.size()) + " More Images", getResources().getColor(R.color.snackbar_failure));
                } else {
                    costselected = false;
                    collapseAndContinue(0);
                }
                break;
        }
    }


    /**
     * Collapses and ticks a step, opens the next one and raises success_step if needed. From step
     * 2, current_step becomes 3 and success_step at least 3. Callers must pass at most 3, since
     * step + 1 is looked up in view_list.
     */
    private void collapseAndContinue(int step) {
        ViewAnimation.collapse(view_list.get(step));
        setCheckedStep(step);
        current_step = step + 1;
        success_step = (current_step > success_step) ? current_step : success_step;
        ViewAnimation.expand(view_list.get(current_step));
    }


    /**
     * Collapses every section before clickLabel expands a single one.
     */
    private void collapseAll() {
        for (View v : view_list) {
            ViewAnimation.collapse(v);
        }
    }

    /**
     * Clears the indicator and adds a transparent ImageButton showing ic_done tinted white;
     * repeated calls replace the tick rather than stacking it.
     */
    private void setCheckedStep(int step) {
        RelativeLayout stepImage = step_view_list.get(step);
        stepImage.removeAllViews();
        ImageButton btnChecked = new ImageButton(this);
        btnChecked.setImageResource(R.drawable.ic_done);
        btnChecked.setBackgroundColor(Color.TRANSPARENT);
        float d = getResources().getDisplayMetrics().density;
        btnChecked.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        stepImage.addView(btnChecked);
    }


    /**
     * Step titles, matched by view id. A title reopens its step only when the user has already
     * reached it (success_step at least its index) and it is not already open, collapsing all
     * others first.
     */
    public void clickLabel(View view) {

        switch (view.getId()) {

            case R.id.tv_more_info:
                // Rebuilt on every tap of this title, even when the step does not open, so the
                // list shows newtext.
                moreinformationAdapter = new MoreinformationAdapter(Video_Selected_Layout.this, getMediaTemplate.getSlideTexts(), newtext);
                recycler_view_moreinformation.setAdapter(moreinformationAdapter);

                if (success_step >= 2 && current_step != 2) {
                    current_step = 2;
                    collapseAll();
                    ViewAnimation.expand(view_list.get(current_step));
                }
                break;

            case R.id.tv_label_cost:
                if (success_step >= 4 && current_step != 4) {
                    current_step = 4;
                    collapseAll();
                    ViewAnimation.expand(view_list.get(current_step));
                }
                break;

            case R.id.tv_label_filters:
                if (success_step >= 3 && current_step != 3) {
                    current_step = 3;
                    collapseAll();
                    ViewAnimation.expand(view_list.get(current_step));
                }
                break;

            case R.id.tv_label_music:
                if (success_step >= 1 && current_step != 1) {
                    current_step = 1;
                    collapseAll();
                    ViewAnimation.expand(view_list.get(current_step));
                }
                break;


            case R.id.tv_label_images:
                // success_step starts at 0 and never decreases, so only the current_step check can
                // block this step.
                if (success_step >= 0 && current_step != 0) {
                    current_step = 0;
                    collapseAll();
                    ViewAnimation.expand(view_list.get(current_step));
                }
                break;
        }


    }


    /**
     * Fills the two step lists in the index order clickAction and clickLabel rely on, then hides
     * every section except the images one.
     */
    private void initComponent() {


        view_list.add(findViewById(R.id.lyt_images));
        view_list.add(findViewById(R.id.lyt_music));
        view_list.add(findViewById(R.id.lyt_more_info));
        view_list.add(findViewById(R.id.lyt_filters));
        view_list.add(findViewById(R.id.lyt_cost));


        step_view_list.add((RelativeLayout) (findViewById(R.id.step_images)));
        step_view_list.add((RelativeLayout) (findViewById(R.id.step_music)));
        step_view_list.add((RelativeLayout) (findViewById(R.id.more_info_lay)));
        step_view_list.add((RelativeLayout) (findViewById(R.id.step_filters)));
        step_view_list.add((RelativeLayout) (findViewById(R.id.step_cost)));


        for (View v : view_list) {
            v.setVisibility(View.GONE);
        }
        view_list.get(0).setVisibility(View.VISIBLE);

        hideSoftKeyboard();
    }

    /**
     * Asks the window to keep the soft keyboard hidden when the screen opens.
     */
    public void hideSoftKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    //Image Selection
    public void setTextcount(ImageCosting imageCosting, double costing) {

        // Switches to another image bundle. It takes the bundle's precomputed price (0 for a 100
        // percent offer), updates count and labels, and recomputes the total with the current
        // costing. It also clears the selection, since earlier images may not match the new count.
        imagecostamount = costing;
        imageid = imageCosting.getId();

        if (imageCosting.getOfferInPercentage() == 100) {
            imagecostamount = 0;
            nomalimagespriceold.setVisibility(View.INVISIBLE);
            actualimagescost.setText("\u20b9" + Constants.costround.format(imagecostamount));
        }

        actualimagescost.setText("\u20b9" + Constants.costround.format(imagecostamount));
        nomalimagespriceold.setText("\u20b9" + imageCosting.getCost());
        imagescount = imageCosting.getImageCount();

        chooseimagescount.setText(imageCosting.getImageCount() + " Images");

        // expresscost_pos is 0 until setCostingDetails has run once, so the first costing is used
        // by default.
        setCostingDetails(expresscost_pos);
        draggabletextview.setVisibility(View.GONE);

        // After clearing, the required message always appears unless the new bundle needs no
        // images.
        mSelectedImagesList.clear();
        mImagesAdapter.setImages(mSelectedImagesList);

        if (mSelectedImagesList.size() < imagescount) {
            Util.snackbar(parent_view, "Required " + (imagescount - mSelectedImagesList.size()) + " More Images", getResources().getColor(R.color.snackbar_failure));
        }


    }


    /**
     * Applies the costing at the given index. It stores the index for setTextcount, updates the
     * service label and extra cost, and recomputes the total with the same free and offer rules as
     * onCreate. finalamount and imagecostamount are reused as last set.
     */
    public void setCostingDetails(int costingid) {
        expresscost_pos = costingid;
        if (getMediaTemplate.getCostings().get(costingid).getName().contains("Express")) {
            selectedcostservice.setText(" You chose Express service  ");
        } else {
            selectedcostservice.setText(" You chose Normal service  ");

        }

        // Same formula as in onCreate: costToAdd minus its offer share.
        double discountedexpcost = getMediaTemplate.getCostings().get(costingid).getCostToAdd() / 100.0
                * getMediaTemplate.getCostings().get(costingid).getOfferPercentage();
        discountedexpcost = getMediaTemplate.getCostings().get(costingid).getCostToAdd() - discountedexpcost;

        discountedexpresscost.setText("\u20b9" + discountedexpcost);


        if (getMediaTemplate.getIsFree()) {
            if (EarnedVideo > 0) {
                normal_offer_price.setVisibility(View.GONE);
                actualcost.setText(" Free ");
                double finalnom = (discountedexpcost) + imagecostamount;
                fianalamount.setText("\u20b9" + finalnom);

                nomalpriceold.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                if (getMediaTemplate.getOfferPercentage() > 0) {
                    normal_offer_price.setVisibility(View.VISIBLE);
                } else {
                    normal_offer_price.setVisibility(View.GONE);
                }


                double finalnom = (finalamount + discountedexpcost) + imagecostamount;
                fianalamount.setText("\u20b9" + finalnom);

                nomalpriceold.setTextColor(getResources().getColor(R.color.colorAccent));
                nomalpriceold.setText(" Free ");
                Util.strikeThroughText(nomalpriceold);
            }

        } else {
            if (getMediaTemplate.getOfferPercentage() > 0) {
                normal_offer_price.setVisibility(View.VISIBLE);
            } else {
                normal_offer_price.setVisibility(View.GONE);
            }

            double finalnom = (finalamount + discountedexpcost) + imagecostamount;
            fianalamount.setText("\u20b9" + finalnom);

        }

    }


    ////////////SONGS//////////////

    public void playRandomSong() {
        // Restarts playback for a newly chosen song. The old player is released and cleared so
        // playMySong builds a new one from selectedsong's data; selectedsong must not be null.
        selectedsong.setPlaying(false);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        playMySong(selectedsong);
    }

    /**
     * Handles three states. With no player, it creates one for the song and starts it along with
     * the per-second progress updates. A playing player pauses, and a paused one resumes. The play
     * button icon follows each change.
     */
    private void playMySong(Song song) {

        song.setPlaying(true);
        if (mMediaPlayer == null) {
            // MediaPlayer.create returns null when it cannot prepare the source; the song is then
            // marked not playing and a snackbar reports it.
            mMediaPlayer = MediaPlayer.create(getApplicationContext(), Uri.parse(song.getData()));
            if (mMediaPlayer == null) {
                song.setPlaying(false);
                Util.snackbar(parent_view, "Unable to play this song", getResources().getColor(R.color.snackbar_failure));
                return;
            }
            mMediaPlayer.start();

            btnPlay.setImageResource(android.R.drawable.ic_media_pause);
            // Song duration is a string of milliseconds, shown in a form like 01:02:05.
            songTotalDuration.setText(milliSecondsToTimer(song.getDuration()));
            upfiltersSongProgress();

        }

        else if (mMediaPlayer.isPlaying()) {
            song.setPlaying(false);
            mMediaPlayer.pause();
            btnPlay.setImageResource(android.R.drawable.ic_media_play);

        } else {
            song.setPlaying(true);
            mMediaPlayer.start();
            btnPlay.setImageResource(android.R.drawable.ic_media_pause);
        }


    }

    /**
     * Function to convert milliseconds time to Timer Format
     * Hours:Minutes:Seconds
     */
    private String milliSecondsToTimer(String time) {
        // Splits milliseconds into padded hours, minutes and seconds. 3725000 gives 1 hour with
        // 125000 left, then 2 minutes and 5 seconds, so 01:02:05. A non-numeric string makes
        // parseInt throw.
        int milliSeconds = Integer.parseInt(time);

        // Convert total duration into time
        int hours = milliSeconds / (1000 * 60 * 60);
        int remainder = milliSeconds % (1000 * 60 * 60);
        int minutes = remainder / (1000 * 60);
        int seconds = remainder % (1000 * 60) / 1000;

        // Prepending 0 to each part if it is one digit
        String timerString = (hours < 10 ? "0" : "") + hours + ":";
        timerString = (minutes < 10 ? timerString + "0" : timerString) + minutes + ":";
        return (seconds < 10 ? timerString + "0" : timerString) + seconds;
    }


    /**
     * First update after one second; the runnable reposts itself from then on.
     */
    private void upfiltersSongProgress() {
        mHandler.postDelayed(runnable, 1000);
    }

    /**
     * Updates the song position and progress bar every second
     */
    {
        // Built in an instance initializer, so it exists before any song plays. Each tick shows
        // the position and progress and schedules the next. Any exception, for example from a null
        // or released player, is swallowed and ends the loop because the repost is skipped.
        runnable = new Runnable() {
            @Override
            public void run() {

                try {
                    int currentDuration = mMediaPlayer.getCurrentPosition();
                    int totalDuration = mMediaPlayer.getDuration();

                    // Displaying current position
                    songCurrentPosition.setText(milliSecondsToTimer(String.valueOf(currentDuration)));
                    // Updating progress bar
                    int progress = getSongProgress(totalDuration, currentDuration);
                    songProgress.setProgress(progress);

                    // Running this again after 1000 milliseconds
                    mHandler.postDelayed(this, 1000);
                } catch (Exception e) {

                }
            }
        };
    }

    /**
     * Function to get Progress percentage
     *
     * @param totalDuration
     * @param currentDuration
     */
    private int getSongProgress(int totalDuration,
                               int currentDuration) {
        // Integer percentage of elapsed time: 45000 of 180000 ms gives 25. A total of 0 throws
        // ArithmeticException, which the ticker catches.
        int currentSeconds = (int) (currentDuration);
        int totalSeconds = (int) (totalDuration);

        // calculating percentage
        int percentage = (currentSeconds * 100) / (totalSeconds);

        // return percentage
        return percentage;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only user drags seek. The ticker's setProgress calls arrive with b false, so they do not
        // seek back into the song.
        if (b) {
            if (mMediaPlayer != null) {
                // Progress is read as a percentage of the duration; see getTimeFromProgress.
                mMediaPlayer.seekTo(getTimeFromProgress(seekBar.getProgress(), mMediaPlayer.getDuration()));
            }
        }
    }

    /**
     * Nothing happens at drag start or end; seeking is done on each change above.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {


    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * Asks before removing the image at pos. On OK, the path is removed, VariablesModel paths are
     * updated and the grid is refreshed. VariablesModel position is reset to 0 whether or not
     * anything was removed.
     */
    public void ConfirmDelete(int pos) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Video_Selected_Layout.this);

        alertDialogBuilder.setTitle("" + getResources().getString(R.string.app_name));
        alertDialogBuilder.setMessage("" + getResources().getString(R.string.confirmdeleteimagemessage));
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mSelectedImagesList.size() > 0) {

                    // pos must be a valid index of the current list; the size check only guards
                    // against an empty list.
                    mSelectedImagesList.remove(pos);
                    VariablesModel.setPaths(mSelectedImagesList);
                    mImagesAdapter.notifyItemRemoved(pos);
                    mImagesAdapter.notifyDataSetChanged();
                    Util.snackbar(parent_view, "Image Deleted", getResources().getColor(R.color.snackbar_sucess));
                }
                VariablesModel.setPosition(0);
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Reads the whole stream into memory in 1024 byte chunks and returns the bytes; a null stream
     * returns null. The stream is left open for the caller.
     */
    private static byte[] getBytes(InputStream inputStream) throws IOException {

        if (inputStream == null) {
            return null;
        }

        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }


    /**
     * Builds the order JSON and posts it: template id, the costing chosen in CostAdapter, the
     * note, every slide text with its id, and ids of checked filters. A success response yields
     * the order id and starts the image upload chain; errors dismiss the dialog and show a
     * snackbar.
     */
    private void createOrder() {


        if (mCustomDialog != null) {
            mCustomDialog.show();

        }
        mCustomDialog.setMessage("Creating Order. Please Wait for a while");


        JsonObject orderParams = new JsonObject();
        orderParams.addProperty("mediaTemplateId", "" + getMediaTemplate.getId());
        orderParams.addProperty("costingId", "" + getMediaTemplate.getCostings().get(CostAdapter.selectedpos).getId());
        orderParams.addProperty("note", "" + edittextmore.getText().toString());

        JsonArray orderList = new JsonArray();
        // All slide texts are sent, edited or not, each as slideTextId plus newSlideText.
        for (int i = 0; i < slideTextsnew.size(); i++) {
            JsonObject params = new JsonObject();
            params.addProperty("slideTextId", slideTextsnew.get(i).getId());
            params.addProperty("newSlideText", slideTextsnew.get(i).getText());
            orderList.add(params);
        }

        orderParams.add("orderSlideTexts", orderList);


        JsonArray orderList1 = new JsonArray();
        // Unchecked filters are left out, so with none checked an empty array is sent.
        for (int i = 0; i < getFiltersnew.size(); i++) {
            if (getFiltersnew.get(i).isChecked()) {
                orderList1.add(getFiltersnew.get(i).getId());
            }
        }

        orderParams.add("MediaFilterIds", orderList1);


        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.CreateOrder(orderParams, "Bearer " + access_token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String responsedata = null;
                        try {
                            responsedata = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        JSONObject jsonObject = new JSONObject(responsedata);
                        // Stored in the field because the upload callbacks, the payment screen and
                        // the payment result all need it.
                        orderid = jsonObject.getString("id");

                        //Image Upload
                        mSelectedImagesList = VariablesModel.getPaths();
                        // A new order uploads from the first image, also after an earlier one failed.
                        imagepos = 0;
                        // With an empty path list no upload starts and the chain stops here.
                        if (mSelectedImagesList.size() > 0) {
                            UploadImagesForOrder(orderid, mSelectedImagesList.get(imagepos));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // 400 and 500 both show the server's status message; any other failure shows a
                    // generic one.
                    if (response.code() == 500) {
                        if (mCustomDialog != null && mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }

                        Util.snackbar(parent_view, "" + response.message(), getResources().getColor(R.color.snackbar_failure));
                    } else if (response.code() == 400) {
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


    ////////IMAGE UPLOAD/////////
    private void UploadImagesForOrder(String orderid, String imagepath) {

        // Uploads one image, and each success starts the next, so uploads run one at a time in
        // list order, which is the grid order the user arranged. With 3 paths, index 0, 1 and 2
        // are sent, then imagepos reaches 3 and the chain moves on to audio or payment.
        if (mCustomDialog != null) {
            mCustomDialog.show();
        }

        File file = new File("" + imagepath);

        // Sent as form field image under the file's own name, declared as image/jpeg.
        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("image", file.getName(), image);


        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.UploadImagesForOrder(orderid, multipartBody, "Bearer " + access_token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    imagepos = imagepos + 1;
                    // Last image done: imagepos goes back to 0 before the next stage.
                    if (imagepos >= mSelectedImagesList.size()) {

                        imagepos = 0;
                        //Music upload unless the default music is kept
                        if (default_music.isChecked()) {


                            String finalamount = fianalamount.getText().toString().replace("\u20b9", "");

                            // A total that is not above zero, e.g. 0.0, completes the order with
                            // no payment. Otherwise the dialog closes and PaymentActivity opens.
                            if (!(Double.parseDouble(finalamount) > 0)) {
                                CompleteOrder(orderid);
                            } else {
                                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                                    mCustomDialog.dismiss();
                                }


                                // Swapping the buttons keeps this order, so makepayment reopens
                                // payment instead of getit creating another order.
                                getit.setVisibility(View.GONE);
                                makepayment.setVisibility(View.VISIBLE);

                                String note = edittextmore.getText().toString();


                                Intent i = new Intent(Video_Selected_Layout.this, PaymentActivity.class);
                                i.putExtra("orderid", orderid);
                                i.putExtra("amount", finalamount);
                                i.putExtra("ordernote", note);
                                startActivity(i);
                            }

                        } else {
                            // With default music unchecked, the chosen song is uploaded before
                            // completion or payment.
                            UploadAudioForOrder(orderid);
                        }
                    } else {
                        UploadImagesForOrder(orderid, mSelectedImagesList.get(imagepos));
                    }

                } else {
                    if (response.code() == 500) {
                        if (mCustomDialog != null && mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }

                        Util.snackbar(parent_view, "" + response.message(), getResources().getColor(R.color.snackbar_failure));
                    } else if (response.code() == 400) {
                        if (mCustomDialog != null && mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }
                        try {
                            // A 400 body is parsed as JSON and the first entry of modelState.error
                            // is shown; parse failures are only printed.
                            String error = response.errorBody().string();
                            //As per error response String we can get array of errors from modalstate object.
                            JSONObject jsonObject = new JSONObject(error);
                            JSONObject modalstateObject = jsonObject.getJSONObject("modelState");
                            JSONArray errorsArray = modalstateObject.getJSONArray("error");
                            Util.snackbar(parent_view, "" + errorsArray.get(0), getResources().getColor(R.color.snackbar_failure));
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        if (mCustomDialog != null && mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }

                        Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
                    }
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

    ////////AUDIO UPLOAD///////////
    private void UploadAudioForOrder(String orderid) {

        // Uploads the chosen song file for the order, then chooses between completion and payment
        // exactly as the last image upload does. It relies on selectedsong being set, which the
        // music step demands when default music is unchecked.
        if (mCustomDialog != null) {
            mCustomDialog.show();
        }
        File file = new File("" + selectedsong.getFilepath());
        Uri uri = Uri.fromFile(selectedsong.getFilepath());

        // getFilepath() is a File; it is sent as form field music under its own name, declared as
        // audio/mpeg.
        RequestBody image = RequestBody.create(MediaType.parse("audio/mpeg"), selectedsong.getFilepath());
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("music", selectedsong.getFilepath().getName(), image);


        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.UploadAudioForOrder(orderid, multipartBody, "Bearer " + access_token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String finalamount = fianalamount.getText().toString().replace("\u20b9", "");

                    // Same zero-total rule as after the image uploads.
                    if (!(Double.parseDouble(finalamount) > 0)) {
                        CompleteOrder(orderid);
                    } else {

                        if (mCustomDialog != null && mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }


                        getit.setVisibility(View.GONE);
                        makepayment.setVisibility(View.VISIBLE);

                        String note = edittextmore.getText().toString();


                        Intent i = new Intent(Video_Selected_Layout.this, PaymentActivity.class);
                        i.putExtra("orderid", orderid);
                        i.putExtra("amount", finalamount);
                        i.putExtra("ordernote", note);
                        startActivity(i);
                    }
                } else {
                    if (response.code() == 500) {
                        if (mCustomDialog != null && mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }

                        Util.snackbar(parent_view, "" + response.message(), getResources().getColor(R.color.snackbar_failure));
                    } else if (response.code() == 400) {
                        if (mCustomDialog != null && mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }
                        try {
                            String error = response.errorBody().string();
                            //As per error response String we can get array of errors from modalstate object.
                            JSONObject jsonObject = new JSONObject(error);
                            JSONObject modalstateObject = jsonObject.getJSONObject("modelState");
                            JSONArray errorsArray = modalstateObject.getJSONArray("error");
                            Util.snackbar(parent_view, "" + errorsArray.get(0), getResources().getColor(R.color.snackbar_failure));
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        if (mCustomDialog != null && mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }

                        Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
                    }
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


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything gives an empty options menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen; any other item only toasts its title.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }

        return super.onOptionsItemSelected(item);
    }

    //back
    @Override
    public void onBackPressed() {
        // Pauses the song first. The activity closes only when the video player manager does not
        // take the back press itself, and its player is then stopped.
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }

        if (!VideoPlayerManager.getInstance().onBackPressed()) {
            VideoPlayerManager.getInstance().stopPlayer();
            super.onBackPressed();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Both the template video and the song pause when the screen leaves the foreground.
        VideoPlayerManager.getInstance().pausePlayer();
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video stays paused on return to this screen.
        VideoPlayerManager.getInstance().pausePlayer();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the video player and the song player; the song player is released only if it was
        // ever created.
        VideoPlayerManager.getInstance().release();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three request codes are checked independently: image picker, payment result and song
        // chooser.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {

            // The picker's paths are read from VariablesModel; the list is cleared and refilled
            // rather than appended to, keeping the same list object instead of replacing it.
            mSelectedImagesList.clear();
            mSelectedImagesList.addAll(VariablesModel.getPaths());

            VariablesModel.setPaths(mSelectedImagesList);
            // Shows the drag hint text, and below it the drag dialog unless the user chose not to
            // see it again.
            draggabletextview.setVisibility(View.VISIBLE);
            mImagesAdapter.setImages(mSelectedImagesList);

            if (mSelectedImagesList.size() < imagescount) {
                Util.snackbar(parent_view, "Required " + (imagescount - mSelectedImagesList.size()) + " More Images", getResources().getColor(R.color.snackbar_failure));
            }

            if (!Util.getBooleanFromSP(this, Constants.dontshow_checked)) {
                DialogFragment_Draggable dialog_fragment_timer_stop_confirmation = new DialogFragment_Draggable();
                dialog_fragment_timer_stop_confirmation.show(getSupportFragmentManager(), getString(R.string.dragimages));
            }
        }


        // Payment result under the request code held in e.d.a.a.c. Only txStatus is used, and it
        // is reported for the order id stored in this activity, not the one in the bundle.
        if (requestCode == e.d.a.a.c) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String paymentMode = bundle.getString("paymentMode");
                    String resultOrderId = bundle.getString("orderId");
                    String txTime = bundle.getString("txTime");
                    String reference = bundle.getString("referenceId");
                    String type = bundle.getString("type");
                    String txMsg = bundle.getString("txMsg");
                    String signature = bundle.getString("signature");
                    String orderAmount = bundle.getString("orderAmount");
                    String txStatus = bundle.getString("txStatus");

                    ProcessStatus(orderid, txStatus);
                }
            }
        }


        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // The chosen song replaces the old one and starts from a new player; data must
                // carry selectedsong.
                selectedsong = (Song) data.getSerializableExtra("selectedsong");
                playRandomSong();
                songplaylayout.setVisibility(View.VISIBLE);
                edit_song.setVisibility(View.VISIBLE);
                songTitle.setText(" " + selectedsong.getTitle());
            }

            if (resultCode == RESULT_CANCELED) {
                // On cancel the icon goes back to play, since the song was paused before the
                // chooser opened.
                btnPlay.setImageResource(android.R.drawable.ic_media_play);
            }


        }
    }


    /**
     * Shows how many images are still missing; nothing happens once enough are selected.
     */
    public void setRequiredimagesToast() {
        if (mSelectedImagesList.size() < imagescount) {
            Util.snackbar(parent_view, "Required " + (imagescount - mSelectedImagesList.size()) + " More Images", getResources().getColor(R.color.snackbar_failure));
        }
    }

    private int getTimeFromProgress(int progress, int totalTime) {
        // Inverse of getSongProgress: 25 percent of 180000 ms gives 45000. Multiplying first keeps
        // integer division from dropping the value to 0.
        return totalTime * progress / 100;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs only for configuration changes this activity handles itself instead of being
        // recreated; landscape turns fullscreen on and portrait turns it off.
        super.onConfigurationChanged(newConfig);

        int currentOrientation = newConfig.orientation;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
