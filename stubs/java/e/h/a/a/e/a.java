// Stand-in for the list video player's config and its builder b_2 (e.h.a.a.e.a, not served): carries the player factory.
// The builder's k(), i(boolean) and j(boolean) set options this plain player has no use for.
package e.h.a.a.e;

import android.content.Context;

public class a {
    public final e.h.a.a.f.a playerFactory;

    private a(e.h.a.a.f.a playerFactory) {
        this.playerFactory = playerFactory;
    }

    public static class b_2 {
        private e.h.a.a.f.a playerFactory;

        public b_2(Context context) {
        }

        public b_2 h(e.h.a.a.f.a playerFactory) {
            this.playerFactory = playerFactory;
            return this;
        }

        public b_2 k() {
            return this;
        }

        public b_2 i(boolean value) {
            return this;
        }

        public b_2 j(boolean value) {
            return this;
        }

        public a f() {
            return new a(playerFactory);
        }
    }
}
