// Stand-in for android.support.v4.content.LocalBroadcastManager (Android support library v4), which
// is not served here: one instance per application that keeps the registered receivers and their
// filters. Only the members the app calls; a null receiver is not registered (BrandNew passes one).
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;

public class LocalBroadcastManager {

	private static LocalBroadcastManager instance;

	private final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> receivers = new HashMap<BroadcastReceiver, ArrayList<IntentFilter>>();

	private LocalBroadcastManager() {
	}

	/**
	 * The context is ignored, unlike the library, which keeps the application context.
	 */
	public static synchronized LocalBroadcastManager getInstance(Context context) {
		if (instance == null) {
			instance = new LocalBroadcastManager();
		}
		return instance;
	}

	public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (receiver == null) {
			return;
		}
		ArrayList<IntentFilter> filters = receivers.get(receiver);
		if (filters == null) {
			filters = new ArrayList<IntentFilter>();
			receivers.put(receiver, filters);
		}
		filters.add(filter);
	}

	public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
		if (receiver != null) {
			receivers.remove(receiver);
		}
	}
}
