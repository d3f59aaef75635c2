// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.entity;

public class PayType {
    public boolean isWxPay;
    public boolean isZfbPay;
}
