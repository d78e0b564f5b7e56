/*
 * Immutable holder for one promoted app, with all fields set once in the constructor. pkm is what
 * the dialog passes to the store launch. type has no getter, so nothing outside this class can
 * read it.
 */
package com.pelbezo.kunicam.activity;

/**
 * A promoted app, as the remote config describes it.
 */
public class MoreApp {

    private final String pkm;
    private final String linkIcon;
    private final String des;
    private final String linkBanner;
    private final String name;
    private final String type;

    public MoreApp(String pkm, String linkIcon, String des, String linkBanner, String name, String type) {
        this.pkm = pkm;
        this.linkIcon = linkIcon;
        this.des = des;
        this.linkBanner = linkBanner;
        this.name = name;
        this.type = type;
    }

    public String getPkm() {
        return pkm;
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
