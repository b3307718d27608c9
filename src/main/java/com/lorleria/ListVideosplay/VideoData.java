/*
 * Builds, once per class load, a static list of VideoBean entries from three string-array
 * resources, repeating the whole set four times, and serves either the list or its first entry.
 */
package com.lorleria.ListVideosplay;

import com.lorleria.R;

import java.util.ArrayList;
import java.util.List;

public class VideoData {
    private static List<VideoBean> sVideoList = new ArrayList<>();

    static {
        // Runs on the first use of the class and needs AppContext.init done; the thumb and title
        // arrays must be at least as long as the url array, or the initializer fails. Example: 5
        // urls give 20 beans.
        String[] videoUrls = AppContext.getInstance().getResources().getStringArray(R.array.video_url);
        String[] videoThumbs = AppContext.getInstance().getResources().getStringArray(R.array.video_cover);
        String[] videoTitles = AppContext.getInstance().getResources().getStringArray(R.array.video_title);

        for (int i = 0; i < videoUrls.length; i++) {
            sVideoList.add(new VideoBean(videoUrls[i], videoThumbs[i], videoTitles[i]));
        }

        for (int i = 0; i < videoUrls.length; i++) {
            sVideoList.add(new VideoBean(videoUrls[i], videoThumbs[i], videoTitles[i]));
        }

        for (int i = 0; i < videoUrls.length; i++) {
            sVideoList.add(new VideoBean(videoUrls[i], videoThumbs[i], videoTitles[i]));
        }

        for (int i = 0; i < videoUrls.length; i++) {
            sVideoList.add(new VideoBean(videoUrls[i], videoThumbs[i], videoTitles[i]));
        }
    }


    public static VideoBean getVideo() {
        return sVideoList.get(0);
    }


    public static List<VideoBean> getVideoList() {

        return sVideoList;
    }
}
