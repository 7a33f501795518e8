package org.fenmevex.moml.framework.pub.object.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.fenmevex.moml.core.framework.HttpResult;
import org.fenmevex.moml.core.framework.RequestField;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpConnectorTest {
	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// answers with method, query and body; /missing answers 404
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) > 0;)
				body.write(buf, 0, n);
			String text = "답 " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " " + body;
			byte[] out = text.getBytes("EUC-KR");
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=EUC-KR");
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
	}

	private static HttpRequest request(int id, String url, String params) {
		HttpRequest request = new HttpRequest(id);
		request.setUrl(url);
		request.setParameters(params);
		return request;
	}

	@Test
	public void getSendsParametersAsQueryAndDecodesTheNamedCharset() {
		HttpResult result = new HttpConnector(null).getInputStream(Http.REQMETHOD_TYPE.GET,
				request(7, base + "/list?page=1", "q=a&n=2"), null);
		assertEquals(Arrays.asList("reqId", "7", "reqResult", "true", "responseCode", "200",
				"responseValue", "답 GET page=1&q=a&n=2 ", "errmsg", ""), result.toEventArgs());
	}

	@Test
	public void postSendsTheBodyAndReportsAnErrorCode() {
		HttpResult result = new HttpConnector(null).getInputStream(Http.REQMETHOD_TYPE.POST,
				request(3, base + "/missing", "id=kim"), null);
		assertEquals("false", result.get(RequestField.REQ_RESULT));
		assertEquals("404", result.get(RequestField.RESPONSE_CODE));
		assertEquals("답 POST null id=kim", result.get(RequestField.RESPONSE_VALUE));
		assertEquals("Not Found", result.get(RequestField.ERRMSG));
	}

	@Test
	public void fileParametersAreKeptApartForUpload() {
		HttpRequest r = request(1, base, "a=1&photo=@storage:pic/1.jpg&b=2");
		assertEquals("a=1&b=2", r.getParameters());
		assertEquals(1, r.getPostFileInfoSize());
	}

	@Test
	public void unreachableServerGivesNoResponseCode() {
		server.stop(0);
		server = null;
		HttpResult result = new HttpConnector(null).getInputStream(Http.REQMETHOD_TYPE.GET, request(2, base + "/", ""), null);
		assertEquals("false", result.get(RequestField.REQ_RESULT));
		assertEquals("-1", result.get(RequestField.RESPONSE_CODE));
	}
}
