/*
 * Main screen of a two-language reading app. It hosts one fragment area, switched from a side
 * drawer, and a custom action bar with a language spinner, a search-language spinner and a button
 * that opens a year, book and page index dialog. Reading state passes to ReadBook and the list
 * screens through static fields in Constants, so each screen reads the same year, book, page and
 * language positions. onCreate builds the views first, then restores or adds the reader, then
 * attaches the language listener, and last applies a chapter target carried by the launching
 * intent. A long press reported by ReadBook opens a contextual action bar whose items bookmark,
 * highlight, annotate, copy or share the pressed text.
 */
package com.minetro.prophetwilliambranhammessages;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.minetro.prophetwilliambranhammessages.adapter.CustomAdapter;
import com.minetro.prophetwilliambranhammessages.adapter.CustomAdapterBooks;
import com.minetro.prophetwilliambranhammessages.adapter.CustomAdapterPages;
import com.minetro.prophetwilliambranhammessages.adapter.spinner.MyCustomArrayAdapter;
import com.minetro.prophetwilliambranhammessages.database.DatabaseHelperEnglish;
import com.minetro.prophetwilliambranhammessages.database.DatabaseHelperTelugu;
import com.minetro.prophetwilliambranhammessages.database.MydatabaseAdapter;
import com.minetro.prophetwilliambranhammessages.fragment.AboutUs;
import com.minetro.prophetwilliambranhammessages.fragment.BookMarks;
import com.minetro.prophetwilliambranhammessages.fragment.Highlights;
import com.minetro.prophetwilliambranhammessages.fragment.LikeUs;
import com.minetro.prophetwilliambranhammessages.fragment.Notes;
import com.minetro.prophetwilliambranhammessages.fragment.ReadBook;
import com.minetro.prophetwilliambranhammessages.fragment.ReadBookCallBack;
import com.minetro.prophetwilliambranhammessages.fragment.ReadBookPresenter;
import com.minetro.prophetwilliambranhammessages.fragment.RecentHistory;
import com.minetro.prophetwilliambranhammessages.fragment.Search;
import com.minetro.prophetwilliambranhammessages.fragment.Settings;
import com.minetro.prophetwilliambranhammessages.model.index.IndexModel;
import com.minetro.prophetwilliambranhammessages.utils.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Listens for drawer row clicks and fragment back-stack changes, and receives ReadBook's
 * long-press, note and history callbacks.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
        FragmentManager.OnBackStackChangedListener, ReadBookCallBack {
    private DrawerCustomAdapter adapter;
    private ListView drwer_listView;
    private Spinner langSpinner;
    private ImageButton dialogButton;
    /**
     * Adapter for the year column of the index dialog; adapter1 and adapter2 below serve the book
     * and page columns and are replaced when a year or book is tapped.
     */
    private CustomAdapter custom_adapter;
    private CustomAdapterBooks adapter1;
    private CustomAdapterPages adapter2;
    private Dialog indexDialog;
    private ListView year;
    private ListView books;
    private ListView page;
    private MyCustomArrayAdapter langSpinnerAdapter;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Index order matches the language spinner positions: 0 is Telugu, 1 English, 2 Parallel. The
     * entry at a position is the language name handed to fragments and to every database call.
     */
    String[] Names = {"Telugu", "English", "Parallel"};
    ArrayList<IndexModel> indexContent;
    private ReadBook readBook;
    private BookMarks bookmarks;
    private Highlights highlights;
    private Notes notes;
    private RecentHistory recentHistory;
    private Search search;
    private Spinner searchSpinner;
    /**
     * Only two languages here; Search receives the position, 0 or 1.
     */
    String[] searchNames = {"Telugu", "English"};
    /**
     * Last position chosen in langSpinner; the action-bar items and history writes index Names
     * with it.
     */
    private boolean parentSpinner;
    private int spinnerSelectedPosition = 0;
    private int searchSelectedPosition = 0;
    /**
     * True while the index dialog is open; saved as "popupstate" so the dialog is shown again
     * after recreation.
     */
    private boolean dialogstate = false;
    /**
     * Zero-based index dialog selections; the database ids built from them are these plus one.
     */
    private int yearPosition = 0;
    private int bookPosition = 0;
    private int pagePosition = 0;
    ReadBookPresenter readBookPresenter;
    private MydatabaseAdapter mydatabaseAdapter;
    //CAB
    private String longPressTitie;
    /**
     * Title, text and positions of the last long-pressed passage, written by sendContentToActivity
     * and read by each action-bar item.
     */
    private String longPressContent;
    private int longBookPosition;
    private int longPagePosition;
    private DatabaseHelperEnglish mDBHelperEnglish;
    private DatabaseHelperTelugu mDBHelperTelugu;
    private boolean hideLoader;
    /**
     * Set from the launching intent when a chapter target is given.
     */
    public static String searchedText = "";
    public static boolean isFromSearchScreen;
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This flag holds off the first ReadBook reload from the language spinner when the screen
        // was opened with a target chapter. See the ReadBook branch of the spinner listener. A
        // recreated screen keeps the book it shows instead.
        isClick = savedInstanceState == null && getIntent().getBooleanExtra("isClick", false);

        // Registered before the first transaction, so each later back-stack change resets which
        // action-bar controls are visible.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        mDBHelperEnglish = new DatabaseHelperEnglish(this);
        mDBHelperTelugu = new DatabaseHelperTelugu(this);
        // Built before the year adapter below, which shows it.
        indexContent = content();
        // Stored text size: the "pinch" float, or 47.0 when absent, rounded to an int, so 47.6
        // becomes 48.
        Constants.size = Math.round(getSharedPreferences("size", Context.MODE_PRIVATE).getFloat("pinch", 47.0F));
        mydatabaseAdapter = new MydatabaseAdapter(this);
        // Setting the options to this single flag clears the others, such as title and home,
        // leaving only the custom view.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);
        View view = getSupportActionBar().getCustomView();


        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drwer_listView = (ListView) findViewById(R.id.listview);
        // Needs mDrawerLayout assigned above, since the toggle is built around it.
        setupDrawer();
        // Row order here is the position order handled in onItemClick, from 0 (read) to 9 (exit).
        DrawerItem item[] = new DrawerItem[]{
                new DrawerItem(R.drawable.ic_action_read_bible1_light, "Read " + getResources().getString(R.string.app_name)),
                new DrawerItem(R.drawable.ic_action_bookmark_light, "BookMarks"),
                new DrawerItem(R.drawable.ic_action_highlight_light, "HighLights"),
                new DrawerItem(R.drawable.ic_action_notes_light, "Notes"),
                new DrawerItem(R.drawable.ic_action_history_light, "Recent History"),
                new DrawerItem(R.drawable.ic_action_search_light, "Search"),
                new DrawerItem(R.drawable.ic_action_settings_light, "Settings"),
                new DrawerItem(R.drawable.ic_action_likeus_light, "Like Us"),
                new DrawerItem(R.drawable.ic_action_about_light, "About"),
                new DrawerItem(R.drawable.ic_action_exit_light, "Exit")};

        adapter = new DrawerCustomAdapter(this, R.layout.drawer_list, item);
        drwer_listView.setAdapter(adapter);

        drwer_listView.setOnItemClickListener(this);

        ImageButton imageButton = (ImageButton) view.findViewById(R.id.navigation_drawer_menu);

        langSpinner = (Spinner) view.findViewById(R.id.spinner);
        searchSpinner = (Spinner) view.findViewById(R.id.searchspinner);

        langSpinnerAdapter = new MyCustomArrayAdapter(this, R.layout.custom_spinner_items, Names);
        langSpinner.setAdapter(langSpinnerAdapter);
        dialogButton = (ImageButton) view.findViewById(R.id.dialog);
        indexDialog = new Dialog(this);
        indexDialog.setContentView(R.layout.indexdialog);
        // Copy of the dialog window's attributes with full width, applied each time the dialog is
        // shown.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(indexDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        year = (ListView) indexDialog.findViewById(R.id.year);
        books = (ListView) indexDialog.findViewById(R.id.books);
        page = (ListView) indexDialog.findViewById(R.id.page);
        custom_adapter = new CustomAdapter(this, indexContent, yearPosition);
        year.setAdapter(custom_adapter);

        // Book and page columns start empty; dialogpopup fills them from the saved positions.
        adapter1 = new CustomAdapterBooks(this, new ArrayList<String>(), new ArrayList<String>(), bookPosition);
        books.setAdapter(adapter1);

        adapter2 = new CustomAdapterPages(this, new ArrayList<String>(), null, pagePosition);
        page.setAdapter(adapter2);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Attributes are applied after show(), and the columns are then filled for the
                // current year and book.
                indexDialog.show();
                indexDialog.getWindow().setAttributes(lp);
                dialogpopup();
            }
        });

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the drawer from the custom action bar button.
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawers();
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
        // On recreation the fragment manager restores the fragments itself, so ReadBook is only
        // created on a fresh start; onAttachFragment points the screen fields at them. The action
        // bar is set for the restored screen, the search spinner gets its languages back when
        // Search is that screen, and an open index dialog is shown again. The language name is
        // taken from its position, as a restore after the process was stopped starts the statics
        // from their first values.
        if (savedInstanceState != null) {
            // Sets the action-bar controls for whichever fragment the fragment manager restored on
            // top.
            onBackStackChanged();
            if (search != null) {
                setSearchSpinnerAdapter();
            }
            Constants.spinnerName = Names[Constants.spinnerPosition];
            if (savedInstanceState.getBoolean("popupstate")) {
                indexDialog.show();
                dialogpopup();
            }
        } else {
            // commit() only schedules the transaction, so the field is set here directly instead
            // of waiting for onAttachFragment.
            readBook = new ReadBook();
            Bundle args1 = new Bundle();
            Log.d("searchedText", "else called....");
            readBook.setArguments(args1);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, readBook).commit();
            readBook.require = true;
            readBookPresenter = new ReadBookPresenter(readBook);
        }
        langSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerSelectedPosition = position;

                langSpinnerAdapter.selectedpos(position);

                // The last fragment in this list is taken as the one on screen; nothing is updated
                // before any fragment exists.
                List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                if (fragmentList.size() > 0) {
                    Constants.spinnerName = Names[position];
                    Constants.spinnerPosition = position;
                    Fragment fragment = fragmentList.get(fragmentList.size() - 1);
                    // A list screen rebuilt on Back reads its language from its arguments.
                    if (!(fragment instanceof ReadBook) && fragment.getArguments() != null) {
                        fragment.getArguments().putString("spinnerSelectedName", Names[position]);
                    }
                    // Each list screen reloads its rows for the new language name through its
                    // field, which onAttachFragment or onItemClick set.
                    if (fragment instanceof RecentHistory) {
                        recentHistory.basedOnSpinnerSelectionShowData(Names[position]);
                    } else if (fragment instanceof Notes) {
                        notes.basedOnSpinnerSelectionShowData(Names[position]);
                    } else if (fragment instanceof ReadBook) {
                        // The flag is cleared on the first ReadBook callback whether or not it
                        // reloaded, so later changes reload normally. The sixth argument comes
                        // from the intent extra, not the field, so it stays false for the whole
                        // life of a screen opened with a target.
                        if (!isClick) {
                            Log.d("dev execute", "ReadBook");
                            readBook.setBookMarkDBData(Names[position], position, false, false, Constants.pageposition, !getIntent().getBooleanExtra("isClick", false), false);
                        }
                        isClick = false;
                    } else if (fragment instanceof Highlights) {
                        highlights.basedOnSpinnerSelectionShowData(Names[position]);
                    } else if (fragment instanceof BookMarks) {
                        bookmarks.basedOnSpinnerSelectionShowData(Names[position]);
                    } else if (fragment instanceof Notes) {
                        notes.basedOnSpinnerSelectionShowData(Names[position]);
                    }
                }
                // Recorded even when no fragment is attached yet.
                Constants.langposition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Intent path: the extras are strings, and the year is looked up by chapter title in the
        // database for the given language.
        if (isClick) {
            readBook.showViewPager(false);
            Log.d("ara", getIntent().getStringExtra("chapterpos"));
            Log.d("ara", getIntent().getStringExtra("bibletype"));
            Log.d("ara", getIntent().getStringExtra("chapterpagepos"));
            isFromSearchScreen = getIntent().getBooleanExtra("isFromSearchScreen", false);
            searchedText = getIntent().getStringExtra("searchedText");
            readBook.showViewPager(false);
            // "English" uses the English database; any other value uses the Telugu one.
            if (getIntent().getStringExtra("bibletype").equals("English")) {
                int id = mDBHelperEnglish.getYearIDBasedonTitle(getIntent().getStringExtra("chapterName"));
                // Database ids count from 1, positions from 0, so id 3 gives year position 2.
                Constants.yearPostition = id - 1;
                Log.d("year id", "" + id);
            } else {
                int id = mDBHelperTelugu.getYearIDBasedonTitle(getIntent().getStringExtra("chapterName"));
                Log.d("year id", "" + id);
                Constants.yearPostition = id - 1;
            }
            // "English" maps to 1, "Telugu" to 0 and any other value to 2, so "Parallel" selects
            // position 2.
            int spinnerPosition = getIntent().getStringExtra("bibletype").equals("English") ? 1 : getIntent().getStringExtra("bibletype").equals("Telugu") ? 0 : 2;
            // Integer.parseInt throws NumberFormatException when the extra is not a decimal
            // number.
            Constants.pageposition = Integer.parseInt(getIntent().getStringExtra("chapterpagepos"));
            Constants.currentbook = Integer.parseInt(getIntent().getStringExtra("chapterpos"));
            readBook.require = false;
            // The spinner's listener sees isClick still true and skips its ReadBook reload for
            // this change; the target is loaded by the call posted below.
            langSpinner.setSelection(spinnerPosition);
            Constants.spinnerPosition = spinnerPosition;
            // Posted to the main thread's queue, so it runs after onCreate returns and after work
            // already queued, such as the transaction committed above. The fourth argument is true
            // here, unlike the listener's reload.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("dev execute", "intent");
                    readBook.setBookMarkDBData(Names[Constants.spinnerPosition], Constants.spinnerPosition, false, true, Constants.pageposition, !getIntent().getBooleanExtra("isClick", false), false);
                }
            }, 0);
        }
    }


    /**
     * The screen fields point at each fragment as it is attached, so after a recreation they are
     * the fragments that the fragment manager restored.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ReadBook) {
            readBook = (ReadBook) fragment;
        } else if (fragment instanceof BookMarks) {
            bookmarks = (BookMarks) fragment;
        } else if (fragment instanceof Highlights) {
            highlights = (Highlights) fragment;
        } else if (fragment instanceof Notes) {
            notes = (Notes) fragment;
        } else if (fragment instanceof RecentHistory) {
            recentHistory = (RecentHistory) fragment;
        } else if (fragment instanceof Search) {
            search = (Search) fragment;
            // A Search opened from the drawer, or one popped back after a recreation, gets the
            // spinner's languages. One restored in super.onCreate gets them later in onCreate.
            if (searchSpinner != null) {
                setSearchSpinnerAdapter();
            }
        }
    }

    /**
     * The new intent is not stored with setIntent, so getIntent() in this class keeps returning
     * the intent that created the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * The toggle rebuilds the options menu each time the drawer opens or closes; adding it as a
     * drawer listener is what lets it receive those events.
     */
    private void setupDrawer() {

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();

            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();
            }
        };

        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.addDrawerListener(mDrawerToggle);

    }


    /**
     * Positions follow the DrawerItem array order in onCreate. For transactions added to the back
     * stack, onBackStackChanged sets the same control visibility again once the transaction runs.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                showActionContent(true, true);
                searchSpinner(false);
                mDrawerLayout.closeDrawers();
                // popBackStack only queues a pop, so the count stays fixed during the loop: with 3
                // entries, three pops are queued and the reader is left alone.
                for (int j = 0; j < getSupportFragmentManager().getBackStackEntryCount(); j++) {
                    getSupportFragmentManager().popBackStack();

                }
                break;
            case 1:
                showActionContent(true, false);
                searchSpinner(false);
                // The field is kept so the language listener can reload this screen; the arguments
                // give it the current language position and name.
                bookmarks = new BookMarks();
                Bundle args = new Bundle();
                args.putInt("spinnerSelectedPosition", spinnerSelectedPosition);
                args.putString("spinnerSelectedName", Names[spinnerSelectedPosition]);
                bookmarks.setArguments(args);
                // Added to the back stack so Back returns to the previous screen.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, bookmarks).addToBackStack(null).commit();
                mDrawerLayout.closeDrawers();

                break;
            case 2:
                highlights = new Highlights();
                Bundle args2 = new Bundle();
                args2.putInt("spinnerSelectedPosition", spinnerSelectedPosition);
                args2.putString("spinnerSelectedName", Names[spinnerSelectedPosition]);
                highlights.setArguments(args2);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, highlights).addToBackStack(null).commit();
                mDrawerLayout.closeDrawers();


                break;
            case 3:
                showActionContent(true, false);
                searchSpinner(false);
                notes = new Notes();
                Bundle args1 = new Bundle();
                args1.putInt("spinnerSelectedPosition", spinnerSelectedPosition);
                args1.putString("spinnerSelectedName", Names[spinnerSelectedPosition]);
                notes.setArguments(args1);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, notes).addToBackStack(null).commit();
                mDrawerLayout.closeDrawers();
                break;
            case 4:
                showActionContent(true, false);
                searchSpinner(false);
                recentHistory = new RecentHistory();
                Bundle args3 = new Bundle();
                args3.putInt("spinnerSelectedPosition", spinnerSelectedPosition);
                args3.putString("spinnerSelectedName", Names[spinnerSelectedPosition]);
                recentHistory.setArguments(args3);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, recentHistory).addToBackStack(null).commit();
                mDrawerLayout.closeDrawers();
                break;
            case 5:
                // The adapter and listener are set again each time Search is opened, when it is
                // attached. The listener reads the search field when it is called, so it uses the
                // Search created below.
                showActionContent(false, false);
                searchSpinner(true);
                search = new Search();
                Bundle args4 = new Bundle();
                // The key spelling "searchSelectedPositon" must match the one the search spinner's
                // listener writes.
                args4.putInt("searchSelectedPositon", searchSelectedPosition);
                search.setArguments(args4);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, search).addToBackStack(null).commit();
                mDrawerLayout.closeDrawers();
                break;
            case 6:
                showActionContent(false, false);
                searchSpinner(false);
                // Settings, Like Us and About take no arguments and hide every action-bar spinner
                // and button.
                Settings settings = new Settings();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, settings).addToBackStack(null).commit();
                mDrawerLayout.closeDrawers();

                break;
            case 7:
                showActionContent(false, false);
                searchSpinner(false);
                LikeUs likeUs = new LikeUs();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, likeUs).addToBackStack(null).commit();
                mDrawerLayout.closeDrawers();

                break;
            case 8:
                showActionContent(false, false);
                searchSpinner(false);
                AboutUs aboutUs = new AboutUs();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, aboutUs).addToBackStack(null).commit();
                mDrawerLayout.closeDrawers();

                break;
            case 9:
                // Closes this activity and those below it in the task that share its affinity,
                // then falls into the default break, so the row is still marked checked.
                finishAffinity();
            default:
                break;
        }
        // Marks the clicked row in the drawer list.
        drwer_listView.setItemChecked(position, true);
    }

    /**
     * Each call builds a fresh adapter holding the two search languages and a listener that reads
     * the search field when it fires, so it acts on the Search currently held.
     */
    private void setSearchSpinnerAdapter() {
        final MyCustomArrayAdapter searchSpinnerAdapter = new MyCustomArrayAdapter(this, R.layout.custom_spinner_items, searchNames);
        searchSpinner.setAdapter(searchSpinnerAdapter);
        searchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                searchSelectedPosition = position;
                searchSpinnerAdapter.selectedpos(position);
                // Search rebuilt on Back reads its language from its arguments.
                search.getArguments().putInt("searchSelectedPositon", position);
                // Runs the search for the chosen language index, 0 for Telugu or 1 for English,
                // per searchNames.
                search.searchData(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The first flag drives the language spinner and the second the index button; GONE also frees
     * their space in the bar.
     */
    private void showActionContent(boolean visibilityofspinner, boolean visibilityofdialog) {
        if (visibilityofspinner) {
            langSpinner.setVisibility(View.VISIBLE);
        } else {
            langSpinner.setVisibility(View.GONE);
        }
        if (visibilityofdialog) {
            dialogButton.setVisibility(View.VISIBLE);
        } else {
            dialogButton.setVisibility(View.GONE);
        }
    }

    /**
     * Null-checked because the view comes from the custom action bar layout.
     */
    private void searchSpinner(boolean option) {
        if (searchSpinner != null) {
            searchSpinner.setVisibility(option ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Maps the top fragment to controls: info screens show nothing, list screens show the language
     * spinner, Search shows only its own spinner, and the reader, any other fragment or an empty
     * list shows the language spinner and index button.
     */
    @Override
    public void onBackStackChanged() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0) {
            Fragment lastfragment = fragments.get(fragments.size() - 1);
            if (lastfragment instanceof AboutUs || lastfragment instanceof LikeUs || lastfragment instanceof Settings) {
                showActionContent(false, false);
                searchSpinner(false);
            } else if (lastfragment instanceof RecentHistory || lastfragment instanceof Notes || lastfragment instanceof BookMarks || lastfragment instanceof Highlights) {
                showActionContent(true, false);
                searchSpinner(false);
            } else if (lastfragment instanceof Search) {
                showActionContent(false, false);
                searchSpinner(true);
            } else {
                showActionContent(true, true);
                searchSpinner(false);
            }
        } else {
            showActionContent(true, true);
            searchSpinner(false);
        }

    }


    @Override
    public void onBackPressed() {
        // The base class pops the back stack at once when it can and finishes the activity
        // otherwise, so the list read below already reflects the pop and isFinishing() is true
        // only when nothing was popped.
        super.onBackPressed();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Log.d("onback size", "" + fragments.size());
        // When only the base fragment, the reader, is left, the reading state is either restored
        // from the copies with the "1" suffix (when Back closes a reader opened from a list row,
        // which set flagChanged; it is then cleared) or reset to the first book, page and
        // language, where the reader and the spinner are then brought unless Back is closing the
        // activity.
        if (fragments.size() == 1 && Constants.flagChanged && isFinishing()) {
            Constants.flagChanged = false;
            Constants.currentbook = Constants.currentbook1;
            Constants.langposition = Constants.langposition1;
            Constants.spinnerPosition = Constants.spinnerPosition1;
            Constants.pageposition = Constants.pageposition1;
            Constants.spinnerName = Constants.spinnerName1;
            Constants.longpress = Constants.longpress1;
            Constants.yearPostition = Constants.yearPostition1;


        } else if (fragments.size() == 1 && fragments.get(0) instanceof ReadBook) {
            Log.d("onback if size", "1");
            Constants.currentbook = 0;
            Constants.langposition = 0;
            Constants.pageposition = 0;
            Constants.spinnerPosition = 0;
            Constants.spinnerName = Names[0];
            Constants.longpress = false;
            Constants.yearPostition = 0;
            if (!isFinishing()) {
                langSpinner.setSelection(0);
                readBook.viewPagerposition(0, 0, Names[0], 0, false, false);
            }

        }
    }

    /**
     * Builds 24 entries in index order; position i reads the string arrays year(i+1)_english and
     * year(i+1)_telugu, and dialogpopup turns that position into database year id i+1.
     */
    private ArrayList<IndexModel> content() {
        ArrayList<IndexModel> modelArrayList = new ArrayList<>();
        // The first nineteen entries are labelled with years; the last five take the escaped
        // labels given.
        modelArrayList.add(AddData("1947", Arrays.asList(getResources().getStringArray(R.array.year1_english)), Arrays.asList(getResources().getStringArray(R.array.year1_telugu))));
        modelArrayList.add(AddData("1948", Arrays.asList(getResources().getStringArray(R.array.year2_english)), Arrays.asList(getResources().getStringArray(R.array.year2_telugu))));
        modelArrayList.add(AddData("1949", Arrays.asList(getResources().getStringArray(R.array.year3_english)), Arrays.asList(getResources().getStringArray(R.array.year3_telugu))));
        modelArrayList.add(AddData("1950", Arrays.asList(getResources().getStringArray(R.array.year4_english)), Arrays.asList(getResources().getStringArray(R.array.year4_telugu))));
        modelArrayList.add(AddData("1951", Arrays.asList(getResources().getStringArray(R.array.year5_english)), Arrays.asList(getResources().getStringArray(R.array.year5_telugu))));
        modelArrayList.add(AddData("1952", Arrays.asList(getResources().getStringArray(R.array.year6_english)), Arrays.asList(getResources().getStringArray(R.array.year6_telugu))));
        modelArrayList.add(AddData("1953", Arrays.asList(getResources().getStringArray(R.array.year7_english)), Arrays.asList(getResources().getStringArray(R.array.year7_telugu))));
        modelArrayList.add(AddData("1954", Arrays.asList(getResources().getStringArray(R.array.year8_english)), Arrays.asList(getResources().getStringArray(R.array.year8_telugu))));
        modelArrayList.add(AddData("1955", Arrays.asList(getResources().getStringArray(R.array.year9_english)), Arrays.asList(getResources().getStringArray(R.array.year9_telugu))));
        modelArrayList.add(AddData("1956", Arrays.asList(getResources().getStringArray(R.array.year10_english)), Arrays.asList(getResources().getStringArray(R.array.year10_telugu))));
        modelArrayList.add(AddData("1957", Arrays.asList(getResources().getStringArray(R.array.year11_english)), Arrays.asList(getResources().getStringArray(R.array.year11_telugu))));
        modelArrayList.add(AddData("1958", Arrays.asList(getResources().getStringArray(R.array.year12_english)), Arrays.asList(getResources().getStringArray(R.array.year12_telugu))));
        modelArrayList.add(AddData("1959", Arrays.asList(getResources().getStringArray(R.array.year13_english)), Arrays.asList(getResources().getStringArray(R.array.year13_telugu))));
        modelArrayList.add(AddData("1960", Arrays.asList(getResources().getStringArray(R.array.year14_english)), Arrays.asList(getResources().getStringArray(R.array.year14_telugu))));
        modelArrayList.add(AddData("1961", Arrays.asList(getResources().getStringArray(R.array.year15_english)), Arrays.asList(getResources().getStringArray(R.array.year15_telugu))));
        modelArrayList.add(AddData("1962", Arrays.asList(getResources().getStringArray(R.array.year16_english)), Arrays.asList(getResources().getStringArray(R.array.year16_telugu))));
        modelArrayList.add(AddData("1963", Arrays.asList(getResources().getStringArray(R.array.year17_english)), Arrays.asList(getResources().getStringArray(R.array.year17_telugu))));
        modelArrayList.add(AddData("1964", Arrays.asList(getResources().getStringArray(R.array.year18_english)), Arrays.asList(getResources().getStringArray(R.array.year18_telugu))));
        modelArrayList.add(AddData("1965", Arrays.asList(getResources().getStringArray(R.array.year19_english)), Arrays.asList(getResources().getStringArray(R.array.year19_telugu))));
        modelArrayList.add(AddData("1.\u0c0f\u0c21\u0c41 \u0c38\u0c02\u0c18 \u0c15\u0c3e\u0c32\u0c2e\u0c41\u0c32\u0c41", Arrays.asList(getResources().getStringArray(R.array.year20_english)), Arrays.asList(getResources().getStringArray(R.array.year20_telugu))));
        modelArrayList.add(AddData("2.\u0c15\u0c30 \u0c2a\u0c24\u0c4d\u0c30\u0c3e\u0c32\u0c41", Arrays.asList(getResources().getStringArray(R.array.year21_english)), Arrays.asList(getResources().getStringArray(R.array.year21_telugu))));
        modelArrayList.add(AddData(" 3.\u0c2a\u0c26\u0c15\u0c4a\u0c02\u0c21\u0c4a\u0c35 \u0c06\u0c1c\u0c4d\u0c1e.", Arrays.asList(getResources().getStringArray(R.array.year22_english)), Arrays.asList(getResources().getStringArray(R.array.year22_telugu))));
        modelArrayList.add(AddData("4.\u0c1c\u0c40\u0c35\u0c3f\u0c24 \u0c1a\u0c30\u0c3f\u0c24\u0c4d\u0c30-1", Arrays.asList(getResources().getStringArray(R.array.year23_english)), Arrays.asList(getResources().getStringArray(R.array.year23_telugu))));
        modelArrayList.add(AddData("5.\u0c15\u0c41\u0c1f\u0c41\u0c02\u0c2c \u0c2d\u0c32\u0c3f\u0c2a\u0c40\u0c20\u0c2e\u0c41-1", Arrays.asList(getResources().getStringArray(R.array.year24_english)), Arrays.asList(getResources().getStringArray(R.array.year24_telugu))));
        return modelArrayList;
    }

    /**
     * Wraps one index row: a label plus the English and Telugu chapter names of that group.
     */
    private IndexModel AddData(String year, List<String> englishList, List<String> teluguList) {
        return new IndexModel(year, englishList, teluguList);
    }


    /**
     * Fills the book and page columns from the saved positions and replaces the three click
     * listeners on each call. Page counts come from the Telugu database with string ids equal to
     * positions plus one; yearPosition 2 and bookPosition 4 query getPageCount("3", "5").
     */
    private void dialogpopup() {
        dialogstate = true;
        List<String> year_english = indexContent.get(yearPosition).getChEnglish();
        List<String> year_telugu = indexContent.get(yearPosition).getChTelugu();
        // The existing adapter is refilled here, while the click handlers below replace adapter1
        // and adapter2, so a later call refills whichever adapter was set last.
        adapter1.changeData(year_english, year_telugu, bookPosition);
        adapter1.notifyDataSetChanged();
        books.setSelection(bookPosition);

        int yearid = yearPosition + 1;
        int bookid = bookPosition + 1;
        int pagecount = mDBHelperTelugu.getPageCount(yearid + "", bookid + "");
        // A count of n gives page labels "1" through "n".
        ArrayList<String> pages = pagesData(pagecount);

        adapter2.changeData(pages, null, pagePosition);
        adapter2.notifyDataSetChanged();

        page.setSelection(pagePosition);

        year.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new year resets book and page to the first entries, and new adapters mark
                // position 0 as selected.
                bookPosition = 0;
                custom_adapter.selectedvalue(position);
                custom_adapter.notifyDataSetChanged();
                yearPosition = position;
                List<String> year_english = indexContent.get(yearPosition).getChEnglish();
                List<String> year_telugu = indexContent.get(yearPosition).getChTelugu();
                adapter1 = new CustomAdapterBooks(MainActivity.this, year_english, year_telugu, bookPosition);
                books.setAdapter(adapter1);
                pagePosition = 0;
                int yearid = yearPosition + 1;
                int bookid = bookPosition + 1;
                int pagecount = mDBHelperTelugu.getPageCount(yearid + "", bookid + "");
                ArrayList<String> pages = pagesData(pagecount);
                adapter2 = new CustomAdapterPages(MainActivity.this, pages, null, pagePosition);
                page.setAdapter(adapter2);


            }
        });
        books.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A new book resets the page to the first entry; adapter1 is the books adapter
                // currently set, since a year tap replaces the field.
                pagePosition = 0;
                adapter1.selectedvalue(position);
                adapter1.notifyDataSetChanged();
                bookPosition = position;

                int yearid = yearPosition + 1;
                int bookid = bookPosition + 1;
                int pagecount = mDBHelperTelugu.getPageCount(yearid + "", bookid + "");
                ArrayList<String> pages = pagesData(pagecount);
                adapter2 = new CustomAdapterPages(MainActivity.this, pages, null, pagePosition);
                page.setAdapter(adapter2);


            }
        });

        page.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                pagePosition = position;
                adapter2.selectedvalue(position);
                adapter2.notifyDataSetChanged();
                // The chosen year, book and page are published through Constants before ReadBook
                // navigates to them, so closing the dialog without a choice leaves the reader as it
                // was.
                Constants.yearPostition = yearPosition;
                Constants.currentbook = bookPosition;
                Constants.pageposition = position;
                Log.d("popup year id", "" + Constants.yearPostition);
                // Passes the current language name and its spinner index along with the chosen
                // year and book.
                readBook.viewPagerposition(yearPosition, bookPosition, Names[spinnerSelectedPosition], spinnerSelectedPosition, true, true);
                dialogstate = false;
                indexDialog.dismiss();
            }
        });
        indexDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false lets the dialog still handle Back and close; clearing the flag
                // keeps a later recreation from reopening it.
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    dialogstate = false;
                }
                return false;
            }
        });
        // A touch outside cancels the dialog, which clears the saved state too.
        indexDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialogstate = false;
            }
        });
    }

    /**
     * yearPosition, bookPosition and pagePosition are not saved, so a dialog reopened after
     * recreation starts from the first year, book and page.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("popupstate", dialogstate);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed is reported as a leaked window.
        if (indexDialog.isShowing()) {
            indexDialog.dismiss();
        }
    }

    /**
     * A count of 0 or less gives an empty list; a count of 3 gives "1", "2", "3".
     */
    private ArrayList<String> pagesData(int pagecount) {
        ArrayList<String> pages = new ArrayList<>();
        for (int i = 1; i <= pagecount; i++) {
            pages.add(i + "");
        }
        return pages;

    }

    /**
     * Stores the pressed passage for the action-bar items. A new action mode starts only when none
     * is open, so a later long press just retargets the open bar; onDestroyActionMode clears the
     * flag.
     */
    @Override
    public void sendContentToActivity(String title, String details, int bookpos, int pagepos, boolean flag) {
        longPressTitie = title;
        longPressContent = details;
        longBookPosition = bookpos;
        longPagePosition = pagepos;
        hideLoader = flag;
        if (!Constants.longpress) {
            Constants.longpress = true;
            startActionMode(new MyActionModeCallback());
        }
    }

    @Override
    public void noteCheckBoxPopupChange(int pp) {

    }

    //CAB
    public class MyActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.context_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Here you can perform updates to the CAB due to
            // an invalidate() request
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int id = item.getItemId();
            // Toggles a bookmark: no matching row adds one, storing the book id as position plus
            // one; otherwise the matching rows are deleted.
            if (id == R.id.menubookmark) {
                int count = mydatabaseAdapter.getBookmarkSelectedDataBasedonChapter(Names[spinnerSelectedPosition], longBookPosition + "", longPagePosition + "");
                if (count == 0) {
                    int bookid = longBookPosition + 1;
                    mydatabaseAdapter.bookmarksData(Names[spinnerSelectedPosition], longPressTitie, longBookPosition + "", bookid + "", longPagePosition + "", longPressContent, false);
                } else {
                    mydatabaseAdapter.deletecheckeddata(Names[spinnerSelectedPosition], longBookPosition + "", longPagePosition + "");
                }
                // Reload with the third flag true and page 0, the same call each highlight item
                // makes.
                readBook.setBookMarkDBData(Names[spinnerSelectedPosition], spinnerSelectedPosition, true, false, 0, true, false);
                return true;
            } else if (id == R.id.menutextcolor) {
                // Consumes the click without other action.
                return true;
            } else if (id == R.id.menunotes) {
                showPopup();
                return true;
            } else if (id == R.id.menuclipboard) {

                // Copies the title and text joined by a newline.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", longPressTitie + "\n" + longPressContent);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Clipboard Copied", Toast.LENGTH_LONG).show();
                return true;
            } else if (id == R.id.menushared) {
                // Sends the same title and text through a chooser; only this item also closes the
                // action bar.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, longPressTitie + "\n" + longPressContent);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Shearing Option"));
                mode.finish();
                return true;
            } else if (id == R.id.sub_green) {

                // Adds a green highlight when no colour row matches; a nonzero result is passed on
                // as the first argument of updateColorsValue with the new colour. Blue and yellow
                // below follow the same steps.
                int bookid = longBookPosition + 1;
                int count = mydatabaseAdapter.getColorsSelectedDataBasedonChapter(Names[spinnerSelectedPosition], longBookPosition + "", longPagePosition + "");
                if (count == 0) {
                    mydatabaseAdapter.HightLightColorsData(Names[spinnerSelectedPosition], longPressTitie, longBookPosition + "", bookid + "", longPagePosition + "", "#00ff00", longPressContent, false);
                } else {
                    mydatabaseAdapter.updateColorsValue(count + "", "#00ff00", Names[spinnerSelectedPosition]);
                }
                readBook.setBookMarkDBData(Names[spinnerSelectedPosition], spinnerSelectedPosition, true, false, 0, true, false);

                return true;
            } else if (id == R.id.sub_blue) {

                int bookid = longBookPosition + 1;
                int count = mydatabaseAdapter.getColorsSelectedDataBasedonChapter(Names[spinnerSelectedPosition], longBookPosition + "", longPagePosition + "");
                if (count == 0) {
                    mydatabaseAdapter.HightLightColorsData(Names[spinnerSelectedPosition], longPressTitie, longBookPosition + "", bookid + "", longPagePosition + "", "#0000ff", longPressContent, false);
                } else {
                    mydatabaseAdapter.updateColorsValue(count + "", "#0000ff", Names[spinnerSelectedPosition]);
                }
                readBook.setBookMarkDBData(Names[spinnerSelectedPosition], spinnerSelectedPosition, true, false, 0, true, false);

                return true;
            } else if (id == R.id.sub_yellow) {
                int bookid = longBookPosition + 1;
                int count = mydatabaseAdapter.getColorsSelectedDataBasedonChapter(Names[spinnerSelectedPosition], longBookPosition + "", longPagePosition + "");
                if (count == 0) {
                    mydatabaseAdapter.HightLightColorsData(Names[spinnerSelectedPosition], longPressTitie, longBookPosition + "", bookid + "", longPagePosition + "", "#ffff00", longPressContent, false);
                } else {
                    mydatabaseAdapter.updateColorsValue(count + "", "#ffff00", Names[spinnerSelectedPosition]);
                }
                readBook.setBookMarkDBData(Names[spinnerSelectedPosition], spinnerSelectedPosition, true, false, 0, true, false);

                return true;
            } else if (id == R.id.sub_none) {
                // Removes the highlight rows for this passage and language.
                mydatabaseAdapter.deletecolorsdata(Names[spinnerSelectedPosition], longBookPosition + "", longPagePosition + "");
                readBook.setBookMarkDBData(Names[spinnerSelectedPosition], spinnerSelectedPosition, true, false, 0, true, false);

                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Cleared so the next long press starts a new action mode.
            Constants.longpress = false;
        }
    }


    /**
     * Opens a note editor prefilled with the saved note for the pressed passage, or empty when
     * none exists.
     */
    private void showPopup() {
        String notescontent = "";
        Cursor c = mydatabaseAdapter.getnotesSelectedDataBasedonChapter(Names[spinnerSelectedPosition], longBookPosition + "", longPagePosition + "");
        if (c.getCount() > 0) {
            // With several matching rows the last one read wins.
            while (c.moveToNext()) {
                notescontent = c.getString(c.getColumnIndexOrThrow("note"));
            }
        }
        // Closed before the dialog is built; the note text was already copied out.
        c.close();

        AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.notespopup, null);
        dialog.setView(view);
        final EditText editnotes = (EditText) view.findViewById(R.id.editnotes);
        editnotes.setText(notescontent);

        // Save writes the edited text with the passage details; Close does nothing more. Both
        // buttons dismiss the dialog.
        dialog.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        int bookid = longBookPosition + 1;
                        mydatabaseAdapter.notesData(Names[spinnerSelectedPosition], longPressTitie, longBookPosition + "", bookid + "", longPagePosition + "", longPressContent, false, editnotes.getText().toString());
                    }
                })
                .setNegativeButton("Close",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Records a history row under the current language name, with the ids stored as strings.
     */
    @Override
    public void readBookHistory(String title, String content, int yearid, int bookid) {
        mydatabaseAdapter.inserthistorydata(Names[spinnerSelectedPosition], title, content, yearid + "", bookid + "");
    }
}
