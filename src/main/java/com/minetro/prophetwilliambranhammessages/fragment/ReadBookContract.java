/*
 * Pairs the reader's view and presenter interfaces. The view receives bookmark and color row lists
 * with a language position, and the presenter is asked to load bookmark data for a book, language,
 * position and year.
 */
package com.minetro.prophetwilliambranhammessages.fragment;

import android.content.Context;

import com.minetro.prophetwilliambranhammessages.BasePresenter;
import com.minetro.prophetwilliambranhammessages.BaseView;
import com.minetro.prophetwilliambranhammessages.model.ColorInfoRowdata;
import com.minetro.prophetwilliambranhammessages.model.InfoRowdata;

import java.util.ArrayList;

public interface ReadBookContract {

    interface View extends BaseView<Presenter> {
        void getCursorData(ArrayList<InfoRowdata> infoRowdataList1, ArrayList<ColorInfoRowdata> infoRowdataList2, int langPosition);

    }

    interface Presenter extends BasePresenter {
        void setBookMarkDBData(Context context, String CurrentBook, int langPosition, int position, int year);

    }
}
