// Stands in for photo.editing.filters.FilterProvider (the photo-editing filter list over zomato's androidphotofilters): every preset filter of FilterPack, in its order.
package photo.editing.filters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.Arrays;
import java.util.List;

import photo.filters.pack.FilterPack;

public class FilterProvider {

    public static List<Filter> getFilters(Context context) {
        return Arrays.asList(FilterPack.struck(context), FilterPack.clarendon(context), FilterPack.oldman(context), FilterPack.mars(context),
                FilterPack.rise(context), FilterPack.april(context), FilterPack.amazon(context), FilterPack.starlit(context),
                FilterPack.whisper(context), FilterPack.lime(context), FilterPack.haan(context), FilterPack.bluemess(context),
                FilterPack.adele(context), FilterPack.cruz(context), FilterPack.metroPolis(context), FilterPack.audery(context));
    }
}
