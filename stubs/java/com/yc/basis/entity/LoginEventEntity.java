// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.entity;

public class LoginEventEntity {
    public String flag;

    public LoginEventEntity(String flag) {
        this.flag = flag;
    }
}
