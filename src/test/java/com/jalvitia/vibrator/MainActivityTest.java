/*
 * Tests the first vibration screen, opened through Menu's type1 button. Each of the three speed
 * buttons starts a background VibrateThread that pulses the vibrator and swings an image, with
 * only one button lit at a time. Tapping the lit button again stops the loop and levels the image.
 * Touch mode swaps in an image that vibrates only while pressed, and pausing cancels that
 * vibration. Further tests cover brightness with pause, the install dialog behind share buttons,
 * store banners, double back and the black bar.
 */
package com.jalvitia.vibrator;

import static com.jalvitia.vibrator.Screens.click;
import static com.jalvitia.vibrator.Screens.openFromMenu;
import static com.jalvitia.vibrator.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import common.ui.dialog.InstallDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity open() {
        return openFromMenu(MainActivity.class, R.id.type1).get();
    }

    /**
     * Returns the drawable resource a view's background was created from, so on and off button
     * states compare as resource ids.
     */
    static int background(MainActivity screen, int id) {
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static ShadowVibrator vibrator(MainActivity screen) {
        return shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE));
    }

    @Test
    public void speedModesPulseSwingSwitchAndStop() throws Exception {
        MainActivity screen = open();
        ShadowVibrator vibrator = vibrator(screen);
        View image = screen.findViewById(R.id.vibrate);

        // Worked values: bt1 pulses 750 ms and swings to 50 degrees, bt2 300 ms and 30 degrees,
        // bt3 200 ms and 15 degrees.
        click(screen, R.id.bt1);
        assertEquals(R.drawable.on, background(screen, R.id.bt1));
        assertNotNull(screen.findViewById(R.id.bt1).getAnimation());
        // Polls because the pulses and rotation come from the loop thread; only bt1's angle is
        // signed, while the later modes are compared by absolute rotation since the swing may be
        // caught on either side.
        waitFor(() -> vibrator.getMilliseconds() == 750 && image.getRotation() == 50f);

        click(screen, R.id.bt2);
        // Choosing a new mode switches the previous button off.
        assertEquals(R.drawable.off, background(screen, R.id.bt1));
        assertEquals(R.drawable.on, background(screen, R.id.bt2));
        waitFor(() -> vibrator.getMilliseconds() == 300 && Math.abs(image.getRotation()) == 30f);

        click(screen, R.id.bt3);
        waitFor(() -> vibrator.getMilliseconds() == 200 && Math.abs(image.getRotation()) == 15f);

        // Tapping the running mode a second time stops it, so running falls to false and the image
        // returns to 0 degrees.
        click(screen, R.id.bt3);
        assertEquals(R.drawable.off, background(screen, R.id.bt3));
        waitFor(() -> !screen.running && image.getRotation() == 0f);
    }

    @Test
    public void touchModeVibratesWhileHeld() {
        MainActivity screen = open();
        ShadowVibrator vibrator = vibrator(screen);
        View touchImage = screen.findViewById(R.id.vibrate_touch);

        click(screen, R.id.touch_bt);
        assertEquals(View.GONE, screen.findViewById(R.id.vibrate).getVisibility());
        assertEquals(View.VISIBLE, touchImage.getVisibility());

        long now = SystemClock.uptimeMillis();
        touchImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(vibrator.isVibrating());
        // Pattern {0, 5000} with repeat index 0 means no delay, then 5000 ms on, repeated from the
        // start until cancelled.
        assertArrayEquals(new long[]{0, 5000}, vibrator.getPattern());
        assertEquals(0, vibrator.getRepeat());
        assertEquals(R.drawable.touch2_512, background(screen, R.id.vibrate_touch));

        touchImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(vibrator.isCancelled());
        assertEquals(R.drawable.touch1_512, background(screen, R.id.vibrate_touch));

        // Resetting the shadow vibrator clears the earlier cancel, so the next check can only pass
        // through ACTION_CANCEL.
        ShadowVibrator.reset();
        touchImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        touchImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertTrue(vibrator.isCancelled());
        assertEquals(R.drawable.touch1_512, background(screen, R.id.vibrate_touch));

        click(screen, R.id.touch_bt);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vibrate).getVisibility());
        assertEquals(View.GONE, touchImage.getVisibility());
        // Leaving touch mode returns vibrateState to 0.
        assertEquals(0, screen.vibrateState);

        // A second screen is held pressed in touch mode to show that pausing cancels an ongoing
        // touch vibration and that pressing again after resume vibrates anew.
        ActivityController<MainActivity> held = openFromMenu(MainActivity.class, R.id.type1);
        click(held.get(), R.id.touch_bt);
        held.get().findViewById(R.id.vibrate_touch)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowVibrator.reset();
        held.pause();
        assertTrue(vibrator.isCancelled());
        held.resume();
        click(held.get(), R.id.touch_bt);
        held.get().findViewById(R.id.vibrate_touch)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(vibrator.isVibrating());
    }

    @Test
    public void brightnessTogglesAndPauseRestoresAndStops() throws Exception {
        // Takes the loop threads alive before this screen, so the loop it starts can be singled
        // out.
        Set<Thread> loops = Screens.loops(MainActivity.VibrateThread.class);
        ActivityController<MainActivity> controller = openFromMenu(MainActivity.class, R.id.type1);
        MainActivity screen = controller.get();
        click(screen, R.id.bt2);
        waitFor(() -> vibrator(screen).getMilliseconds() == 300);
        Set<Thread> pausedLoop = Screens.loops(MainActivity.VibrateThread.class);
        pausedLoop.removeAll(loops);
        // The shared check ends with a pause, which must also stop the running mode and turn bt2
        // off.
        Screens.checkSunTogglesAndPauseBrightens(controller);
        assertFalse(screen.running);
        assertEquals(R.drawable.off, background(screen, R.id.bt2));

        // A mode started again within the paused loop's sleep leaves that loop to end.
        controller.resume();
        click(screen, R.id.bt2);
        waitFor(() -> pausedLoop.stream().noneMatch(Thread::isAlive));
        controller.pause();
    }

    @Test
    public void shareButtonsOfferTheirAppsInTheInstallDialog() {
        MainActivity screen = open();
        // shr6 is hidden in the default locale and must show under ko-rKR, which is checked last.
        assertEquals(View.GONE, screen.findViewById(R.id.shr6).getVisibility());
        click(screen, R.id.shr1);
        InstallDialog offer = (InstallDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The text is the install string, then space, CR LF, space, CR LF, space, then the link
        // text for the tapped share button.
        assertEquals(screen.getString(R.string.install) + " \r\n \r\n " + screen.getString(R.string.link1),
                ((TextView) offer.findViewById(R.id.description)).getText().toString());
        // The market button must both dismiss the dialog and open a store search page.
        offer.findViewById(R.id.market).performClick();
        assertFalse(offer.isShowing());
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://search?q=pub:ExampleDev", intent.getDataString());

        click(screen, R.id.shr2);
        InstallDialog dialog = (InstallDialog) ShadowDialog.getLatestDialog();
        // The close button only dismisses the dialog and starts no activity.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The new qualifiers apply to the screen built on the next line.
        RuntimeEnvironment.setQualifiers("ko-rKR");
        assertEquals(View.VISIBLE, open().findViewById(R.id.shr6).getVisibility());
    }

    @Test
    public void bannersOpenTheirStoreLinks() {
        MainActivity screen = open();
        assertEquals("market://details?id=com.exampledev.cap", click(screen, R.id.banner1).getDataString());
        assertEquals("market://details?id=com.exampledev.mirror2", click(screen, R.id.banner2).getDataString());
        Intent intent = click(screen, R.id.banner3);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.exampledev.goodnight", intent.getDataString());
    }

    @Test
    public void doubleBackFinishesAndOneDoesNot() throws Exception {
        // MainActivity counts back presses in backPressCount.
        Screens.checkDoubleBack(MainActivityTest::open, screen -> screen.backPressCount);
    }

    @Test
    public void blackBarOnlyWithoutMenuOrBackKey() {
        Screens.checkBlackBarOnlyWithoutMenuOrBackKey(MainActivityTest::open);
    }
}
