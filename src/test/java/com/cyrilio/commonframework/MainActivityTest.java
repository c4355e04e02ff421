/*
 * Robolectric tests that drive the app as its pages would. They call the bridge objects registered
 * on each web view, then check which views show, the HTML last loaded, saved preferences, toasts
 * and started intents. They rely on bundled assets: an index listing the general knowledge test
 * and two notes files, and a test JSON with four questions. openTest stands in for tapping an
 * index entry and then an alert button, so most flows start from it.
 */
package com.cyrilio.commonframework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.cyrilio.commonframework.constants.KConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import webbridge.JsBridge;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * An index entry as the index page passes it to openTestUsing; its file name is the
     * preferences key checked below.
     */
    private static final String TEST = "{\"title\":\"General knowledge test\",\"file\":\"general_test.json\"}";
    private MainActivity activity;

    @Before
    public void start() {
        // These static flags outlive each activity and tests change CURRENT_TEST_TYPE, so every
        // test resets them before building a fresh activity.
        KConstants.enableAllAds = true;
        KConstants.CURRENT_TEST_TYPE = "";
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    private WebView view(int id) {
        return activity.findViewById(id);
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The body of the view's last loadDataWithBaseURL call, the way CommonHelper loads every
     * generated page.
     */
    private String page(int id) {
        return shadowOf(view(id)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * The object the activity exposed to that view's scripts under the name Android.
     */
    private Object bridge(int id) {
        return shadowOf(view(id)).getJavascriptInterface("Android");
    }

    private AlertActionBridge alert() {
        return (AlertActionBridge) bridge(R.id.alertView);
    }

    private TestPageBridge testPage() {
        return (TestPageBridge) bridge(R.id.detailsView);
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("PREV_RESULT_KEY", Context.MODE_PRIVATE);
    }

    private String title() {
        return activity.getActionBar().getTitle().toString().trim();
    }

    private void offline() {
        // With no active network, CommonHelper.isNetworkAvailable returns false.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private void openTest(String type) {
        ((NavigationBridge) bridge(R.id.indexView)).openTestUsing(TEST);
        // The same JSON the alert script sends when Learn test or Full test is clicked.
        alert().performAlertAction("{\"alertype\":\"TEST\",\"alertvalue\":\"" + type + "\"}");
    }

    // The colour that the index page gives the general knowledge test
    private String testColour() {
        String index = page(R.id.indexView);
        // Takes the last color: before the entry's title text and the seven characters after it;
        // color:#1565C0 yields #1565C0.
        int at = index.lastIndexOf("color:", index.indexOf(">General knowledge test<"));
        return index.substring(at + 6, at + 13);
    }

    @Test
    public void startShowsTheIndexAndLoadsTheAds() {
        String index = page(R.id.indexView);
        assertTrue(index.contains("General knowledge test") && index.contains("openTestUsing"));
        assertTrue(index.contains("Study notes") && index.contains("Printable notes") && index.contains("openNotesUsing"));
        assertEquals(KConstants.APPLICATION_NAME, title());
        // Non-null only because start leaves enableAllAds on, so onCreate requested the
        // interstitial.
        assertNotNull(CommonHelper.interstitialAd);
        assertFalse(CommonHelper.menu.getItem(0).isVisible());
    }

    @Test
    public void aTestEntryShowsItsTitleAndTheTestAlert() {
        ((NavigationBridge) bridge(R.id.indexView)).openTestUsing(TEST);
        // Opening an entry puts the test's title in the action bar; cancelling the TEST alert
        // restores the app name.
        assertEquals("General knowledge test", title());
        assertTrue(shown(R.id.alertView) && !shown(R.id.indexView) && !shown(R.id.progressBar));
        assertTrue(page(R.id.alertView).contains("Learn test") && page(R.id.alertView).contains("Full test"));

        alert().cancelAlertAction("{\"alertype\":\"TEST\"}");
        assertTrue(shown(R.id.indexView) && !shown(R.id.alertView));
        assertEquals(KConstants.APPLICATION_NAME, title());
    }

    @Test
    public void anEntryIsNotOpenedOfflineOrWhenItsFileIsMissing() {
        ((NavigationBridge) bridge(R.id.indexView)).openTestUsing("{\"title\":\"Gone\",\"file\":\"gone.json\"}");
        // Online, a missing file gives the server-error toast. Offline, even the present test is
        // refused, and its toast text differs from the one the alert action shows offline.
        assertEquals(KConstants.SERVER_ERROR, ShadowToast.getTextOfLatestToast());
        offline();
        ((NavigationBridge) bridge(R.id.indexView)).openTestUsing(TEST);
        assertEquals("Network Not available..", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.indexView) && !shown(R.id.alertView));
    }

    @Test
    public void homeReturnsToTheIndexAndHidesItself() {
        openTest("LT");
        // Opening a test shows the menu; Home hides it again along with the test page.
        assertTrue(CommonHelper.menu.getItem(0).isVisible());
        shadowOf(activity).clickMenuItem(R.id.homeItem);
        assertTrue(shown(R.id.indexView) && !shown(R.id.detailsView));
        assertEquals(KConstants.APPLICATION_NAME, title());
        assertFalse(CommonHelper.menu.getItem(0).isVisible());
    }

    @Test
    public void learnAndFullTestsLoadTheirPages() {
        openTest("LT");
        assertTrue(shown(R.id.detailsView) && !shown(R.id.alertView) && !shown(R.id.progressBar));
        // NEW_LEARN_TEST in the spliced script and a question's text show that both the mode and
        // the test JSON reached the page.
        assertTrue(page(R.id.detailsView).contains("M=\"NEW_LEARN_TEST\"") && page(R.id.detailsView).contains("How many sides"));
        openTest("FT");
        assertTrue(page(R.id.detailsView).contains("M=\"NEW_FULL_TEST\""));
        assertEquals("FT", KConstants.CURRENT_TEST_TYPE);
    }

    @Test
    public void aStateIsSavedWithAReviewFlagOrMoreThanThreeKeysAndColoursTheIndex() {
        openTest("LT");
        // Only two keys, but a true review flag, so it is saved, typed LT and coloured #1565C0.
        testPage().submitCurrentState("{\"toreview\":{\"1\":false,\"2\":true},\"1\":0}");
        assertEquals("LT", prefs().getString("general_test.json~TEST_TYPE", ""));
        assertEquals("#1565C0", testColour());

        // A false flag and two keys are not saved, and the earlier state is removed, so the entry
        // returns to #212121.
        testPage().submitCurrentState("{\"toreview\":{\"1\":false},\"1\":0}");
        assertFalse(prefs().contains("general_test.json"));
        assertEquals("#212121", testColour());

        openTest("FT");
        // Four keys, toreview included, exceed three, so the state is stored verbatim and the
        // entry turns #E65100.
        String state = "{\"toreview\":{},\"1\":1,\"2\":1,\"3\":2}";
        testPage().submitCurrentState(state);
        assertEquals(state, prefs().getString("general_test.json", ""));
        assertEquals("#E65100", testColour());
    }

    @Test
    public void aSavedTestResumesWithItsTypeOrStartsAgain() {
        openTest("FT");
        String state = "{\"toreview\":{\"3\":true},\"1\":1}";
        testPage().submitCurrentState(state);
        shadowOf(activity).clickMenuItem(R.id.homeItem);
        // Deliberately the wrong type: Resume must restore FT from the ~TEST_TYPE key, giving
        // RESUME_FULL_TEST with the saved state as S.
        KConstants.CURRENT_TEST_TYPE = "LT";

        ((NavigationBridge) bridge(R.id.indexView)).openTestUsing(TEST);
        assertTrue(page(R.id.alertView).contains("Resume") && page(R.id.alertView).contains("Start again"));
        alert().performAlertAction("{\"alertype\":\"RESUME\"}");
        assertTrue(page(R.id.detailsView).contains("M=\"RESUME_FULL_TEST\",S=" + state));

        // Start again removes the saved keys and goes straight to the new-test alert.
        alert().cancelAlertAction("{\"alertype\":\"RESUME\"}");
        assertFalse(prefs().contains("general_test.json") || prefs().contains("general_test.json~TEST_TYPE"));
        assertTrue(shown(R.id.alertView) && page(R.id.alertView).contains("Learn test"));
    }

    @Test
    public void aFullTestIsScoredShownAndRetaken() {
        openTest("FT");
        // Answers for questions 1 to 4, of which three match the test JSON, so the stored and
        // shown score is 3 / 4 and the entry turns #2E7D32.
        testPage().submitScore("{\"toreview\":{},\"1\":1,\"2\":0,\"3\":0,\"4\":2}");
        assertEquals("3 / 4", prefs().getString("general_test.json~FULL_TEST_RESULT", ""));
        assertTrue(shown(R.id.detailsView) && page(R.id.detailsView).contains("Score: 3 / 4"));
        assertEquals("#2E7D32", testColour());

        shadowOf(activity).clickMenuItem(R.id.homeItem);
        ((NavigationBridge) bridge(R.id.indexView)).openTestUsing(TEST);
        // A finished test skips the alerts and reopens on its results.
        assertTrue(page(R.id.detailsView).contains("Score: 3 / 4") && page(R.id.detailsView).contains("retakeTest"));

        // Retaking clears the result and offers Learn test or Full test again.
        testPage().retakeTest();
        assertFalse(prefs().contains("general_test.json~FULL_TEST_RESULT"));
        assertTrue(shown(R.id.alertView) && page(R.id.alertView).contains("Learn test") && !shown(R.id.progressBar));
    }

    @Test
    public void aTestIsNotLoadedOfflineWhileAdsAreOn() {
        ((NavigationBridge) bridge(R.id.indexView)).openTestUsing(TEST);
        // Going offline after the alert opens shows the check runs when the choice is made while
        // ads are enabled.
        offline();
        alert().performAlertAction("{\"alertype\":\"TEST\",\"alertvalue\":\"LT\"}");
        assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(R.id.detailsView));
    }

    @Test
    public void questionLinksOpenTheBrowserOrYouTube() {
        openTest("LT");
        testPage().openURLInBrowser("https://en.wikipedia.org/wiki/Hexagon");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://en.wikipedia.org/wiki/Hexagon", browser.getDataString());

        testPage().openYouTube("https://www.youtube.com/watch?v=x");
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.youtube.com/watch?v=x", video.getDataString());
        // With no YouTube activity resolvable the package is dropped; once a matching activity is
        // registered, the package is kept.
        assertNull(video.getPackage());
        ResolveInfo youTube = new ResolveInfo();
        youTube.activityInfo = new ActivityInfo();
        youTube.activityInfo.packageName = "com.google.android.youtube";
        youTube.activityInfo.name = "Player";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=x")).setPackage("com.google.android.youtube"), youTube);
        testPage().openYouTube("https://www.youtube.com/watch?v=x");
        assertEquals("com.google.android.youtube", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void aReportedQuestionIsMailed() {
        openTest("LT");
        testPage().submitBugHere("General knowledge test~2");
        assertTrue(shown(R.id.alertView) && page(R.id.alertView).contains("<textarea"));

        // A BUG action without alertvalue starts nothing; with one, a chooser wraps a
        // message/rfc822 intent to the configured address.
        alert().performAlertAction("{\"alertype\":\"BUG\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
        alert().performAlertAction("{\"alertype\":\"BUG\",\"alertvalue\":\"Typo\"}");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The report text becomes the subject after the app name, and the ~ in the submitted
        // string splits the test title from the question number in the body.
        assertEquals(KConstants.APPLICATION_NAME + " - Typo", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("Test : General knowledge test") && body.contains("Quest Number : 2") && body.contains("Issue : Typo"));
        assertFalse(shown(R.id.alertView));

        testPage().submitBugHere("General knowledge test~1");
        // Cancelling a report only closes the alert.
        alert().cancelAlertAction("{\"alertype\":\"BUG\"}");
        assertFalse(shown(R.id.alertView));
    }

    @Test
    public void aReportIsNotMailedOffline() {
        openTest("LT");
        testPage().submitBugHere("General knowledge test~2");
        offline();
        alert().performAlertAction("{\"alertype\":\"BUG\",\"alertvalue\":\"Typo\"}");
        // Offline, no intent starts, yet the alert still closes.
        assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(shown(R.id.alertView));
    }

    @Test
    public void htmlNotesShowAfterTheInterstitialAndOpenTheirVideo() {
        ((NavigationBridge) bridge(R.id.indexView)).openNotesUsing("{\"title\":\"Study notes\",\"file\":\"notes.html\"}");
        // The ad held since startup is gone, consumed by the interstitial before the notes opened.
        assertNull(CommonHelper.interstitialAd);
        assertEquals("file:///android_asset/notes.html", shadowOf(view(R.id.detailsView)).getLastLoadedUrl());
        assertTrue(shown(R.id.detailsView) && !shown(R.id.progressBar));
        ((JsBridge) shadowOf(view(R.id.detailsView)).getJavascriptInterface("JsBridge")).openYouTube("https://www.youtube.com/watch?v=y");
        // The notes page's own bridge, JsBridge, added by HtmlFileViewer, starts a view intent for
        // the video link.
        assertEquals("https://www.youtube.com/watch?v=y", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void pdfNotesGoToTheViewerThroughTheAppsOwnUri() throws Exception {
        ((NavigationBridge) bridge(R.id.indexView)).openNotesUsing("{\"title\":\"Printable notes\",\"file\":\"notes.pdf\"}");
        assertNull(CommonHelper.interstitialAd);
        // The viewer intent starts directly. Reading its URI through the content resolver goes
        // through openFile, and the bytes must equal the asset.
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", viewer.getType());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertFalse(shown(R.id.progressBar));
        try (InputStream served = activity.getContentResolver().openInputStream(viewer.getData());
             InputStream asset = activity.getAssets().open("notes.pdf")) {
            assertArrayEquals(asset.readAllBytes(), served.readAllBytes());
        }
    }
}
