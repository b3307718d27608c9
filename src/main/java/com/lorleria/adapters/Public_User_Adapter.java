/*
 * Builds a feed of user videos where each row shows the poster's avatar, name, caption, like count
 * and a player bound to the delivered video with its thumbnail. getForfree and each video's public
 * flag decide which action controls a row shows. Taps start VideoDownloadActivity or
 * VideoInviteeDownload with the order's ids, or hand the video id to LikeMedaTemplate for likes
 * and interest. The like state and count come from the bound data only, so new values appear after
 * setVideos supplies a fresh list. Each ViewHolder sizes its player to full screen width at 16:9.
 */
package com.lorleria.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.LikeMedaTemplate;
import com.lorleria.R;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.CustomDialog;
import com.lorleria.Utills.Util;
import com.lorleria.VideoDownloadActivity;
import com.lorleria.VideoInviteeDownload;
import com.lorleria.models.order.public_myvideo.SelectedVideoList;
import com.kince.listvideo.player.view.AbsVideoPlayerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Public_User_Adapter extends RecyclerView.Adapter<Public_User_Adapter.VideoViewHolder> {
    private Context mContext;
    private int mScreenWidth;
    private int mScreenHeight;
    private ArrayList<SelectedVideoList> selectedVideoLists;
    private final String access_token;
    private final CustomDialog mCustomDialog;
    /**
     * A value of 1 puts every row in the free layout; any other value lets each video's public
     * flag choose its layout.
     */
    private int getForfree;
    /**
     * Holds the latest interest dialog; each tap on getit builds a new one and overwrites the
     * reference.
     */
    private Dialog InterestedDialog;
    private LikeMedaTemplate likeMedaTemplate;
    private boolean createowntrue;
    /**
     * A scratch value overwritten at every bind, so it holds the count of the row bound most
     * recently.
     */
    private int countvalue;


    public Public_User_Adapter(Context context, LikeMedaTemplate likeMedaTemplate, int getForfree, ArrayList<SelectedVideoList> selectedVideoLists, boolean createowntrue) {
        mContext = context;
        this.getForfree = getForfree;
        this.createowntrue = createowntrue;
        this.selectedVideoLists = selectedVideoLists;
        this.likeMedaTemplate = likeMedaTemplate;
        access_token = Util.getStringFromSP(mContext, Constants.access_token);
        mCustomDialog = new CustomDialog(mContext);
        // Read once at construction, so the player size set in each ViewHolder does not follow
        // later screen size changes.
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;


    }

    @Override
    public int getItemCount() {
        return selectedVideoLists.size();
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int position) {

        final SelectedVideoList video = selectedVideoLists.get(position);


        // The same icon serves as placeholder and error image, and DiskCacheStrategy.ALL caches
        // both the source and the decoded images on disk.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.ic_account_error);
        requestOptions.error(R.drawable.ic_account_error);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

        RequestManager load = Glide.with(mContext);
        // The defaults apply to loads started from this manager after the call, which is why the
        // thumbnail block sets its own before loading.
        load.setDefaultRequestOptions(requestOptions);
        // Profile picture paths are relative and are joined to the media server's base address.
        load.load("https://media.example/" + video.getUserInfo().getProfilePic()).into(holder.profile_image);
        holder.username.setText(video.getUserInfo().getUserName() + "");
        holder.video_name.setText(video.getCategoryInfo().getName() + " : " + video.getTemplateInfo().getTemplateName());


        // Binding happens before the thumbnail loads, so the thumbnail view's scale type is set on
        // the bound player.
        holder.mPlayerView.bind("https://media.example/" + video.getDeliveryFile(), "");
        holder.mPlayerView.getThumbImageView().setScaleType(ImageView.ScaleType.FIT_XY);
        RequestOptions requestOptions1 = new RequestOptions();
        requestOptions1.placeholder(R.drawable.loading_image);
        requestOptions1.error(R.drawable.loading_image);
        requestOptions1.diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestManager load1 = Glide.with(mContext);
        load1.setDefaultRequestOptions(requestOptions1);
        load1.load("https://media.example/" + video.getDeliveryThumbnailFile()).into(holder.mPlayerView.getThumbImageView());


        // Each branch sets all five toggled views, so a recycled row never keeps the previous
        // row's controls. INVISIBLE keeps the choose button's space in the free layout, while GONE
        // removes the other controls.
        if (getForfree == 1) {
            holder.likelayout.setVisibility(View.VISIBLE);
            holder.oklayout.setVisibility(View.GONE);
            holder.intested_layout.setVisibility(View.GONE);
            holder.choose.setVisibility(View.INVISIBLE);
            if (video.getUserInfo().getUserName().equals("Invitee")) {
                holder.download_ivitee_video.setVisibility(View.VISIBLE);
                // Replaces the category and template caption set above for invitee rows only.
                holder.video_name.setText("You can Download and Share this Template");
            } else {
                holder.download_ivitee_video.setVisibility(View.INVISIBLE);
            }

        } else if (video.getIsPublic()) {//LIke template Only
            holder.download_ivitee_video.setVisibility(View.INVISIBLE);
            holder.likelayout.setVisibility(View.VISIBLE);
            holder.oklayout.setVisibility(View.GONE);
            holder.intested_layout.setVisibility(View.GONE);
            holder.choose.setVisibility(View.VISIBLE);
        } else {//Ok template
            holder.download_ivitee_video.setVisibility(View.INVISIBLE);
            holder.intested_layout.setVisibility(View.VISIBLE);
            holder.choose.setVisibility(View.VISIBLE);
            holder.likelayout.setVisibility(View.GONE);
            holder.oklayout.setVisibility(View.VISIBLE);
        }
        // parseInt throws NumberFormatException if the like count is not a plain decimal integer
        // string.
        countvalue = Integer.parseInt(video.getLikesCount());
        holder.likescount.setText(prettyCount(countvalue) + " Likes");

        // Label, color and heart icon are all set in both branches, so recycled rows show the
        // current video's state.
        if (video.getIsLiked()) {
            holder.isliked.setText(" Liked");
            holder.isliked.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            holder.isliked.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favorite_selected, 0, 0, 0);
        } else {
            holder.isliked.setText(" Like");
            holder.isliked.setTextColor(mContext.getResources().getColor(R.color.grey_60));
            holder.isliked.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favorite_border_black_24dp, 0, 0, 0);
        }

        // Opens the download screen for this video's order.
        holder.choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, VideoDownloadActivity.class);
                intent.putExtra("getMyOrdersId", video.getOrderId());
                mContext.startActivity(intent);
            }
        });
        // Passes the relative delivery paths, as stored, to the invitee download screen.
        holder.download_ivitee_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, VideoInviteeDownload.class);
                intent.putExtra("videourl", video.getDeliveryFile());
                intent.putExtra("videothumbnail", video.getDeliveryThumbnailFile());
                intent.putExtra("videoname", video.getCategoryInfo().getName());
                intent.putExtra("videoid", video.getOrderId());
                mContext.startActivity(intent);

            }
        });

        // Interest goes through a confirmation dialog; only its getit_dailog button closes it and
        // forwards the video id.
        holder.getit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                InterestedDialog = new Dialog(mContext);
                InterestedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                InterestedDialog.setContentView(R.layout.intrested_dialog);
                Window window = InterestedDialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                InterestedDialog.setCanceledOnTouchOutside(true);
                InterestedDialog.setCancelable(true);
                wlp.gravity = Gravity.CENTER;
                window.setAttributes(wlp);
                InterestedDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                InterestedDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                TextView getit_dailog = InterestedDialog.findViewById(R.id.getit_dailog);
                getit_dailog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InterestedDialog.dismiss();
                        likeMedaTemplate.ClickonInterested(video.getId());


                    }
                });
                InterestedDialog.show();

            }
        });
        // Only forwards the id; the label and count here change only when the row is rebound with
        // new data.
        holder.isliked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likeMedaTemplate.ClickonLiked(video.getId());
            }
        });

    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.public_user_item_view, viewGroup, false);
        return new VideoViewHolder(view);
    }


    /**
     * Builds the short count text from the decimal digit count. For 1234, log10 gives 3 and base
     * is 1, so 1.234 is formatted as "1.2k". For 1500000, base is 2, giving "1.5M". For 999, value
     * is 2, which takes the else branch and gives "999". For 0, log10 is negative infinity, the
     * int cast gives Integer.MIN_VALUE, and the else branch prints "0". Any long of 1000 or more
     * reaches at most base 6, so the suffix index stays within range.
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

    /**
     * Inner, so the constructor can read the adapter's screen width.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        AbsVideoPlayerView mPlayerView;
        ImageView profile_image;
        ImageButton choose;
        TextView video_name, username, getit, likescount;
        LinearLayout intested_layout, likelayout, oklayout;
        TextView isliked;
        LinearLayout userlayout;
        TextView download_ivitee_video;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // For a 1080-pixel width the height is 1080 × 9 / 16 = 607.5, and adding 0.5 before
            // truncation gives 608.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mScreenWidth, (int) (mScreenWidth * 1f / 16f * 9f + 0.5f));


            download_ivitee_video = (TextView) itemView.findViewById(R.id.download_ivitee_video);
            video_name = (TextView) itemView.findViewById(R.id.video_name);
            profile_image = (ImageView) itemView.findViewById(R.id.profile_image);
            isliked = (TextView) itemView.findViewById(R.id.isliked);
            likescount = (TextView) itemView.findViewById(R.id.likescount);
            mPlayerView = itemView.findViewById(R.id.video_player_view);
            choose = itemView.findViewById(R.id.choose);
            username = itemView.findViewById(R.id.username);
            getit = itemView.findViewById(R.id.getit);
            intested_layout = (LinearLayout) itemView.findViewById(R.id.intested_layout);
            likelayout = (LinearLayout) itemView.findViewById(R.id.likelayout);
            userlayout = (LinearLayout) itemView.findViewById(R.id.userlayout);
            oklayout = (LinearLayout) itemView.findViewById(R.id.oklayout);

            mPlayerView.setLayoutParams(params);
        }
    }

    /**
     * Replaces both the list and the layout mode together, then rebinds all rows so the visibility
     * branches are applied again.
     */
    public void setVideos(ArrayList<SelectedVideoList> mSelectedVideoList, int getForfree) {
        this.selectedVideoLists = mSelectedVideoList;
        this.getForfree = getForfree;
        this.notifyDataSetChanged();
    }
}
