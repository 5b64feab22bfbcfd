package com.mivebex.tool.entity;

/**
 * A constellation: title1 its name, title2 and title3 the first and last day.
 */
public class XingZuoModel {
    public String title1;
    public String title2;
    public String title3;

    public XingZuoModel(String title1, String title2, String title3) {
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
    }
}
