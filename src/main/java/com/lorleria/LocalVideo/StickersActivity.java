/*
 * A full-screen picker that shows five sticker categories, each as a three-column grid of drawable
 * resources, and returns the tapped sticker's resource id as the activity result. onCreate binds
 * five category containers and five tab views, stores the containers in layouts, and gives each
 * grid its own StickersAdapter over one of the five id arrays. Tapping a tab shows that category's
 * container and hides the other four. Tapping a cell stores the id under "STICKER_DRAWABLE_ID",
 * sets RESULT_OK and finishes, so the caller receives it only if it started this screen for a
 * result.
 */
package com.lorleria.LocalVideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorleria.R;

public class StickersActivity extends AppCompatActivity {

    private RelativeLayout stickersLayout1, stickersLayout2, stickersLayout3, stickersLayout4, stickersLayout5;

    /**
     * Holds the five category containers in tab order. It is filled in onCreate before any tab
     * listener is set, so makingClickedLayoutVisible always has all five containers to loop over.
     */
    private RelativeLayout[] layouts;
    /**
     * The first category holds 19 stickers. The other arrays hold 20, 17, 16 and 30. An array's
     * length becomes its grid's item count, and an id's index in the array equals its adapter
     * position.
     */
    private Integer[] drawableStickers1 = {
            R.drawable.flo_1,
            R.drawable.flo_2,
            R.drawable.flo_3,
            R.drawable.flo_4,
            R.drawable.flo_5,
            R.drawable.flo_6,
            R.drawable.flo_7,
            R.drawable.flo_8,
            R.drawable.flo_9,
            R.drawable.flo_10,
            R.drawable.flo_11,
            R.drawable.flo_12,
            R.drawable.flo_13,
            R.drawable.flo_14,
            R.drawable.flo_15,
            R.drawable.flo_16,
            R.drawable.flo_17,
            R.drawable.flo_18,
            R.drawable.flo_19
    };

    private Integer[] drawableStickers2 = {
            R.drawable.barbie1,
            R.drawable.barbie2,
            R.drawable.barbie3,
            R.drawable.barbie4,
            R.drawable.barbie5,
            R.drawable.barbie6,
            R.drawable.barbie7,
            R.drawable.barbie8,
            R.drawable.barbie9,
            R.drawable.barbie10,
            R.drawable.barbie11,
            R.drawable.barbie12,
            R.drawable.barbie13,
            R.drawable.barbie14,
            R.drawable.barbie15,
            R.drawable.barbie16,
            R.drawable.barbie17,
            R.drawable.barbie18,
            R.drawable.barbie19,
            R.drawable.barbie20

    };
    private Integer[] drawableStickers3 = {
            R.drawable.teddy1,
            R.drawable.teddy2,
            R.drawable.teddy3,
            R.drawable.teddy4,
            R.drawable.teddy5,
            R.drawable.teddy6,
            R.drawable.teddy7,
            R.drawable.teddy8,
            R.drawable.teddy9,
            R.drawable.teddy10,
            R.drawable.teddy11,
            R.drawable.teddy12,
            R.drawable.teddy13,
            R.drawable.teddy14,
            R.drawable.teddy15,
            R.drawable.teddy16,
            R.drawable.teddy17
    };
    private Integer[] drawableStickers4 = {
            R.drawable.love1,
            R.drawable.love2,
            R.drawable.love3,
            R.drawable.love4,
            R.drawable.love5,
            R.drawable.love6,
            R.drawable.love7,
            R.drawable.love8,
            R.drawable.love9,
            R.drawable.love10,
            R.drawable.love11,
            R.drawable.love12,
            R.drawable.love13,
            R.drawable.love14,
            R.drawable.love15,
            R.drawable.love16,
    };
    private Integer[] drawableStickers5 = {
            R.drawable.emoji1,
            R.drawable.emoji2,
            R.drawable.emoji3,
            R.drawable.emoji4,
            R.drawable.emoji5,
            R.drawable.emoji6,
            R.drawable.emoji7,
            R.drawable.emoji8,
            R.drawable.emoji9,
            R.drawable.emoji10,
            R.drawable.emoji11,
            R.drawable.emoji12,
            R.drawable.emoji13,
            R.drawable.emoji14,
            R.drawable.emoji15,
            R.drawable.emoji16,
            R.drawable.emoji17,
            R.drawable.emoji18,
            R.drawable.emoji19,
            R.drawable.emoji20,
            R.drawable.emoji21,
            R.drawable.emoji22,
            R.drawable.emoji23,
            R.drawable.emoji24,
            R.drawable.emoji25,
            R.drawable.emoji26,
            R.drawable.emoji27,
            R.drawable.emoji28,
            R.drawable.emoji29,
            R.drawable.emoji30
    };

    /**
     * Each tab handler ignores the clicked view and passes only its own container to
     * makingClickedLayoutVisible.
     */
    private void showStickersLayout1(View view) {
        makingClickedLayoutVisible(stickersLayout1);
    }

    private void showStickersLayout2(View view) {
        makingClickedLayoutVisible(stickersLayout2);
    }

    private void showStickersLayout3(View view) {
        makingClickedLayoutVisible(stickersLayout3);
    }

    /**
     * The parameter shadows the field of the same name but holds whichever container was passed
     * in. Containers are compared by reference, so exactly that one becomes visible and the rest
     * are set to GONE. For example, passing stickersLayout3 shows the third container and hides
     * the first, second, fourth and fifth.
     */
    private void makingClickedLayoutVisible(RelativeLayout stickersLayout1) {
        for (RelativeLayout relativeLayout : layouts) {
            if (relativeLayout == stickersLayout1) {
                relativeLayout.setVisibility(View.VISIBLE);
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showStickersLayout4(View view) {
        makingClickedLayoutVisible(stickersLayout4);
    }

    private void showStickersLayout5(View view) {
        makingClickedLayoutVisible(stickersLayout5);
    }

    /**
     * The action bar is hidden and the fullscreen flag set before setContentView. onCreate sets no
     * container visibility, so before any tab is tapped the screen shows whatever the layout
     * declares.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.college_activity_stickers);


        stickersLayout1 = (RelativeLayout) findViewById(R.id.stickersLayout1);
        stickersLayout2 = (RelativeLayout) findViewById(R.id.stickersLayout2);
        stickersLayout3 = (RelativeLayout) findViewById(R.id.stickersLayout3);
        stickersLayout4 = (RelativeLayout) findViewById(R.id.stickersLayout4);
        stickersLayout5 = (RelativeLayout) findViewById(R.id.stickersLayout5);


        LinearLayout type1Layout = (LinearLayout) findViewById(R.id.type1) ;
        LinearLayout type2Layout = (LinearLayout) findViewById(R.id.type2) ;
        LinearLayout type3Layout = (LinearLayout) findViewById(R.id.type3) ;
        LinearLayout type4Layout = (LinearLayout) findViewById(R.id.type4) ;
        LinearLayout type5Layout = (LinearLayout) findViewById(R.id.type5) ;

        // The containers must be looked up first, or this array would hold nulls.
        layouts = new RelativeLayout[]{stickersLayout1, stickersLayout2, stickersLayout3, stickersLayout4, stickersLayout5};

        RecyclerView stickers1Recyclerview = (RecyclerView) findViewById(R.id.stickers1Recyclerview);
        // The three columns match the Viewholder, which sizes each cell to a third of the screen
        // width.
        stickers1Recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerView stickers2Recyclerview = (RecyclerView) findViewById(R.id.stickers2Recyclerview);
        stickers2Recyclerview.setLayoutManager(new GridLayoutManager(this, 3));

        RecyclerView stickers3Recyclerview = (RecyclerView) findViewById(R.id.stickers3Recyclerview);
        stickers3Recyclerview.setLayoutManager(new GridLayoutManager(this, 3));

        RecyclerView stickers4Recyclerview = (RecyclerView) findViewById(R.id.stickers4Recyclerview);
        stickers4Recyclerview.setLayoutManager(new GridLayoutManager(this, 3));

        RecyclerView stickers5Recyclerview = (RecyclerView) findViewById(R.id.stickers5Recyclerview);
        stickers5Recyclerview.setLayoutManager(new GridLayoutManager(this, 3));

        // Each grid gets its own adapter, so a tapped position is always looked up in that grid's
        // own array.
        StickersAdapter stickersAdapter1 = new StickersAdapter(this, drawableStickers1);
        StickersAdapter stickersAdapter2 = new StickersAdapter(this, drawableStickers2);
        StickersAdapter stickersAdapter3 = new StickersAdapter(this, drawableStickers3);
        StickersAdapter stickersAdapter4 = new StickersAdapter(this, drawableStickers4);
        StickersAdapter stickersAdapter5 = new StickersAdapter(this, drawableStickers5);
        stickers1Recyclerview.setAdapter(stickersAdapter1);
        stickers2Recyclerview.setAdapter(stickersAdapter2);
        stickers3Recyclerview.setAdapter(stickersAdapter3);
        stickers4Recyclerview.setAdapter(stickersAdapter4);
        stickers5Recyclerview.setAdapter(stickersAdapter5);

        type1Layout.setOnClickListener(view -> showStickersLayout1(view));
        type2Layout.setOnClickListener(view -> showStickersLayout2(view));
        type3Layout.setOnClickListener(view -> showStickersLayout3(view));
        type4Layout.setOnClickListener(view -> showStickersLayout4(view));
        type5Layout.setOnClickListener(view -> showStickersLayout5(view));
    }

    /**
     * An inner, non-static class, so it can call setResult, finish and getResources on the
     * enclosing activity.
     */
    private class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.Viewholder> {

        private Context context;
        private Integer[] stickers;

        StickersAdapter(Context context, Integer[] drawableStickers) {
            this.context = context;
            this.stickers = drawableStickers;
        }


        @Override
        public int getItemCount() {
            return stickers.length;
        }

        @Override
        public void onBindViewHolder(Viewholder holder, int position) {
            // Glide loads the drawable resource id into the cell's image. The click listener
            // captures the position that was bound, and that position picks the id sent back.
            Glide.with(context).load(stickers[position]).into( holder.bgImgb);
            holder.bgImgb.setOnClickListener(view -> sendStickerResult(position, view));
        }

        /**
         * The view argument is unused. The result carries only the resource id, and finish closes
         * this screen so the caller receives it right away.
         */
        private void sendStickerResult(int position, View view) {
            Intent result = new Intent();
            result.putExtra("STICKER_DRAWABLE_ID", stickers[position]);
            setResult(RESULT_OK, result);
            finish();
        }

        @Override
        public Viewholder onCreateViewHolder(ViewGroup parent, int viewtype) {
            // Inflates the cell against the parent without attaching it, as the RecyclerView adds
            // the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.college_stickers_adapter_item, parent, false);
            return new Viewholder(view);
        }

        /**
         * Each holder forces its cell to a fixed square size when it is created, rather than in
         * onBindViewHolder.
         */
        class Viewholder extends RecyclerView.ViewHolder {

            ImageView bgImgb;
            LinearLayout stickerParent;

            Viewholder(View view) {
                super(view);
                bgImgb = (ImageView) view.findViewById(R.id.stickerItemImgv);
                stickerParent = (LinearLayout) view.findViewById(R.id.stickerParent);

                // Square cells, a third of the screen width each
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // The width is divided by 3.0f and truncated to an int for both sides. A
                // 1080-pixel-wide screen gives 360 by 360 cells, and a 1081-pixel screen gives
                // 360.33, which truncates to 360.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (displayMetrics.widthPixels / 3.0f), (int) (displayMetrics.widthPixels / 3.0f));
                layoutParams.gravity = Gravity.CENTER;
                stickerParent.setLayoutParams(layoutParams);
            }
        }
    }
}
