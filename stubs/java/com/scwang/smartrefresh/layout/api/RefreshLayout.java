/** Stand-in for SmartRefreshLayout 1.0.x (not served here): the layout handed to a refresh listener. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
