/*
 * Opens the information screen once for each page name the drawer passes as the value extra, and
 * checks that the heading repeats the name and the body text is not empty. recreate() runs before
 * the checks, so the page must survive the screen being rebuilt from its intent.
 */
package com.lorleria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PDFViewActivityTest {
    @Test
    public void eachDrawerInformationItemShowsItsPage() {
        for (String page : new String[]{"About_us", "Terms_and_Conditions", "Privacy_Policy", "Pricing", "Refund_and_Cancellation_Policy"}) {
            PDFViewActivity activity = Robolectric.buildActivity(PDFViewActivity.class, new Intent().putExtra("value", page)).setup().recreate().get();
            assertEquals(page, ((TextView) activity.findViewById(R.id.pdf_heading)).getText().toString());
            // The page name is the failure message, so a failing assertion names its page.
            assertTrue(page, ((TextView) activity.findViewById(R.id.text_view)).getText().length() > 0);
        }
    }
}
