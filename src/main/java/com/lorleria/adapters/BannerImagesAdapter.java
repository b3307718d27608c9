/*
 * Feeds a ViewPager with banner pages, one ImageView per BannerImages entry, loaded through Glide.
 * Each page is the inflated view itself, added to the pager when created and removed when
 * destroyed. That same object serves as the page key, which isViewFromObject matches by identity.
 * setImages can swap the whole list later.
 */
package com.lorleria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.R;
import com.lorleria.models.BannerImages;

import java.util.ArrayList;

public class BannerImagesAdapter extends PagerAdapter {


    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<BannerImages> bannerImages;

    public BannerImagesAdapter(Context context, ArrayList<BannerImages> bannerImages) {
        this.context = context;
        this.bannerImages = bannerImages;
    }


    @Override
    public int getCount() {
        return bannerImages.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page fills 80 percent of the pager width, so part of the next banner shows beside
        // the current one.
        return 0.8f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        layoutInflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's XML layout params are not applied when inflating.
        View view = layoutInflater.inflate(R.layout.bannerimageslist, null);

        ImageView imageView;

        imageView = (ImageView) view.findViewById(R.id.imageView);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_banner);
        options.error(R.drawable.default_banner);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        // The banner's stored image part is appended to a fixed CDN base, with default_banner
        // shown while loading and on failure.
        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load("https://cdn.example/" + bannerImages.get(position).getImageUrl())
                .into( imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                 }
        });

        ViewPager vp = (ViewPager) container;
        vp.addView(view, 0);
        // The returned view doubles as the key handed back to destroyItem and isViewFromObject.
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
          ViewPager vp = (ViewPager) container;
        // object is the view returned by instantiateItem, so it can be cast back and removed from
        // the pager.
        View view = (View) object;
        vp.removeView(view);

    }

    /**
     * Replaces the backing list and tells the pager its data changed, so getCount is read again.
     */
    public void setImages(ArrayList<BannerImages> bannerImages) {
        this.bannerImages = bannerImages;
        notifyDataSetChanged();
    }



}
