/*
 * Acts as the app's main hub: it hosts one screen fragment at a time in frame_container, switched
 * by a five-item bottom bar, and has a side drawer that opens other activities, dialogs and share,
 * rate or email intents. onCreate must run first, because it sets up the drawer, the header views
 * that setImage reuses, the snackbar anchor and the first HomeFragment. The bottom bar and the
 * drawer's home item both call clearStack before swapping in a fresh fragment, so earlier screens
 * are discarded rather than stacked. Back closes the drawer if it is open and otherwise asks
 * before exiting. The category list set by setCategories is the only data this activity holds and
 * forwards.
 */
package com.lorleria;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;
import com.google.android.material.navigation.NavigationView;
import com.lorleria.Dailog.DialogFragment_ContactUs;
import com.lorleria.Fragment.Bottom.HomeFragment;
import com.lorleria.Fragment.Bottom.Localcreation_Fragment;
import com.lorleria.Fragment.Bottom.ProfileAccountFragment;
import com.lorleria.Fragment.Bottom.Public_Myvideos_Fragment;
import com.lorleria.Fragment.Bottom.Refer_Earn_Fragment;
import com.lorleria.LocalVideo.CollegeMaker.ui.SelectPhotoActivity;
import com.lorleria.LocalVideo.CollegeMaker.ui.TemplateActivity;
import com.lorleria.LocalVideo.Frames.FramesActivity;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.LocalVideo.SavedImages;
import com.lorleria.LocalVideo.SavedVideos;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;
import com.lorleria.models.categories.GetCategories;
import com.mikhaellopez.circularimageview.CircularImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public class MainScreen extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Stays an empty list until setCategories replaces it, and is sent under the extra key
     * "getCategories" when the categories drawer item is chosen.
     */
    ArrayList<GetCategories> getCategories = new ArrayList<>();
    /**
     * Assigned in onCreate and then used by the back handler, the menu button, the home drawer
     * item and opendrwaer, so none of these may run before onCreate.
     */
    DrawerLayout drawer;
    private View search_bar;
    private HomeFragment homefragmentFragment;
    private ProfileAccountFragment profileaccountFragment;
    private Refer_Earn_Fragment refer_earnFragment;
    Public_Myvideos_Fragment public_myvideos_fragment;
    private Localcreation_Fragment localcreation_fragment;
    private NavigationView navigationView;
    ImageButton bt_menu;
    /**
     * The drawer's first header view, saved so that setImage can find profile_image again later.
     */
    private View header;
    CircularImageView profile_image;
    TextView email,username;
    RelativeLayout bottomlayout;
    MeowBottomNavigation meowBottomNavigation;
    /**
     * Records the tool code (1 to 5) last chosen through the public click handlers below.
     */
    private int activityvalue;
    /**
     * The activity's content root, used as the anchor view for the snackbars shown by setError and
     * setsuccess.
     */
    private View parent_view;
    /**
     * Static and public, so one value is shared by every instance; it starts at 1 and nothing in
     * this class changes it.
     */
    public static int adnumber = 1;

    /**
     * Builds a non-cancelable dialog, so tapping outside it does nothing: Yes removes the
     * fragments and finishes, No only dismisses, and Rate Us dismisses and then tries to open the
     * store page.
     */
    private void displayexitdailog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.app_name);
        alert.setIcon(R.mipmap.ic_launcher);
        alert.setMessage("Are You Sure!! Do you want to exit? \n" +
                "Please Rate us before you Leave.")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Fragments are removed before finish so that none is left
                                // attached while the activity shuts down.
                                clearStack();
                                finish();
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                .setNeutralButton("Rate Us!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The market scheme needs an installed store app; if none exists, the
                        // ActivityNotFoundException below is only logged and the user sees
                        // nothing.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });

        AlertDialog alert11 = alert.create();
        alert11.show();

    }

    /**
     * Unlike the bottom-bar switches, this replace is added to the back stack, so it leaves an
     * entry that clearStack will later pop.
     */
    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Maps a tool code to the activity it opens: 1 opens the photo picker, 2 frames, 3 templates,
     * 4 saved images and 5 saved videos. Any other value does nothing. For example, Collagemaker
     * passes 3, which opens TemplateActivity with frameImage set to true.
     */
    private void startGame(int v) {
        if (v == 1) {
            //videomaker
            VariablesModel.clearpaths();
            Intent i = new Intent(this, SelectPhotoActivity.class);
            // The picker gets a limit of 20 under both countimages and imageCount, with foronline
            // set to false.
            i.putExtra("countimages", 20);
            i.putExtra("foronline", false);
            i.putExtra("imageCount", 20);
            startActivity(i);
        } else if (v == 2) {
            //framemaker
            Intent i = new Intent(getApplicationContext(), FramesActivity.class);
            startActivity(i);
        } else if (v == 3) {
            //collagemaker
            Intent i = new Intent(getApplicationContext(), TemplateActivity.class);
            i.putExtra("frameImage", true);
            startActivity(i);
        } else if (v == 4) {
            //savedimage
            Intent i = new Intent(getApplicationContext(), SavedImages.class);
            startActivity(i);
        } else if (v == 5) {
            //savedvideos
            Intent i = new Intent(this, SavedVideos.class);
            i.putExtra("issavedlayout", true);
            startActivity(i);
        }
    }

    /**
     * These public void(View) handlers have the shape that a layout android:onClick attribute
     * needs, so renaming one or changing its parameters can break that binding. Each one stores
     * its code in activityvalue and then calls startGame with the same code.
     */
    public void Collagemaker(View view) {
        activityvalue = 3;
        startGame(3);
    }

    public void Framesmaker(View view) {
        activityvalue = 2;
        startGame(2);
    }

    public void Savedimages(View view) {
        activityvalue = 4;
        startGame(4);
    }

    public void Savedvideos(View view) {
        activityvalue = 5;
        startGame(5);
    }

    public void Videomaker(View view) {
        activityvalue = 1;
        startGame(1);
    }

    /**
     * Works in two phases: it first pops every back stack entry, then removes each attached
     * fragment in its own transaction. Callers then commit a new fragment into the container, so
     * the result is a single fresh screen.
     */
    public void clearStack() {
        //Here we are clearing back stack fragment entries
        int backStackEntry = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntry > 0) {
            for (int i = 0; i < backStackEntry; i++) {
                getSupportFragmentManager().popBackStack();
            }
        }

        //Here we are removing all the fragment that are shown here
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                Fragment mFragment = getSupportFragmentManager().getFragments().get(i);
                // Null slots are skipped; every other fragment gets a separate remove transaction
                // that is committed at once.
                if (mFragment != null) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(mFragment);
                    ft.commit();
                }
            }
        }
    }

    /**
     * Never falls through to the default back behaviour: an open drawer is closed first, and
     * otherwise the exit dialog decides whether the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            displayexitdailog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        // Keeps the screen from sleeping for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        search_bar = findViewById(R.id.search_bar);
        bt_menu = (ImageButton) findViewById(R.id.bt_menu);
        bottomlayout = (RelativeLayout) findViewById(R.id.bottomlayout);
        // This local variable refers to the same view as the field set above and is used only to
        // build the toggle.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Links the toolbar's navigation icon to the drawer; syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        header = navigationView.getHeaderView(0);
        // Header text comes from shared preferences: username shows FirstName and the email view
        // shows the value stored under Constants.Email. The "" + prefix turns a missing value into
        // the text "null".
        String firstname = Util.getStringFromSP(this, Constants.FirstName);
        String lastname = Util.getStringFromSP(this, Constants.Email);
        String image = Util.getStringFromSP(this, Constants.Profileimage);
        email = (TextView) header.findViewById(R.id.email);
        username = (TextView) header.findViewById(R.id.username);
        profile_image = (CircularImageView) header.findViewById(R.id.profile_image);
        email.setText("" + lastname);
        username.setText("" + firstname);
        // These options set ic_account_error as both placeholder and error image for every load
        // made through this RequestManager. setImage later uses ic_launcher_round instead.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_account_error);
        options.error(R.drawable.ic_account_error);
        RequestManager l = Glide.with(this);
        l.setDefaultRequestOptions(options);
        l.load(image).into(profile_image);
        parent_view = findViewById(android.R.id.content);
        // The first fragment is committed without a back stack entry, which matches what the
        // bottom bar's home tab does.
        homefragmentFragment = HomeFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, homefragmentFragment);
        transaction.commit();
        meowBottomNavigation = (MeowBottomNavigation) findViewById(R.id.bottom_navigation);
        // Model ids 0 to 4 are the cases in the click switch below; show(2, true) highlights id 2,
        // the home tab, to match the HomeFragment just loaded.
        meowBottomNavigation.add(new MeowBottomNavigation.Model(0, R.drawable.ic_movie_filter_black_24dp));
        meowBottomNavigation.add(new MeowBottomNavigation.Model(1, R.drawable.ic_myvideos));
        meowBottomNavigation.add(new MeowBottomNavigation.Model(2, R.drawable.ic_home));
        meowBottomNavigation.add(new MeowBottomNavigation.Model(3, R.drawable.ic_person));
        meowBottomNavigation.add(new MeowBottomNavigation.Model(4, R.drawable.ic_referenshare));
        meowBottomNavigation.show(2, true);
        //show home
        meowBottomNavigation.setOnClickMenuListener(new Function1<MeowBottomNavigation.Model, Unit>() {
            @Override
            public Unit invoke(MeowBottomNavigation.Model item) {
                switch (item.getId()) {
                    case 0:
                        setImage();
                        clearStack();
                        localcreation_fragment = Localcreation_Fragment.newInstance();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.frame_container, localcreation_fragment);
                        transaction.commit();
                        break;
                    case 1:
                        setImage();
                        clearStack();
                        public_myvideos_fragment = Public_Myvideos_Fragment.newInstance();
                        FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                        transaction1.replace(R.id.frame_container, public_myvideos_fragment);
                        transaction1.commit();
                        break;
                    case 2:
                        setImage();
                        clearStack();
                        homefragmentFragment = HomeFragment.newInstance();
                        FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                        transaction2.replace(R.id.frame_container, homefragmentFragment);
                        transaction2.commit();
                        break;
                    case 3:
                        setImage();
                        clearStack();
                        profileaccountFragment = ProfileAccountFragment.newInstance();
                        FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
                        transaction3.replace(R.id.frame_container, profileaccountFragment);
                        transaction3.commit();
                        break;
                    case 4:
                        setImage();
                        clearStack();
                        refer_earnFragment = Refer_Earn_Fragment.newInstance();
                        FragmentTransaction transaction4 = getSupportFragmentManager().beginTransaction();
                        transaction4.replace(R.id.frame_container, refer_earnFragment);
                        transaction4.commit();
                        break;
                }
                return null;
            }
        });
        // Opens the drawer from the left edge, the same side the drawer closes from with
        // GravityCompat.START elsewhere.
        bt_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.LEFT);
            }
        });
    }

    /**
     * Returning true lets the inflated main_screen menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_screen, menu);
        return true;
    }

    /**
     * The home item rebuilds HomeFragment in place, while most other items start an activity, some
     * with extras. Every path then closes the drawer and returns true, which marks the item as
     * handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent i;
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            drawer.closeDrawers();
            clearStack();
            homefragmentFragment = HomeFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_container, homefragmentFragment);
            transaction.commit();
            // Keeps the bottom bar's highlight on home so it agrees with the fragment that was
            // just swapped in.
            meowBottomNavigation.show(2, true);
        } else if (id == R.id.navigation_accoun) {
            i = new Intent(getApplicationContext(), ProfileAccountActivity.class);
            startActivity(i);
        } else if (id == R.id.navigation_myvideos) {
            i = new Intent(getApplicationContext(), Public_MyvideosActivity.class);
            startActivity(i);
        } else if (id == R.id.navigation_referenearn) {
            i = new Intent(getApplicationContext(), Refer_Earn_Activity.class);
            startActivity(i);
        } else if (id == R.id.nav_categories) {
            i = new Intent(getApplicationContext(), CategoriesActivity.class);
            // Forwards whatever list setCategories last stored, or the initial empty list.
            i.putExtra("getCategories", getCategories);
            startActivity(i);
        } else if (id == R.id.nav_createown) {
            i = new Intent(getApplicationContext(), CreateOwn.class);
            startActivity(i);
        } else if (id == R.id.nav_spotcreation) {
            i = new Intent(this, SpotCreation.class);
            i.putExtra("issavedlayout", false);
            startActivity(i);
        } else if (id == R.id.nav_history) {
            i = new Intent(getApplicationContext(), OrderHistory.class);
            startActivity(i);
        } else if (id == R.id.nav_myvideos) {
            i = new Intent(getApplicationContext(), Public_MyvideosActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_savedvideos) {
            i = new Intent(this, SavedVideos.class);
            i.putExtra("issavedlayout", true);
            startActivity(i);
        } else if (id == R.id.nav_account) {
            i = new Intent(getApplicationContext(), ProfileAccountActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_refer_earn) {
            i = new Intent(getApplicationContext(), Refer_Earn_Activity.class);
            startActivity(i);
        } else if (id == R.id.nav_contactus) {
            // Shows the contact dialog on this activity's fragment manager, tagged with the
            // contact_us string.
            new DialogFragment_ContactUs().show(getSupportFragmentManager(), getString(R.string.contact_us));
        } else if (id == R.id.nav_share) {
            try {
                // Shares plain text made of the app name, a recommendation line and the store web
                // link built from this package name, offered through a chooser; any exception is
                // swallowed.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getString(R.string.app_name));
                String shareBody = getString(R.string.app_name) +
                        " :\n" + "Let me recommend you this app for creating videos. Awesome Features avilable here.\n\n";
                shareBody = shareBody + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            } catch (Exception e) {
            }
        } else if (id == R.id.nav_rate) {
            // These flags open the store page as a separate task that is kept out of history. If
            // no app handles the market scheme, the web link is tried next and any failure there
            // is only logged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }  else if (id == R.id.nav_feedback_rate) {
            // ACTION_SENDTO with a mailto URI limits the chooser to email apps, and the subject is
            // filled with the app name. If no such app exists, the ActivityNotFoundException is
            // ignored.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, "Awsome Application");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(Intent.createChooser(intent, "" + getResources().getString(R.string.app_name)));
            } catch (ActivityNotFoundException e) {
            }
        } else if (id == R.id.nav_aboutus) {
            // Each document item opens PDFViewActivity with a different "value" extra: About_us,
            // Terms_and_Conditions, Privacy_Policy, Pricing or Refund_and_Cancellation_Policy.
            i = new Intent(getApplicationContext(), PDFViewActivity.class);
            i.putExtra("value", "About_us");
            startActivity(i);
        } else if (id == R.id.nav_termofservice) {
            i = new Intent(getApplicationContext(), PDFViewActivity.class);
            i.putExtra("value", "Terms_and_Conditions");
            startActivity(i);
        } else if (id == R.id.nav_privacy) {
            i = new Intent(getApplicationContext(), PDFViewActivity.class);
            i.putExtra("value", "Privacy_Policy");
            startActivity(i);
        } else if (id == R.id.nav_pricing) {
            i = new Intent(getApplicationContext(), PDFViewActivity.class);
            i.putExtra("value", "Pricing");
            startActivity(i);
        } else if (id == R.id.nav_refund_cancelation) {
            i = new Intent(getApplicationContext(), PDFViewActivity.class);
            i.putExtra("value", "Refund_and_Cancellation_Policy");
            startActivity(i);
        }

        // Looks up the drawer again and closes it from the start edge, whichever item was chosen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * action_settings is consumed without doing anything, and every other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads the avatar from preferences before opening, so the drawer header shows the most
     * recently stored image.
     */
    public void opendrwaer() {
        setImage();
        drawer.openDrawer(Gravity.LEFT);
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * are also seen here.
     */
    public void setCategories(ArrayList<GetCategories> getCategories) {
        this.getCategories = getCategories;
    }

    /**
     * Shows a snackbar on parent_view in the snackbar_failure color; the "" + prefix prints "null"
     * for a null message.
     */
    public void setError(String s_text) {
        Util.snackbar(parent_view, "" + s_text, getResources().getColor(R.color.snackbar_failure));
    }

    /**
     * Looks up profile_image in the saved header and reloads the stored image URL with
     * ic_launcher_round as placeholder and error image. header is set in onCreate, so this must
     * not be called before it.
     */
    public void setImage() {
        profile_image = (CircularImageView) header.findViewById(R.id.profile_image);
        String image = Util.getStringFromSP(this, Constants.Profileimage);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_launcher_round);
        options.error(R.drawable.ic_launcher_round);
        RequestManager l = Glide.with(this);
        l.setDefaultRequestOptions(options);
        l.load(image).into(profile_image);
    }

    /**
     * Same as setError, but uses the snackbar_sucess color.
     */
    public void setsuccess(String s_text) {
        Util.snackbar(parent_view, "" + s_text, getResources().getColor(R.color.snackbar_sucess));
    }
}
