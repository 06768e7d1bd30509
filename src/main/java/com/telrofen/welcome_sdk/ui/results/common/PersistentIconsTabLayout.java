/*
 * Builds a tab strip for a ViewPager whose tabs show one icon image per page, and rebuilds those
 * icons each time the pager's adapter reports a data change. setupWithViewPagerAndIconProvider
 * subscribes to the changes subject on the main thread. It then emits once right away and
 * registers an adapter observer that emits again on every change. Each emission replaces the
 * custom view of every existing tab with a fresh icon. The subscription is kept in disposables and
 * cleared when the view is detached, so icons stop refreshing after that.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import timber.log.Timber;

public class PersistentIconsTabLayout extends TabLayout {

    /**
     * Owns the icon-refresh subscription, so clearing it on detach stops further rebuilds.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each emission is only a signal to rebuild the icons; the emitted object itself is ignored.
     */
    PublishSubject<Object> changes = PublishSubject.create();

    public PersistentIconsTabLayout(Context context) {
        super(context);
    }

    public PersistentIconsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersistentIconsTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        disposables.clear();
        super.onDetachedFromWindow();
    }

    public void setupWithViewPagerAndIconProvider(ViewPager viewPager, PageIconProvider provider) {
        // Runs first so the tabs exist before icons are set; with a null pager or provider the
        // layout still gets plain tabs, but no icons.
        setupWithViewPager(viewPager);
        if (viewPager == null || provider == null) {
            return;
        }
        // observeOn moves tab changes to the main thread whatever thread emits; an error is logged
        // and ends the subscription, after which no more icons are rebuilt.
        disposables.add(changes.observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            final PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null) {
                return;
            }
            // Walks the adapter's page count rather than the tab count; getTabAt returns null for
            // an index with no tab, and that index is skipped.
            for (int i = 0; i < adapter.getCount(); i++) {
                final Tab tabAt = getTabAt(i);
                if (tabAt != null) {
                    tabAt.setCustomView(createIconView(viewPager.getContext(), provider.getPageIcon(i)));
                }
            }
        }, Timber::e));
        // The first emission shows the icons at once, before any data change.
        changes.onNext(new Object());
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            // Every later adapter change emits again, so the icons are reapplied.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    changes.onNext(new Object());
                }
            });
        }
    }

    /**
     * Makes a wrap-content image view for the given drawable resource id, so icon must be a valid
     * drawable id.
     */
    private static View createIconView(Context context, int icon) {
        final AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageResource(icon);
        return imageView;
    }
}
