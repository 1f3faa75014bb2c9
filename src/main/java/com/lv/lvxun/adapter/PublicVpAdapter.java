/*
 * Feeds a fixed list of fragments to a ViewPager and keeps the pages alive by hiding them instead
 * of destroying them. instantiateItem shows the fragment that the base class attached or created.
 * destroyItem only hides the fragment at that position, so a page scrolled away stays attached
 * with its state.
 */
package com.lv.lvxun.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lv.lvxun.base.BaseFragment;

import java.util.List;

public class PublicVpAdapter extends FragmentPagerAdapter {
    /**
     * Kept because the show and hide transactions are issued directly on this manager.
     */
    private FragmentManager mFm;
    private List<BaseFragment> mBaseFragments;

    public PublicVpAdapter(FragmentManager fm, List<BaseFragment> baseFragments) {
        super(fm);
        mFm = fm;
        mBaseFragments = baseFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mBaseFragments.get(position);
    }

    @Override
    public int getCount() {
        return mBaseFragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseFragment fragment = (BaseFragment)super.instantiateItem(container, position);
        mFm.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        BaseFragment baseFragment = mBaseFragments.get(position);
        // super.destroyItem is not called, so the fragment is never detached. Like any fragment
        // transaction, the hide is committed asynchronously.
        mFm.beginTransaction().hide(baseFragment).commit();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title comes from each fragment's own getFragmentTitle.
        return mBaseFragments.get(position).getFragmentTitle();
    }
}
