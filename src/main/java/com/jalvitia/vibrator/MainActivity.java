/*
 * Runs a vibration screen with three timed pulse speeds, a hold-to-vibrate touch mode, a
 * brightness toggle, store links and an ad banner. The click handler writes the shared fields
 * mode, intervalMs, vibrateDurationMs and vibrateState, and starts a background VibrateThread only
 * when running is false. After that, the same thread rereads those fields on each tick, so
 * switching speed only rewrites them. Each tick posts message 0 to the handler, which tilts the
 * image on the UI thread and clears running once vibrateState is 0, and that ends the loop.
 * onPause resets all of this, and the back key uses a timed counter that posts message 100 to
 * close the activity.
 */
package com.jalvitia.vibrator;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import b.b.k.o;

import c.b.b.a.a.e;
import c.b.b.a.a.w.c_2;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;

import common.ui.dialog.InstallDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
	public RelativeLayout banner1Layout;
	public RelativeLayout banner2Layout;
	public RelativeLayout banner3Layout;
	public ImageView vibrateImage, vibrateTouchImage;
	public Animation scaleAnimation;
	/**
	 * vibrateState is 1 while vibrating and 0 once a stop is asked for. mode is 1 to 3 for the
	 * timed speeds and 4 for touch mode. intervalMs is the sleep between ticks and
	 * vibrateDurationMs the buzz length per tick. brightMode is 1 at full brightness and 0 when
	 * dimmed.
	 */
	public int vibrateState, mode, intervalMs,
            vibrateDurationMs, brightMode = 1;
	public Button button1, button2, button3, shareButton1, shareButton2, shareButton3,
            shareButton4, shareButton5, shareButton6, shareButton7, shareButton8, shareButton9,
            touchButton, sunButton;
	/**
	 * Written on the UI thread and read by the worker loop, hence volatile; it stays true from a
	 * start until the handler or onPause clears it.
	 */
	public volatile boolean running;
	/**
	 * Holds the most recently started worker, so an older loop that is still alive fails its while
	 * check instead of running alongside the new one.
	 */
	public volatile VibrateThread worker;
	public Vibrator vibrator;
	/**
	 * Raised by back presses on the UI thread, then read and reset by a short-lived timer thread,
	 * hence volatile.
	 */
	public volatile int backPressCount = 0;
	/**
	 * pulseStep bounces between 0 and 2, and pulseDirection is 0 while counting up and 1 while
	 * counting down. The worker updates both, and the handler reads pulseStep to pick the tilt.
	 */
	public int pulseStep, pulseDirection;
	/**
	 * Set by a share button just before showPopup, so the dialog's market listener opens the
	 * matching store page.
	 */
	public String marketUrl;
	public InstallDialog popupDialog;
	public AdView adView;
	public LinearLayout blackBar;

	// what: 0 updates the vibrate image rotation, 100 finishes the activity.
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Runs on the UI thread the handler was created on, so the worker reaches the views
			// only through these messages.
			switch (msg.what) {
				case 0:
					try {

						// Tilt applies only to the three timed modes. In mode 4 a tick changes
						// nothing, and an interval other than 700, 500 or 300 leaves the rotation
						// as it is.
						if (vibrateState == 1) {
							if (mode != 4) {

								// Slower speeds swing wider: at 700 ms, steps 0, 1 and 2 map to
								// -50, 0 and 50 degrees, against 30 degrees at 500 ms and 15
								// degrees at 300 ms.
								if (intervalMs == 700) {
									if (pulseStep == 0) {
										vibrateImage.setRotation(-50f);
									} else if (pulseStep == 1) {
										vibrateImage.setRotation(0f);
									} else if (pulseStep == 2) {
										vibrateImage.setRotation(50f);
									}
								}

								if (intervalMs == 500) {
									if (pulseStep == 0) {
										vibrateImage.setRotation(-30f);
									} else if (pulseStep == 1) {
										vibrateImage.setRotation(0f);
									} else if (pulseStep == 2) {
										vibrateImage.setRotation(30f);
									}
								}

								if (intervalMs == 300) {
									if (pulseStep == 0) {
										vibrateImage.setRotation(-15f);
									} else if (pulseStep == 1) {
										vibrateImage.setRotation(0f);
									} else if (pulseStep == 2) {
										vibrateImage.setRotation(15f);
									}
								}

							}
						} else if (vibrateState == 0) {
							vibrateImage.setRotation(0f);
							// Clearing running also lets the next button press start a fresh
							// worker instead of only rewriting the fields.
							running = false;
						}
					} catch (Exception e) {
					}

					break;

				case 100:
					//앱 종료.
					finish();
					break;

			}

		}

	};

	/**
	 * Called only from the consent callback in onCreate, when the call made there returns false.
	 * The banner is set visible here, so it appears only after consent information has been
	 * updated.
	 */
	public void loadAds() {

		o.i.a(this, new c_2() {
			@Override
			public void a(c.b.b.a.a.w.b_2 status) {

			}
		});

		adView = findViewById(R.id.adView);

		adView.setVisibility(View.VISIBLE);

		List<String> testDeviceIds = new ArrayList<>();
		testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
		testDeviceIds.add("D9245902F08C206E524400620BF0B7DA");
		testDeviceIds.add("9DEB06837AC07572A0B9F2A351B5284B");
		testDeviceIds.add("CCCADF5628C73F03BD857EC09977D11A");


		o.i.a(new c.b.b.a.a.o(-1, -1, null, testDeviceIds, null));


		e adRequest = new e.a_2().a();

		adView.a(adRequest);
	}

	public void updateSystemUi() {
		boolean hasMenu = false;

		ViewConfiguration vc = ViewConfiguration.get(this);
		if (vc.hasPermanentMenuKey()) {
			hasMenu = true;
		}

		final boolean hasBackKey = KeyCharacterMap
				.deviceHasKey(KeyEvent.KEYCODE_BACK);

		// Devices with a permanent menu key or a hardware back key get the black bar removed. On
		// other devices the bar is shown and the navigation bar is hidden in sticky immersive
		// mode, where a swipe brings it back briefly.
		if (hasMenu || hasBackKey) {
			blackBar.setVisibility(View.GONE);
		} else {
			blackBar.setVisibility(View.VISIBLE);
			View decorView = getWindow().getDecorView();
			// The new flags are OR'd onto the current ones, so other system UI flags already set
			// are kept; onResume calls this each time the activity returns.
			int option = decorView.getSystemUiVisibility()
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(option);
		}
	}

	/**
	 * Sets brightness for this window only, on a 0 to 1 scale. The sun button passes 1f or 0.2f,
	 * and onPause restores 1f. The Float is unboxed on assignment, so null would throw.
	 */
	public void setScreenBrightness(Float value) {

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = value;
		getWindow().setAttributes(lp);

	}


	/**
	 * Each call builds a new dialog and replaces popupDialog, which both listeners below dismiss.
	 */
	public void showPopup(String description) {

		popupDialog = new InstallDialog(this, description, marketClickListener, dismissClickListener);
		popupDialog.show();

	}

	public View.OnClickListener marketClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(marketUrl));
			try {
				// If no app handles the market link, the exception is swallowed and the dialog
				// still closes.
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
			popupDialog.dismiss();

		}
	};


	public View.OnClickListener dismissClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			popupDialog.dismiss();
		}
	};


	/**
	 * The loop sleeps intervalMs, buzzes for vibrateDurationMs unless in touch mode, advances
	 * pulseStep and posts message 0. It rereads the shared fields on every pass, so onClick can
	 * change speed without restarting it.
	 */
	public class VibrateThread extends Thread {
		@Override
		public void run() {



			// Each new worker starts the tilt at the left end, at step 0 and counting up.
			pulseStep = 0;
			pulseDirection = 0;

			// The loop ends when running is cleared or a newer worker has started. Running is
			// cleared in the handler once vibrateState is 0, or in onPause, so a stop request can
			// lag by up to one interval.
			while (running && worker == this) {
				try {
					// Sleeping first means the first buzz comes one interval after the press, for
					// example 700 ms for button1.
					Thread.sleep(intervalMs);



					// In touch mode the touch listener buzzes instead, so the worker only keeps
					// ticking.
					if (mode != 4) {


						vibrator.vibrate(vibrateDurationMs);
					}


					// Starting from 0 and counting up, the steps run 1, 2 (the direction flips to
					// down), 1, 0 (it flips back to up), 1 and so on. At a 700 ms interval the
					// handler therefore tilts 0, 50, 0 and -50 degrees in turn.
					if (pulseDirection == 0) {
						pulseStep++;
					} else if (pulseDirection == 1) {
						pulseStep--;
					}

					if (pulseStep == 2) {
						pulseDirection = 1;
					} else if (pulseStep == 0) {
						pulseDirection = 0;
					}

					// This runs off the UI thread, so the views are changed only through the
					// handler.
					handler.sendEmptyMessage(0);

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}// End VibrateThread

	/**
	 * Every control comes here and is matched by identity. The four vibrate buttons share one
	 * pattern. When nothing runs, they set their mode's fields, mark running and start a daemon
	 * worker. When their own mode is active, they set vibrateState to 0 and leave running for the
	 * handler to clear. Otherwise they rewrite the fields and button images, so the running worker
	 * switches speed.
	 */
	@Override
	public void onClick(View v) {

		if (button1 == v) {
			vibrateImage.setVisibility(View.VISIBLE);
			vibrateTouchImage.setVisibility(View.GONE);

			// running stays true until the handler sees vibrateState 0, so a press in that gap
			// takes the branches below and reuses the old worker instead of starting one.
			if (!running) {
				Thread thread;
				try {
					button1.setBackgroundResource(R.drawable.on);
					button1.startAnimation(scaleAnimation);
				} catch (Exception e) {

				}
				vibrateState = 1;
				// Speed 1 uses 700 ms between ticks and a 750 ms buzz.
				intervalMs = 700;
				vibrateDurationMs = 750;
				mode = 1;
				running = true;
				// The VibrateThread serves only as the Runnable of a plain daemon Thread. It is
				// stored in worker first, so the loop's identity check matches it.
				thread = new Thread(worker = new VibrateThread());
				thread.setDaemon(true);
				thread.start();
				return;
			}


			if (mode == 1) {
				vibrateState = 0;
				try {
					button1.setBackgroundResource(R.drawable.off);
					button1.clearAnimation();
				} catch (Exception e) {

				}

				return;
			} else {
				intervalMs = 700;
				vibrateDurationMs = 750;
				mode = 1;
				vibrateState = 1;
				try {
					button1.setBackgroundResource(R.drawable.on);
					button2.setBackgroundResource(R.drawable.off);
					button3.setBackgroundResource(R.drawable.off);
					touchButton.setBackgroundResource(R.drawable.off);
					button1.startAnimation(scaleAnimation);
					button2.clearAnimation();
					button3.clearAnimation();
					touchButton.clearAnimation();
				} catch (Exception e) {

				}

				return;
			}


		} else if (button2 == v) {
			vibrateImage.setVisibility(View.VISIBLE);
			vibrateTouchImage.setVisibility(View.GONE);

			if (!running) {
				Thread thread;
				try {
					button2.setBackgroundResource(R.drawable.on);
					button2.startAnimation(scaleAnimation);
				} catch (Exception e) {

				}
				vibrateState = 1;
				// Speed 2 uses 500 ms ticks and a 300 ms buzz.
				intervalMs = 500;
				vibrateDurationMs = 300;
				mode = 2;
				running = true;
				thread = new Thread(worker = new VibrateThread());
				thread.setDaemon(true);
				thread.start();
				return;
			}

			if (mode == 2) {
				try {
					button2.setBackgroundResource(R.drawable.off);
					button2.clearAnimation();
				} catch (Exception e) {

				}

				vibrateState = 0;
				return;
			} else {
				intervalMs = 500;
				vibrateDurationMs = 300;
				mode = 2;
				vibrateState = 1;
				try {
					button1.setBackgroundResource(R.drawable.off);
					button2.setBackgroundResource(R.drawable.on);
					button3.setBackgroundResource(R.drawable.off);
					touchButton.setBackgroundResource(R.drawable.off);
					button1.clearAnimation();
					button2.startAnimation(scaleAnimation);
					button3.clearAnimation();
					touchButton.clearAnimation();
				} catch (Exception e) {

				}

				return;
			}


		} else if (button3 == v) {
			vibrateImage.setVisibility(View.VISIBLE);
			vibrateTouchImage.setVisibility(View.GONE);

			if (!running) {
				Thread thread;
				try {
					button3.setBackgroundResource(R.drawable.on);
					button3.startAnimation(scaleAnimation);
				} catch (Exception e) {

				}
				vibrateState = 1;
				// Speed 3 uses 300 ms ticks and a 200 ms buzz.
				intervalMs = 300;
				vibrateDurationMs = 200;
				mode = 3;
				running = true;
				thread = new Thread(worker = new VibrateThread());
				thread.setDaemon(true);
				thread.start();
				return;
			}

			if (mode == 3) {
				try {
					button3.setBackgroundResource(R.drawable.off);
					button3.clearAnimation();
				} catch (Exception e) {

				}
				vibrateState = 0;
				return;
			} else {
				intervalMs = 300;
				vibrateDurationMs = 200;
				mode = 3;
				vibrateState = 1;
				try {
					button1.setBackgroundResource(R.drawable.off);
					button2.setBackgroundResource(R.drawable.off);
					button3.setBackgroundResource(R.drawable.on);
					touchButton.setBackgroundResource(R.drawable.off);
					button1.clearAnimation();
					button2.clearAnimation();
					button3.startAnimation(scaleAnimation);
					touchButton.clearAnimation();
				} catch (Exception e) {

				}

				return;
			}


		}  else if (touchButton == v) {
			// Touch mode swaps the tilting image for the touch target, whose listener does the
			// vibrating.
			vibrateImage.setVisibility(View.GONE);
			vibrateTouchImage.setVisibility(View.VISIBLE);

			if (!running) {
				Thread thread;
				try {
					touchButton.setBackgroundResource(R.drawable.on);
					touchButton.startAnimation(scaleAnimation);
				} catch (Exception e) {

				}
				vibrateState = 1;
				intervalMs = 500;
				// A zero buzz length and mode 4 keep the worker silent, though it still ticks
				// every 500 ms.
				vibrateDurationMs = 0;
				mode = 4;
				running = true;
				thread = new Thread(worker = new VibrateThread());
				thread.setDaemon(true);
				thread.start();
				return;
			}

			if (mode == 4) {
				try {
					// Stopping touch mode brings back the normal image; a held touch vibration
					// ends when the finger lifts.
					vibrateImage.setVisibility(View.VISIBLE);
					vibrateTouchImage.setVisibility(View.GONE);
					touchButton.clearAnimation();
					touchButton.setBackgroundResource(R.drawable.off);
				} catch (Exception e) {

				}
				vibrateState = 0;
				return;
			} else {
				try {
					vibrateImage.setVisibility(View.GONE);
					vibrateTouchImage.setVisibility(View.VISIBLE);
					button1.setBackgroundResource(R.drawable.off);
					button2.setBackgroundResource(R.drawable.off);
					button3.setBackgroundResource(R.drawable.off);
					touchButton.setBackgroundResource(R.drawable.on);
					button1.clearAnimation();
					button2.clearAnimation();
					button3.clearAnimation();
					touchButton.startAnimation(scaleAnimation);
				} catch (Exception e) {

				}
				// When switching from a timed mode, the worker keeps running with a 10 ms
				// interval. It then posts about a hundred messages a second, which the handler
				// ignores in mode 4.
				vibrateDurationMs = 0;
				intervalMs = 10;
				mode = 4;
				vibrateState = 1;

				return;
			}


		} else if (shareButton1 == v) {
			// Each share button stores its store link and shows the install dialog. The dialog
			// text joins the install string and that button's link string, with blank lines
			// between them.
			marketUrl = "market://search?q=pub:ExampleDev";
			showPopup(getResources().getString(R.string.install)
					+" \r\n \r\n "
					+ getResources().getString(R.string.link1));
		} else if (shareButton2 == v) {
			marketUrl = "market://details?id=com.exampledev.goodnight";
			showPopup(getResources().getString(R.string.install)
					+" \r\n \r\n "
					+ getResources().getString(R.string.link2));
		}  else if (shareButton3 == v) {
			marketUrl = "market://details?id=com.exampledev.text";
			showPopup(getResources().getString(R.string.install)
					+" \r\n \r\n "
					+ getResources().getString(R.string.link3));
		}  else if (shareButton4 == v) {
			marketUrl = "market://details?id=com.exampledev.count2";
			showPopup(getResources().getString(R.string.install)
					+" \r\n \r\n "
					+ getResources().getString(R.string.link4));
		}   else if (shareButton5 == v) {
			marketUrl = "market://details?id=com.exampledev.lux";
			showPopup(getResources().getString(R.string.install)
					+" \r\n \r\n "
					+ getResources().getString(R.string.link5));
		}  else if (shareButton6 == v) {
			marketUrl = "market://details?id=com.exampledev.stopwatch2";
			showPopup(getResources().getString(R.string.install)
					+" \r\n \r\n "
					+ getResources().getString(R.string.link6));
		}  else if (shareButton7 == v) {
			marketUrl = "market://details?id=com.exampledev.notification";
			showPopup(getResources().getString(R.string.install)
					+" \r\n \r\n "
					+ getResources().getString(R.string.link7));
		}  else if (shareButton8 == v) {
			marketUrl = "market://details?id=com.exampledev.stopwatch";
			showPopup(getResources().getString(R.string.install)
					+" \r\n \r\n "
					+ getResources().getString(R.string.link8));
		}  else if (shareButton9 == v) {
			marketUrl = "market://details?id=com.exampledev.sleep";
			showPopup(getResources().getString(R.string.install)
					+" \r\n \r\n "
					+ getResources().getString(R.string.link9));
		}else if (banner1Layout == v) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.exampledev.cap"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		}else if (banner2Layout == v) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.exampledev.mirror2"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		}else if (banner3Layout == v) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.exampledev.goodnight"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		}else if (sunButton == v) {
			// Toggles between full brightness and 0.2, swaps the icon and shows a short toast.
			if (brightMode == 0) {
				setScreenBrightness(1f);
				brightMode = 1;
				sunButton.setBackgroundResource(R.drawable.sun);
				Toast.makeText(MainActivity.this, "Bright mode ", Toast.LENGTH_SHORT).show();
			} else if (brightMode == 1) {
				setScreenBrightness(0.2f);
				brightMode = 0;
				sunButton.setBackgroundResource(R.drawable.moon);
				Toast.makeText(MainActivity.this, "Dark mode", Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public void onDestroy() {
		// adView is assigned only in loadAds, so it stays null if the consent callback never
		// loaded ads; the same check guards onPause and onResume.
		if (adView != null) {
			adView.a();
		}

		super.onDestroy();
	}

	/**
	 * Binds every control to this click listener, keeps the screen on and asks for consent
	 * information. Ads load only from that callback.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		blackBar = findViewById(R.id.black_bar);
		// One animation instance is shared by the sun button and whichever mode button is active.
		scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);

		sunButton = findViewById(R.id.sun);
		sunButton.setOnClickListener(this);

		try {
			sunButton.startAnimation(scaleAnimation);
		} catch (Exception e) {

		}

		button1 = findViewById(R.id.bt1);
		button1.setOnClickListener(this);
		button2 = findViewById(R.id.bt2);
		button2.setOnClickListener(this);
		button3 = findViewById(R.id.bt3);
		button3.setOnClickListener(this);

		touchButton = findViewById(R.id.touch_bt);
		touchButton.setOnClickListener(this);

		vibrateImage = findViewById(R.id.vibrate);
		vibrateTouchImage = findViewById(R.id.vibrate_touch);
		vibrateTouchImage.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Vibrate continuously while the image is held down
					vibrator.vibrate(new long[] { 0, 5000 }, 0);
					vibrateTouchImage
							.setBackgroundResource(R.drawable.touch2_512);
					// Returning true on down claims the gesture, so the move, up and cancel events
					// reach this listener.
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// ACTION_CANCEL is handled too, for example when a parent takes the gesture,
					// so the buzz cannot outlast the touch.
					vibrator.cancel();
					vibrateTouchImage
							.setBackgroundResource(R.drawable.touch1_512);
					return false;
				}
				return true;
			}
		});


		banner1Layout = findViewById(R.id.banner1);
		banner1Layout.setOnClickListener(this);

		banner2Layout = findViewById(R.id.banner2);
		banner2Layout.setOnClickListener(this);

		banner3Layout = findViewById(R.id.banner3);
		banner3Layout.setOnClickListener(this);



		shareButton1 = findViewById(R.id.shr1);
		shareButton1.setOnClickListener(this);
		shareButton2 = findViewById(R.id.shr2);
		shareButton2.setOnClickListener(this);
		shareButton3 = findViewById(R.id.shr3);
		shareButton3.setOnClickListener(this);

		shareButton4 = findViewById(R.id.shr4);
		shareButton4.setOnClickListener(this);
		shareButton5 = findViewById(R.id.shr5);
		shareButton5.setOnClickListener(this);
		shareButton6 = findViewById(R.id.shr6);
		shareButton6.setOnClickListener(this);

		shareButton7 = findViewById(R.id.shr7);
		shareButton7.setOnClickListener(this);
		shareButton8 = findViewById(R.id.shr8);
		shareButton8.setOnClickListener(this);
		shareButton9 = findViewById(R.id.shr9);
		shareButton9.setOnClickListener(this);

		// Shared by the worker and the touch listener; onPause cancels whatever either one
		// started.
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);


		// Any exception from the consent request is swallowed, so onCreate still completes.
		try {
			String[] publisherIds = { getResources().getString(R.string.pub) };

			ConsentInformation consentInformation = ConsentInformation.getInstance(this);
			consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
				@Override
				public void onConsentInfoUpdated(ConsentStatus consentStatus) {

					// The activity finishes when this call returns true and loads ads otherwise. A
					// failed update does nothing, so no ads load in that case.
					if (ConsentInformation.getInstance(MainActivity.this).e()) {
						finish();
					}else{
						loadAds();
					}

				}

				@Override
				public void onFailedToUpdateConsentInfo(String errorDescription) {
				}
			});


		} catch (Exception e) {

		}

	}// End of onCreate

	/**
	 * Leaving the screen undoes everything: full brightness, no vibration, all buttons off and the
	 * tilting image shown. Clearing running ends the worker at its next while check without
	 * waiting for the handler.
	 */
	@Override
	public void onPause() {
		setScreenBrightness(1f);
		brightMode = 1;
		sunButton.setBackgroundResource(R.drawable.sun);

		running = false;
		vibrateState = 0;
		// cancel stops both the worker's buzzes and a held touch pattern.
		vibrator.cancel();
		button1.setBackgroundResource(R.drawable.off);
		button2.setBackgroundResource(R.drawable.off);
		button3.setBackgroundResource(R.drawable.off);
		touchButton.setBackgroundResource(R.drawable.off);
		vibrateImage.setVisibility(View.VISIBLE);
		vibrateTouchImage.setVisibility(View.GONE);
		try {
			button1.clearAnimation();
			button2.clearAnimation();
			button3.clearAnimation();
			touchButton.clearAnimation();
		}catch (Exception e){

		}

		if (adView != null) {
			adView.b();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		updateSystemUi();


		// shareButton6 is hidden unless the locale string is exactly ko_KR, and this code never
		// makes it visible again.
		if (!getResources().getConfiguration().locale.toString().equals("ko_KR")) {
			shareButton6.setVisibility(View.GONE);
		}
		if (adView != null) {
			adView.c();
		}
		super.onResume();
	}

	/**
	 * Only the back key is counted, and every key returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// The first press sets the count to 1, shows a Korean or English hint by locale and
			// starts a 300 ms timer. A second press within that window raises the count to 2, so
			// the timer posts message 100 and the handler finishes the activity. The timer resets
			// the count either way, so a press after 300 ms starts over.
			backPressCount++;


			if(backPressCount==1){
				if(getResources().getConfiguration().locale.toString().equals("ko_KR")) {
					Toast.makeText(MainActivity.this, "두번클릭하면 종료됩니다.", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(MainActivity.this, "Double-Click.", Toast.LENGTH_SHORT).show();
				}

				// A second back press within 300 ms closes the app
				Runnable r = new Runnable() {
					public void run() {
						try {
							Thread.sleep(300);

							// Posting through the handler makes finish run on the UI thread rather
							// than on this timer thread.
							if (backPressCount >= 2) {
								handler.sendEmptyMessage(100);
							}

							backPressCount = 0;

						} catch (Exception e) {

						}

					}

				};

				Thread t = new Thread(r);
				t.start();

			}
		}


		return false;
	}

}
