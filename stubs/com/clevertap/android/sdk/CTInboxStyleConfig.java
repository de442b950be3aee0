// Stand-in for com.clevertap.android.sdk.CTInboxStyleConfig (not served here): holds the inbox
// colours, title and tabs it is given.
package com.clevertap.android.sdk;

import java.util.ArrayList;

public class CTInboxStyleConfig {
    public ArrayList<String> tabs = new ArrayList<>();
    public String tabBackgroundColor;
    public String selectedTabIndicatorColor;
    public String selectedTabColor;
    public String unselectedTabColor;
    public String backButtonColor;
    public String navBarTitleColor;
    public String navBarTitle;
    public String navBarColor;
    public String inboxBackgroundColor;

    public void setTabs(ArrayList<String> tabs) {
        this.tabs = new ArrayList<>(tabs);
    }

    public void setTabBackgroundColor(String color) {
        tabBackgroundColor = color;
    }

    public void setSelectedTabIndicatorColor(String color) {
        selectedTabIndicatorColor = color;
    }

    public void setSelectedTabColor(String color) {
        selectedTabColor = color;
    }

    public void setUnselectedTabColor(String color) {
        unselectedTabColor = color;
    }

    public void setBackButtonColor(String color) {
        backButtonColor = color;
    }

    public void setNavBarTitleColor(String color) {
        navBarTitleColor = color;
    }

    public void setNavBarTitle(String title) {
        navBarTitle = title;
    }

    public void setNavBarColor(String color) {
        navBarColor = color;
    }

    public void setInboxBackgroundColor(String color) {
        inboxBackgroundColor = color;
    }
}
