/*
 * Stand-in for the ad SDK, which is not rebuilt here: requests are taken and no ad ever loads.
 */
package c.c.b.a.a;

/** An ad request, made by its builder a_2. */
public class c_2 {
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
