package com.jalvitia.vibrator;

import android.os.Process;

public class ExitHelper {

    /** Ends the app's process, so no vibration thread outlives the app. */
    public static void onExit() {
        // Nothing after this call runs, and the whole process ends, not only the current activity.
        Process.killProcess(Process.myPid());
    }
}
