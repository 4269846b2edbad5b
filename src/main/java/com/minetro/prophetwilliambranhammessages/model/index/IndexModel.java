/*
 * Mutable holder pairing a year string with chEnglish, chTelugu and pages string lists; the
 * constructor fills the first three and leaves pages null until setPages runs.
 */
package com.minetro.prophetwilliambranhammessages.model.index;

import java.util.ArrayList;
import java.util.List;

public class IndexModel {
    String year;
    List<String> chEnglish;
    List<String> chTelugu;
    List<String> pages;

    /**
     * Returns null until setPages has been called, because the constructor never assigns pages.
     */
    public List<String> getPages() {
        return pages;
    }

    public void setPages(ArrayList<String> pages) {
        this.pages = pages;
    }

    /**
     * Keeps the caller's list references as given, so later changes to those lists show through
     * the getters.
     */
    public IndexModel(String year, List<String> chEnglish, List<String> chTelugu) {
        this.year = year;
        this.chEnglish =chEnglish;
        this.chTelugu =chTelugu;
    }

    public List<String> getChTelugu() {
        return chTelugu;
    }

    public void setChTelugu(ArrayList<String> chTelugu) {
        this.chTelugu = chTelugu;
    }

    public List<String> getChEnglish() {
        return chEnglish;
    }

    public void setChEnglish(ArrayList<String> chEnglish) {
        this.chEnglish = chEnglish;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }


}
