/*
 * Keeps the list with id user_lists_RV inside a ViewPager shifted down to follow an AppBarLayout
 * in a CoordinatorLayout. The action bar height is read once from the theme when the behavior is
 * built. CoordinatorLayout then calls layoutDependsOn to tie the pager to any AppBarLayout
 * sibling, and calls onDependentViewChanged each time that bar moves, which recomputes the list's
 * translationY. The pager's own bounds are never changed.
 */
package com.prinenex.quickvocabnotes;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

public class CustomBehavior extends CoordinatorLayout.Behavior<ViewPager> {

    /**
     * Pixel height of the theme's actionBarSize; stays 0 if the attribute does not resolve, so the
     * offset below then leaves it out.
     */
    private int mActionBarHeight;

    /**
     * Used when the behavior is set through layout XML attributes.
     */
    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomBehavior(Context context) {
        init(context);
    }

    private void init(Context context) {
        TypedValue tv = new TypedValue();
        // complexToDimensionPixelSize turns the stored dimension into pixels with the display
        // density, e.g. 56dp at density 3 gives 168.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            mActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,context.getResources().getDisplayMetrics());
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ViewPager child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ViewPager child, View dependency) {
        offsetChildAsNeeded(parent, child, dependency);
        // False tells CoordinatorLayout the child's size and position were not changed, since only
        // the inner list's translation is set.
        return false;
    }

    private void offsetChildAsNeeded(CoordinatorLayout parent, View child, View dependency) {
        if (child instanceof ViewPager) {

            // If the pager's current views hold no view with this id, nothing is moved.
            View userListsView = child.findViewById(R.id.user_lists_RV);
            if (userListsView != null){
                final CoordinatorLayout.Behavior behavior =
                        ((CoordinatorLayout.LayoutParams) dependency
                                .getLayoutParams()).getBehavior();
                // Only AppBarLayout.Behavior exposes getTopAndBottomOffset, so a bar with another
                // behavior leaves the list where it is.
                if (behavior instanceof AppBarLayout.Behavior) {
                    final AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
                    // The offset runs from 0 toward minus the scroll range as the bar collapses,
                    // e.g. range 200, offset -50 and bar height 168 give 200 - 50 + 168 = 318.
                    final AppBarLayout appBarLayout = (AppBarLayout) dependency;
                    //noinspection RestrictedApi
                    ViewCompat.setTranslationY(userListsView, appBarBehavior.getTopAndBottomOffset() + appBarLayout.getTotalScrollRange() + mActionBarHeight);
                }
            }
        }
    }
}
