package com.lorleria.LocalVideo.Adapters;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;

import com.lorleria.LocalVideo.Models.TransitionItems;
import com.lorleria.LocalVideo.Models.VariablesModel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransitionAdapterTest {
    @Test
    public void tapStoresTheTransitionType() {
        Application context = RuntimeEnvironment.getApplication();
        Object thaw = new Object();
        TransitionAdapter adapter = new TransitionAdapter(Arrays.asList(
                new TransitionItems("Window", new Object(), null), new TransitionItems("Thaw", thaw, null)), context);
        TransitionAdapter.TransitionViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertEquals(thaw, VariablesModel.getPhotoMovieType());
    }
}
