/*
 * Sends a request and collects the reply into an HttpResult keyed by the request's id.
 * getInputStream (GET or form POST) and uploadFile (multipart POST) both open the connection
 * through open, write any body, then hand the connection to readResponse, which stores the status
 * code, body text, a success flag and any error text. Exceptions inside either call are caught and
 * stored as ERRMSG, so the caller gets a result back instead of an exception.
 */
package org.fenmevex.moml.framework.pub.object.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.fenmevex.moml.core.framework.HttpResult;
import org.fenmevex.moml.core.framework.RequestField;
import org.fenmevex.moml.core.framework.SystemHostnameVerifier;
import org.fenmevex.moml.core.framework.SystemTrustManager;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.object.MOMLApplication;

/**
 * Sends the requests of the "http" object and of data sources over HttpURLConnection and reads
 * the whole answer as text (in the charset the server names, else UTF-8). https goes through the
 * system trust store and host name check. The application's NETWORK timeout is in seconds.
 */
public final class HttpConnector {
	/**
	 * Marks the start of each multipart part and, with a trailing "--", the end of the body;
	 * uploadFile also sends it in the Content-Type header.
	 */
	private static final String BOUNDARY = "----MOMLFormBoundary7MA4YWxkTrZu0gW";
	/**
	 * Only uploadFile uses the context, for the application settings and the resource manager.
	 */
	private MOMLContext momlContext;

	public HttpConnector(MOMLContext momlContext) {
		this.momlContext = momlContext;
	}

	private static HttpURLConnection open(String url, MOMLApplication config) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (conn instanceof HttpsURLConnection) {
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(null, new TrustManager[] {new SystemTrustManager()}, null);
			((HttpsURLConnection) conn).setSSLSocketFactory(ssl.getSocketFactory());
			((HttpsURLConnection) conn).setHostnameVerifier(new SystemHostnameVerifier());
		}
		// A null config or a timeout of zero or less leaves the platform's default timeouts; 15
		// gives 15000 ms for both connecting and reading.
		int timeout = config != null ? config.getNetworkTimeout() : -1;
		if (timeout > 0) {
			conn.setConnectTimeout(timeout * 1000);
			conn.setReadTimeout(timeout * 1000);
		}
		return conn;
	}

	public HttpResult getInputStream(Http.REQMETHOD_TYPE type, HttpRequest request, MOMLApplication config) {
		HttpResult result = new HttpResult(request.getReqId());
		try {
			String url = request.getUrl();
			String params = request.getParameters();
			if (type == Http.REQMETHOD_TYPE.GET && params.length() > 0)
				url += (url.indexOf('?') < 0 ? "?" : "&") + params;
			HttpURLConnection conn = open(url, config);
			if (type == Http.REQMETHOD_TYPE.POST) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				// The parameter text is already URL-encoded, so it is sent as it is.
				out.write(params.getBytes("UTF-8"));
				out.close();
			}
			readResponse(conn, result);
		} catch (Exception e) {
			result.put(RequestField.ERRMSG, e.toString());
		}
		return result;
	}

	/**
	 * POSTs the fields and files as multipart/form-data; files are read through the resource
	 * manager, so embed:/ and storage: paths both work.
	 */
	public HttpResult uploadFile(HttpRequest request) {
		HttpResult result = new HttpResult(request.getReqId());
		try {
			HttpURLConnection conn = open(request.getUrl(), momlContext.getApplicationInfo());
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = conn.getOutputStream();
			for (String[] field : request.getFields()) {
				// Field values are kept URL-encoded, so they are decoded here for the multipart
				// body; '+' becomes a space.
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field[0] + "\"\r\n\r\n"
						+ URLDecoder.decode(field[1], "UTF-8") + "\r\n").getBytes("UTF-8"));
			}
			for (String[] file : request.getPostFiles()) {
				InputStream in = momlContext.getResFileManager().getResource(file[1]);
				// A missing file ends the upload; the catch below reports it in ERRMSG.
				if (in == null)
					throw new IOException("file not found: " + file[1]);
				// The part's file name is the text after the last '/': "embed:/img/a.png" gives
				// "a.png".
				String fileName = file[1].substring(file[1].lastIndexOf('/') + 1);
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file[0] + "\"; filename=\""
						+ fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				copy(in, out);
				in.close();
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The closing boundary must follow every part and come before the stream is closed.
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();
			readResponse(conn, result);
		} catch (Exception e) {
			result.put(RequestField.ERRMSG, e.toString());
		}
		return result;
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0)
			out.write(buf, 0, n);
	}

	private static void readResponse(HttpURLConnection conn, HttpResult result) throws IOException {
		int code = conn.getResponseCode();
		boolean ok = code >= 200 && code < 300;
		// A non-2xx answer's body comes from the error stream, which can be null; the body then
		// stays "".
		InputStream in = ok ? conn.getInputStream() : conn.getErrorStream();
		String body = "";
		if (in != null) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			copy(in, bytes);
			in.close();
			// Decodes with the charset named in Content-Type, else UTF-8.
			body = bytes.toString(charsetOf(conn.getContentType()));
		}
		// Disconnect only after the body has been read.
		conn.disconnect();
		result.put(RequestField.RESPONSE_CODE, String.valueOf(code));
		result.put(RequestField.RESPONSE_VALUE, body);
		result.put(RequestField.REQ_RESULT, ok ? "true" : "false");
		// Failed requests also carry the server's status message in ERRMSG.
		if (!ok)
			result.put(RequestField.ERRMSG, conn.getResponseMessage());
	}

	private static String charsetOf(String contentType) {
		if (contentType != null) {
			// The key match ignores case and quotes are dropped: "text/plain;
			// Charset=\"ISO-8859-1\"" gives ISO-8859-1; a null type or one without a charset gives
			// UTF-8.
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset="))
					return part.substring(8).replace("\"", "");
			}
		}
		return "UTF-8";
	}
}
