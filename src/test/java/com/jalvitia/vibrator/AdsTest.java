/*
 * Robolectric tests of the ad and consent flow across Menu, MainActivity, MainActivity2 and
 * SettingActivity. Every test starts and ends with the o.i singleton and the consent singleton
 * cleared, so one screen's SDK calls cannot satisfy another screen's assertions. Screens are
 * opened the way Menu opens them, with the consent location fixed just before each one is built.
 * Outside the EEA a screen sets the publisher id, initialises o.i and shows an ad that follows the
 * activity lifecycle. Inside it, Menu and both vibration screens finish with no ad, while settings
 * loads its ad without asking for consent.
 */
package com.jalvitia.vibrator;

import static com.jalvitia.vibrator.Screens.agreedMenu;
import static com.jalvitia.vibrator.Screens.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import b.b.k.o;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    static ConsentInformation consent() {
        return ConsentInformation.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Running both before and after each test keeps a failed test's singleton state from leaking
     * into the next test.
     */
    @Before
    @After
    public void noSdkState() {
        o.i.initialized = false;
        o.i.configuration = null;
        consent().publisherIds = null;
        consent().setRequestLocationInEeaOrUnknown(false);
    }

    /** Opens the screen from Menu, with the SDKs' state cleared and the consent location given. */
    <T extends Activity> ActivityController<T> fromMenu(Class<T> screen, int button, boolean inEeaOrUnknown) {
        // Setting up the Menu to click its button can itself touch the singletons, so the state is
        // cleared after the click and before the screen under test is built.
        Intent intent = click(agreedMenu().get(), button);
        noSdkState();
        consent().setRequestLocationInEeaOrUnknown(inEeaOrUnknown);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Idling the main looper runs whatever the screen posted during setup before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static void assertAdLoadedAndFollowsTheScreen(ActivityController<? extends Activity> controller) {
        AdView adView = controller.get().findViewById(R.id.adView);
        assertTrue(o.i.initialized);
        // The configuration handed to o.i must carry exactly these test device ids, in this order.
        assertEquals(Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB", "D9C0644266F42085641E7B9AA8A87685",
                "9D6E886CF89252CE735F606B9E91C8B9", "CC209EDB4EB5D7A08ED4D3E78782AE4D"),
                o.i.configuration.testDeviceIds);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertNotNull(adView.request);
        // The pause, resume and destroy steps check that each lifecycle step is forwarded to the
        // AdView.
        controller.pause();
        assertTrue(adView.paused);
        controller.resume();
        assertFalse(adView.paused);
        controller.pause().stop().destroy();
        assertTrue(adView.destroyed);
    }

    static void assertNoAdAndLifecycleRuns(ActivityController<? extends Activity> controller) {
        assertFalse(o.i.initialized);
        assertEquals(View.GONE, controller.get().findViewById(R.id.adView).getVisibility());
        // With no ad loaded, the whole lifecycle must still run through without throwing.
        controller.pause().resume().pause().stop().destroy();
    }

    @Test
    public void consentOutsideEeaLoadsTheAdOnEachScreen() {
        ActivityController<Menu> menu = agreedMenu();
        String[] publisher = {menu.get().getString(R.string.pub)};
        assertArrayEquals(publisher, consent().publisherIds);
        assertAdLoadedAndFollowsTheScreen(menu);

        ActivityController<MainActivity> main = fromMenu(MainActivity.class, R.id.type1, false);
        assertArrayEquals(publisher, consent().publisherIds);
        assertAdLoadedAndFollowsTheScreen(main);

        ActivityController<MainActivity2> main2 = fromMenu(MainActivity2.class, R.id.type2, false);
        assertArrayEquals(publisher, consent().publisherIds);
        assertAdLoadedAndFollowsTheScreen(main2);
    }

    @Test
    public void consentInEeaClosesEachScreenWithoutAds() {
        // The location is set before agreedMenu builds Menu, because Menu's own setup already acts
        // on it.
        consent().setRequestLocationInEeaOrUnknown(true);
        ActivityController<Menu> menu = agreedMenu();
        assertTrue(menu.get().isFinishing());
        assertNoAdAndLifecycleRuns(menu);

        ActivityController<MainActivity> main = fromMenu(MainActivity.class, R.id.type1, true);
        assertTrue(main.get().isFinishing());
        assertNoAdAndLifecycleRuns(main);

        ActivityController<MainActivity2> main2 = fromMenu(MainActivity2.class, R.id.type2, true);
        assertTrue(main2.get().isFinishing());
        assertNoAdAndLifecycleRuns(main2);
    }

    @Test
    public void menuWithoutAgreementAsksNothing() {
        // Unlike agreedMenu, this stores no agreement flag, so Menu has no agreement and must
        // request no consent.
        ActivityController<Menu> menu = Robolectric.buildActivity(Menu.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(consent().publisherIds);
        assertNoAdAndLifecycleRuns(menu);
    }

    @Test
    public void settingsLoadsItsAdWithoutConsentCheck() {
        // Passing true puts the location in the EEA, which closes the other screens; settings must
        // still stay open and leave publisherIds unset.
        ActivityController<SettingActivity> settings = fromMenu(SettingActivity.class, R.id.setting, true);
        assertFalse(settings.get().isFinishing());
        assertNull(consent().publisherIds);
        assertAdLoadedAndFollowsTheScreen(settings);
    }
}
