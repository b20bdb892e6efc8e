// Stand-in for SVGAPlayer-Android's SVGAVideoEntity: the decoded movie (no sprites are read from the placeholder files).
package com.opensource.svgaplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SVGAVideoEntity {

    private final MovieEntity movieItem;
    private final int frames;
    private final int FPS;

    SVGAVideoEntity(MovieEntity movieItem, int frames, int fps) {
        this.movieItem = movieItem;
        this.frames = frames;
        this.FPS = fps;
    }

    public MovieEntity getMovieItem() {
        return movieItem;
    }

    public int getFrames() {
        return frames;
    }

    public int getFPS() {
        return FPS;
    }

    public static class MovieEntity {
        /**
         * Both stay empty in this stub, as no file is decoded; SVGAPlayer fills them from the
         * movie's sprites and images.
         */
        private final List<SpriteEntity> sprites = new ArrayList<>();
        private final Map<String, byte[]> images = new HashMap<>();

        public List<SpriteEntity> getSprites() {
            return sprites;
        }

        public Map<String, byte[]> getImages() {
            return images;
        }
    }

    public static class SpriteEntity {
        private final String imageKey;

        public SpriteEntity(String imageKey) {
            this.imageKey = imageKey;
        }

        public String getImageKey() {
            return imageKey;
        }
    }
}
