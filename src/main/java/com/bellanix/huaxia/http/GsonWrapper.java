/*
 * Keeps one shared Gson instance, created lazily behind a synchronized accessor so that concurrent
 * first calls still yield one wrapper. parseJson logs any parse failure and returns null.
 */
package com.bellanix.huaxia.http;

import com.google.gson.Gson;
import com.bellanix.huaxia.util.L;

public class GsonWrapper {

	private Gson gson = null;
	private static GsonWrapper gsonWrapper = null;

	private GsonWrapper() {
		gson = new Gson();
	}

	private Class t;

	public synchronized static GsonWrapper instanceOf() {

		if (gsonWrapper == null) {
			gsonWrapper = new GsonWrapper();
		}
		return gsonWrapper;
	}

	public <T> T parseJson(String str, Class<T> cls) {
		T obj = null;
		try {
			obj = gson.fromJson(str, cls);
		} catch (Exception ex) {
			L.Li(ex.getMessage());
		}
		return obj;
	}

	public String toJson(Object obj) {
		return gson.toJson(obj);
	}
}
