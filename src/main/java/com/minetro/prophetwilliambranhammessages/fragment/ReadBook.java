/*
 * Shows one year's chapters as ViewPager pages, each page a ListView driven by a
 * PageContentAdapter, and loads a chapter's rows with their bookmark and color state on a
 * background task. onCreateView builds the pages once through viewPagerAdded, currentListView and
 * listView; setBookMarkDBData then fills the current page and sets the chapter title. Position is
 * shared through static Constants fields: yearPostition picks the year, currentbook the page,
 * pageposition a paragraph, and spinnerPosition or langposition the language. Swipes and the arrow
 * buttons step currentbook through onPageSelected, while viewPagerposition moves the pager to
 * Constants.currentbook. Clicks, long presses and search hits reach the host activity through
 * ReadBookCallBack, which onAttach requires.
 */
package com.minetro.prophetwilliambranhammessages.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.minetro.prophetwilliambranhammessages.PageContentAdapter;
import com.minetro.prophetwilliambranhammessages.R;
import com.minetro.prophetwilliambranhammessages.adapter.CustomPagerAdapter;
import com.minetro.prophetwilliambranhammessages.database.DatabaseHelperEnglish;
import com.minetro.prophetwilliambranhammessages.database.DatabaseHelperTelugu;
import com.minetro.prophetwilliambranhammessages.database.MydatabaseAdapter;
import com.minetro.prophetwilliambranhammessages.model.Book;
import com.minetro.prophetwilliambranhammessages.model.ColorInfoRowdata;
import com.minetro.prophetwilliambranhammessages.model.InfoRowdata;
import com.minetro.prophetwilliambranhammessages.utils.Constants;

import java.util.ArrayList;
import java.util.Vector;

public class ReadBook extends Fragment implements  ReadBookContract.View{

    private ViewPager viewPager;
    private TextView titleTxt;
    private CustomPagerAdapter customPagerAdapter;
    private Fragment fragment;
    /**
     * Pages in pager order, shared with customPagerAdapter; a year change swaps in a new vector
     * and a new adapter together.
     */
    private Vector<View> pagesVector;
    private ReadBookPresenter presenter;
    /**
     * Zero-based year, in the same form as Constants.yearPostition, whose chapters pagesVector
     * holds; viewPagerposition compares against it to decide whether to rebuild.
     */
    int currentYearPosition=0;
    private ReadBookCallBack readBookCallBack;
    /**
     * isIndexSearch is raised when code moves the pager, so the next onPageSelected skips its
     * swipe handling; every selection clears it again.
     */
    private boolean isAdded, isIndexSearch;
    private ImageView previousButton,nextButton;
    private ProgressBar progressbar;
    ArrayList<InfoRowdata> bookMarkDBData;
    ArrayList<ColorInfoRowdata> colorDBData;
    private DatabaseHelperTelugu mDBHelperTelugu;
    private DatabaseHelperEnglish mDBHelperEnglish;
    private int langPosition;
    /**
     * Page index seen by the previous onPageSelected; comparing it with the new index tells a
     * backward turn from a forward one.
     */
    private int lastPosition =0;
    private boolean execute;
    /**
     * When false at first build, the title and pager start hidden behind the progress bar; it is
     * set back to true after that one use.
     */
    public boolean require=true;
    boolean isBackFromSearch =false;
    String searchedTextFromSearchFragment = "";
    private int chapterPagePosition;
    private ScaleGestureDetector scaleGestureDetector;
    Button submit;
    EditText edPara;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("readBookChand","oncreate called");
        mDBHelperTelugu = new DatabaseHelperTelugu(getActivity());
        mDBHelperEnglish = new DatabaseHelperEnglish(getActivity());
        bookMarkDBData = new ArrayList<InfoRowdata>();
        colorDBData = new ArrayList<ColorInfoRowdata>();
        pagesVector = new Vector<>();
        customPagerAdapter = new CustomPagerAdapter(getActivity(), pagesVector);


        // Pinch zoom scales the shared Constants.size value and keeps it within 47 to 250.
        scaleGestureDetector = new ScaleGestureDetector(getActivity(), new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Only a size above 47 and up to 250 is saved, under "pinch" in the "size"
                // preferences, and commit writes it synchronously; a size left at exactly 47 is
                // not saved.
                if(Constants.size>47 && Constants.size<=250) {
                    SharedPreferences sharedPrefs = getActivity().getSharedPreferences("size", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor editor = sharedPrefs.edit();
                    editor.putFloat("pinch", Constants.size);
                    editor.commit();
                }
            }
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float spread = detector.getCurrentSpan();
                // Each event's factor is first limited to 0.1–2.0. Example: size 240 with factor
                // 1.1 gives 264, which is cut to 250 with no redraw; size 100 with factor 1.2
                // gives 120 and redraws the current page.
                float factor = Math.max(0.1f, Math.min(detector.getScaleFactor(), 2.0f));
                Constants.size *= factor;
                if (Constants.size>47 && Constants.size <=250) {
                    PageContentAdapter pageContentAdapter = (PageContentAdapter) ((ListView)pagesVector.get(viewPager.getCurrentItem())).getAdapter();
                    pageContentAdapter.notifyDataSetChanged();
                }
                else if(Constants.size<47){
                    Constants.size=47;
                }else if(Constants.size>250){
                    Constants.size=250;
                }
                return true;
            }


            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("readBookChand","oncreate view created called");

        // The database year id is the zero-based Constants.yearPostition plus one, and the chapter
        // id is the pager index plus one; yearPostition 0 on page 2 queries year "1", chapter "3".
        // spinnerPosition 1 reads English and any other value reads Telugu.
        int yearPosition =Constants.yearPostition;
        yearPosition++;
        if(Constants.spinnerPosition==1){
            ArrayList<Book> books =  mDBHelperEnglish.getBookBasedOnID(""+yearPosition,""+(viewPager.getCurrentItem()+1));
            titleTxt.setText(books.get(0).getTitle());
        }else{
            ArrayList<Book> books =  mDBHelperTelugu.getBookBasedOnID(""+ yearPosition,""+(viewPager.getCurrentItem()+1));
            titleTxt.setText(books.get(0).getTitle());
        }


    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       rootView = inflater.inflate(R.layout.readbook, container, false);
        Log.d("readBookChand","oncreate view called");
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        progressbar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        previousButton=(ImageView) rootView.findViewById(R.id.pre);
        nextButton=(ImageView) rootView.findViewById(R.id.next);
        titleTxt = (TextView) rootView.findViewById(R.id.chapter);
        edPara = (EditText) rootView.findViewById(R.id.etpara);
        submit = (Button) rootView.findViewById(R.id.submit);
        // The field takes one to three characters as a 1-based paragraph number, so "12" selects
        // row 11 of the current page. Empty or longer input shows a toast, and the field is
        // cleared either way.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                if(!edPara.getText().toString().isEmpty() && edPara.getText().toString().length()<4) {
                    ListView view1 = (ListView) pagesVector.get(viewPager.getCurrentItem());
                    view1.setSelection(Integer.parseInt(edPara.getText().toString())-1);
                }else{
                    Toast.makeText(getActivity(), "Please enter para no", Toast.LENGTH_LONG).show();
                }
                edPara.setText("");
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Each selection moves Constants.currentbook by exactly one in the direction of
                // travel; lastPosition 3 and position 4 give currentbook + 1. setCurrentItem then
                // realigns the pager with currentbook, and the new page is reloaded and given its
                // listeners.
                if (isIndexSearch == false) {
                    if (lastPosition > position) {
                        Constants.currentbook--;
                        viewPager.setCurrentItem(Constants.currentbook);
                        setBookMarkDBData(Constants.spinnerName, Constants.spinnerPosition, false, false, 0, true, false);
                        getItemPosition();
                        getItemLongPressPosition();
                    } else if (lastPosition < position) {
                        Constants.currentbook++;
                        viewPager.setCurrentItem(Constants.currentbook);
                        setBookMarkDBData(Constants.spinnerName, Constants.spinnerPosition, false, false, 0, true, false);
                        getItemPosition();
                        getItemLongPressPosition();
                    }
                }
                isIndexSearch = false;
                lastPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The arrow buttons only move the pager by one page; onPageSelected does the currentbook
        // bookkeeping, and ViewPager keeps the index within its page count.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1);

            }
        });
        viewPager.setAdapter(customPagerAdapter);

        // execute survives view recreation. Pages are built only the first time; later recreations
        // bring the new pager to the current book and reload it. The page count comes from the
        // Telugu database whatever the language.
        if (execute == false) {
            execute = true;
            // The pages are built for this year, so a later jump rebuilds them only for another.
            currentYearPosition = Constants.yearPostition;
            int yearPosition = Constants.yearPostition;
            yearPosition++;
            int totalBooks = mDBHelperTelugu.getNumberofBooksBasedOnYear(""+yearPosition);
            viewPagerAdded(yearPosition,totalBooks);
            if(require==false) {
                titleTxt.setVisibility(View.GONE);
                require = true;
                viewPager.setVisibility(View.GONE);
                progressbar.setVisibility(View.VISIBLE);
            }
            // A reader that the fragment manager restores after a recreation is brought to the
            // current book and loads it, so the page that the pager then restores is no turn.
            if (savedInstanceState != null) {
                setBookMarkDBData(Constants.spinnerName, Constants.spinnerPosition, false, false, 0, false, false);
            }
        }else{
            setBookMarkDBData(Constants.spinnerName, Constants.spinnerPosition, false,false,0,false,false);
        }
        // Listeners attach only to the page that is current now, which is why they are attached
        // again after every page change.
        getItemPosition();
        getItemLongPressPosition();
        return rootView;
    }

    /**
     * Appends one ListView page per book of the year, in order; a totalBooks of 0 leaves the pager
     * empty. listView sets the pager adapter again on each append.
     */
    public void viewPagerAdded(final int yearPostition, int totalBooks){
        for(int i=0;i<totalBooks;i++){
            currentListView(yearPostition,Constants.langposition,true);
        }

    }

    /**
     * Brings the reader to Constants.currentbook and loads it, selecting paragraph
     * Constants.pageposition when paraIndex is true. Outside an index search the pager stays
     * hidden behind the progress bar until the load ends. yearPosition is zero-based.
     */
    public void viewPagerposition(final int yearPosition, final int chapterposition, final String title, final int langPosition,final boolean paraIndex,final boolean isIndexSearch) {

        Log.d("yea-->",yearPosition+"--"+chapterposition+"---"+title+"---"+langPosition+"-----"+Constants.currentbook);
        if(isIndexSearch==false){
            viewPager.setVisibility(View.GONE);
            progressbar.setVisibility(View.VISIBLE);
        }
        // A different year rebuilds pagesVector and the adapter. The new adapter reaches the pager
        // because listView() sets it again for every page added, which puts the pager back on
        // page 0 without onPageSelected, so lastPosition is set to 0 here.
        if(currentYearPosition!=yearPosition){
            progressbar.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            pagesVector = new Vector<>();
            customPagerAdapter = new CustomPagerAdapter(getActivity(), pagesVector);
            currentYearPosition = yearPosition;
            int yearPosition1 = yearPosition;
            yearPosition1++;
            int totalBooks = mDBHelperTelugu.getNumberofBooksBasedOnYear(""+yearPosition1);
            viewPagerAdded(yearPosition1,totalBooks);
            lastPosition = 0;

        }

        // If the pager already shows chapterposition, only the data is loaded, and the caller's
        // isIndexSearch decides whether the hit goes to history. Otherwise the field flag is
        // raised first, so the move is not counted as a swipe. Constants.pageposition is used up
        // and reset to 0 in both cases.
        if( viewPager.getCurrentItem() == chapterposition) {
            setBookMarkDBData(title, langPosition, false,paraIndex,Constants.pageposition,true,isIndexSearch);
            Constants.pageposition =0;
        }else{
            this.isIndexSearch =true;
            viewPager.setCurrentItem(Constants.currentbook);
            setBookMarkDBData(title, langPosition, false,paraIndex,Constants.pageposition,true,isIndexSearch);
            Constants.pageposition =0;

        }

    }

    /**
     * langPosition 0 reads Telugu rows only, 1 reads English only, and any other value reads both.
     * Rows come from the chapter at the pager's current index plus one, and langPosition is stored
     * for the adapter that listView builds.
     */
    public void currentListView(int index,int langPosition,boolean isAdded){
        this.langPosition = langPosition;
        ArrayList<Book> book1 = null, book2 = null;
        if(langPosition==0) {
            book1 = mDBHelperTelugu.getBookBasedOnID(""+index,""+(viewPager.getCurrentItem()+1));
            book2=null;
        }else if(langPosition ==1){
            book2 = mDBHelperEnglish.getBookBasedOnID(""+index,""+(viewPager.getCurrentItem()+1));
        }else{
            book1 = mDBHelperTelugu.getBookBasedOnID(""+index,""+(viewPager.getCurrentItem()+1));
            book2 = mDBHelperEnglish.getBookBasedOnID(""+index,""+(viewPager.getCurrentItem()+1));
        }
        listView(book1,book2,isAdded);

    }

    /**
     * Each page gets a fresh PageContentAdapter holding the shared bookMarkDBData, colorDBData and
     * search-highlight state. With isAdded false, the page at Constants.currentbook is replaced in
     * place instead of appended.
     */
    private void listView(ArrayList<Book> arrayList1,ArrayList<Book> arrayList2,boolean isAdded){
        ListView listView = new ListView(getActivity());
        listView.setDivider(null);

        PageContentAdapter pageAdapter = new PageContentAdapter(getActivity(),langPosition,arrayList1,arrayList2,-1,bookMarkDBData, colorDBData,isBackFromSearch,searchedTextFromSearchFragment);
        listView.setAdapter(pageAdapter);
        if(isAdded == true) {
            pagesVector.add(listView);
            viewPager.setAdapter(customPagerAdapter);
        }
        else{
            pagesVector.set(Constants.currentbook,listView);
            customPagerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * A click always marks the row as selected in its adapter; only while Constants.longpress is
     * true is the row text also sent to the activity with the title, the book and the row.
     */
    private void getItemPosition() {
        ListView listView = (ListView) pagesVector.get(viewPager.getCurrentItem());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (Constants.longpress == true) {
                    TextView txt = (TextView) view.findViewById(R.id.textView);
                    String text = txt.getText().toString();
                    readBookCallBack.sendContentToActivity(titleTxt.getText().toString(), text, Constants.currentbook, position, true);

                }

                PageContentAdapter adapter = (PageContentAdapter) parent.getAdapter();

                adapter.selectedpos(position);
                adapter.notifyDataSetChanged();


            }
        });
        ListView listView1= (ListView) pagesVector.get(viewPager.getCurrentItem());
        listView1.setOnTouchListener(onTouchListener);
    }


    // Forwards touches to the pinch detector without consuming them
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent ev) {
            scaleGestureDetector.onTouchEvent(ev);
            return false;
        }
    };


    /**
     * A long press always sends the row text with the title, Constants.currentbook and the row to
     * the activity; returning false reports the long press as not consumed.
     */
    private void getItemLongPressPosition() {
        ListView listView = (ListView) pagesVector.get(viewPager.getCurrentItem());
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                TextView txt= (TextView) view.findViewById(R.id.textView);
                String text = txt.getText().toString();
                readBookCallBack.sendContentToActivity(titleTxt.getText().toString(),text,Constants.currentbook,position,true);
               return false;
            }
        });
    }



    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            readBookCallBack = (ReadBookCallBack) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ReadBookCallBack");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Loads the current page's chapter rows with their bookmark and color state. text is the title
     * passed to the bookmark queries, and hideLoader keeps the pager visible during the load.
     * paraIndex with paraPosition selects and scrolls to a paragraph, isReadBook marks callers
     * that navigate pages, and isIndexSearch sends the selected paragraph to history. Call it only
     * after onCreateView.
     */
    public void setBookMarkDBData(final String text, final int langPosition,final boolean hideLoader, final boolean paraIndex,final int paraPosition,boolean isReadBook,final boolean isIndexSearch) {

        final MydatabaseAdapter mydbadapter = new MydatabaseAdapter(getActivity());

        final ArrayList<InfoRowdata> bookMarkRows = new ArrayList<InfoRowdata>();
        final ArrayList<ColorInfoRowdata> colorRows = new ArrayList<ColorInfoRowdata>();
        // Callers other than page navigation first align the pager with Constants.currentbook.
        // When the pager has to move, they flag the move as an index search so it is not counted
        // as a swipe.
        if(isReadBook==false) {
            if (viewPager.getCurrentItem() == Constants.currentbook) {
                Constants.pageposition =0;
            } else {
                this.isIndexSearch = true;
                viewPager.setCurrentItem(Constants.currentbook);
                Constants.pageposition =0;
            }

        }

        // The page, its adapter and its chapter id are captured here, so the results go to the page
        // that was current when the call was made and come from that page's chapter.
        final ListView listView1 = (ListView) pagesVector.get(viewPager.getCurrentItem());
        final int chapter = viewPager.getCurrentItem() + 1;
        final PageContentAdapter pageContentAdapter = (PageContentAdapter) listView1.getAdapter();
        AsyncTask<Void, Void, Void> task1 = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (hideLoader == false) {
                    viewPager.setVisibility(View.GONE);
                    listView1.setVisibility(View.GONE);
                    progressbar.setVisibility(View.VISIBLE);
                }

            }

            @Override
            protected Void doInBackground(Void... params) {
                // Rows are fetched here to size the default lists, one InfoRowdata(false, 0) and
                // one ColorInfoRowdata(true, 0, "none") per row, which the bookmark database then
                // fills for this chapter. When both languages are read, the chapter name comes
                // from Telugu.
                String chapterName = null;
                ArrayList<Book> book1 = new ArrayList<Book>(), book2 = new ArrayList<Book>();
                int position = Constants.yearPostition+1;
                final ArrayList<InfoRowdata> infoRowdataList1 = new ArrayList<InfoRowdata>();
                final ArrayList<ColorInfoRowdata> infoRowdataList2 = new ArrayList<ColorInfoRowdata>();
                if (langPosition==0) {
                    book1 = mDBHelperTelugu.getBookBasedOnID(""+position,""+chapter);
                    chapterName = book1.get(0).getTitle();
                    for (int i = 0; i < book1.size(); i++) {
                        infoRowdataList1.add(new InfoRowdata(false, 0));
                        infoRowdataList2.add(new ColorInfoRowdata(true,0,"none"));
                    }
                } else if(langPosition ==1){
                    book2 = mDBHelperEnglish.getBookBasedOnID(""+position,""+chapter);
                    chapterName = book2.get(0).getTitle();
                    for (int i = 0; i < book2.size(); i++) {
                        infoRowdataList1.add(new InfoRowdata(false, 0));
                        infoRowdataList2.add(new ColorInfoRowdata(true,0,"none"));
                    }
                }else{
                    book1 = mDBHelperTelugu.getBookBasedOnID(""+position,""+chapter);
                    book2 = mDBHelperEnglish.getBookBasedOnID(""+position,""+chapter);
                    chapterName = book1.get(0).getTitle();
                    for (int i = 0; i < book1.size(); i++) {
                        infoRowdataList1.add(new InfoRowdata(false, 0));
                        infoRowdataList2.add(new ColorInfoRowdata(true,0,"none"));
                    }
                }

                // Results are copied into bookMarkRows and colorRows for onPostExecute, and the
                // temporary lists are then cleared.
                ArrayList<InfoRowdata> infoRowdataList3 = mydbadapter.getListOfBookmarkSelectedDataBasedonChapter(text, "" + chapterName, "" + chapterPagePosition, infoRowdataList1);
                bookMarkRows.addAll(infoRowdataList3);
                infoRowdataList1.clear();

                ArrayList<ColorInfoRowdata>  colorInfoRowdataList= mydbadapter.getListOfColorsSelectedDataBasedonChapter(text, "" + chapterName, "" + chapterPagePosition, infoRowdataList2);
                colorRows.addAll(colorInfoRowdataList);
                infoRowdataList2.clear();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Rows are read again on the UI thread, so the adapter gets the chapter text along
                // with the bookmark and color lists.
                int position = Constants.yearPostition+1;
                ArrayList<Book> book1=null, book2=null;
                if (langPosition==0) {
                    book1 = mDBHelperTelugu.getBookBasedOnID(""+position,""+chapter);
                    titleTxt.setText(book1.get(0).getTitle());
                } else if(langPosition ==1){
                    book2 = mDBHelperEnglish.getBookBasedOnID(""+position,""+chapter);
                    titleTxt.setText(book2.get(0).getTitle());
                }else{
                    book1 = mDBHelperTelugu.getBookBasedOnID(""+position,""+chapter);
                    book2 = mDBHelperEnglish.getBookBasedOnID(""+position,""+chapter);
                    titleTxt.setText(book1.get(0).getTitle());
                }
                pageContentAdapter.updateBookMarksData(bookMarkRows,colorRows,book1,book2);
                if(paraIndex==true) {
                    pageContentAdapter.selectedpos(paraPosition);
                }
                pageContentAdapter.notifyDataSetChanged();

                // Posting setSelection moves the scroll to a later message on the UI thread
                // instead of running it during this update.
                if (paraIndex == true) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView1.setSelection(paraPosition);
                        }
                    }, 0);
                }
                if (hideLoader == false) {
                    listView1.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                }
                titleTxt.setVisibility(View.VISIBLE);
                customPagerAdapter.notifyDataSetChanged();
                /*
                for search purpose
                 */

                if (paraIndex == true && isIndexSearch==true) {

                    View view = listView1.getAdapter().getView(paraPosition, null, listView1);
                    TextView txt= (TextView) view.findViewById(R.id.textView);
                    String content=txt.getText().toString();
                    readBookCallBack.readBookHistory(titleTxt.getText().toString(),content,Constants.currentbook,paraPosition);

                }
            }
        };

        // The task runs asynchronously, so the listeners below attach to the page that was current
        // at the call, before its data arrives.
        task1.execute();
        getItemPosition();
        getItemLongPressPosition();


    }


    @Override
    public void setPresenter(ReadBookContract.Presenter presenter) {
        // The presenter is cast to ReadBookPresenter, so any other implementation throws
        // ClassCastException.
        this.presenter = (ReadBookPresenter) presenter;
    }

    @Override
    public void getCursorData(ArrayList<InfoRowdata> infoRowdataList1, ArrayList<ColorInfoRowdata> infoRowdataList2,int langPosition) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the visible chapter title in the saved state under "title".
        outState.putString("title",titleTxt.getText().toString());
        super.onSaveInstanceState(outState);
    }

    /**
     * Closes the soft keyboard for the window that holds the given view.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Swaps the pager and the progress bar; it does nothing until onCreateView has set viewPager.
     */
    public void showViewPager(boolean showViewPager){
        if (viewPager != null) {
            Log.d("ravi","showVIewpager");
            if (showViewPager) {
                viewPager.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
            } else {
                viewPager.setVisibility(View.GONE);
                progressbar.setVisibility(View.VISIBLE);
            }
        }

    }
}
