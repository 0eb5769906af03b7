// Stands in for SmartRefreshLayout v1's RefreshLayout interface: the served 2.x kernel's interface under the v1 name.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
