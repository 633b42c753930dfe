/*
 * Runs a repeating vibrator whose pulse length the user picks with a seek bar, alongside a
 * screen-brightness toggle and three store banners. The seek bar listener writes
 * vibrationDuration. onResume starts a VibrationThread loop that reads that field every 200 ms,
 * and onPause ends the loop by clearing running and restores full brightness. Ads load only after
 * a consent update returns and the consent object's e() is false. A back press shows a toast and
 * starts a 300 ms timer thread; a second press inside that window makes the timer post message
 * 100, which exitHandler turns into finish().
 */
package com.jalvitia.vibrator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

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

public class MainActivity2 extends AppCompatActivity implements View.OnClickListener {

    /**
     * 1 means full brightness with the sun icon and 0 means dimmed with the moon icon; onClick
     * flips it and onPause puts it back to 1.
     */
    public int brightness_mode = 1;

    public SeekBar seekBar;
    public TextView valueText;
    public Vibrator vibrator;
    /**
     * running and worker are written on the main thread and read by the vibration loop on its own
     * thread, so both are volatile.
     */
    public volatile boolean running;
    public volatile VibrationThread worker;
    /**
     * Pulse length in milliseconds, read by the vibration loop on each pass; it stays 0 until the
     * seek bar first moves.
     */
    public long vibrationDuration;

    public Button brightnessToggle;
    public LinearLayout blackBar;

    /**
     * Back presses are counted here on the main thread, while the timer thread reads the count and
     * resets it.
     */
    public volatile int tapCount = 0;

    public AdView adView;

    public RelativeLayout sleepBanner;
    public RelativeLayout batteryBanner;
    public RelativeLayout ddayBanner;

    public Animation pulse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        blackBar = findViewById(R.id.black_bar);

        //banner
        sleepBanner = findViewById(R.id.banner1);
        sleepBanner.setOnClickListener(this);
        batteryBanner = findViewById(R.id.banner2);
        batteryBanner.setOnClickListener(this);
        ddayBanner = findViewById(R.id.banner3);
        ddayBanner.setOnClickListener(this);

        pulse = AnimationUtils.loadAnimation(MainActivity2.this, R.anim.scale);

        //Brightness
        brightnessToggle = findViewById(R.id.sun);
        brightnessToggle.setOnClickListener(this);
        // Any failure starting the pulse animation is swallowed so that onCreate still goes on to
        // set up the vibrator and the seek bar.
        try {
            brightnessToggle.startAnimation(pulse);
        } catch (Exception e) {
        }

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        valueText = findViewById(R.id.txt);
        seekBar = findViewById(R.id.seekbar);
        valueText.setText("0");

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The label shows progress×10, but the duration is progress×20 ms, except that
            // progress 1 gives 35 ms instead of 20. For example, progress 5 shows "50" and
            // vibrates for 100 ms per pass, while progress 0 gives 0 ms.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                valueText.setText(Integer.toString(progress * 10));
                vibrationDuration = progress == 1 ? 35 : progress * 2 * 10;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // If the consent lookup throws, or the update reports failure, loadAds is never called and
        // adView stays null.
        try {
            ConsentInformation cif = ConsentInformation.getInstance(MainActivity2.this);
            String pId = getResources().getString(R.string.pub);
            cif.requestConsentInfoUpdate(new String[]{pId},
                    new ConsentInfoUpdateListener() {
                        @Override
                        public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                            // When the consent object's e() returns true the activity finishes;
                            // otherwise ads are loaded.
                            if (ConsentInformation.getInstance(MainActivity2.this).e())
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
     * This is the only place adView is assigned, which is why the lifecycle methods null-check it.
     * It shows the view, registers a configuration carrying four test device IDs, then builds a
     * request and passes it to adView.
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

    public void updateSystemUi() {
        // Navigation is hidden only when the device reports neither a permanent menu key nor a
        // back key. It ORs the hide-navigation and immersive-sticky flags into the existing flags,
        // so other flags are kept; otherwise blackBar is removed from layout.
        boolean hasMenuKey = ViewConfiguration.get(MainActivity2.this).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (!hasMenuKey && !hasBackKey) {
            blackBar.setVisibility(View.VISIBLE);

            View decorView = getWindow().getDecorView();
            int uiOptions = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        } else blackBar.setVisibility(View.GONE);
    }

    public void setBrightness(Float brightness) {
        // The value applies only to this window's brightness: 1.0 is full and 0.2 is dim.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (brightnessToggle == v) {
            switch (brightness_mode) {
                case 0:
                    setBrightness(1.0f);
                    brightness_mode = 1;
                    brightnessToggle.setBackgroundResource(R.drawable.sun);
                    Toast.makeText(this, "Bright mode ", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    setBrightness(0.2f);
                    brightness_mode = 0;
                    brightnessToggle.setBackgroundResource(R.drawable.moon);
                    Toast.makeText(this, "Dark mode", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        } else {
            // Banner clicks open a store page; a view that matches no banner returns without
            // starting anything, and a missing store app is ignored through the caught
            // ActivityNotFoundException.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (sleepBanner == v)
                intent.setData(Uri.parse("market://details?id=com.acmeapps.sleep"));
            else if (batteryBanner == v)
                intent.setData(Uri.parse("market://details?id=com.acmeapps.battery"));
            else if (ddayBanner == v)
                intent.setData(Uri.parse("market://details?id=com.acmeapps.dday"));
            else return;
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    @Override
    public void onPause() {
        // Restores full brightness and the sun icon so the window isn't left dim, then clears
        // running so the loop exits after its current sleep.
        setBrightness(1.0f);
        brightness_mode = 1;
        brightnessToggle.setBackgroundResource(R.drawable.sun);
        running = false;

        if (adView != null)
            adView.b();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The navigation and bar layout is reapplied on every resume, before the vibration loop
        // restarts.
        updateSystemUi();
        running = true;
        // A new worker starts on every resume; a previous one still sleeping ends at its next pass,
        // because worker no longer points at it.
        Thread vibroThread = new Thread(worker = new VibrationThread());
        // As a daemon thread it does not hold the process open on its own.
        vibroThread.setDaemon(true);
        vibroThread.start();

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

    /**
     * Used only as the Runnable of a separate Thread. Each pass sleeps 200 ms and then vibrates
     * for the current vibrationDuration; an interrupted sleep skips that vibration and rechecks
     * the loop conditions.
     */
    public class VibrationThread extends Thread {
        @Override
        public void run() {
            // onPause clears the outer running flag and onResume hands worker to a new loop, so this
            // loop ends within one sleep cycle after pausing.
            while (running && worker == this) {
                try {
                    sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    continue;
                }

                try {
                    // Vibration failures are ignored so the loop keeps running until it is paused
                    // or replaced.
                    vibrator.vibrate(vibrationDuration);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Created on the main thread, so finish() runs there; only message code 100, sent by the
     * back-press timer, is acted on.
     */
    public Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100)
                finish();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press that makes tapCount 1 shows the toast and starts a timer; later presses
        // in the window only increment it. The method returns false for every key and never calls
        // the superclass method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            tapCount++;
            if (tapCount == 1) {
                Toast exitMessage;
                // Devices whose locale string is exactly ko_KR get a Korean message; all others
                // get the English one.
                if (getResources().getConfiguration().locale.toString().equals("ko_KR"))
                    exitMessage = Toast.makeText(this, "두번클릭하면 종료됩니다.", Toast.LENGTH_SHORT);
                else
                    exitMessage = Toast.makeText(this, "Double-Click.", Toast.LENGTH_SHORT);
                exitMessage.show();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // After 300 ms the timer exits if two or more presses were counted,
                            // then resets the count either way. For example, presses at 0 ms and
                            // 150 ms lead to an exit, while a press at 400 ms starts a new window.
                            Thread.sleep(300);
                            if (tapCount >= 2) {
                                exitHandler.sendEmptyMessage(100);
                            }
                            tapCount = 0;
                        } catch (Exception e) {
                        }
                    }
                };

                Thread timer = new Thread(r);
                timer.start();
            }
        }
        return false;
    }
}
