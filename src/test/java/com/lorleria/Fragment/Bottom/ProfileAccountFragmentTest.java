/*
 * Exercises ProfileAccountActivity with the TestBackend rule. It checks the stored name, email and
 * mobile shown on open. It then follows the two-step picture change: a tap on the profile image
 * starts SelectPhotoActivity, that result starts Filter_Edit_Activity in profile-edit mode, and
 * the editor's result saves the new picture path. Paths pass between these screens through the
 * static VariablesModel, and each result is delivered with a null data intent, so the test sets
 * the paths before every result.
 */
package com.lorleria.Fragment.Bottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorleria.LocalVideo.CollegeMaker.ui.SelectPhotoActivity;
import com.lorleria.LocalVideo.Filter_Edit_Activity;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.ProfileAccountActivity;
import com.lorleria.R;
import com.lorleria.TestBackend;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileAccountFragmentTest {
    @Rule
    public final TestBackend backend = new TestBackend(true);

    @Test
    public void showsStoredDetailsAndChangesPictureThroughTheEditor() throws Exception {
        ProfileAccountActivity activity = Robolectric.buildActivity(ProfileAccountActivity.class).setup().get();
        // The three fields must match the demo user's stored details exactly.
        assertEquals("Demo", ((TextView) activity.findViewById(R.id.username)).getText().toString());
        assertEquals("demo@mail.example", ((TextView) activity.findViewById(R.id.email)).getText().toString());
        assertEquals("9000000001", ((TextView) activity.findViewById(R.id.mobile)).getText().toString());

        activity.findViewById(R.id.profile_image).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent choose = shadow.getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), choose.getComponent().getClassName());
        // The picked path is put in VariablesModel before the chooser's result arrives. After the
        // result, getPath must hold it, since the result intent itself carries nothing.
        VariablesModel.setPaths(Arrays.asList("/photos/me.jpg"));
        shadow.receiveResult(choose, Activity.RESULT_OK, null);

        Intent edit = shadow.getNextStartedActivity();
        assertEquals(Filter_Edit_Activity.class.getName(), edit.getComponent().getClassName());
        // The editor is started with Constants.Profile_Edit set to true, marking a profile-picture
        // edit.
        assertTrue(edit.getBooleanExtra(Constants.Profile_Edit, false));
        assertEquals("/photos/me.jpg", VariablesModel.getPath());
        // The edited path replaces the list before the editor's result, and the activity must
        // store it in shared preferences under Constants.Profileimage.
        VariablesModel.setPaths(Arrays.asList("/cache/edited.jpg"));
        shadow.receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals("/cache/edited.jpg", Util.getStringFromSP(activity, Constants.Profileimage));
    }
}
