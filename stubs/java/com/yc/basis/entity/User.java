// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.entity;

public class User {
    public String photo;
    public String name;
    public String vipId;
    public long time;
}
