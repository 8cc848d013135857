/*
 * Wraps one shared asynchronous HTTP client for GET and POST calls, set up with a ten-second
 * timeout when the class loads. Callers that pass no handler get DEFAULT_RESPONSE_HANDLER, which
 * only logs what it receives; other callers pass their own response handler. Each request gets its
 * own HTTP context layered over the client's shared one.
 */
package com.renvotia.toxic.util;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.renvotia.toxic.$;
import com.renvotia.toxic.model.handler.Handler;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

public class ReqClient {
	
	private static final String LOG_TAG = $.tag(ReqClient.class);
	
	/**
	 * Ten seconds, in milliseconds.
	 */
	private static final int TIME_OUT_MILLIS = 10 * 1000;
	private static AsyncHttpClient client = new AsyncHttpClient() {
		// Requests in flight together must not share one context: one would read another's released connection from it.
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
			// BasicHttpContext built with the shared context as parent lets the request read
			// shared attributes while keeping its own writes private.
			return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
		}
	};
	static {
		client.setTimeout(TIME_OUT_MILLIS);
	}
	
	/**
	 * Public, static and not final, so replacing it changes the handler used by both overloads
	 * that take no handler.
	 */
	public static Handler DEFAULT_RESPONSE_HANDLER = new Handler<String>(String.class) {
		@Override
		public void res(String s) {
			Log.d(LOG_TAG, " DEFAULT_HANDLER: res: " + s);
		}
	};
	
	public static void get(String url, RequestParams params) {
		client.get(url, params, DEFAULT_RESPONSE_HANDLER);
	}
	
	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.get(url, params, responseHandler);
	}

    public static void post(String url, RequestParams params) {
		client.post(url, params, DEFAULT_RESPONSE_HANDLER);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
    	client.post(url, params, responseHandler);
    }

}
