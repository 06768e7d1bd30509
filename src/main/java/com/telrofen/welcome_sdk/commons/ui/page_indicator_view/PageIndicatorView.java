package com.telrofen.welcome_sdk.commons.ui.page_indicator_view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.Indicator;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.RtlMode;

import java.util.Locale;

// A row of dots showing a pager's pages; the selected dot moves with the pages, animated by the indicator's type.
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener, IndicatorManager.Listener {

    private IndicatorManager manager;
    private ViewPager viewPager;

    public PageIndicatorView(Context context) {
        super(context);
        init(null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        manager = new IndicatorManager(this);
        manager.drawer().initAttributes(getContext(), attrs);
        Indicator indicator = manager.indicator();
        indicator.setPaddingLeft(getPaddingLeft());
        indicator.setPaddingTop(getPaddingTop());
        indicator.setPaddingRight(getPaddingRight());
        indicator.setPaddingBottom(getPaddingBottom());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        int viewPagerId = manager.indicator().getViewPagerId();
        ViewParent parent = getParent();
        if (viewPager == null && viewPagerId != View.NO_ID && parent instanceof View) {
            View view = ((View) parent).findViewById(viewPagerId);
            if (view instanceof ViewPager) {
                setViewPager((ViewPager) view);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseViewPager();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Pair<Integer, Integer> size = manager.drawer().measureViewSize(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size.first, size.second);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        manager.drawer().draw(canvas);
    }

    @Override
    public void onIndicatorUpdated() {
        invalidate();
    }

    public void setCount(int count) {
        Indicator indicator = manager.indicator();
        if (count >= 0 && indicator.getCount() != count) {
            indicator.setCount(count);
            int selected = Math.min(indicator.getSelectedPosition(), Math.max(count - 1, 0));
            indicator.setSelectedPosition(selected);
            indicator.setSelectingPosition(selected);
            indicator.setLastSelectedPosition(selected);
            updateVisibility();
            requestLayout();
        }
    }

    public int getCount() {
        return manager.indicator().getCount();
    }

    public void setSelection(int position) {
        Indicator indicator = manager.indicator();
        int count = indicator.getCount();
        position = Math.max(0, Math.min(position, count - 1));
        if (count <= 0 || position == indicator.getSelectedPosition()) {
            return;
        }
        indicator.setLastSelectedPosition(indicator.getSelectedPosition());
        indicator.setSelectingPosition(position);
        indicator.setSelectedPosition(position);
        manager.animate().basic();
    }

    public void setProgress(int selectingPosition, float progress) {
        Indicator indicator = manager.indicator();
        if (!indicator.isInteractiveAnimation() || indicator.getCount() <= 0) {
            return;
        }
        selectingPosition = Math.max(0, Math.min(selectingPosition, indicator.getCount() - 1));
        progress = Math.max(0f, Math.min(progress, 1f));
        if (progress == 1f) {
            indicator.setLastSelectedPosition(indicator.getSelectedPosition());
            indicator.setSelectedPosition(selectingPosition);
        }
        indicator.setSelectingPosition(selectingPosition);
        manager.animate().interactive(progress);
    }

    public void setViewPager(@Nullable ViewPager pager) {
        releaseViewPager();
        if (pager == null) {
            return;
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            setCount(adapter.getCount());
        }
        setSelection(adapterPosition(viewPager.getCurrentItem()));
    }

    public void releaseViewPager() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager = null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Indicator indicator = manager.indicator();
        if (!indicator.isInteractiveAnimation() || positionOffset == 0f) {
            return;
        }
        if (isRtl()) {
            setProgress(adapterPosition(position), 1f - positionOffset);
        } else {
            setProgress(position + 1, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        Indicator indicator = manager.indicator();
        if (viewPager != null && viewPager.getAdapter() != null && indicator.isDynamicCount()) {
            setCount(viewPager.getAdapter().getCount());
        }
        if (!indicator.isInteractiveAnimation()) {
            setSelection(adapterPosition(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Indicator indicator = manager.indicator();
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null && indicator.isInteractiveAnimation()) {
            int position = adapterPosition(viewPager.getCurrentItem());
            indicator.setLastSelectedPosition(indicator.getSelectedPosition());
            indicator.setSelectedPosition(position);
            indicator.setSelectingPosition(position);
            manager.onValueUpdated(null);
        }
    }

    private int adapterPosition(int position) {
        int count = manager.indicator().getCount();
        return isRtl() && count > 0 ? count - 1 - position : position;
    }

    private boolean isRtl() {
        switch (manager.indicator().getRtlMode()) {
            case ON:
                return true;
            case AUTO:
                return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            default:
                return false;
        }
    }

    private void updateVisibility() {
        if (manager.indicator().isAutoVisibility()) {
            setVisibility(getCount() > 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
