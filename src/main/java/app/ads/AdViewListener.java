/*
 * Gives a MAX banner view a listener whose every callback has an empty body, so loads, displays,
 * clicks, expands, collapses and failures change no state here.
 */
package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

/**
 * Listener of a banner MaxAdView. The banner refreshes itself, so every event is ignored.
 */
public class AdViewListener implements MaxAdViewAdListener {

    /**
     * The banner this listener was built for, set once in the constructor.
     */
    private final MaxAdView adView;

    public AdViewListener(MaxAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    /**
     * A failed banner load is not retried from here.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
}
