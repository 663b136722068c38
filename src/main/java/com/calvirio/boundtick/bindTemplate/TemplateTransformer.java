/*
 * Shrinks ViewPager pages vertically as they leave the center: the scale is 1 − |position| with a
 * floor of 0.8, so position 0.1 gives 0.9, and pages farther than 0.2 away, including off-screen
 * ones, stay at 0.8.
 */
package com.calvirio.boundtick.bindTemplate;

import android.support.v4.view.ViewPager;
import android.view.View;

public class TemplateTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1.0f) {
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1.0f) {
            page.setScaleY(Math.max(MIN_SCALE, 1.0f - Math.abs(position)));
        } else {
            page.setScaleY(MIN_SCALE);
        }
    }
}
