// Stand-in for the photo-movie engine's photo source (PhotoSource): the movie's photos in order.
package e.g.a.e;

import java.util.List;

public class d_2 {

    private final List<b_2> photos;

    public d_2(List<b_2> photos) {
        this.photos = photos;
    }

    public List<b_2> photos() {
        return photos;
    }
}
