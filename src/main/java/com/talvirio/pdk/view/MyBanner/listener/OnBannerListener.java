package com.talvirio.pdk.view.MyBanner.listener;

/**
 * Click on a MyBanner page.
 */
public interface OnBannerListener {
    /**
     * @param position index of the clicked image in the list given to setImages (0 is the first)
     */
    void OnBannerClick(int position);
}
