/*
 * Follows a first launch from start to finish. The package must have exactly one launcher
 * activity, Menu. With no agreement stored, Menu finishes and starts Agreement. Pressing agree
 * stores a flag and starts Menu again, which then stays open and starts nothing.
 */
package com.jalvitia.vibrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensAgreementOnceThenMenu() {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own launcher entries.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        assertEquals(Menu.class.getName(), found.get(0).activityInfo.name);

        Menu first = Robolectric.buildActivity(Menu.class,
                launcher.setClassName(context, found.get(0).activityInfo.name)).setup().get();
        assertTrue(first.isFinishing());
        Intent toAgreement = shadowOf(first).getNextStartedActivity();
        assertEquals(Agreement.class.getName(), toAgreement.getComponent().getClassName());

        Agreement agreement = Robolectric.buildActivity(Agreement.class, toAgreement).setup().get();
        agreement.findViewById(R.id.agree).performClick();
        // getString falls back to "NULL" when the key is absent, so any stored value passes this
        // check.
        assertNotEquals("NULL", context.getSharedPreferences("AcmeApps", Context.MODE_PRIVATE)
                .getString("Permission_AcmeApps", "NULL"));
        assertTrue(agreement.isFinishing());
        Intent toMenu = shadowOf(agreement).getNextStartedActivity();
        assertEquals(Menu.class.getName(), toMenu.getComponent().getClassName());

        Menu menu = Robolectric.buildActivity(Menu.class, toMenu).setup().get();
        assertFalse(menu.isFinishing());
        // A Menu that finds the flag stored must not redirect again.
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
    }
}
