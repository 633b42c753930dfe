/*
 * Tests Menu with the agreement already stored. Its buttons open the two vibration screens and
 * settings, and its banners open store pages. The locale decides whether two local banners show,
 * and back finishes the activity and kills the process. The last test checks that settings
 * underlines its policy link and opens the policy page from it.
 */
package com.jalvitia.vibrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void buttonsOpenTheScreens() {
        Menu menu = Screens.agreedMenu().get();
        assertEquals(MainActivity.class.getName(), Screens.click(menu, R.id.type1).getComponent().getClassName());
        assertEquals(MainActivity2.class.getName(), Screens.click(menu, R.id.type2).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), Screens.click(menu, R.id.setting).getComponent().getClassName());
    }

    @Test
    public void bannersOpenTheirStoreLinks() {
        Menu menu = Screens.agreedMenu().get();
        Intent intent = Screens.click(menu, R.id.banner1);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://search?q=pub:AcmeApps", intent.getDataString());
        intent = Screens.click(menu, R.id.banner14);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.acmeapps.count2", intent.getDataString());
        // The ad view is not a banner, so clicking it must start nothing.
        menu.onClick(menu.findViewById(R.id.adView));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void localeDecidesTheLocalBanners() {
        // Worked table: ko-rKR shows banner12 and banner13, ja-rJP shows only banner12, and bare
        // ko or en-rUS shows neither, so the language alone, without the region, is not enough.
        String[] qualifiers = {"ko-rKR", "ja-rJP", "ko", "en-rUS"};
        boolean[][] shown = {{true, true}, {true, false}, {false, false}, {false, false}};
        for (int i = 0; i < qualifiers.length; i++) {
            RuntimeEnvironment.setQualifiers(qualifiers[i]);
            Menu menu = Screens.agreedMenu().get();
            // The qualifier is the assertion message, so a failure names the locale that broke.
            assertEquals(qualifiers[i], shown[i][0], menu.findViewById(R.id.banner12).getVisibility() == View.VISIBLE);
            assertEquals(qualifiers[i], shown[i][1], menu.findViewById(R.id.banner13).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void backFinishesAndEndsTheProcess() {
        Menu menu = Screens.agreedMenu().get();
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        // Back must end the whole process, not only the activity; ShadowProcess records the kill
        // for this check.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void settingsPolicyIsUnderlinedAndOpensThePage() {
        SettingActivity settings = Screens.openFromMenu(SettingActivity.class, R.id.setting).get();
        TextView policy = settings.findViewById(R.id.policy);
        // This checks the underline bit in the paint flags, which the text itself would not
        // reveal.
        assertTrue((policy.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        Intent page = Screens.click(settings, R.id.policy);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://apps-blog.example/2020/10/blog-post_5.html", page.getDataString());
    }
}
