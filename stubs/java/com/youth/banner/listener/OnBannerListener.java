/** Stand-in for Banner 1.4 (not served here): told the position of a tapped banner page. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
