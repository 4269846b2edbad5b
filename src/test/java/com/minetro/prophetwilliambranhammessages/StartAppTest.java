/*
 * Runs the app's start as a launcher would: it takes the package's launch intent, checks that it
 * names SpalshActivity, and builds that splash after AppDriver.newProcess. It checks that both
 * database files were written and a toast reported the copy. The splash then runs on virtual time
 * until it finishes and starts MainActivity, whose reading screen and drawer entries are printed
 * before the first title and the two-page pager are checked. A second splash build must then show
 * no toast.
 */
package com.minetro.prophetwilliambranhammessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The app's start, as a launcher does it: the launch intent of the package from the manifest, the
 * splash, then the MainActivity that the splash starts. Run alone, it prints the reading screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherStartsSplashWhichCopiesDatabasesAndOpensTheReader() {
        // The launch intent is resolved from the manifest, the same way a launcher finds the entry
        // activity.
        Intent launch = AppDriver.context().getPackageManager().getLaunchIntentForPackage(AppDriver.context().getPackageName());
        assertEquals(SpalshActivity.class.getName(), launch.getComponent().getClassName());
        AppDriver.newProcess();
        ActivityController<SpalshActivity> splash = AppDriver.buildSplash(launch);
        assertEquals("Copy database succes", ShadowToast.getTextOfLatestToast());
        // Each database file must exist and be non-empty after the splash is built.
        assertTrue(AppDriver.context().getDatabasePath("englishdb.db").length() > 0);
        assertTrue(AppDriver.context().getDatabasePath("telugudb.db").length() > 0);
        // After one second the title and text views are visible and the splash is still open; two
        // more seconds, three in all, and it has finished.
        AppDriver.idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.get().findViewById(R.id.titleright).getVisibility());
        assertEquals(View.VISIBLE, splash.get().findViewById(R.id.spalsh_text).getVisibility());
        assertFalse(splash.get().isFinishing());
        AppDriver.idleFor(2, TimeUnit.SECONDS);
        assertTrue(splash.get().isFinishing());
        // The intent the splash started is captured so MainActivity can be built from it.
        Intent started = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        MainActivity main = AppDriver.startMain(started);
        TextView chapter = main.findViewById(R.id.chapter);
        ViewPager pager = main.findViewById(R.id.viewpager);
        ListView page = AppDriver.currentPage(main);
        // The printed lines give the reading screen when the test is run alone.
        System.out.println("Reading screen: " + chapter.getText());
        for (int i = 0; i < page.getAdapter().getCount(); i++) {
            System.out.println("  " + page.getAdapter().getItem(i));
        }
        ListView drawer = main.findViewById(R.id.listview);
        StringBuilder entries = new StringBuilder("Drawer:");
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Each drawer item is cast to DrawerItem and its name field printed.
            entries.append(" | ").append(((DrawerItem) drawer.getAdapter().getItem(i)).name);
        }
        System.out.println(entries);
        assertEquals("సంవత్సరం 1 పుస్తకం 1", chapter.getText().toString());
        // The pager holds two pages.
        assertEquals(2, pager.getAdapter().getCount());

        // A second launch finds both files and copies nothing.
        ShadowToast.reset();
        AppDriver.buildSplash(launch);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
