// Stands in for photo.filters.pack.FilterPack (the preset filters over zomato's androidphotofilters): each named filter is a mix of brightness, contrast, saturation and colour tone.
package photo.filters.pack;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

/**
 * Every preset here ignores its context and mixes only the four plain sub-filters, unlike zomato's
 * presets of the same names, which are built on tone curves.
 */
public class FilterPack {

    public static Filter struck(Context context) {
        return filter("Struck", new ContrastSubFilter(1.3f), new SaturationSubfilter(0.7f), new ColorOverlaySubFilter(40, 0.2f, 0.3f, 0.6f));
    }

    public static Filter clarendon(Context context) {
        return filter("Clarendon", new ContrastSubFilter(1.25f), new SaturationSubfilter(1.35f), new BrightnessSubFilter(5));
    }

    public static Filter oldman(Context context) {
        return filter("Oldman", new SaturationSubfilter(0.3f), new ColorOverlaySubFilter(50, 0.6f, 0.45f, 0.2f), new ContrastSubFilter(0.9f));
    }

    public static Filter mars(Context context) {
        return filter("Mars", new ColorOverlaySubFilter(60, 0.8f, 0.35f, 0.1f), new ContrastSubFilter(1.2f));
    }

    public static Filter rise(Context context) {
        return filter("Rise", new BrightnessSubFilter(20), new ColorOverlaySubFilter(30, 0.7f, 0.5f, 0.2f), new ContrastSubFilter(0.9f));
    }

    public static Filter april(Context context) {
        return filter("April", new BrightnessSubFilter(15), new SaturationSubfilter(1.2f), new ColorOverlaySubFilter(25, 0.6f, 0.3f, 0.5f));
    }

    public static Filter amazon(Context context) {
        return filter("Amazon", new SaturationSubfilter(1.3f), new ColorOverlaySubFilter(35, 0.1f, 0.6f, 0.3f));
    }

    public static Filter starlit(Context context) {
        return filter("Starlit", new BrightnessSubFilter(-20), new ContrastSubFilter(1.4f), new ColorOverlaySubFilter(30, 0.2f, 0.2f, 0.5f));
    }

    public static Filter whisper(Context context) {
        return filter("Whisper", new BrightnessSubFilter(-10), new SaturationSubfilter(0.6f), new ColorOverlaySubFilter(30, 0.3f, 0.3f, 0.6f));
    }

    public static Filter lime(Context context) {
        return filter("Lime", new ColorOverlaySubFilter(45, 0.5f, 0.8f, 0.1f), new SaturationSubfilter(1.1f));
    }

    public static Filter haan(Context context) {
        return filter("Haan", new ContrastSubFilter(1.15f), new BrightnessSubFilter(10), new ColorOverlaySubFilter(25, 0.5f, 0.6f, 0.1f));
    }

    public static Filter bluemess(Context context) {
        return filter("Blue Mess", new ColorOverlaySubFilter(50, 0.1f, 0.3f, 0.9f), new SaturationSubfilter(0.8f));
    }

    public static Filter adele(Context context) {
        return filter("Adele", new SaturationSubfilter(0.2f), new ContrastSubFilter(1.2f), new ColorOverlaySubFilter(20, 0.5f, 0.2f, 0.5f));
    }

    public static Filter cruz(Context context) {
        return filter("Cruz", new SaturationSubfilter(0f), new ContrastSubFilter(1.3f));
    }

    public static Filter metroPolis(Context context) {
        return filter("Metro Polis", new SaturationSubfilter(0.5f), new ContrastSubFilter(1.3f), new BrightnessSubFilter(-10));
    }

    public static Filter audery(Context context) {
        return filter("Audrey", new BrightnessSubFilter(10), new SaturationSubfilter(0f), new ColorOverlaySubFilter(40, 0.7f, 0.2f, 0.2f));
    }

    private static Filter filter(String name, SubFilter... subFilters) {
        Filter filter = new Filter();
        filter.setName(name);
        for (SubFilter subFilter : subFilters) {
            filter.addSubFilter(subFilter);
        }
        return filter;
    }
}
