// Stand-in for the photo-movie engine's photo source (PhotoSource): the movie's photos in order.
package com.hw.photomovie.model;

import java.util.List;

public class PhotoSource {

    private final List<PhotoData> photos;

    public PhotoSource(List<PhotoData> photos) {
        this.photos = photos;
    }

    public List<PhotoData> photos() {
        return photos;
    }
}
