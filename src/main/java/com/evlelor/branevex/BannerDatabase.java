package com.evlelor.branevex;

/**
 * The promoted app, as MainActivity reads it from the "banner" node of the database. Each field
 * is filled from the key of the same name, and stays null when the key is absent.
 */
public class BannerDatabase {
    public String installpackage;
    public String banner_url;
    public String appname;
    public String img_url;
    public String play2;

    public String getInstallpackage() {
        return installpackage;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public String getAppname() {
        return appname;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getPlay2() {
        return play2;
    }
}
