/*
 * Sign-in screen. The sign-in button validates both fields, checks connectivity and then posts the
 * credentials through Retrofit. A successful response saves the token and profile fields to shared
 * preferences through Util and replaces this screen with MainScreen; any other response shows an
 * error snackbar. Other buttons open Sign_up or a phone-number dialog, and the static message lets
 * other code leave a note shown on the next resume.
 */
package com.lorleria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorleria.Dailog.DialogFragment_PhoneNumber;
import com.lorleria.Retrofit.ApiClient;
import com.lorleria.Retrofit.ApiInterface;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.CustomDialog;
import com.lorleria.Utills.Util;
import com.lorleria.models.login.LoginResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: signs in with the name (or mobile number) and password Sign_up registers, stores
 * the token and the user's details under the Constants keys, and opens MainScreen.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Static so it outlives this activity instance; onResume shows it once and then clears it.
     */
    private static String message;

    private EditText name;
    private EditText password;
    private TextView tvMessage;
    private View parent_view;
    private CustomDialog mCustomDialog;

    public static void setMessage(String text) {
        message = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mCustomDialog = new CustomDialog(this);
        name = (EditText) findViewById(R.id.name);
        password = (EditText) findViewById(R.id.password);
        tvMessage = (TextView) findViewById(R.id.message);
        parent_view = findViewById(android.R.id.content);

        findViewById(R.id.signin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the connectivity check, so field errors appear even when
                // offline.
                if (signInvalidate()) {
                    if (Util.isOnline(LoginActivity.this, true)) {
                        signin();
                    } else {
                        Util.snackbar(parent_view, "" + getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
                    }
                }
            }
        });
        findViewById(R.id.signup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, Sign_up.class));
            }
        });
        findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogFragment_PhoneNumber().show(getSupportFragmentManager(), getString(R.string.enter_your_mobile));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing after showing makes each message appear only once, even across later resumes.
        if (message != null) {
            tvMessage.setText(message);
            message = null;
        }
    }

    /**
     * Fills the name field with a mobile number and moves focus to the password, so the number is
     * sent as the user name.
     */
    public void setMobilnumber(String mobile) {
        name.setText(mobile);
        password.requestFocus();
    }

    private boolean signInvalidate() {
        // Rejects an empty value or one with any space, so "john doe" fails. Only the first
        // failing field is flagged, because the method returns straight away.
        if (name.getText().toString().contains(" ") || name.getText().toString().isEmpty()) {
            name.setError("Enter Valid Username");
            Util.snackbar(parent_view, "Enter Valid Username. Without Spaces. Ex- 'username999' ", getResources().getColor(R.color.snackbar_info));
            return false;
        }
        if (password.getText().toString().contains(" ") || password.getText().toString().isEmpty()) {
            password.setError("Enter valid Password");
            Util.snackbar(parent_view, "Enter valid Password", getResources().getColor(R.color.snackbar_info));
            return false;
        }
        return true;
    }

    private void signin() {
        // The dialog stays up until either callback dismisses it; Retrofit runs enqueue off the
        // main thread and delivers the callbacks on it.
        mCustomDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<LoginResult> call = apiInterface.Login(name.getText().toString(), password.getText().toString());
        call.enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                // The isShowing check avoids dismissing a dialog that is already gone.
                if (mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                // A non-2xx status or an empty body is reported as wrong credentials.
                if (response.isSuccessful() && response.body() != null) {
                    LoginResult user = response.body();
                    // These keys are what later screens read, for example TemplateActivity reads
                    // UserId for its save folder.
                    Util.saveStringInSP(LoginActivity.this, Constants.access_token, user.getAccess_token());
                    Util.saveStringInSP(LoginActivity.this, Constants.UserId, user.getUserId());
                    Util.saveStringInSP(LoginActivity.this, Constants.FirstName, user.getFirstName());
                    Util.saveStringInSP(LoginActivity.this, Constants.Email, user.getEmail());
                    Util.saveStringInSP(LoginActivity.this, Constants.Mobile, user.getMobile());
                    Util.saveStringInSP(LoginActivity.this, Constants.Profileimage, user.getProfileImage());
                    Util.saveStringInSP(LoginActivity.this, Constants.EarnedVideo, user.getEarnedVideo());
                    Util.saveStringInSP(LoginActivity.this, Constants.ReferralCodeToBeShared, user.getReferralCodeToBeShared());
                    Util.saveStringInSP(LoginActivity.this, Constants.freeVideoOnRegister, user.getFreeVideoOnRegister());
                    // Set to "false" only when no value is stored yet, so a value from an earlier
                    // session survives later sign-ins.
                    if (Util.getStringFromSP(LoginActivity.this, Constants.notcongrats) == null) {
                        Util.saveStringInSP(LoginActivity.this, Constants.notcongrats, "false");
                    }
                    startActivity(new Intent(LoginActivity.this, MainScreen.class));
                    // Finishing removes the login screen from the back stack, so Back from
                    // MainScreen does not return here.
                    finish();
                } else {
                    Util.snackbar(parent_view, "The user name or password is incorrect.", getResources().getColor(R.color.snackbar_failure));
                }
            }

            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                if (mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
            }
        });
    }
}
