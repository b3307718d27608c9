/*
 * Shows a horizontal strip of filter preview thumbnails for a bitmap taken from the fragment
 * arguments, and passes the tapped filter on to a registered listener. onCreate reads the bitmap,
 * and onCreateView wires the RecyclerView to an adapter over an empty list, then starts a worker
 * thread. That thread builds one plain item plus one per filter, refills the shared list and posts
 * an adapter refresh back to the UI thread. Taps reach the host only after setListener has been
 * called.
 */
package com.lorleria.LocalVideo.Frames;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorleria.LocalVideo.Frames.Adapter.ThumbnailsAdapter;
import com.lorleria.LocalVideo.Frames.Utils.SpacesItemDecoration;
import com.lorleria.R;

import com.zomato.photofilters.imageprocessors.Filter;

import photo.editing.filters.FilterProvider;
import photo.editing.filters.thumbnails.ThumbnailItem;
import photo.editing.filters.thumbnails.ThumbnailItems;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FiltersListFragment extends Fragment implements ThumbnailsAdapter.ThumbnailsAdapterListener {
    /**
     * Shared by reference with mAdapter, so items added here show up only after refreshAdapter
     * notifies the adapter.
     */
    private List<ThumbnailItem> thumbnailItemList;
    /**
     * Stays null until setListener is called; onFilterSelected checks for that.
     */
    private FiltersListFragmentListener listener;
    private ThumbnailsAdapter mAdapter;
    private  Bitmap imagebitmap;

    /**
     * Host callbacks; of these, this class itself only calls onFilterSelected.
     */
    public interface FiltersListFragmentListener {
        void onFilterSelected(Filter filter);
        void setcolor(int i);
        void setFont(int i);
        void setShadow(int i);
        void setNeon(int i);

    }


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Puts the image in the arguments Bundle under "bitmap", the key onCreate reads back.
     */
    FiltersListFragment (Bitmap bitmap){
        Bundle args = new Bundle();
        args.putParcelable("bitmap", bitmap);
        setArguments(args);
    }

    /**
     * Lets the framework recreate the fragment; the image then comes only from the saved
     * arguments.
     */
    public FiltersListFragment() {
    }





    /**
     * Called by ThumbnailsAdapter on a tap; with no listener set, the tap is dropped.
     */
    public void onFilterSelected(Filter filter) {
        if (listener != null) {
            this.listener.onFilterSelected(filter);
        }
    }

    @SuppressLint("ValidFragment")
    void setListener(FiltersListFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps scaling and list building off the main thread; each call starts a new thread.
     */
    void prepareThumbnail(final Bitmap bitmap) {
        Runnable r = new Runnable() {
            public void run() {
                loadThumbnails(bitmap);
            }
        };
        new Thread(r).start();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From the arguments, so a fragment restored after rotation has its image too.
        imagebitmap = getArguments().getParcelable("bitmap");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filters_list, container, false);
        ButterKnife.bind(this, view);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.thumbnailItemList = new ArrayList<>();
        this.mAdapter = new ThumbnailsAdapter(getActivity(), this.thumbnailItemList, this);
        // The strip is full screen width and a quarter as tall, e.g. 1080 px wide gives a 1080x270
        // strip.
        int screenWidth =getResources().getDisplayMetrics().widthPixels;
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Converts 8dp of item spacing to pixels, e.g. 24 px at a density of 3.0.
        this.recyclerView.addItemDecoration(new SpacesItemDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, getResources().getDisplayMetrics())));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, screenWidth / 4);


        recyclerView.setLayoutParams(layoutParams);

        this.recyclerView.setAdapter(this.mAdapter);

        // The strip is empty until the worker thread finishes and refreshAdapter runs.
        prepareThumbnail(this.imagebitmap);


        return view;
    }

    /**
     * Must run on the UI thread, which is why loadThumbnails posts it through runOnUiThread.
     */
    private void refreshAdapter() {
        this.mAdapter.notifyDataSetChanged();
    }

    // Runs on a worker thread: builds one thumbnail for the plain image and one per filter.
    private void loadThumbnails(Bitmap bitmap) {
        // Read once: after the user leaves the screen getActivity() is null, and the list is
        // then built for nobody.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Bitmap thumbImage;
        // With no image there is no thumbnail, so the list is left as it was and no refresh is
        // posted.
        if (bitmap == null) {
            thumbImage = null;
        } else {
            // Every item shares this one 100x100 copy; each item stores its filter without
            // applying it here.
            thumbImage = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
        }
        if (thumbImage != null) {
            // Clearing the cache and the list first keeps a repeated load from adding a second set
            // of entries.
            ThumbnailItems.clearCache();
            this.thumbnailItemList.clear();
            ThumbnailItem t1 = new ThumbnailItem();
            t1.bitmap = thumbImage;
            t1.name = activity.getString(R.string.filter_normal);
            ThumbnailItems.add(t1);
            for (Filter f : FilterProvider.getFilters(activity)) {
                ThumbnailItem tn = new ThumbnailItem();
                tn.bitmap = thumbImage;
                tn.filter = f;
                tn.name = f.getName();

                ThumbnailItems.add(tn);
            }
            // The items go into the list through ThumbnailItems.getSaved rather than being added
            // one by one.
            this.thumbnailItemList.addAll(ThumbnailItems.getSaved(activity));
            System.out.println("hi"+ thumbnailItemList);
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    refreshAdapter();
                }
            });
        }
    }
}
