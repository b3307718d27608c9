// Stand-in for the photo-movie engine's movie (PhotoMovie) and its segment picker: a photo source and its segments in play order.
package e.g.a;

import e.g.a.e.d_2;
import e.g.a.j.j_2;

import java.util.List;

public class a<T> {

    public static class b_2<T> {
        private final List<j_2<T>> segments;

        b_2(List<j_2<T>> segments) {
            this.segments = segments;
        }

        private int index(int elapsedTime) {
            int i = 0;
            while (i < segments.size() - 1 && elapsedTime >= segments.get(i + 1).start) {
                i++;
            }
            return i;
        }

        public j_2<T> e(int elapsedTime) {
            return segments.isEmpty() ? null : segments.get(index(elapsedTime));
        }

        public j_2<T> b(int elapsedTime) {
            int i = index(elapsedTime);
            return i > 0 ? segments.get(i - 1) : null;
        }

        public float d(j_2<T> segment, int elapsedTime) {
            return Math.max(0f, Math.min(1f, (elapsedTime - segment.start) / (float) segment.duration));
        }
    }

    private final d_2 source;
    private final List<j_2<T>> segments;

    a(d_2 source, List<j_2<T>> segments) {
        this.source = source;
        this.segments = segments;
    }

    public d_2 f() {
        return source;
    }

    public List<j_2<T>> e() {
        return segments;
    }

    public b_2<T> g() {
        return new b_2<>(segments);
    }

    public int duration(boolean withTransitions) {
        int duration = 0;
        for (j_2<T> segment : segments) {
            if (withTransitions || segment.type == null) {
                duration += segment.duration;
            }
        }
        return duration;
    }
}
