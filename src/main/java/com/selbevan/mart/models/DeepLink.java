/*
 * Holds the values taken from a deep link in the fields PRID, Search, CID, LandingScreen, slug and
 * landingPage.
 */
package com.selbevan.mart.models;

import android.net.Uri;

public class DeepLink {


    /**
     * The string fields start as empty strings, so an unset value reads as "" rather than null and
     * callers can test isEmpty. Only a setter that passes null changes that.
     */
    public String PRID="";
    public String Search="";
    public String CID="";
    public String LandingScreen="";
    public String slug = "";
    /**
     * Starts null, unlike the strings.
     */
    public Uri landingPage=null;

    public String getCID() {
        return CID;
    }

    public Uri getLandingPage() {
        return landingPage;
    }

    public String getLandingScreen() {
        return LandingScreen;
    }

    public String getPRID() {
        return PRID;
    }

    public String getSearch() {
        return Search;
    }

    public String getSlug() {
        return slug;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public void setLandingPage(Uri landingPage) {
        this.landingPage = landingPage;
    }

    public void setLandingScreen(String landingScreen) {
        LandingScreen = landingScreen;
    }

    public void setPRID(String PRID) {
        this.PRID = PRID;
    }

    public void setSearch(String search) {
        Search = search;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
