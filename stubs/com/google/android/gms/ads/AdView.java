// Stand-in for the ad SDK's banner view: a plain View that keeps the request it is given and its
// lifecycle state; nothing goes to a network and no ad is drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.b.b.a.a.e;

public class AdView extends View {

    public e request;
    public boolean paused;
    public boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        // Ignores XML ad attributes, which the real AdView reads.
        super(context, attrs);
    }

    /** Loads an ad for the request. */
    public void a(e request) {
        this.request = request;
    }

    /** Pauses the ad. */
    public void b() {
        paused = true;
    }

    /** Resumes the ad. */
    public void c() {
        paused = false;
    }

    /** Destroys the ad. */
    public void a() {
        destroyed = true;
    }
}
