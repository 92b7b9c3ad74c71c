/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by any registry): the members the app calls. */
package com.scwang.smartrefresh.layout.api;

/** What a header may ask of its layout. */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
