/*
 * Holds six strings set once in the constructor; five getters return them unchanged for
 * DialogMoreApp's text, image links and store page.
 */
package com.pelbezo.kunicam.activity;

/**
 * A promoted app, as the remote config describes it.
 */
public class MoreApp {

    /**
     * Appended to the store URLs in ModUtils.launchToMarketAppPro.
     */
    private final String packageName;
    private final String linkIcon;
    private final String des;
    private final String linkBanner;
    private final String name;
    private final String type;

    /**
     * Every parameter is a String, so swapping two arguments still compiles but shows the wrong
     * data.
     */
    public MoreApp(String packageName, String linkIcon, String des, String linkBanner, String name, String type) {
        this.packageName = packageName;
        this.linkIcon = linkIcon;
        this.des = des;
        this.linkBanner = linkBanner;
        this.name = name;
        this.type = type;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    public String getDes() {
        return des;
    }

    public String getLinkBanner() {
        return linkBanner;
    }

    public String getName() {
        return name;
    }
}
