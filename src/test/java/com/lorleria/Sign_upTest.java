/*
 * Drives the registration screen: picking a country from its dialog, refusals for a bad email, a
 * short password and a taken user name, then a sign-up that succeeds and returns to the sign-in
 * screen with a success message. fill sets every field, with a fixed mobile number and the same
 * password typed twice, and then presses sign-up, so each call is one whole attempt.
 */
package com.lorleria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Sign_upTest {
    @Rule
    public final TestBackend backend = new TestBackend(false);

    private static void fill(Sign_up activity, String name, String email, String password) {
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        ((EditText) activity.findViewById(R.id.mobile)).setText("9000000009");
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        ((EditText) activity.findViewById(R.id.confirm_password)).setText(password);
        activity.findViewById(R.id.siginup).performClick();
    }

    @Test
    public void registersRefusesBadFieldsAndTakenNamesAndPicksACountry() {
        Sign_up activity = Robolectric.buildActivity(Sign_up.class).setup().get();

        activity.findViewById(R.id.country_name).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView countries = picker.findViewById(R.id.country_recyclerview);
        // The dialog's list is measured and laid out by hand so RecyclerView creates rows; 2000
        // pixels of height ensures the first child exists.
        countries.measure(0, 0);
        countries.layout(0, 0, 480, 2000);
        countries.getChildAt(0).findViewById(R.id.country_name).performClick();
        // Picking the first row copies its country name into the form field.
        assertEquals("Afghanistan", ((EditText) activity.findViewById(R.id.country_name)).getText().toString());

        fill(activity, "newuser", "not-an-email", "longenough1");
        assertEquals("Enter Valid MailId. Without Spaces.", LoginActivityTest.snackbarText(activity));
        // "short" has five characters, under the nine the message asks for.
        fill(activity, "newuser", "new@mail.example", "short");
        assertEquals("Password should be 9 characters", LoginActivityTest.snackbarText(activity));

        fill(activity, "demo", "new@mail.example", "longenough1");
        // The refusal for the taken name "demo" arrives asynchronously and names the user;
        // String.valueOf turns a missing snackbar into "null" so contains never throws.
        TestBackend.waitFor(() -> String.valueOf(LoginActivityTest.snackbarText(activity)).contains("demo"));

        // An email with capitals, dots, a hyphen and a subdomain must pass the email check.
        fill(activity, "newuser", "New.User@Mail-2.sub.example", "longenough1");
        // The screen finishes on success; a new sign-in screen then shows the success message.
        TestBackend.waitFor(activity::isFinishing);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(((TextView) login.findViewById(R.id.message)).getText().toString().startsWith("Successfully Register"));
    }
}
