// Stand-in for the CarouselView library (com.synnapps.carouselview): only the members this app calls.
package com.synnapps.carouselview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of image pages with a row of dots at the bottom. The pages are (re)built on the
 * main looper right after setPageCount / setImageListener (one rebuild for calls made together,
 * so the listener set last is the one used): one ImageView per page, each filled once through
 * the listener. While attached to a window it moves to the next page (wrapping) every slide
 * interval.
 */
public class CarouselView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable rebuild = this::rebuild;
    private final Runnable advance = this::advance;
    private ViewPager pager;
    private LinearLayout indicator;
    private ImageListener imageListener;
    private int pageCount;
    /**
     * Starts at 0, and scheduleSlide posts nothing while it is not positive, so this stub never
     * changes page by itself until setSlideInterval is given a positive value; the CarouselView
     * library's own view slides by default.
     */
    private int slideInterval;

    public CarouselView(Context context) {
        super(context);
        init(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs goes only to FrameLayout, so carousel attributes set in a layout, such as a page
        // count or a slide interval, have no effect here, whereas the CarouselView library reads
        // its own attributes from the layout.
        init(context);
    }

    private void init(Context context) {
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markIndicator(position);
                scheduleSlide();
            }
        });
    }

    public void setImageListener(ImageListener listener) {
        imageListener = listener;
        scheduleRebuild();
    }

    public void setPageCount(int count) {
        pageCount = Math.max(0, count);
        scheduleRebuild();
    }

    public void setSlideInterval(int milliseconds) {
        slideInterval = milliseconds;
        scheduleSlide();
    }

    public void setIndicatorVisibility(int visibility) {
        indicator.setVisibility(visibility);
    }

    private void scheduleRebuild() {
        handler.removeCallbacks(rebuild);
        handler.post(rebuild);
    }

    private void rebuild() {
        List<ImageView> pages = new ArrayList<>();
        indicator.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView page = new ImageView(getContext());
            if (imageListener != null) imageListener.setImageForPosition(i, page);
            pages.add(page);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.WHITE);
            View dotView = new View(getContext());
            dotView.setBackground(dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(dotView, lp);
        }
        pager.setAdapter(new Pages(pages));
        markIndicator(0);
        scheduleSlide();
    }

    private void advance() {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount(), true);
        }
        scheduleSlide();
    }

    private void scheduleSlide() {
        handler.removeCallbacks(advance);
        if (slideInterval > 0 && pageCount > 1 && isAttachedToWindow()) {
            handler.postDelayed(advance, slideInterval);
        }
    }

    private void markIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleSlide();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static final class Pages extends PagerAdapter {
        private final List<ImageView> pages;

        Pages(List<ImageView> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
