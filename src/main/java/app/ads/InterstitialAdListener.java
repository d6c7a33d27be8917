package app.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Listener of a screen's interstitial: loads the next ad once one is hidden or fails to show, and
 * retries a failed load after a pause.
 */
public class InterstitialAdListener implements MaxAdListener {

    private static final long RETRY_DELAY_MS = 5000;

    private final MaxInterstitialAd interstitialAd;

    public InterstitialAdListener(MaxInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // A hidden interstitial cannot be shown again, so the next one is loaded right away.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // The retry is posted to the main looper and runs after 5 seconds. Every failure schedules
        // another retry, with no limit on attempts.
        new Handler(Looper.getMainLooper()).postDelayed(interstitialAd::loadAd, RETRY_DELAY_MS);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        interstitialAd.loadAd();
    }
}
