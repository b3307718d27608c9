/*
 * Drives the categories screen under Robolectric with the TestBackend rule in place. It first
 * fetches the category list through the Retrofit client, sending the stored access token as a
 * Bearer header. It then hands the response body to CategoriesActivity as the "getCategories"
 * extra. Finally it checks that four rows are listed and which activity a click on a row starts.
 */
package com.lorleria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.ListVideosplay.VideoTemplatesActivity;
import com.lorleria.Retrofit.ApiClient;
import com.lorleria.Retrofit.ApiInterface;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend(true);

    @Test
    public void listsAllCategoriesAlbumsOpensCreateOwnOthersTheirTemplates() throws Exception {
        // The token is read from shared preferences before the request, so the call depends on
        // whatever the rule has stored under Constants.access_token.
        String token = Util.getStringFromSP(RuntimeEnvironment.getApplication(), Constants.access_token);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoriesActivity.class)
                .putExtra("getCategories", ApiClient.getClient().create(ApiInterface.class).GetCategories("Bearer " + token).execute().body());
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_categories);
        assertEquals(4, list.getAdapter().getItemCount());

        // Position 1 is the second row, and the assertions below expect its click to pass category
        // id 2 to VideoTemplatesActivity.
        click(list, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoTemplatesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("CategorieId", 0));
        // The last of the four rows (position 3) opens CreateOwn rather than a template list.
        click(list, 3);
        assertEquals(CreateOwn.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Simulates a tap without layout: a fresh holder of view type 0 is bound to the position, so
     * the adapter attaches that item's click handling, and then its item view is clicked. Every
     * row is assumed to use view type 0.
     */
    private static void click(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        holder.itemView.performClick();
    }
}
