/*
 * Contract for a banner indicator: it is set up with the item count, then receives selection,
 * scroll-state and scroll-offset events.
 */
package com.talvirio.pdk.view.banner.core;

public interface IndicatorAble {

    /**
     * init indicator view.
     *
     * @param length total
     */
    void initIndicator(int length);

    void onBannerSelected(int newPosition, int position, Object o);

    void onBannerScrollStateChanged(int state);

    void onBannerScrolled(int position, float positionOffset, int positionOffsetPixels);


}
