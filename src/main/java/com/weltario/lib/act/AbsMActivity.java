package com.weltario.lib.act;

import android.os.Bundle;

/**
 * Base for the main screen: AbsActivity with an initView that takes no state.
 */
public abstract class AbsMActivity extends AbsActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    protected abstract void initView();
}
