/*
 * At process start, runs HostRedirect.install, creates the AppContext singleton, then builds the
 * player configuration around a PlayerFactory and hands it to VideoPlayerManager.
 */
package com.lorleria.ListVideosplay;

import android.app.Application;

import com.kince.listvideo.player.config.VideoPlayerConfig;
import com.kince.listvideo.player.factory.PlayerFactory;
import com.kince.listvideo.player.manager.VideoPlayerManager;
import com.lorleria.Retrofit.HostRedirect;

public class VideoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HostRedirect.install();
        // Must run before anything calls AppContext.getInstance, such as VideoData's static
        // initializer.
        AppContext.init(this);
        VideoPlayerConfig.Builder builder = new VideoPlayerConfig.Builder(this);
        builder.setPlayerFactory(new PlayerFactory(this));
        builder.k();
        builder.i(true);
        builder.j( true);
        VideoPlayerManager.setConfig(builder.build());
    }

}
