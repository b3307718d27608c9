/*
 * Binds a GetVideoTemplate's media list to RecyclerView rows, each with an inline video player, a
 * price block, a like counter and a description, and shows only items whose free flag matches the
 * adapter's mode. The earned-video count, read through Util.getStringFromSP in the constructor,
 * setVideos and getearnvideocount, decides whether free-mode rows read Free or ask for a referral.
 * Rows are sized from the screen width: a 16:9 player plus extra room below it. Taps open
 * Video_Selected_Layout with the whole template and the position, open a cost dialog, or pass the
 * item id to the LikeMedaTemplate callback.
 */
package com.lorleria.ListVideosplay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.Dailog.CustomDialogClass;
import com.lorleria.LikeMedaTemplate;
import com.lorleria.R;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;
import com.lorleria.Video_Selected_Layout;
import com.lorleria.models.templates.GetVideoTemplate;
import com.lorleria.models.templates.MediaTemplates;
import com.kince.listvideo.player.view.AbsVideoPlayerView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * The adapter's mode: rows whose isFree differs are hidden, and when true the earned count
     * also changes the price and info text.
     */
    private boolean getForfree;
    private boolean createowntrue;
    /**
     * Above zero, free-mode rows show as Free; only the constructor, setVideos and
     * getearnvideocount refresh it.
     */
    private int EarnedVideo;
    /**
     * Scratch value reused by every bind; after binding it holds the last bound item's like count
     * plus 600.
     */
    private int countvalue;

    public VideoAdapter(Context mContext, LikeMedaTemplate likeMedaTemplate, boolean getForfree, boolean createowntrue, GetVideoTemplate getVideoTemplates) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.getForfree = getForfree;
        this.createowntrue = createowntrue;

        this.getVideoTemplates = getVideoTemplates;
        this.likeMedaTemplate = likeMedaTemplate;

        // Get Earn video count

        EarnedVideo = Integer.parseInt(Util.getStringFromSP(mContext, Constants.EarnedVideo));


        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Leaves getVideoTemplates null and EarnedVideo at 0 until setVideos runs; getItemCount
     * reports 0 meanwhile.
     */
    public VideoAdapter(Context context, boolean freeVideo, boolean createowntrue) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.getForfree = freeVideo;
        this.createowntrue = createowntrue;


        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        AbsVideoPlayerView mPlayerView;
        ImageButton choose;
        TextView likescount;
        RelativeLayout mainlayout;
        TextView videname;
        TextView offer_price;
        TextView isliked;
        TextView priceold;
        TextView price;
        TextView info_text;
        ImageView more_cost;

        public VideoViewHolder(View itemView) {
            super(itemView);

            // The player is screen-wide and 16:9 tall, rounded: width 1080 gives 9/16*1080 =
            // 607.5, plus 0.5, cast to 608.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    mScreenWidth, (int) (9.0f / 16.0f * mScreenWidth + 0.5f));

            mainlayout = itemView.findViewById(R.id.mainlayout);
            mPlayerView = (AbsVideoPlayerView) itemView.findViewById(R.id.video_player_view);
            choose = (ImageButton) itemView.findViewById(R.id.choose);
            videname = (TextView) itemView.findViewById(R.id.videname);
            offer_price = (TextView) itemView.findViewById(R.id.offer_price);
            isliked = (TextView) itemView.findViewById(R.id.isliked);
            likescount = (TextView) itemView.findViewById(R.id.likescount);
            priceold = (TextView) itemView.findViewById(R.id.priceold);
            price = (TextView) itemView.findViewById(R.id.price);
            info_text = (TextView) itemView.findViewById(R.id.info_text);
            more_cost = (ImageView) itemView.findViewById(R.id.more_cost);

            mPlayerView.setLayoutParams(params);
        }
    }

    private void setTextViewDrawableColor(TextView textView, int color) {

        for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
            if (drawable != null) {

                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), color), PorterDuff.Mode.SRC_IN));


            }
        }
    }


    /**
     * ORs the flag in, so other paint flags stay, and applying it again on a rebind changes
     * nothing.
     */
    private void strikeThroughText(@NonNull final TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }


    @Override
    public int getItemCount() {

        // Any exception, such as the null template before setVideos, yields 0 rows instead of a
        // crash.
        try {
            return getVideoTemplates.getMediaTemplates().size();
        } catch (Exception e) {
            return 0;
        }


    }

    /**
     * Rereads the stored count but does not notify, so rows already on screen keep their old text
     * until they are rebound.
     */
    public void getearnvideocount() {
        // Get Earn video count

        EarnedVideo = Integer.parseInt(Util.getStringFromSP(mContext, Constants.EarnedVideo));

    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int position) {
        // Every position is bound, hidden ones included, so the list order must match the position
        // sent on when choose is tapped.
        final MediaTemplates video = getVideoTemplates.getMediaTemplates().get(position);


        // Items that don't match the mode stay in the list but collapse with GONE, so they take no
        // space.
        if (video.getIsFree() == getForfree) {
            holder.mainlayout.setVisibility(View.VISIBLE);
            holder.mPlayerView.bind("https://media.example/" + video.getVideoFilePath(), "");
            holder.mPlayerView.getThumbImageView().setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext).load("https://media.example/" + video.getVideoThumbnail()).into(holder.mPlayerView.getThumbImageView());
            holder.videname.setText("" + video.getTemplateName());


            // apply the offer percentage to the normal cost
            if (video.getOfferPercentage() > 0) {
                double one_present = (video.getNormalCost() / 100.0);
                double go_to_presect = one_present * video.getOfferPercentage();
                double final_cost = (video.getNormalCost() - go_to_presect);

                holder.price.setText("  ₹" + final_cost);

                holder.offer_price.setText("Offer " + video.getOfferPercentage() + "%");
                holder.offer_price.setVisibility(View.VISIBLE);
                holder.priceold.setVisibility(View.VISIBLE);
            } else {
                holder.price.setText("  ₹" + video.getNormalCost());

                holder.offer_price.setVisibility(View.INVISIBLE);
                holder.priceold.setVisibility(View.GONE);

            }


            // count the likes
            countvalue = Integer.parseInt(video.getLikesCount());
            countvalue = countvalue + 600;

            holder.likescount.setText(prettyCount(countvalue) + " Likes");

            // Text, color and icon are all set in both branches, so a recycled holder never keeps
            // the previous item's like state.
            if (video.getIsLiked()) {
                holder.isliked.setText(" Liked");
                holder.isliked.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                holder.isliked.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icn_selected, 0, 0, 0);

            } else {
                holder.isliked.setText(" Like");
                holder.isliked.setTextColor(mContext.getResources().getColor(R.color.grey_60));
                holder.isliked.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icn, 0, 0, 0);

            }






            // is free video
            if (getForfree) {
                if (EarnedVideo > 0) {
                    holder.priceold.setText("₹" + video.getNormalCost());
                    holder.price.setText("  Free ");
                    holder.offer_price.setVisibility(View.INVISIBLE);
                } else {
                    holder.priceold.setText(" Free  ");

                    if (video.getOfferPercentage() > 0) {
                        holder.offer_price.setVisibility(View.VISIBLE);

                    } else {
                        holder.offer_price.setVisibility(View.INVISIBLE);
                    }


                }
            } else {

                holder.priceold.setText("₹" + video.getNormalCost());
                if (video.getOfferPercentage() > 0) {
                    holder.offer_price.setVisibility(View.VISIBLE);

                } else {
                    holder.offer_price.setVisibility(View.INVISIBLE);
                }
            }

            // strike through the old price

            strikeThroughText(holder.priceold);


            // Free-mode rows without earned videos swap the description for a referral prompt in
            // the accent color.
            if (getForfree) {
                if (EarnedVideo > 0) {
                    holder.info_text.setText("" + video.getTemplateDescription());

                    holder.info_text.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                } else {
                    holder.info_text.setText(" * Refer Your Friend to get this Video Free ");
                    holder.info_text.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                }
            } else {

                holder.info_text.setText("" + video.getTemplateDescription());

                    holder.info_text.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                }


        } else {
            holder.mainlayout.setVisibility(View.GONE);
        }
        // Stops this row's player before leaving, then sends the mode flag as albums, the whole
        // template and this bind's position; listeners are attached to hidden rows too.
        holder.choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.mPlayerView.stop();
                Intent video_selected = new Intent(mContext, Video_Selected_Layout.class);
                video_selected.putExtra("albums", createowntrue);
                video_selected.putExtra("videodetails", getVideoTemplates);
                video_selected.putExtra("selepos", position);

                mContext.startActivity(video_selected);
            }
        });

        holder.more_cost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The window background is made transparent before show, so only the dialog's own
                // content is drawn.
                Dialog dd = new CustomDialogClass(mContext);
                dd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dd.show();
            }
        });

        holder.isliked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three-argument constructor sets no like callback; the tap does nothing then.
                if (likeMedaTemplate != null) {
                    likeMedaTemplate.ClickonLiked(video.getId() + "");
                }
            }
        });

    }

    /**
     * Null when the adapter is built with the three-argument constructor.
     */
    private LikeMedaTemplate likeMedaTemplate;

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.video_item_view, parent, false);

        // Row height is the 16:9 player plus width/1.8: width 1080 gives 608.0 + 600.0, cast to
        // 1208.
        itemView.getLayoutParams().width = mScreenWidth;

        itemView.getLayoutParams().height = (int) ((9.0f / 16.0f * mScreenWidth + 0.5f) + mScreenWidth / 1.8);

        return new VideoViewHolder(itemView);
    }


    /**
     * Takes the floor of log10 to count digits, groups them by thousands and picks a suffix: 1200
     * gives 3, base 1, so "1.2k". Below 1000 it prints a grouped integer, so 999 stays "999"; 0
     * and negative numbers also reach that branch, because log10 gives -Infinity or NaN.
     */
    public String prettyCount(Number number) {
        char[] suffix = {' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        long numValue = number.longValue();
        int value = (int) Math.floor(Math.log10(numValue));
        int base = value / 3;
        if (value >= 3 && base < suffix.length) {
            return new DecimalFormat("#0.0").format(numValue / Math.pow(10, base * 3)) + suffix[base];
        } else {
            return new DecimalFormat("#,##0").format(numValue);
        }
    }

    private GetVideoTemplate getVideoTemplates;

    /**
     * Refreshes the earned count before notifying, so the rebinds that notifyDataSetChanged
     * triggers already use it.
     */
    public void setVideos(GetVideoTemplate getVideoTemplates) {
        // Get Earn video count
        EarnedVideo = Integer.parseInt(Util.getStringFromSP(mContext, Constants.EarnedVideo));

        this.getVideoTemplates = getVideoTemplates;


        notifyDataSetChanged();
    }


}
