package org.fenmevex.moml.core.framework;

import java.util.ArrayList;
import java.util.EnumMap;

/**
 * Outcome of one HTTP request, one text per RequestField: the request id, "true"/"false", the
 * response code (-1 when no response came), the body and the error message.
 */
public final class HttpResult {
	private final EnumMap<RequestField, String> fields = new EnumMap<RequestField, String>(RequestField.class);

	/**
	 * Every field starts filled, so get never gives null, and a request with no response still
	 * reports "false" and "-1".
	 */
	public HttpResult(int reqId) {
		fields.put(RequestField.REQ_ID, String.valueOf(reqId));
		fields.put(RequestField.REQ_RESULT, "false");
		fields.put(RequestField.RESPONSE_CODE, "-1");
		fields.put(RequestField.RESPONSE_VALUE, "");
		fields.put(RequestField.ERRMSG, "");
	}

	public void put(RequestField field, String value) {
		// null is stored as empty text.
		fields.put(field, value == null ? "" : value);
	}

	public String get(RequestField field) {
		return fields.get(field);
	}

	/**
	 * Flat key/value list for the onComplete event; keys are the field names in lower camel
	 * case: reqId, reqResult, responseCode, responseValue, errmsg.
	 */
	public ArrayList<String> toEventArgs() {
		ArrayList<String> args = new ArrayList<String>();
		// Keys follow the RequestField declaration order.
		for (RequestField field : RequestField.values()) {
			StringBuilder key = new StringBuilder();
			// RESPONSE_CODE becomes responseCode, while ERRMSG stays errmsg.
			for (String part : field.name().toLowerCase().split("_"))
				key.append(key.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
			args.add(key.toString());
			args.add(fields.get(field));
		}
		return args;
	}
}
