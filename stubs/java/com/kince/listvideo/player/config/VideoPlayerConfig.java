// Stand-in for the list video player's config and its builder (not served): carries the player factory.
// The builder's k(), i(boolean) and j(boolean) set options this plain player has no use for.
package com.kince.listvideo.player.config;

import com.kince.listvideo.player.factory.PlayerFactory;

import android.content.Context;

public class VideoPlayerConfig {
    public final PlayerFactory playerFactory;

    private VideoPlayerConfig(PlayerFactory playerFactory) {
        this.playerFactory = playerFactory;
    }

    public static class Builder {
        private PlayerFactory playerFactory;

        public Builder(Context context) {
        }

        public Builder setPlayerFactory(PlayerFactory playerFactory) {
            this.playerFactory = playerFactory;
            return this;
        }

        public Builder k() {
            return this;
        }

        public Builder i(boolean value) {
            return this;
        }

        public Builder j(boolean value) {
            return this;
        }

        public VideoPlayerConfig build() {
            return new VideoPlayerConfig(playerFactory);
        }
    }
}
