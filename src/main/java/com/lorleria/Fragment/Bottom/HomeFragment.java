/*
 * Runs the home tab: when its view is created it requests the banner list, and only after that
 * succeeds does it request the categories, filling a ViewPager and a horizontal RecyclerView. The
 * two lists live in fields that the adapters were built around; each reply clears and refills them
 * in place. Most sections start invisible and appear as each request succeeds, so a failed banner
 * load leaves the category-driven sections hidden. A Handler runnable advances the banner pager on
 * a timer. Swipe-to-refresh cancels that runnable and runs the banner-then-categories chain again,
 * while card taps open other activities.
 */
package com.lorleria.Fragment.Bottom;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.lorleria.CategoriesActivity;
import com.lorleria.CreateOwn;
import com.lorleria.Dailog.DialogFragment_Congratulations;
import com.lorleria.MainScreen;
import com.lorleria.NotificationsActivity;
import com.lorleria.OrderHistory;
import com.lorleria.R;
import com.lorleria.Retrofit.ApiClient;
import com.lorleria.Retrofit.ApiInterface;
import com.lorleria.SpotCreation;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.CustomDialog;
import com.lorleria.Utills.Util;
import com.lorleria.adapters.BannerImagesAdapter;
import com.lorleria.adapters.CategoriesAdapter;
import com.lorleria.models.BannerImages;
import com.lorleria.models.categories.GetCategories;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host activity must be MainScreen: the menu button, a successful category load and every
 * error reply cast getActivity() to it.
 */
public class HomeFragment extends Fragment {

    View view;
    private String access_token;
    private RecyclerView recycler_view_categories;
    private CategoriesAdapter categoriesAdapter;
    /**
     * Created once and refilled in place by the banner replies, so the pager adapter and the
     * auto-advance runnable read the same list object.
     */
    ArrayList<BannerImages> bannerImages = new ArrayList<>();
    /**
     * Refilled in place by GetCategories; the same object goes to the adapter, to MainScreen and,
     * at click time, to the all-categories screen.
     */
    ArrayList<GetCategories> getCategories = new ArrayList<>();
    private BannerImagesAdapter viewPagerAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CustomDialog mCustomDialog;
    private View parent_view;
    private ViewPager viewPagerbanner;
    private static boolean notcongrats;
    private CardView createownlay, oderhistorylay;
    private TextView allcategories;
    private CardView morefeauteres;
    private TextView allfeatures;
    /**
     * Set to 1 or 2 by the two feature cards just before startGame reads it.
     */
    private int activityvalue;
    LinearLayout banners_layout;
    ImageView nobanners;
    LinearLayout our_services_lsy;
    LinearLayout additonal_services_lsy;
    ImageView rateus_banner;
    ImageButton bt_menu, notificationsicon;

    /**
     * The arguments Bundle stays empty; nothing in this fragment reads arguments.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.activity_home_fragment, container, false);
        notificationsicon = (ImageButton)view.findViewById(R.id.notificationsicon);
        bt_menu = (ImageButton) view.findViewById(R.id.bt_menu);
        viewPagerbanner = (ViewPager) view.findViewById(R.id.viewPagerbanner);
        banners_layout = (LinearLayout) view.findViewById(R.id.banners_layout);
        nobanners = (ImageView) view.findViewById(R.id.nobanners);

        // The adapter starts with the still-empty list; banners show up only once a banner reply
        // calls setImages.
        viewPagerAdapter = new BannerImagesAdapter(getActivity(), bannerImages);
        viewPagerbanner.setAdapter(viewPagerAdapter);

        recycler_view_categories = (RecyclerView) view.findViewById(R.id.recycler_view_categories);
        recycler_view_categories.setHasFixedSize(true);
        recycler_view_categories.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoriesAdapter = new CategoriesAdapter(getActivity(), getCategories);
        recycler_view_categories.setAdapter(categoriesAdapter);

        our_services_lsy = (LinearLayout) view.findViewById(R.id.our_services_lsy);
        // INVISIBLE rather than GONE keeps the section's space in the layout, so the screen does
        // not shift when a successful reply reveals it.
        our_services_lsy.setVisibility(View.INVISIBLE);

        createownlay = (CardView) view.findViewById(R.id.createownlay);
        createownlay.setVisibility(View.INVISIBLE);

        createownlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CreateOwn.class);
                startActivity(intent);
            }
        });

        allcategories = (TextView) view.findViewById(R.id.allcategories);

        allcategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), CategoriesActivity.class);
                // Sends whatever the list holds at click time, so a tap before categories have
                // loaded passes an empty list.
                i.putExtra("getCategories", getCategories);
                startActivity(i);
            }
        });

        oderhistorylay= (CardView) view.findViewById(R.id.oderhistorylay);
        // Made visible only by a successful categories reply.
        oderhistorylay.setVisibility(View.INVISIBLE);
        oderhistorylay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), OrderHistory.class);
                startActivity(intent);
            }
        });


        additonal_services_lsy = (LinearLayout) view.findViewById(R.id.additonal_services_lsy);

        morefeauteres = (CardView) view.findViewById(R.id.morefeauteres);
        morefeauteres.setVisibility(View.INVISIBLE);
        morefeauteres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Both feature cards end at the same screen, because startGame maps 1 and 2 to the
              // same activity.
              activityvalue = 1;

            startGame(activityvalue);
            }
        });

        allfeatures = (TextView) view.findViewById(R.id.allfeatures);
        additonal_services_lsy.setVisibility(View.INVISIBLE);

        allfeatures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityvalue = 2;
                startGame(activityvalue);

            }
        });

        rateus_banner =(ImageView)view.findViewById(R.id.rateus_banner);
        rateus_banner.setVisibility(View.INVISIBLE);
        rateus_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market URI is built from this app's own package name, so it opens the store
                // listing for this app.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getActivity().getPackageName()));
                // NO_HISTORY keeps the store page out of the back stack. NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // Fall back to the web store page when no market app is installed
                    try {
                        // If the web fallback also fails, the error is only printed, and the tap
                        // does nothing visible.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        bt_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainScreen)getActivity()).opendrwaer();
            }
        });

        // The activity's content root is the anchor for every snackbar this fragment shows.
        parent_view = getActivity().findViewById(android.R.id.content);

        // Read once per view creation; every request sends it as a Bearer header, so a token saved
        // later is used only after the view is rebuilt.
        access_token = Util.getStringFromSP(getActivity(), Constants.access_token);
        mCustomDialog = new CustomDialog(getActivity());
        if (Util.isOnline(getActivity(), true)) {
            // Starts the chain: banners first, then categories from inside the banner success
            // branch.
            GetOfferBanner_notcheckingdate();
        } else {
            Util.snackbar(parent_view, getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
        }

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Util.isOnline(getActivity(), true)) {
                    // handler stays null until a banner reply with at least one banner starts
                    // Timer; removing the old runnable keeps a second advance loop from running
                    // alongside the one the new reply will start.
                    if (handler != null) {
                        handler.removeCallbacks(runnable);
                    }
                    GetOfferBanner_notcheckingdate();
                } else {
                    Util.snackbar(parent_view, getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
                }
            }
        });


        notificationsicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),NotificationsActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Values 1 and 2 both open SpotCreation with issavedlayout false; any other value returns
     * before intent, still null, is used.
     */
    private void startGame(int value) {
        Intent intent = null;
        switch (value){

            case 1:{
                intent = new Intent(getActivity(), SpotCreation.class);
            }
            break;
            case 2:{
                intent = new Intent(getActivity(), SpotCreation.class);
            }
            break;
            default:
                return;
        }
        intent.putExtra("issavedlayout", false);
        startActivity(intent);

    }

    private void GetCategories() {
        ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<GetCategories>> call = mApiInterface.GetCategories("Bearer " + access_token);
        call.enqueue(new Callback<ArrayList<GetCategories>>() {
            @Override
            public void onResponse(Call<ArrayList<GetCategories>> call, Response<ArrayList<GetCategories>> response) {
                int statusCode = response.code();

                // Dismissed before the isAdded check, so the dialog is closed even when the reply
                // arrives after the fragment has been detached.
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                // A reply that arrives after the user left the screen has no views to fill.
                if (!isAdded()) {
                    return;
                }

                // Cleared before the success check, so after an unsuccessful reply the list that
                // MainScreen and the all-categories screen share is empty.
                getCategories.clear();
                if (response.isSuccessful()) {
                    oderhistorylay.setVisibility(View.VISIBLE);
                    additonal_services_lsy.setVisibility(View.VISIBLE);
                    rateus_banner.setVisibility(View.VISIBLE);
                    morefeauteres.setVisibility(View.VISIBLE);


                    getCategories.addAll(response.body());
                    categoriesAdapter.setCategories(getCategories);

                    try {
                        ((MainScreen) getActivity()).setCategories(getCategories);

                        String notcongrats = Util.getStringFromSP(getActivity(), Constants.notcongrats);

                        String s = Util.getStringFromSP(getActivity(), Constants.EarnedVideo);
                        // The coin count is stored as text; a value that is not a whole number
                        // throws NumberFormatException, and the empty catch below absorbs it, so
                        // no dialog appears.
                        int earnedCoins = Integer.parseInt(s);

                        // The dialog appears only when the stored flag is exactly "false"; both
                        // branches build it with the count, so a count of 0 still shows it.
                        if (notcongrats.equals("false")) {
                            if (earnedCoins>0) {
                                    DialogFragment_Congratulations dialog =
                                            new DialogFragment_Congratulations(earnedCoins);
                                    dialog.show(getActivity().getSupportFragmentManager(),
                                            getString(R.string.contact_us));

                            } else {
                                DialogFragment_Congratulations dialog =
                                        new DialogFragment_Congratulations(earnedCoins);
                                dialog.show(getActivity().getSupportFragmentManager(),
                                        getString(R.string.contact_us));
                            }
                        }

                    } catch (Exception e) {

                    }

                } else {
                    // A 500 shows the server's status message; any other unsuccessful code shows
                    // fixed text. Either way MainScreen gets the message too.
                    if (statusCode == 500) {
                        Util.snackbar(parent_view, "" + response.message(), getResources().getColor(R.color.snackbar_failure));
                    } else {
                        Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
                    }

                    ((MainScreen) getActivity()).setError(response.message());
                }
                // Stops the refresh spinner for every reply that gets past the isAdded check,
                // whether it succeeded or not.
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onFailure(Call<ArrayList<GetCategories>> call, Throwable t) {
                // Network failures only stop the spinner and log the cause; no snackbar is shown
                // and the lists keep their previous contents.
                swipeRefreshLayout.setRefreshing(false);
                Log.d("response", "Getting response from server : " + t);

            }
        });
    }

    /**
     * Same flow as GetOfferBanner_notcheckingdate, but it keeps only banners that dateexceed
     * accepts against DateNow, which must use the pattern yyyy-MM-dd'T'HH:mm:ss.
     */
    private void GetOfferBanner(String DateNow) {
        ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<BannerImages>> call = mApiInterface.GetOfferBanner("image", "Bearer " + access_token);
        call.enqueue(new Callback<ArrayList<BannerImages>>() {
            @Override
            public void onResponse(Call<ArrayList<BannerImages>> call, Response<ArrayList<BannerImages>> response) {
                int statusCode = response.code();
                if (!isAdded()) {
                    return;
                }
                bannerImages.clear();
                if (response.isSuccessful()) {

                    ArrayList<BannerImages> Banners = new ArrayList<>();

                    Banners.addAll(response.body());
                    bannerImages.clear();
                    for (int i = 0; i < Banners.size(); i++) {
                        // Example: a banner ending at 09:00 and DateNow at 18:00 on the same
                        // calendar day is kept; one that ended the previous day is dropped.
                        if (dateexceed(DateNow, Banners.get(i).getOfferEndDate())) {
                            bannerImages.add(Banners.get(i));
                        }
                    }

                    viewPagerAdapter.setImages(bannerImages);

                    if (bannerImages.size()>0){
                        banners_layout.setVisibility(View.VISIBLE);
                        nobanners.setVisibility(View.GONE);
                        // A timer starts only when at least one banner survives the filter.
                        Timer();
                    }
                    else {
                        banners_layout.setVisibility(View.GONE);
                        nobanners.setVisibility(View.VISIBLE);

                    }

                    createownlay.setVisibility(View.VISIBLE);
                    our_services_lsy.setVisibility(View.VISIBLE);
                    // Categories are requested only after banners succeed, so a banner failure
                    // leaves them and the sections they reveal hidden.
                    GetCategories();

                } else {
                    if (statusCode == 500) {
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

                    ((MainScreen) getActivity()).setError(response.message());
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ArrayList<BannerImages>> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                Log.d("response", "Getting response from server : " + t);
            }
        });
    }
    /**
     * Shows every banner the server returns, whatever its end date; this is the variant used at
     * view creation and on refresh.
     */
    private void GetOfferBanner_notcheckingdate() {
        ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<BannerImages>> call = mApiInterface.GetOfferBanner("image", "Bearer " + access_token);
        call.enqueue(new Callback<ArrayList<BannerImages>>() {
            @Override
            public void onResponse(Call<ArrayList<BannerImages>> call, Response<ArrayList<BannerImages>> response) {
                int statusCode = response.code();
                if (!isAdded()) {
                    return;
                }
                bannerImages.clear();
                if (response.isSuccessful()) {

                    ArrayList<BannerImages> Banners = new ArrayList<>();

                    bannerImages.clear();
                    // A null body would make addAll throw here, inside the callback, before any
                    // visibility or spinner update runs.
                    bannerImages.addAll(response.body());

                    viewPagerAdapter.setImages(bannerImages);

                    if (bannerImages.size()>0){
                        banners_layout.setVisibility(View.VISIBLE);
                        nobanners.setVisibility(View.GONE);

                        // Each successful non-empty reply starts a fresh Timer; the refresh
                        // listener has already removed the previous runnable from the old handler.
                        Timer();
                    }
                    else {
                        banners_layout.setVisibility(View.GONE);
                        nobanners.setVisibility(View.VISIBLE);

                    }

                    createownlay.setVisibility(View.VISIBLE);
                    our_services_lsy.setVisibility(View.VISIBLE);
                    // Chains the categories request, so its reply arrives after the banners are
                    // shown.
                    GetCategories();

                } else {
                    if (statusCode == 500) {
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

                    ((MainScreen) getActivity()).setError(response.message());
                }
                // Runs on both branches past the isAdded check, ending the pull-to-refresh
                // animation.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ArrayList<BannerImages>> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                Log.d("response", "Getting response from server : " + t);
            }
        });
    }

    // True when the end date lies after the selected date or on the same day
    public boolean dateexceed(String selecteddate, String enddate) {
        String pattern = "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String pattern2 = "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(pattern2);
        Date endDate = null, selectedDate = null;
        try {
            endDate = simpleDateFormat1.parse("" + enddate);
            selectedDate = simpleDateFormat.parse(selecteddate);

            String pattern3 = "yyyy-MM-dd";
            SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat(pattern3);
            String stringselectdate = simpleDateFormat3.format(selectedDate);
            String stringenddate = simpleDateFormat3.format(endDate);

            // Example: end at 10:00 and selected at 11:00 on the same day gives after() false, but
            // the equal day strings make the result true.
            if (endDate.after(selectedDate) || stringselectdate.equals(stringenddate)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, so an unparsable date counts as not yet ended and
        // that banner is kept.
        return true;
    }

    /**
     * These fields survive across Timer restarts; page_position is never reset when a new loop
     * starts.
     */
    private int page_position = 0;
    private Handler handler;
    private Runnable runnable;

    // Advances the banner pager every few seconds
    public void Timer() {
        // The no-argument Handler binds to the calling thread's looper; Timer is called from
        // Retrofit's Android callback, which runs on the main thread, so pager updates happen
        // there.
        handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Reschedules itself before doing the work, so an exception caught below does not
                // stop the loop.
                handler.postDelayed(this, 4000L);
                try {
                    // page_position counts from 0 up to the banner count and then returns to 0. A
                    // refresh does not reset it; past a shorter list it returns to 0 too.
                    if (page_position >= bannerImages.size()) {
                        page_position = 0;
                    } else {
                        page_position++;
                    }
                    viewPagerbanner.setCurrentItem(page_position, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        runnable = Update;
        // The first advance comes 2 seconds after a successful load, and each later one 4 seconds
        // after the previous.
        handler.postDelayed(runnable, 2000L);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending runnable so the loop stops and no longer posts pager updates after
        // the fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
