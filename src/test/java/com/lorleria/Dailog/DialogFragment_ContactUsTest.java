package com.lorleria.Dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogFragment_ContactUsTest {
    private static AppCompatActivity show(DialogFragment dialog) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return activity;
    }

    @Test
    public void contactUsShowsItsDialog() {
        show(new DialogFragment_ContactUs());
        assertEquals("Write to us at support@mail.example", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void congratulationsShowsEarnedVideosOnce() {
        AppCompatActivity activity = show(new DialogFragment_Congratulations(2));
        assertEquals("You have earned 2 free video(s)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("true", Util.getStringFromSP(activity, Constants.notcongrats));
    }
}
