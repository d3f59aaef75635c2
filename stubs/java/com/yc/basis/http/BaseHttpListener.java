// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.http;

public interface BaseHttpListener {
    void success(Object o);

    void error(String msg);
}
