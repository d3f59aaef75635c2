/*
 * Public-field record read by the main and plan adapters. The constructors set name, pro, day and
 * optionally group, and isVip stays false until it is assigned.
 */
package com.yc.growtaller.entity;

public class MainEntity {
    public String name;
    public int pro;
    public int day;
    public int group;
    public boolean isVip;

    public MainEntity() {
    }

    public MainEntity(String name, int pro, int day) {
        this.name = name;
        this.pro = pro;
        this.day = day;
    }

    public MainEntity(String name, int pro, int day, int group) {
        this.name = name;
        this.pro = pro;
        this.day = day;
        this.group = group;
    }
}
