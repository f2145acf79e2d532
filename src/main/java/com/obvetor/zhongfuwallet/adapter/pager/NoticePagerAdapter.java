/*
 * PagerAdapter over a NoticeDTO list in which every page is inflated from one layout and kept in
 * an LruCache of up to 20 views keyed by position. instantiateItem and destroyItem both get their
 * view through obtainView, so a page that is still cached is reused instead of re-inflated.
 * Subclasses fill pages in bindView, which receives each NoticeDTO cast to T.
 */
package com.obvetor.zhongfuwallet.adapter.pager;

import android.content.Context;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.obvetor.zhongfuwallet.dto.NoticeDTO;

import java.util.List;

public abstract class NoticePagerAdapter<T> extends PagerAdapter {

    private int layoutId;
    private List<NoticeDTO> notices;
    private LayoutInflater inflater;
    private LruCache<Integer, View> cache;

    public NoticePagerAdapter(Context context, int layoutId, List<NoticeDTO> data) {
        this.notices = data;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
        cache = new LruCache<>(20);
    }

    public View obtainView(ViewGroup container, int position) {
        View view = cache.get(position);
        if (view == null) {
            view = inflater.inflate(layoutId, container, false);
            cache.put(position, view);
        }

        // The tag is refreshed on every fetch so the view always carries the position it was last
        // obtained for.
        view.setTag(position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        View view = obtainView(container, position);
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = obtainView(container, position);
        container.addView(view);
        // The cast to T is unchecked, so an incompatible T only fails when the subclass's bindView
        // uses the object.
        bindView(view, (T) notices.get(position));
        return view;
    }

    public abstract void bindView(View view, T t);

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == obj;
    }
}
