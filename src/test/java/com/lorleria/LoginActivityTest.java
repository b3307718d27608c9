/*
 * Drives the sign-in screen with a test backend rule: one test renders the start screen to a PNG
 * under target, the other walks a sign-in through local validation, the phone-number dialog, a
 * rejected password and an accepted one. snackbarText is shared with Sign_upTest and reads the
 * message the Material snackbar currently shows after draining the main looper.
 */
package com.lorleria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;

import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend(false);

    /**
     * Idling the main looper first lets a posted snackbar reach the view tree; null means no
     * snackbar is showing.
     */
    static String snackbarText(android.app.Activity activity) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The start: the sign-in screen, left as target/start.png. */
    @Test
    public void startShowsTheSignInScreen() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, already laid out by setup(); a zero width or
        // height would make createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signin).getVisibility());
    }

    @Test
    public void signsInWithThePhoneNumberAndReachesMainScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.name);
        EditText password = activity.findViewById(R.id.password);

        // Signing in with the name still empty is refused with an error set on the name field.
        activity.findViewById(R.id.signin).performClick();
        assertEquals("Enter Valid Username", name.getError().toString());

        activity.findViewById(R.id.phone).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Once the looper has run the commit, the phone dialog is the first fragment in the
        // support fragment manager.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ((EditText) dialog.getDialog().findViewById(R.id.dailog_forgot_etEmail)).setText(" 9000000001 ");
        dialog.getDialog().findViewById(R.id.dailog_forgot_tvSubmit).performClick();
        assertEquals("9000000001", name.getText().toString());

        password.setText("wrong-password");
        activity.findViewById(R.id.signin).performClick();
        // The refusal for the wrong password arrives asynchronously, so the test waits for the
        // snackbar text instead of reading it once.
        TestBackend.waitFor(() -> "The user name or password is incorrect.".equals(snackbarText(activity)));

        password.setText("demo1234");
        activity.findViewById(R.id.signin).performClick();
        // peekNextStartedActivity leaves the intent queued so getNextStartedActivity below can
        // still take it.
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());
        // The stored first name shows the accepted sign-in saved the user's profile to shared
        // preferences.
        assertEquals("Demo", Util.getStringFromSP(activity, Constants.FirstName));
    }
}
