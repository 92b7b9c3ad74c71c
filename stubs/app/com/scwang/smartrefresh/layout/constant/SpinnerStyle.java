/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by any registry): the members the app calls. */
package com.scwang.smartrefresh.layout.constant;

/** How the header moves: Translate = it slides down with the content. */
public enum SpinnerStyle {
    Translate
}
