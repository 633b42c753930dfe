/*
 * Tests the second vibration screen, opened through Menu's type2 button. The seek bar sets both
 * the shown value and the pulse length of a background loop thread. That thread ends on pause and
 * restarts on resume with the current strength. The brightness toggle, double back and black bar
 * use the shared checks in Screens.
 */
package com.jalvitia.vibrator;

import static com.jalvitia.vibrator.Screens.click;
import static com.jalvitia.vibrator.Screens.openFromMenu;
import static com.jalvitia.vibrator.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    static ActivityController<MainActivity2> controller() {
        return openFromMenu(MainActivity2.class, R.id.type2);
    }

    static MainActivity2 open() {
        return controller().get();
    }

    /**
     * Lists the threads with a VibrationThread frame on their stack; comparing the set before and
     * after opening a screen picks out that screen's own loop from loops left by earlier screens.
     */
    static Set<Thread> loops() {
        return Screens.loops(MainActivity2.VibrationThread.class);
    }

    @Test
    public void strengthSetsPulseLengthAndLoopFollowsPauseAndResume() throws Exception {
        Set<Thread> loops = loops();
        ActivityController<MainActivity2> controller = controller();
        MainActivity2 screen = controller.get();
        ShadowVibrator vibrator = shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE));
        SeekBar seekBar = screen.findViewById(R.id.seekbar);
        TextView valueText = screen.findViewById(R.id.txt);

        // Worked pairs: progress 5 shows "50" and pulses for 100 ms, progress 1 shows "10" and 35
        // ms, and progress 3 gives 60 ms after resume.
        seekBar.setProgress(5);
        assertEquals("50", valueText.getText().toString());
        // Pulses come from the loop thread, so the vibrator's last duration is polled instead of
        // checked at once.
        waitFor(() -> vibrator.getMilliseconds() == 100);
        seekBar.setProgress(1);
        assertEquals("10", valueText.getText().toString());
        waitFor(() -> vibrator.getMilliseconds() == 35);

        Set<Thread> screenLoops = loops();
        screenLoops.removeAll(loops);
        assertEquals(1, screenLoops.size());
        controller.pause();
        // Pausing must end the loop thread itself, not merely stop the vibration.
        waitFor(() -> screenLoops.stream().noneMatch(Thread::isAlive));
        // A strength changed while paused must be picked up when the loop restarts.
        seekBar.setProgress(3);
        controller.resume();
        waitFor(() -> vibrator.getMilliseconds() == 60);
        controller.pause(); // so that no loop goes on vibrating into later tests
    }

    @Test
    public void brightnessTogglesAndPauseRestores() {
        Screens.checkSunTogglesAndPauseBrightens(controller());
    }

    @Test
    public void bannersOpenTheirStoreLinks() {
        MainActivity2 screen = open();
        assertEquals("market://details?id=com.acmeapps.sleep", click(screen, R.id.banner1).getDataString());
        assertEquals("market://details?id=com.acmeapps.battery", click(screen, R.id.banner2).getDataString());
        Intent intent = click(screen, R.id.banner3);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.acmeapps.dday", intent.getDataString());
        // A click on a view that is not a banner must start nothing.
        screen.onClick(screen.findViewById(R.id.txt));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void doubleBackFinishesAndOneDoesNot() throws Exception {
        // MainActivity2 counts back presses in tapCount, which the shared check waits to see fall
        // back to 0.
        Screens.checkDoubleBack(MainActivity2Test::open, screen -> screen.tapCount);
    }

    @Test
    public void blackBarOnlyWithoutMenuOrBackKey() {
        Screens.checkBlackBarOnlyWithoutMenuOrBackKey(MainActivity2Test::open);
    }
}
