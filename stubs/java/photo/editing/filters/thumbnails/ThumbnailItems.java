// Stands in for photo.editing.filters.thumbnails.ThumbnailItems (the photo-editing thumbnails over zomato's androidphotofilters): keeps the added thumbnails, each filtered on its own copy of the bitmap.
package photo.editing.filters.thumbnails;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailItems {
    private static final List<ThumbnailItem> saved = new ArrayList<>();

    public static synchronized void add(ThumbnailItem item) {
        if (item.filter != null) {
            item.bitmap = item.filter.processFilter(item.bitmap.copy(Bitmap.Config.ARGB_8888, true));
        }
        saved.add(item);
    }

    public static synchronized void clearCache() {
        saved.clear();
    }

    public static synchronized List<ThumbnailItem> getSaved(Context context) {
        return new ArrayList<>(saved);
    }
}
