// Stands in for material's AppBarLayout: only the listener type that refresh-layout-kernel's DesignUtil names (the app has no AppBarLayout).
package com.google.android.material.appbar;

public class AppBarLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
