package org.fenmevex.moml.framework.pub.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.fenmevex.moml.framework.pub.core.DownLoadNativeListener;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataSourceManagerTest {
	private DataSourceManager notified;

	@Test
	public void loadsEverySourceThenNotifiesOnTheUiThreadAndUnlocks() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/news", exchange -> {
			byte[] out = ("<news q=\"" + exchange.getRequestURI().getRawQuery() + "\"/>").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		});
		server.start();
		File local = File.createTempFile("dsrc", ".xml");
		FileOutputStream fos = new FileOutputStream(local);
		fos.write("<item>말씀</item>".getBytes("UTF-8"));
		fos.close();
		try {
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			MOMLContext ctx = new MOMLContext(activity);
			DataSourceManager manager = new DataSourceManager(ctx, "m1", new DownLoadNativeListener() {
				public void downloadedDataSourcesNative(MOMLUIContainer container, DataSourceManager m) {
					notified = m;
				}
			});
			manager.addDataSource("news", "http://127.0.0.1:" + server.getAddress().getPort() + "/news", "page=2");
			manager.addDataSource("local", "storage:" + local.getAbsolutePath(), null);
			manager.addDataSource("gone", "storage:" + local.getAbsolutePath() + ".none", null);
			manager.load(null);
			assertEquals(1, ctx.getApplicationInfo().getLockCount());
			for (int i = 0; i < 250 && notified == null; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertSame(manager, notified);
			assertEquals("<news q=\"page=2\"/>", manager.getData("news"));
			assertEquals("<item>말씀</item>", manager.getData("local"));
			assertEquals("", manager.getData("gone"));
			assertEquals(0, ctx.getApplicationInfo().getLockCount());
		} finally {
			server.stop(0);
			local.delete();
		}
	}
}
