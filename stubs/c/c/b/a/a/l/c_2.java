/*
 * Stand-in for the ad SDK, which is not rebuilt here: requests are taken and no ad ever loads.
 */
package c.c.b.a.a.l;

/** Native ad options, made by the builder a_2 (d: the video options). */
public class c_2 {
    public final c.c.b.a.a.j d;

    public c_2(a_2 builder) {
        this.d = builder.d;
    }

    public static class a_2 {
        public c.c.b.a.a.j d;

        public c_2 a() {
            return new c_2(this);
        }
    }
}
