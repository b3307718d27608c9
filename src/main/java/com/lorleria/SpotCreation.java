/*
 * Each handler starts one screen with the extras that screen reads: Collagemaker sets frameImage
 * to true, and Savedvideos opens SavedVideos again with issavedlayout true. Framesmaker and
 * Savedimages pass no extras.
 */
package com.lorleria;

import android.content.Intent;
import android.view.View;

import com.lorleria.LocalVideo.CollegeMaker.ui.TemplateActivity;
import com.lorleria.LocalVideo.Frames.FramesActivity;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.LocalVideo.SavedImages;
import com.lorleria.LocalVideo.SavedVideos;

/**
 * The spot creation screen: SavedVideos opened with issavedlayout false. The five options of
 * activity_localcreation name these handlers in android:onClick; each starts what MainScreen's
 * handler of the same name starts.
 */
public class SpotCreation extends SavedVideos {

    public void Videomaker(View view) {
        // performClick runs the card's listener synchronously, so clearpaths is sure to run before
        // that listener starts the next screen.
        VariablesModel.clearpaths();
        // The create-locally card starts SelectPhotoActivity with the same extras as MainScreen.
        findViewById(R.id.create_locally).performClick();
    }

    public void Framesmaker(View view) {
        startActivity(new Intent(this, FramesActivity.class));
    }

    public void Collagemaker(View view) {
        // frameImage true goes to TemplateActivity; no other extra is set.
        Intent i = new Intent(this, TemplateActivity.class);
        i.putExtra("frameImage", true);
        startActivity(i);
    }

    public void Savedimages(View view) {
        startActivity(new Intent(this, SavedImages.class));
    }

    public void Savedvideos(View view) {
        Intent i = new Intent(this, SavedVideos.class);
        // A new SavedVideos is started with issavedlayout true, while this screen is the same
        // class opened with it false.
        i.putExtra("issavedlayout", true);
        startActivity(i);
    }
}
