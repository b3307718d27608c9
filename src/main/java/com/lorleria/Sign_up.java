/*
 * Registration screen that collects name, mobile, email, password, confirmation, country and
 * referral code, checks them in a fixed order, and posts them as one JSON body through the
 * Retrofit client. The country comes from a searchable dialog listing countries built from the
 * JVM's ISO codes, and the chosen name is written back through Clickoncountry. A progress dialog
 * covers the request and is dismissed on response, on failure, on pause or on destroy. On success
 * the activity finishes and hands a message to LoginActivity.
 */
package com.lorleria;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.Retrofit.ApiClient;
import com.lorleria.Retrofit.ApiInterface;
import com.lorleria.Utills.CustomDialog;
import com.lorleria.Utills.Util;
import com.lorleria.adapters.CountryAdapter;
import com.lorleria.models.Country;
import com.lorleria.models.login.SignupResult;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Sign_up extends Activity implements CountrySelected {

    private EditText name;
    private EditText mobile;
    private EditText email;
    private EditText password;
    private EditText confirm_password;
    private EditText country_name;
    private EditText referalcode;
    private View parent_view;
    private CustomDialog mCustomDialog;
    private CountryAdapter countryAdapter;
    /**
     * Full sorted country list that the search filter reads. It stays null until getCountries runs
     * when the dialog is first opened.
     */
    private List<Country> maincountries;
    CountrySelected countrySelected ;

    String transitionName;
    private FrameLayout clear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_registration);

        mCustomDialog = new CustomDialog(this);

        name = (EditText) findViewById(R.id.name);
        mobile = (EditText) findViewById(R.id.mobile);
        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        confirm_password = (EditText) findViewById(R.id.confirm_password);
        country_name = (EditText) findViewById(R.id.country_name);
        referalcode = (EditText) findViewById(R.id.referalcode);

        this.parent_view = findViewById(android.R.id.content);
        Button btnRegister = (Button) findViewById(R.id.siginup);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the connectivity check, so an offline user still sees
                // field errors first.
                if (signUpvalidate()) {
                    if (Util.isOnline(Sign_up.this, true)) {
                        siginup();

                    } else {
                        Util.snackbar(parent_view, "" + getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
                    }
                }
            }
        });
        // The field acts as a button: with focus and cursor off the keyboard cannot type into it,
        // so its text comes from Clickoncountry.
        country_name.setFocusable(false);
        country_name.setClickable(true);
        country_name.setCursorVisible(false);

        country_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCountriesList();
            }
        });
     }


    /**
     * Builds one Country per two-letter ISO code and sorts the list with
     * Country.CountryComparator. Each call rebuilds the list and replaces maincountries. Any code
     * whose three-letter code, two-letter code or display name is empty is skipped.
     * getDisplayCountry() with no argument names the country in the device's default locale, so
     * search matches depend on that language.
     */
    public List<Country> getCountries() {
        List<Country> countries = new ArrayList<Country>();
        String[] Isos = Locale.getISOCountries();
        for (String IsoCode : Isos) {
            Locale locale = new Locale("en", IsoCode);
            String code = locale.getISO3Country();
            String iso = locale.getCountry();
            String name = locale.getDisplayCountry();
            if (!"".equals(code) && !"".equals(iso) && !"".equals(name)) {
                countries.add(new Country(code, iso, name));
            }
        }
        Collections.sort(countries, new Country.CountryComparator());
        maincountries = countries;
        return countries;
    }

    /**
     * Shows the progress dialog, then sends the form asynchronously. The entered name goes out as
     * both userName and firstName, while lastName and Gender are sent empty.
     */
    private void siginup() {
        if (mCustomDialog != null) {
            mCustomDialog.show();
        }
        JsonObject atAPIRequestParams = new JsonObject();
        atAPIRequestParams.addProperty("userName", name.getText().toString() + "");
        atAPIRequestParams.addProperty("email", email.getText().toString() + "");
        atAPIRequestParams.addProperty("password", password.getText().toString() + "");
        atAPIRequestParams.addProperty("confirmpassword", confirm_password.getText().toString() + "");
        atAPIRequestParams.addProperty("mobile", mobile.getText().toString() + "");
        atAPIRequestParams.addProperty("firstName", name.getText().toString() + "");
        atAPIRequestParams.addProperty("lastName", "");
        atAPIRequestParams.addProperty("Gender", "");
        atAPIRequestParams.addProperty("country", country_name.getText().toString() + "");
        atAPIRequestParams.addProperty("referralCodeApplied", referalcode.getText().toString() + "");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<SignupResult> call = apiInterface.SIGNUP(atAPIRequestParams);
        // On Android, Retrofit delivers these callbacks on the main thread, so touching views and
        // dialogs here needs no extra hand-off.
        call.enqueue(new Callback<SignupResult>() {
            @Override
            public void onResponse(Call<SignupResult> call, Response<SignupResult> response) {
                // The isShowing check matters because onPause may already have dismissed the
                // dialog while the call was in flight.
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }

                if (response.isSuccessful()) {
                    // The success path reads nothing from the SignupResult body; any 2xx status is
                    // enough.
                    finish();
                    LoginActivity.setMessage("Successfully Register. Please sign in using Mobile/Username and password");
                } else if (response.code() == 500) {
                    // For 500, response.message() is the HTTP reason phrase, not text from the
                    // body.
                    Util.snackbar(parent_view, "" + response.message(), getResources().getColor(R.color.snackbar_failure));

                } else if (response.code() == 400) {
                    // Expects a body shaped like {"modelState":{"error":["..."]}} and shows only
                    // the first array entry. A missing key or a non-JSON body throws JSONException
                    // and falls through to the generic catch message.
                    String text = null;
                    try {
                        text = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(text);
                        JSONObject jsonmodel = jsonObject.getJSONObject("modelState");
                        JSONArray jsonArray = jsonmodel.getJSONArray("error");
                        Util.snackbar(parent_view, "" + jsonArray.get(0), getResources().getColor(R.color.snackbar_failure));
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        Util.snackbar(parent_view, "Sorry! We are unable to process your request right now. please Try Again with Google Login. we will get back to you. ", getResources().getColor(R.color.snackbar_failure));
                    }

                } else {
                    // Any other non-success status, such as 401 or 404, gets this fixed text.
                    Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
                }
            }

            @Override
            public void onFailure(Call<SignupResult> call, Throwable t) {
                // Reached on transport errors such as no connection or a timeout, and on body
                // conversion failures, where no HTTP response is available.
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                Log.d("response", "Getting response from server : " + t);
                Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
            }
        });
    }

    private void getCountriesList() {
        // Each tap builds a new translucent, untitled dialog and a new adapter. Its window is
        // later sized to full width and wrap-content height.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.country_layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        wlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        // Clears the blur-behind flag so the screen behind the dialog is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        SearchView searchView = (SearchView) dialog.findViewById(R.id.search_country);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Case-insensitive substring match on the display name. For example, "IND" is
                // lowered to "ind" and, with English names, keeps India, Indonesia and British
                // Indian Ocean Territory. An empty query restores the full list.
                if (!TextUtils.isEmpty(newText)) {
                    String text = newText.toLowerCase();
                    ArrayList<Country> arrayList = new ArrayList<>();
                    ArrayList<Country> newList = new ArrayList<>();
                    arrayList.addAll(maincountries);
                    for (Country country : arrayList) {
                        if (country.getName().toLowerCase().contains(text)) {
                            newList.add(country);
                        }
                    }
                    countryAdapter.setNewcountries(newList);
                } else {
                    // The cast holds because getCountries always stores an ArrayList in
                    // maincountries.
                    countryAdapter.setNewcountries((ArrayList<Country>) maincountries);
                }
                return false;
            }
        });
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.country_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        countrySelected=this;
        // getCountries runs here, before the dialog is shown, so maincountries is filled before
        // any search text can arrive.
        countryAdapter = new CountryAdapter(this, countrySelected, getCountries(), dialog);
        recyclerView.setAdapter(countryAdapter);
        dialog.show();
    }

    @Override
    public void Clickoncountry(String countryname) {
        country_name.setText(countryname);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        // Dismisses only the dialog and does not cancel the request, so the callback may still run
        // after the screen is paused.
        super.onPause();
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
    }

    /**
     * Checks the fields in nesting order and stops at the first failure. The failing field gets an
     * inline error and a snackbar is shown. It returns true only when every check passes. The
     * country and referral code are never checked, and the mobile check rejects only empty text or
     * text with spaces.
     */
    public boolean signUpvalidate() {
        Pattern p = Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+");
        Pattern verifyname = Pattern.compile("^[a-zA-Z ]*$");
        boolean validate = false;
        if (!name.getText().toString().contains(" ") && !name.getText().toString().isEmpty()) {
            if (!mobile.getText().toString().contains(" ") && !mobile.getText().toString().isEmpty()) {
                if (!email.getText().toString().isEmpty() && p.matcher(email.getText().toString()).matches()) {
                    if (!password.getText().toString().contains(" ") && !password.getText().toString().isEmpty()) {
                        // The length is measured after trim, and nine is a minimum: "secret12" (8)
                        // fails and "secret123" (9) passes. Spaces were already rejected, so trim
                        // only strips other control whitespace such as tabs or newlines.
                        if (password.getText().toString().trim().length() >= 9) {
                            // Equality is tested before the confirmation's own check, so an empty
                            // confirmation reports "Must Be Same". The inner else is reached only
                            // when the two match after trim but the confirmation has an edge
                            // space, as with " secret123".
                            if (confirm_password.getText().toString().trim().equals(password.getText().toString().trim())) {
                                if (!confirm_password.getText().toString().contains(" ") && !confirm_password.getText().toString().isEmpty()) {
                                    validate = true;
                                } else {
                                    confirm_password.setError("Enter valid Confirmpassword");
                                    Util.snackbar(parent_view, "Enter valid Confirmpassword", getResources().getColor(R.color.snackbar_info));
                                }
                            } else {
                                password.setError("Must Be Same");
                                confirm_password.setError("Must Be Same");
                                Util.snackbar(parent_view, "Password and Confirm Password should be Same", getResources().getColor(R.color.snackbar_info));
                            }
                        } else {
                            password.setError("Must Be 9 Characters");
                            Util.snackbar(parent_view, "Password should be 9 characters", getResources().getColor(R.color.snackbar_info));
                        }
                    } else {
                        password.setError("Enter valid Password");
                        Util.snackbar(parent_view, "Enter valid Password", getResources().getColor(R.color.snackbar_info));
                    }
                } else {
                    email.setError("Enter Valid MailId");
                    Util.snackbar(parent_view, "" + "Enter Valid MailId. Without Spaces.", getResources().getColor(R.color.snackbar_info));
                }
            } else {
                mobile.setError("Enter valid Mobile Number");
                Util.snackbar(parent_view, "Enter valid Mobile Number", getResources().getColor(R.color.snackbar_info));
            }
        } else {
            name.setError("Enter Valid Username");
            Util.snackbar(parent_view, "Enter Valid Username. Without Spaces. Ex- 'username999' ", getResources().getColor(R.color.snackbar_info));
        }
        return validate;
    }

}
