// Stand-in for the ad SDK's initialisation status c.b.b.a.a.w.b_2.
package c.b.b.a.a.w;

public class b_2 {
}
