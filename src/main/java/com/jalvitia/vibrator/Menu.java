/*
 * Serves as a menu that first checks a stored agreement value and hands off to the Agreement
 * screen when it is absent. Three buttons open other activities of the app, and fourteen banners
 * open store pages or a publisher search. Ads are requested only when the agreement value exists,
 * and then only if the consent update's e() check is false. onResume hides two banners depending
 * on locale, and a back press finishes the activity and calls ExitHelper.onExit.
 */
package com.jalvitia.vibrator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import b.b.k.o;

import c.b.b.a.a.e;
import c.b.b.a.a.w.c_2;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Menu extends AppCompatActivity implements View.OnClickListener {

    public Button settingButton;
    public Button type1Button;
    public Button type2Button;

    public RelativeLayout pubBanner;
    public RelativeLayout notificationBanner;
    public RelativeLayout scoreBanner;
    public RelativeLayout luxBanner;
    public RelativeLayout marginBanner;
    public RelativeLayout wallpaperBanner;
    public RelativeLayout settingBanner;
    public RelativeLayout numberBanner;
    public RelativeLayout diceBanner;
    public RelativeLayout textBanner;
    public RelativeLayout clockBanner;
    public RelativeLayout banddangBanner;
    public RelativeLayout testTimerBanner;
    public RelativeLayout count2Banner;

    public AdView adView;

    /**
     * Set to true only when the stored agreement value is found; it gates the consent request at
     * the end of onCreate.
     */
    public boolean permissionGranted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Agreement
        try {
            // A missing key returns the default "NULL", which sends the user to Agreement and
            // finishes this activity. finish() does not stop onCreate, so the views below are
            // still wired. An exception here leaves permissionGranted false.
            SharedPreferences pref = getSharedPreferences("AcmeApps", MODE_PRIVATE);
            if (pref.getString("Permission_AcmeApps", "NULL").equals("NULL")) {

                Intent intent = new Intent(Menu.this, Agreement.class);
                startActivity(intent);
                finish();

                permissionGranted = false;
            } else
                permissionGranted = true;
        } catch (Exception e) {
        }

        //button
        settingButton = findViewById(R.id.setting);
        settingButton.setOnClickListener(this);
        type1Button = findViewById(R.id.type1);
        type1Button.setOnClickListener(this);
        type2Button = findViewById(R.id.type2);
        type2Button.setOnClickListener(this);

        //banner
        pubBanner = findViewById(R.id.banner1);
        pubBanner.setOnClickListener(this);
        notificationBanner = findViewById(R.id.banner2);
        notificationBanner.setOnClickListener(this);
        scoreBanner = findViewById(R.id.banner3);
        scoreBanner.setOnClickListener(this);
        luxBanner = findViewById(R.id.banner4);
        luxBanner.setOnClickListener(this);
        marginBanner = findViewById(R.id.banner5);
        marginBanner.setOnClickListener(this);
        wallpaperBanner = findViewById(R.id.banner6);
        wallpaperBanner.setOnClickListener(this);
        settingBanner = findViewById(R.id.banner7);
        settingBanner.setOnClickListener(this);
        numberBanner = findViewById(R.id.banner8);
        numberBanner.setOnClickListener(this);
        diceBanner = findViewById(R.id.banner9);
        diceBanner.setOnClickListener(this);
        textBanner = findViewById(R.id.banner10);
        textBanner.setOnClickListener(this);
        clockBanner = findViewById(R.id.banner11);
        clockBanner.setOnClickListener(this);
        banddangBanner = findViewById(R.id.banner12);
        banddangBanner.setOnClickListener(this);
        testTimerBanner = findViewById(R.id.banner13);
        testTimerBanner.setOnClickListener(this);
        count2Banner = findViewById(R.id.banner14);
        count2Banner.setOnClickListener(this);

        // Without a stored agreement no consent request is made, so loadAds never runs and adView
        // stays null.
        if (permissionGranted)
            try {
                ConsentInformation cif = ConsentInformation.getInstance(Menu.this);
                String pId = getResources().getString(R.string.pub);
                cif.requestConsentInfoUpdate(new String[]{pId},
                        new ConsentInfoUpdateListener() {
                            @Override
                            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                                // A true e() finishes the menu; otherwise ads are loaded.
                                if (ConsentInformation.getInstance(Menu.this).e())
                                    finish();
                                else
                                    loadAds();
                            }

                            @Override
                            public void onFailedToUpdateConsentInfo(String error) {
                            }
                        }
                );
            } catch (Exception e) {
            }
    }

    /**
     * Works the same way as the loadAds of MainActivity2: it shows adView, registers the same four
     * test device IDs, and passes a built request to adView. adView is set only here.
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

        // The three buttons open app activities, and the banners get an ACTION_VIEW intent. Both
        // kinds reach the single startActivity below, and an unmatched view returns first.
        Intent intent;

        if (type1Button == v)
            intent = new Intent(Menu.this, MainActivity.class);
        else if (type2Button == v)
            intent = new Intent(Menu.this, MainActivity2.class);
        else if (settingButton == v)
            intent = new Intent(Menu.this, SettingActivity.class);
        else {
            intent = new Intent(Intent.ACTION_VIEW);
            // This banner opens a publisher search, whereas every other banner opens one app's
            // details page.
            if (pubBanner == v)
                intent.setData(Uri.parse("market://search?q=pub:AcmeApps"));
            else if (notificationBanner == v)
                intent.setData(Uri.parse("market://details?id=com.acmeapps.notification"));
            else if (scoreBanner == v)
                intent.setData(Uri.parse("market://details?id=com.acmeapps.score"));
            else if (luxBanner == v)
                intent.setData(Uri.parse("market://details?id=com.acmeapps.lux"));
            else if (marginBanner == v)
                intent.setData(Uri.parse("market://details?id=com.acmeapps.margin"));
            else if (wallpaperBanner == v)
                intent.setData(Uri.parse("market://details?id=com.acmeapps.wallpaper"));
            else if (settingBanner == v)
                intent.setData(Uri.parse("market://details?id=com.acmeapps.setting"));
            else if (numberBanner == v)
                intent.setData(Uri.parse("market://details?id=com.acmeapps.number"));
            else if (diceBanner == v)
                intent.setData(Uri.parse("market://details?id=com.acmeapps.dice"));
            else if (textBanner == v)
                intent.setData(Uri.parse("market://details?id=com.acmeapps.text"));
            else if (clockBanner == v)
                intent.setData(Uri.parse("market://details?id=com.acmeapps.clock"));
            else if (banddangBanner == v)
                intent.setData(Uri.parse("market://details?id=com.acmeapps.banddang"));
            else if (testTimerBanner == v)
                intent.setData(Uri.parse("market://details?id=com.acmeapps.testtimer"));
            else if (count2Banner == v)
                intent.setData(Uri.parse("market://details?id=com.acmeapps.count2"));
            else return;
        }

        // When no activity handles the intent, the ActivityNotFoundException is swallowed and the
        // click does nothing.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes before ExitHelper.onExit is called.
        finish();
        ExitHelper.onExit();
    }

    @Override
    public void onResume() {
        Locale locale;
        // On API 24 and later the first locale of the list is used; older versions read the single
        // locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            locale = getApplicationContext().getResources().getConfiguration().getLocales().get(0);
        else
            locale = getApplicationContext().getResources().getConfiguration().locale;

        // The match is against the full locale string, so for example "ko" alone matches neither
        // case. Banners hidden here are never set back to VISIBLE in this class.
        if (!locale.toString().equals("ko_KR") && !locale.toString().equals("ja_JP"))
            banddangBanner.setVisibility(View.GONE);
        if (!locale.toString().equals("ko_KR"))
            testTimerBanner.setVisibility(View.GONE);

        // adView is non-null only after loadAds has run, so these lifecycle calls are skipped
        // until ads have loaded.
        if (adView != null)
            adView.c();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.b();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.a();
        super.onDestroy();
    }
}
