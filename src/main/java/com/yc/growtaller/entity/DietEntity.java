/*
 * Public-field record read by DietAdapter: image address, name and description.
 */
package com.yc.growtaller.entity;

public class DietEntity {

    public String icon;
    public String name;
    public String desc;

}
