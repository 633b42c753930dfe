package com.jalvitia.vibrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.InputDeviceBuilder;
import org.robolectric.shadows.ShadowInputManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewConfiguration;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

/** Opens the screens as the app joins them, and waits on the screens' timed threads. */
class Screens {

    /**
     * commit() writes synchronously, so the agreement is stored before Menu is built and Menu
     * opens without routing to Agreement.
     */
    static ActivityController<Menu> agreedMenu() {
        RuntimeEnvironment.getApplication().getSharedPreferences("AcmeApps", Context.MODE_PRIVATE)
                .edit().putString("Permission_AcmeApps", "AGREED").commit();
        return Robolectric.buildActivity(Menu.class).setup();
    }

    /** Presses the view with this id on the screen and answers the activity it started, if any. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Null if the click started nothing; each call takes one started intent, so a later call
        // does not see it again.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen that the Menu button with this id opens, with its consent answered. */
    static <T extends Activity> ActivityController<T> openFromMenu(Class<T> screen, int menuButton) {
        // The screen gets the intent Menu started, extras included.
        ActivityController<T> controller = Robolectric.buildActivity(screen, click(agreedMenu().get(), menuButton)).setup();
        // Lets work posted during setup, such as the consent answer, run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The sun button dims the window with the moon image and brightens it back; pause brightens it. */
    static void checkSunTogglesAndPauseBrightens(ActivityController<? extends Activity> controller) {
        Activity screen = controller.get();
        click(screen, R.id.sun);
        // Dark mode sets window brightness 0.2 and the moon image; bright mode sets 1 and the sun.
        assertBrightness(screen, 0.2f, R.drawable.moon);
        assertEquals("Dark mode", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.sun);
        assertBrightness(screen, 1f, R.drawable.sun);
        // The expected text ends in a space, matching the toast exactly.
        assertEquals("Bright mode ", ShadowToast.getTextOfLatestToast());

        // Dimmed again just before pause, so brightness 1 afterwards comes from the pause, not the
        // toggle.
        click(screen, R.id.sun);
        controller.pause();
        assertBrightness(screen, 1f, R.drawable.sun);
    }

    static void assertBrightness(Activity screen, float brightness, int image) {
        // Delta 0 because 0.2f and 1f are set and read back unchanged.
        assertEquals(brightness, screen.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(image, shadowOf(screen.findViewById(R.id.sun).getBackground()).getCreatedFromResId());
    }

    /** A first back press asks for a second; a second within the window finishes the screen. */
    static <T extends Activity> void checkDoubleBack(Supplier<T> open, ToIntFunction<T> pressCount)
            throws InterruptedException {
        T screen = open.get();
        pressBack(screen);
        assertEquals("Double-Click.", ShadowToast.getTextOfLatestToast());
        // One press alone lets the count fall back to 0 and the screen stays open.
        waitFor(() -> pressCount.applyAsInt(screen) == 0);
        assertFalse(screen.isFinishing());

        // Two presses inside the window finish the screen.
        pressBack(screen);
        pressBack(screen);
        waitFor(screen::isFinishing);

        // A screen opened under ko-rKR shows the Korean toast.
        RuntimeEnvironment.setQualifiers("ko-rKR");
        pressBack(open.get());
        assertEquals("두번클릭하면 종료됩니다.", ShadowToast.getTextOfLatestToast());
    }

    static void pressBack(Activity screen) {
        // Both DOWN and UP are sent, as a real key press would send them.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** On resume, black_bar shows and the navigation bar hides only with neither a menu nor a back key. */
    static void checkBlackBarOnlyWithoutMenuOrBackKey(Supplier<? extends Activity> open) {
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        Activity screen = open.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.black_bar).getVisibility());
        // Masked, so other UI flags that may be set do not matter.
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(hidden, screen.getWindow().getDecorView().getSystemUiVisibility() & hidden);

        ShadowViewConfiguration.setHasPermanentMenuKey(true);
        // A permanent menu key alone hides the bar.
        assertEquals(View.GONE, open.get().findViewById(R.id.black_bar).getVisibility());

        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        ShadowInputManager input = shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputManager.class));
        // A device reporting KEYCODE_BACK hides the bar even without a menu key.
        input.addInputDevice(InputDeviceBuilder.newBuilder().setId(-1).build());
        input.addInputDeviceKeys(-1, new int[]{KeyEvent.KEYCODE_BACK});
        assertEquals(View.GONE, open.get().findViewById(R.id.black_bar).getVisibility());
    }

    /** The threads that run this vibration loop class. */
    static Set<Thread> loops(Class<?> loop) {
        // Any stack frame of the class counts, so a loop sleeping inside its run is found; the set
        // is taken at the moment of the call.
        return Thread.getAllStackTraces().entrySet().stream()
                .filter(thread -> Arrays.stream(thread.getValue()).anyMatch(
                        frame -> frame.getClassName().equals(loop.getName())))
                .map(Map.Entry::getKey).collect(Collectors.toSet());
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 10000 ms of wall-clock time, since the loop threads run in real time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles every round, so main-thread work posted by the loop threads runs before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            // The condition is checked before the deadline, so one that holds at the last round
            // still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Real sleep lets the loop threads make progress between checks.
            Thread.sleep(10);
        }
    }
}
