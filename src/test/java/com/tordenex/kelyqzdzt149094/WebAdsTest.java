/*
 * Drives the web ad view against a local HTTP server. The start-up ad is requested with banner=2
 * and loaded into a view that stays hidden until its page finishes; it is then shown after
 * SHOW_DELAY. Other tests cover refresh scheduling, pause and resume forwarding, a repeat request
 * from the engine thread, load errors, intercepted clicks and the script bridge. The server runs
 * once per class and records each request's query string in asked, which tests read to see that a
 * request went out.
 */
package com.tordenex.kelyqzdzt149094;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.drarono.moonchaser.GameTestBase;
import com.drarono.moonchaser.JNIInterface;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad server is a local one, which the setting ads.taskUrl points at. */
public class WebAdsTest extends GameTestBase {
	static HttpServer server;
	static String taskUrl;
	/**
	 * Written on the server's handler thread and read on the test thread, hence a copy-on-write
	 * list.
	 */
	static final List<String> asked = new CopyOnWriteArrayList<>();

	@BeforeClass
	public static void startAdServer() throws IOException {
		// Port 0 lets the system pick a free port, so the URL can only be built after the server
		// has started.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/ads", exchange -> {
			// Only the query is kept, for example banner=2 for the start-up request.
			asked.add(exchange.getRequestURI().getQuery());
			// The length 2 matches the two bytes of ok written next.
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("ok".getBytes());
			exchange.close();
		});
		server.start();
		taskUrl = "http://localhost:" + server.getAddress().getPort() + "/ads";
		// Set in @BeforeClass, ahead of each test's game start in GameTestBase, so the ad code
		// finds the local server.
		System.setProperty("ads.taskUrl", taskUrl);
	}

	@AfterClass
	public static void stopAdServer() {
		System.clearProperty("ads.taskUrl");
		server.stop(0);
	}

	/** The start-up ad, once the server has answered and the view has loaded it. */
	private AbstractWebView startupAd() {
		WebAds ads = activity.getAdManager().airpushAds;
		// The ad view exists only once the server has answered, so it is waited for rather than
		// read at once.
		Launcher.await(() -> ads.adView != null);
		return ads.adView;
	}

	private AbstractWebView shownStartupAd() {
		AbstractWebView ad = startupAd();
		// The WebView host's word that the page has loaded.
		shadowOf(ad).getWebViewClient().onPageFinished(ad, taskUrl + "?ad=2");
		// Idling the main looper for SHOW_DELAY runs the delayed show, after which the view must
		// be visible.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AbstractWebView.SHOW_DELAY));
		assertEquals(View.VISIBLE, ad.getVisibility());
		return ad;
	}

	@Test
	public void startupAdIsAskedForLoadedAndShownOnceItsPageHasLoaded() {
		AbstractWebView ad = startupAd();
		assertTrue(asked.contains("banner=2"));
		assertEquals(taskUrl + "?ad=2", shadowOf(ad).getLastLoadedUrl());
		// Loaded but not yet finished, the ad is still GONE.
		assertEquals(View.GONE, ad.getVisibility());
		shownStartupAd();
	}

	@Test
	public void aPageThatFinishesAgainKeepsOneRefreshScheduled() {
		AbstractWebView ad = shownStartupAd();
		// A second onPageFinished must not add a second refresh: after REFRESH_DELAY the view has
		// been reloaded exactly once.
		shadowOf(ad).getWebViewClient().onPageFinished(ad, taskUrl + "?ad=2");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WebAds.REFRESH_DELAY));
		assertEquals(1, shadowOf(ad).getReloadInvocations());
	}

	@Test
	public void pauseAndResumeReachTheAdView() {
		AbstractWebView ad = startupAd();
		// Pausing the activity goes through AdController.pause to WebAds, and the test expects it
		// to reach the WebView's onPause, and likewise for resume.
		controller.pause();
		assertTrue(shadowOf(ad).wasOnPauseCalled());
		controller.resume();
		assertTrue(shadowOf(ad).wasOnResumeCalled());
	}

	@Test
	public void engineShowsTheAdAgainFromItsThread() throws InterruptedException {
		AbstractWebView ad = startupAd();
		int before = asked.size();
		// showAirpushAd is called off the UI thread, so the test waits both for a new request at
		// the server and for the view to become visible again.
		fromEngine(() -> JNIInterface.showAirpushAd(2));
		Launcher.await(() -> asked.size() > before);
		Launcher.await(() -> ad.getVisibility() == View.VISIBLE);
	}

	@Test
	public void loadErrorIsReportedAndTheListenerDropsTheAd() {
		AbstractWebView ad = startupAd();
		// A load error with code -2 must be logged as event 89 under the BunSDK tag, and the ad
		// view must be dropped from WebAds and detached from its parent.
		shadowOf(ad).getWebViewClient().onReceivedError(ad, -2, "host lookup", taskUrl + "?ad=2");
		assertTrue(ShadowLog.getLogsForTag("BunSDK").stream().anyMatch(l -> l.msg.equals("Event 89 for " + taskUrl + "?ad=2")));
		assertNull(activity.getAdManager().airpushAds.adView);
		assertEquals(null, ad.getParent());
	}

	@Test
	public void interceptedClickAsksForTheActionInsteadOfLoading() {
		AbstractWebView ad = shownStartupAd();
		WebViewClient client = shadowOf(ad).getWebViewClient();
		// A link other than the ad's own page is overridden: the view keeps its loaded URL, and an
		// Open button is added as its last child instead.
		assertTrue(client.shouldOverrideUrlLoading(ad, "http://localhost/offer"));
		assertEquals(taskUrl + "?ad=2", shadowOf(ad).getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idle();
		Button open = (Button) ad.getChildAt(ad.getChildCount() - 1);
		assertEquals("Open", open.getText().toString());
		open.performClick();
		// Open must start an ACTION_VIEW intent for the clicked link and then hide the ad.
		Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://localhost/offer", started.getDataString());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, ad.getVisibility());

		// The ad's own page still loads in place, with no action asked for.
		int children = ad.getChildCount();
		// With the offer in history, a click back to the ad's own URL is still overridden, but it
		// loads in the view without adding a button, so the child count stays the same.
		shadowOf(ad).pushEntryToHistory("http://localhost/offer");
		assertTrue(client.shouldOverrideUrlLoading(ad, taskUrl + "?ad=2"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(taskUrl + "?ad=2", ad.getUrl());
		assertEquals(children, ad.getChildCount());
	}

	@Test
	public void scriptBridgeClosesTheAdAndAddsAWorkingCloseButton() {
		AbstractWebView ad = shownStartupAd();
		// The object registered as the script interface sdk is cast to AbstractWebView$10 so its
		// methods can be called directly, as page script would call them.
		AbstractWebView$10 bridge = (AbstractWebView$10) shadowOf(ad).getJavascriptInterface("sdk");
		// addCloseButton posts its work, so the looper is idled before the Close button, added
		// last, is looked up.
		bridge.addCloseButton();
		shadowOf(Looper.getMainLooper()).idle();
		Button close = (Button) ad.getChildAt(ad.getChildCount() - 1);
		assertEquals("Close", close.getText().toString());
		close.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, ad.getVisibility());

		// showAgain makes the ad visible again, so that close from the bridge can be seen to hide
		// it a second time.
		ad.showAgain();
		shadowOf(Looper.getMainLooper()).idle();
		bridge.close();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, ad.getVisibility());
	}
}
