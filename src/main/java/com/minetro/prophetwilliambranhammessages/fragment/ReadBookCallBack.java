/*
 * Calls the host activity must accept: paragraph content, history entries and note popup position
 * changes.
 */
package com.minetro.prophetwilliambranhammessages.fragment;

public interface ReadBookCallBack {
    void sendContentToActivity(String title, String content,int currentBook,int position,boolean isrefresh);
    void readBookHistory(String title, String content,int currentBook,int position);
    void noteCheckBoxPopupChange(int position);
}
