// Stand-in for the ad SDK's entry point b.b.k.o: initialises nothing remote and keeps the
// request configuration it is given.
package b.b.k;

import android.content.Context;

import c.b.b.a.a.w.b_2;
import c.b.b.a.a.w.c_2;

public class o {

    public static final o i = new o();

    public boolean initialized;
    public c.b.b.a.a.o configuration;

    /** Initialises the SDK and answers the listener with its status. */
    public void a(Context context, c_2 listener) {
        initialized = true;
        listener.a(new b_2());
    }

    /** Keeps the request configuration for the requests that follow. */
    public void a(c.b.b.a.a.o configuration) {
        this.configuration = configuration;
    }
}
