/*
 * Shows a list of frame image resources and reacts to a tap in one of two ways, chosen by the
 * constructor flag. With the flag off, the tap hands the resource id to the hosting VideoMaker's
 * setBorder. With the flag on, the tap encodes the drawable as a JPEG in the app cache directory
 * and passes its path to createVideo. createVideo rebuilds the photo movie held in VideoMaker's
 * static fields, using that file as the first and last photo. The rebuild pauses the player,
 * builds a new photo source and movie, then sets the data source, turns on looping and prepares
 * the player, in that order.
 */
package com.lorleria.LocalVideo.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hw.photomovie.PhotoMovieFactory;
import com.hw.photomovie.PhotoMovieFactory.PhotoMovieType;
import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.model.SimplePhotoData;
import com.lorleria.LocalVideo.Models.FramesModel;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.LocalVideo.VideoMaker;
import com.lorleria.R;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BirthdayFrameAdapter extends RecyclerView.Adapter<BirthdayFrameAdapter.FrameViewHolder> {

    private Context context;
    private List<FramesModel> modelList;
    /**
     * False sends the tapped resource id to VideoMaker.setBorder; true turns the resource into an
     * image file and rebuilds the movie around it.
     */
    private boolean isboder;
    /**
     * Holds the most recently written frame file; each tap in frame mode replaces it with a newly
     * named file.
     */
    private File file = null;

    public BirthdayFrameAdapter(List<FramesModel> list, Context context,boolean isboder) {
        modelList = list;
        this.context = context;
        this.isboder = isboder;
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {

        holder.imageView.setImageResource(modelList.get(position).getImage());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the adapter's context to be a VideoMaker activity.
                if (!isboder ){
                    ((VideoMaker) context).setBorder(modelList.get(position).getImage());
                }else {
                    // The resource is decoded to a bitmap, compressed to JPEG at quality 100 in
                    // memory, and then written out, so the movie reads it from a file path like
                    // the other photos.
                    Bitmap bitmap = BitmapFactory.decodeResource(context
                            .getResources(),modelList.get(position).getImage());
                    ByteArrayOutputStream stream=new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG,100,stream);
                     // The millisecond timestamp gives each tap its own file name in the cache
                     // directory, unless two taps land in the same millisecond.
                     file=new File(context.getCacheDir(),"Frame" + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream fos=new FileOutputStream(file)) {
                        fos.write(stream.toByteArray());
                        fos.flush();
                    } catch (IOException e) {
                        // No movie is rebuilt around a frame file that wasn't written whole.
                        e.printStackTrace();
                        return;
                    }
                    // Uri.fromFile(...).getPath() gives back the file's absolute path as a plain
                    // string, which is the form SimplePhotoData takes.
                    String path = Uri.fromFile(file).getPath();

                    createVideo(path);
                }
            }
            // rebuilds the movie with the frame image as first and last photo
            private void createVideo(String frame_path){
                // The player is paused before its data source is replaced; prepare at the end
                // readies the new movie.
                VideoMaker.photoMoviePlayer.pause();
                // Works on a copy, so VideoMaker.paths keeps only the user's photos; for example,
                // [a, b] becomes [frame, a, b, frame].
                List<String> path_photos=new ArrayList<>(VideoMaker.paths);
                path_photos.add(0,frame_path);
                path_photos.add(path_photos.size(),frame_path);
                List<PhotoData> photosources=new ArrayList<>();
                for (String path: path_photos){
                    photosources.add(new SimplePhotoData(context,path,2));
                }
                VideoMaker.photoSource=new PhotoSource(photosources);
                // Music is reattached only when one has been chosen; otherwise the player is left
                // as it is.
                if (VideoMaker.music!=null){
                    VideoMaker.photoMoviePlayer.setMusic(context,VideoMaker.music);
                }
                PhotoMovieType transition= VariablesModel.getPhotoMovieType();
                // WINDOW is the transition used when none has been selected in VariablesModel.
                if (transition==null){
                    transition= PhotoMovieType.WINDOW;
                }
                VideoMaker.photomovie = PhotoMovieFactory.generatePhotoMovie(VideoMaker.photoSource, transition);

                VideoMaker.photoMoviePlayer.setDataSource(VideoMaker.photomovie);
                VideoMaker.photoMoviePlayer.setLoop(true);
                VideoMaker.photoMoviePlayer.prepare();
            }
        });
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.frames, parent, false);
        return new FrameViewHolder(view);
    }

    static class FrameViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        FrameViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.frames_image);
        }
    }
}
