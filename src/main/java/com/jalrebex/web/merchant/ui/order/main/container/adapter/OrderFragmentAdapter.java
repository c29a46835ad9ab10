/*
 * Exposes a SparseArray of tab models to a ViewPager, handing out each tab's fragment and title by
 * page position and keeping only the visible page resumed.
 */
package com.jalrebex.web.merchant.ui.order.main.container.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderTabModel;

public class OrderFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Page positions are used as keys, so the array must hold keys 0 to size-1; if a key is
     * missing, get returns null and the call made on it throws.
     */
    private SparseArray<OrderTabModel> tabModels;
    
    public OrderFragmentAdapter(@NonNull FragmentManager fm, SparseArray<OrderTabModel> tabModels) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabModels = tabModels;
    }
    
    @Override
    public int getCount() {
        return tabModels.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return tabModels.get(position).getFragment();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_UNCHANGED;
    }
    
    @Override
    public @Nullable CharSequence getPageTitle(int position) {
        return tabModels.get(position).getTabTitle();
    }
}
