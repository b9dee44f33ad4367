// Stand-in for the Banner library (tap listener): gets the 0-based index of the tapped image.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
