/*
 * Application subclass that serves as the single holder of app-wide objects. onCreate publishes
 * the instance, so getInstance returns null before the system has created it. Display metrics, the
 * image cache and the Volley request queue are all built lazily on first call and then reused. The
 * tab-fragment map is keyed by tag and wiped whenever a new main page starts. The last known
 * location is set at construction and later replaced only through setLocation.
 */
package com.gallatix.bank.global;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.global.standin.LocationStandIn;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: app-wide context, the screen on top, the main page's tab fragments, the shared
 * image cache and request queue.
 */
public class BankApp extends Application {
	/**
	 * Assigned only in onCreate.
	 */
	private static BankApp instance;

	/** The screen on top, set by BaseActivity. */
	public Activity currentActivity;

	private final Map<String, EnestBaseFragment> fragmentMap = new HashMap<String, EnestBaseFragment>();
	private DisplayMetrics displayMetrics;
	private ImageLoader.ImageCache imageCache;
	private RequestQueue requestQueue;
	/** The last known place, from the location stand-in (stubs/devices). */
	private Location location = LocationStandIn.lastKnown();

	public static BankApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public DisplayMetrics getDisplayMetrics() {
		// The first call copies the resource metrics with setTo into a separate object, so later
		// changes through this copy do not touch the Resources instance; later calls return the
		// same copy.
		if (displayMetrics == null) {
			displayMetrics = new DisplayMetrics();
			displayMetrics.setTo(getResources().getDisplayMetrics());
		}
		return displayMetrics;
	}

	/**
	 * A new main page starts with no tab fragments: those in the map belonged to the previous one.
	 */
	public void setMainPageMode() {
		fragmentMap.clear();
	}

	public Map<String, EnestBaseFragment> getFragmentMap() {
		return fragmentMap;
	}

	public void putFragment(String tag, EnestBaseFragment fragment) {
		fragmentMap.put(tag, fragment);
	}

	public boolean hasFragment(String tag) {
		// A tag stored with a null fragment counts as absent, just like a tag never stored.
		return fragmentMap.get(tag) != null;
	}

	public EnestBaseFragment getFragment(String tag) {
		return fragmentMap.get(tag);
	}

	public ImageLoader.ImageCache getImageCache() {
		if (imageCache == null) {
			// LruCache measures size per entry, and its default size is one per entry, so this
			// cache holds at most 20 bitmaps whatever their byte size; adding a 21st evicts the
			// least recently used URL.
			final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
			imageCache = new ImageLoader.ImageCache() {
				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			};
		}
		return imageCache;
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			// One queue is made for the whole app and bound to the application context.
			requestQueue = Volley.newRequestQueue(this);
		}
		return requestQueue;
	}

	/** The device's last known place. */
	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}
}
