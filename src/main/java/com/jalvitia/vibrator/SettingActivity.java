/*
 * Shows a settings screen with an underlined policy link and a banner ad. Unlike the other
 * screens, it loads ads right away in onCreate, with no agreement or consent check, and calls
 * adView from each lifecycle method.
 */
package com.jalvitia.vibrator;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import b.b.k.o;

import c.b.b.a.a.e;
import c.b.b.a.a.w.c_2;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView policyLink;

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        policyLink = findViewById(R.id.policy);
        policyLink.setOnClickListener(this);
        // ORing in the underline flag keeps the paint flags the view already had.
        policyLink.setPaintFlags(policyLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        loadAds();
    }

    /**
     * Follows the same steps as the other loadAds methods: show adView, register the four test
     * device IDs, then pass a built request to adView.
     */
    public void loadAds() {

        o.i.a(this, new c_2() {
            @Override
            public void a(c.b.b.a.a.w.b_2 status) {
            }
        });

        adView = findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);

        List<String> testDeviceIds = new ArrayList<String>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");

        testDeviceIds.add("D9245902F08C206E524400620BF0B7DA");

        testDeviceIds.add("9DEB06837AC07572A0B9F2A351B5284B");

        testDeviceIds.add("CCCADF5628C73F03BD857EC09977D11A");

        c.b.b.a.a.o configuration = new c.b.b.a.a.o(-1, -1, null, testDeviceIds, null);
        o.i.a(configuration);

        e.a_2 builder = new e.a_2();
        e adRequest = builder.a();

        adView.a(adRequest);
    }

    @Override
    public void onClick(View v) {
        // Opens the policy page in whatever app handles ACTION_VIEW for that URL.
        if (policyLink == v)
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps-blog.example/2020/10/blog-post_5.html")));
    }

    @Override
    public void onPause() {
        // The null check skips the adView call if loadAds has not assigned it yet.
        if (adView != null)
            adView.b();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView != null)
            adView.c();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.a();
        super.onDestroy();
    }
}
