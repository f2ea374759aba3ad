package com.garnozo.phone.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页的 ViewPager（布局 activity_home 的 vp_home），HomeActivity 与 TabSwitchListener 切换页面用
 */
public class VolumeBrightnessViewPager extends ViewPager {

    public VolumeBrightnessViewPager(Context context) {
        super(context);
    }

    public VolumeBrightnessViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
