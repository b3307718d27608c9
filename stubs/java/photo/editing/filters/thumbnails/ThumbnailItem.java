// Stands in for photo.editing.filters.thumbnails.ThumbnailItem (the photo-editing thumbnails over zomato's androidphotofilters): one labelled thumbnail and the filter it shows.
package photo.editing.filters.thumbnails;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public String name;
    public Bitmap bitmap;
    public Filter filter;
}
