package com.weltario.lib.view.viwpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The name the tab pages use for {@link MainViewPagerAdapter}.
 */
public class AssetsRecordViewPageAdapter extends MainViewPagerAdapter {

    public AssetsRecordViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
