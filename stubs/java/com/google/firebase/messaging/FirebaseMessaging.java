// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging), which is
// not served here: a plain push service that keeps the topics the app subscribes to. No message is
// ever delivered. Only the members the app calls.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

	private static FirebaseMessaging instance;

	private final Set<String> topics = new LinkedHashSet<String>();

	private FirebaseMessaging() {
	}

	public static synchronized FirebaseMessaging getInstance() {
		if (instance == null) {
			instance = new FirebaseMessaging();
		}
		return instance;
	}

	/**
	 * Returns nothing here, while the library returns a Task.
	 */
	public synchronized void subscribeToTopic(String topic) {
		topics.add(topic);
	}
}
