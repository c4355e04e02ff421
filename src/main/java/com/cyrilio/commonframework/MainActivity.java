/*
 * Sets up the single screen. Each web view is wired to its own bridge under the same JavaScript
 * name, then the index page is built and, when ads are enabled, a banner and an interstitial are
 * requested. Menu handling keeps the options hidden on the index and sends Home back to it through
 * the alert bridge.
 */
package com.cyrilio.commonframework;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrilio.commonframework.constants.KConstants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The start: registers the bridges on their web views, shows the index and loads the ads.
 */
public class MainActivity extends AppCompatActivity {
    private AlertActionBridge alertBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come before any page is built, because CommonHelper reads assets through this
        // static reference.
        CommonHelper.activity = this;
        KConstants.BUG_REPORT_EMAIL = getString(R.string.bug_report_email);
        CommonHelper helper = new CommonHelper();
        alertBridge = new AlertActionBridge(helper, this);
        // All three bridges share one CommonHelper, so the test data it loads stays available from
        // index to alert to test page.
        register(R.id.indexView, new NavigationBridge(helper, this));
        register(R.id.detailsView, new TestPageBridge(helper, this));
        register(R.id.alertView, alertBridge);
        getSupportActionBar().setTitle(KConstants.APPLICATION_NAME);
        helper.changeListItemColorByIndex(this, false);
        if (KConstants.enableAllAds) {
            AdView adView = findViewById(R.id.adView);
            adView.setAdListener(new BannerAdListener());
            adView.loadAd(new AdRequest.Builder().build());
            InterstitialAd.load(this, getString(R.string.interstitial_ad_unit), new AdRequest.Builder().build(), new InterstitialLoadCallback());
        }
    }

    /**
     * Each page calls its own bridge as Android, which the index onclick handlers and the alert
     * script both rely on.
     */
    private void register(int viewId, Object bridge) {
        WebView view = findViewById(viewId);
        view.getSettings().setJavaScriptEnabled(true);
        view.addJavascriptInterface(bridge, "Android");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        CommonHelper.menu = menu;
        // Items start hidden because the first screen is the index; the tests show them visible
        // once a test opens.
        CommonHelper.hideOrShowMenuItems(false);
        return true;
    }

    // Home returns to the index, as cancelling a test alert does.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.homeItem) {
            return super.onOptionsItemSelected(item);
        }
        // Run directly, since menu clicks already arrive on the UI thread.
        new RestoreIndexViewRunnable(alertBridge).run();
        CommonHelper.hideOrShowMenuItems(false);
        return true;
    }
}
