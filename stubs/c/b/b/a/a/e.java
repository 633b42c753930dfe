// Stand-in for the ad SDK's ad request c.b.b.a.a.e and its builder e.a_2.
package c.b.b.a.a;

public class e {

    public static class a_2 {
        /** Builds the request. */
        public e a() {
            return new e();
        }
    }
}
