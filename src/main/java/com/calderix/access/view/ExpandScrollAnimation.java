/*
 * Animates one ExpandableItem opening. Each frame grows its expandableContainer from 0 towards
 * expandedHeight. When the offset is nonzero, it also moves the item's ScrollView from startScroll
 * by the same fraction of that offset. ExpandableItem.onClick computes the offset and starts the
 * animation on the container.
 */
package com.calderix.access.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandScrollAnimation extends Animation {

    final int scrollOffset;
    final int startScroll;
    final ExpandableItem item;

    ExpandScrollAnimation(ExpandableItem list, int offset, int startScroll) {

        this.item = list;
        this.scrollOffset = offset;
        this.startScroll = startScroll;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        item.expandableContainer.getLayoutParams().height =
                interpolatedTime == 1 ? item.expandedHeight : (int) (item.expandedHeight * interpolatedTime);

        item.expandableContainer.requestLayout();

        if(scrollOffset != 0) {

            // Example: offset 120 and start 40 give scroll 100 halfway. At time 1 the exact offset
            // is used, so int truncation cannot leave the scroll short.
            int dist = interpolatedTime == 1 ? scrollOffset : (int) (scrollOffset * interpolatedTime);

            item.scrollView.setScrollY(startScroll + dist);
            item.scrollView.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
