/*
 * Links itself to the view at construction through setPresenter, so the view holds this presenter
 * from then on. setBookMarkDBData builds two empty row lists and hands them, with langPosition, to
 * the view's getCursorData; it uses no other argument.
 */
package com.minetro.prophetwilliambranhammessages.fragment;

import android.content.Context;

import com.minetro.prophetwilliambranhammessages.model.ColorInfoRowdata;
import com.minetro.prophetwilliambranhammessages.model.InfoRowdata;

import java.util.ArrayList;

public class ReadBookPresenter implements ReadBookContract.Presenter {

    private ReadBookContract.View view;

    public ReadBookPresenter(ReadBookContract.View view){
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void setBookMarkDBData(Context context, String currentBook, int langPosition, int position, int year) {
        ArrayList<InfoRowdata> infoRowdataList1 = new ArrayList<InfoRowdata>();
        ArrayList<ColorInfoRowdata> infoRowdataList2 = new ArrayList<ColorInfoRowdata>();

        view.getCursorData(infoRowdataList1,infoRowdataList2, langPosition);

    }
}
