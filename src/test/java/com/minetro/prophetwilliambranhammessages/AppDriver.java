package com.minetro.prophetwilliambranhammessages;

import static org.junit.Assert.assertTrue;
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
    public static void newProcess() {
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
        newProcess();
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        SpalshActivity splash = buildSplash(launch).get();
        idleFor(3, TimeUnit.SECONDS);
        return startMain(shadowOf(splash).getNextStartedActivity());
    }

    public static MainActivity startMain(Intent intent) {
        return track(Robolectric.buildActivity(MainActivity.class, intent).setup());
    }

    private static final java.util.Map<MainActivity, ActivityController<MainActivity>> CONTROLLERS = new java.util.WeakHashMap<>();

    /** Keeps the window's controller for a later recreation, lets the looper run and returns it. */
    private static MainActivity track(ActivityController<MainActivity> controller) {
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Recreates the window, as a theme, language or font-size change does, and returns the new one. */
    public static MainActivity recreate(MainActivity main) {
        return track(CONTROLLERS.remove(main).recreate());
    }

    /**
     * Stops the window and then the process, as the system does with an app in the background, and
     * starts the window again from the state it saved.
     */
    public static MainActivity restoreInNewProcess(MainActivity main) {
        android.os.Bundle saved = new android.os.Bundle();
        CONTROLLERS.remove(main).pause().saveInstanceState(saved).stop().destroy();
        newProcess();
        return track(Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(saved));
    }

    public static <T extends View> T actionBarView(MainActivity main, int id) {
        return main.getSupportActionBar().getCustomView().findViewById(id);
    }

    /** Chooses a language (0 Telugu, 1 English, 2 Parallel) in the action-bar spinner. */
    public static void selectLang(MainActivity main, int position) {
        android.widget.Spinner spinner = actionBarView(main, R.id.spinner);
        spinner.setSelection(position);
        idle();
    }

    /** Taps a row of a list, as a finger on its view does. */
    public static void tapRow(android.widget.AbsListView list, int position) {
        list.performItemClick(row(list, position), position, 0);
        idle();
    }

    /** Lays a view out at 480 pixels wide and the given height. */
    public static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    public static View row(android.widget.AbsListView list, int position) {
        layout(list, 4000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Opens a drawer entry (0 Read ... 9 Exit). */
    public static void drawer(MainActivity main, int position) {
        tapRow((ListView) main.findViewById(R.id.listview), position);
        main.getSupportFragmentManager().executePendingTransactions();
        idle();
    }

    /** The contextual bar that the activity's window shows, or null. */
    public static android.view.ActionMode actionMode(android.app.Activity activity) {
        try {
            View decor = activity.getWindow().getDecorView();
            Field field = decor.getClass().getDeclaredField("mPrimaryActionMode");
            field.setAccessible(true);
            return (android.view.ActionMode) field.get(decor);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps an item of the contextual bar that the activity shows. */
    public static void chooseAction(android.app.Activity activity, int id) {
        assertTrue(actionMode(activity).getMenu().performIdentifierAction(id, 0));
        idle();
    }

    /** Long-presses a paragraph of the book that the reader shows. */
    public static void longPress(MainActivity main, int position) {
        ListView page = currentPage(main);
        page.getOnItemLongClickListener().onItemLongClick(page, row(page, position), position, 0);
        idle();
    }

    /** Long-presses a paragraph, opens Notes from the contextual bar and saves the text. */
    public static void saveNote(MainActivity main, int paragraph, String text) {
        longPress(main, paragraph);
        chooseAction(main, R.id.menunotes);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.editnotes)).setText(text);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The text view of a paragraph of the book that the reader shows. */
    public static android.widget.TextView paragraphView(MainActivity main, int position) {
        return row(currentPage(main), position).findViewById(R.id.textView);
    }

    /** Ticks a list row's check box (the adapters give it the row's position as its id). */
    public static void tick(ListView list, int position) {
        ((android.view.ViewGroup) row(list, position)).getChildAt(0).performClick();
        idle();
    }

    /** Opens the index and chooses year, book and paragraph positions. */
    public static void openFromIndex(MainActivity main, int year, int book, int paragraph) {
        actionBarView(main, R.id.dialog).performClick();
        android.app.Dialog index = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tapRow((ListView) index.findViewById(R.id.year), year);
        tapRow((ListView) index.findViewById(R.id.books), book);
        tapRow((ListView) index.findViewById(R.id.page), paragraph);
    }

    /** Taps a row of a list screen and starts the reader that the tap asks for. */
    public static MainActivity openRow(MainActivity main, ListView list, int position) {
        row(list, position).performClick();
        return startMain(shadowOf(main).getNextStartedActivity());
    }

    public static String title(MainActivity main) {
        return ((android.widget.TextView) main.findViewById(R.id.chapter)).getText().toString();
    }

    /** The tinted (selected) paragraph of the reader's page, or -1. */
    public static int selectedParagraph(MainActivity main) {
        ListView page = currentPage(main);
        for (int i = 0; i < page.getAdapter().getCount(); i++) {
            android.graphics.drawable.ColorDrawable background = (android.graphics.drawable.ColorDrawable) row(page, i).getBackground();
            if (background.getColor() == android.graphics.Color.parseColor("#9ACCFD")) {
                return i;
            }
        }
        return -1;
    }

    public static ReadBook readBook(MainActivity main) {
        List<android.support.v4.app.Fragment> fragments = main.getSupportFragmentManager().getFragments();
        return (ReadBook) fragments.get(0);
    }

    /** The paragraph list of the book that the reader's pager shows. */
    public static ListView currentPage(MainActivity main) {
        return page(main, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** The paragraph list of the reader's page at that position, shown or not. */
    public static ListView page(MainActivity main, int position) {
        try {
            Field field = ReadBook.class.getDeclaredField("pagesVector");
            field.setAccessible(true);
            return (ListView) ((List<?>) field.get(readBook(main))).get(position);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses the reader's next (true) or previous (false) button. */
    public static void turn(MainActivity main, boolean next) {
        main.findViewById(next ? R.id.next : R.id.pre).performClick();
        idle();
    }
}
