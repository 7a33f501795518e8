/*
 * Runs a real HTTP server on a free local port whose /save handler answers with the request body
 * in upper case. It posts to that server through an Http object whose dispatchEvent is overridden
 * to record the event name and arguments. It then checks the onComplete event and its arguments.
 * The event is expected on the thread that created the object, here the main one, so the test
 * idles the main looper while it waits.
 */
package org.fenmevex.moml.framework.pub.object.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;

import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpObjectTest {
	private String event;
	private ArrayList<String> args;

	@Test
	public void postAnswersWithOnCompleteOnTheCreatingThread() throws Exception {
		// Port 0 lets the system pick a free port, read back through getAddress when posting.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/save", exchange -> {
			byte[] out = new String(exchange.getRequestBody().readAllBytes(), "UTF-8").toUpperCase().getBytes("UTF-8");
			exchange.sendResponseHeaders(200, out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		});
		server.start();
		try {
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			Http http = new Http(new MOMLContext(activity)) {
				@Override
				public void dispatchEvent(String eventName, ArrayList<String> eventArgs) {
					event = eventName;
					args = eventArgs;
				}
			};
			http.post(9, "http://127.0.0.1:" + server.getAddress().getPort() + "/save", "name=kim");
			// Ends as soon as dispatchEvent has recorded an event, or after about five seconds.
			for (int i = 0; i < 250 && event == null; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals("onComplete", event);
			// reqId echoes the 9 given to post, and responseValue is name=kim upper-cased by the
			// handler.
			assertEquals(Arrays.asList("reqId", "9", "reqResult", "true", "responseCode", "200",
					"responseValue", "NAME=KIM", "errmsg", ""), args);
		} finally {
			// Stops the server even when an assertion fails.
			server.stop(0);
		}
	}
}
