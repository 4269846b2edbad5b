package com.minetro.prophetwilliambranhammessages;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.minetro.prophetwilliambranhammessages.fragment.ReadBook;
import com.minetro.prophetwilliambranhammessages.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: drives the app as its launcher and its user would, on Robolectric's main looper.
 */
public final class AppDriver {

    private AppDriver() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs each AsyncTask's background part at once, so that the main looper alone orders the
     * work. The app's statics start from their first values, as in a new process.
     */
    public static void runAsync() {
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            public void execute(Runnable command) {
                command.run();
            }
        });
        Constants.size = 18f;
        Constants.spinnerName = null;
        Constants.spinnerName1 = null;
        Constants.flagChanged = false;
        Constants.spinnerPosition = Constants.spinnerPosition1 = Constants.yearPostition = Constants.yearPostition1 = 0;
        Constants.langposition = Constants.langposition1 = Constants.currentbook = Constants.currentbook1 = 0;
        Constants.pageposition = Constants.pageposition1 = 0;
        Constants.longpress = Constants.longpress1 = false;
        MainActivity.searchedText = "";
        MainActivity.isFromSearchScreen = false;
    }

    public static ActivityController<SpalshActivity> buildSplash(Intent launch) {
        return Robolectric.buildActivity(SpalshActivity.class, launch).setup();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long amount, TimeUnit unit) {
        shadowOf(Looper.getMainLooper()).idleFor(amount, unit);
    }

    /** Starts the app from its launcher and returns the MainActivity that the splash starts. */
    public static MainActivity launch() {
        runAsync();
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        SpalshActivity splash = buildSplash(launch).get();
        return startMain(shadowOf(splash).getNextStartedActivity());
    }

    public static MainActivity startMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    public static ReadBook readBook(MainActivity main) {
        List<android.support.v4.app.Fragment> fragments = main.getSupportFragmentManager().getFragments();
        return (ReadBook) fragments.get(0);
    }

    /** The paragraph list of the book that the reader's pager shows. */
    public static ListView currentPage(MainActivity main) {
        try {
            Field field = ReadBook.class.getDeclaredField("pagesVector");
            field.setAccessible(true);
            List<?> pages = (List<?>) field.get(readBook(main));
            ViewPager pager = main.findViewById(R.id.viewpager);
            ListView page = (ListView) pages.get(pager.getCurrentItem());
            page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 480, 800);
            return page;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
