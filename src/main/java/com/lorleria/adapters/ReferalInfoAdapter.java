/*
 * Binds a list of ReferralInfo records to RecyclerView rows, each showing a round profile image
 * and a user name. onCreateViewHolder inflates a row layout, and ViewHolder caches its two views.
 * onBindViewHolder then fills them for a position, loading the picture with Glide from a fixed
 * base address plus the stored path. The list reference is shared with the caller, and
 * setReferalInfo swaps it and redraws every row.
 */
package com.lorleria.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.R;
import com.lorleria.models.profile.ReferralInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ReferalInfoAdapter extends RecyclerView.Adapter<ReferalInfoAdapter.ViewHolder> {

    /**
     * Context used both to inflate rows and as the scope for Glide requests.
     */
    private Context mContext;
    /**
     * Stored as given, not copied; getItemCount and onBindViewHolder read it directly, so edits
     * the caller makes show up once the adapter is notified.
     */
    private ArrayList<ReferralInfo> referralInfo;

    public ReferalInfoAdapter(Context context, ArrayList<ReferralInfo> referralInfo) {
        this.mContext = context;
        this.referralInfo = referralInfo;

    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Any exception while choosing or starting the image load falls back to the error icon,
        // including equals throwing on a null profile path.
        try {
            // A profile picture of "null" means the user has none
            if(referralInfo.get(position).getProfilePic().equals("null")){

                holder.referal_profile_image.setImageResource( R.drawable.ic_account_error);

            } else{
                // The same error icon serves as the placeholder while loading and as the fallback
                // if the load fails; DiskCacheStrategy.ALL caches both the fetched image and the
                // transformed one.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_account_error);
                requestOptions.error(R.drawable.ic_account_error);
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

                // The stored path is appended to the base address, so a path "u1.png" is fetched
                // from that address followed by "u1.png".
                Glide.with(mContext)
                        .setDefaultRequestOptions(requestOptions)
                        .load("https://invitee.example/"+referralInfo.get(position).getProfilePic())
                        .into(holder.referal_profile_image);
            }
        }catch (Exception ex){
            holder.referal_profile_image.setImageResource( R.drawable.ic_account_error);

        }
        // Runs outside the try, so the name is set even when the image branch fails; concatenation
        // turns the value into a String, and a null name shows as the text null.
        holder.referal_username.setText(referralInfo.get(position).getUserName()+"");



    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's params apply.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.referalinfo_item, parent, false));
    }



    @Override
    public int getItemCount() {
        return referralInfo.size();
    }



    /**
     * Replaces the list reference and rebinds all rows; the annotation silences the lint hint to
     * use narrower change notifications.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setReferalInfo(ArrayList<ReferralInfo> referralInfo) {
        this.referralInfo = referralInfo;
        notifyDataSetChanged();
    }

    /**
     * Looks up the two row views once per inflated row, so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        CircleImageView referal_profile_image;
        TextView referal_username;

        public ViewHolder(View itemView) {
            super(itemView);

            referal_profile_image = itemView.findViewById(R.id.referal_profile_image);
            referal_username = itemView.findViewById(R.id.referal_username);

        }
    }

}
