/*
 * Adds per-URL hooks on top of a forwarding WebViewClient. addHookUrl stores configurations built
 * from maps, and getActionsForUrl matches them against a page URL either exactly or by a prefix
 * ending in "*". Each navigation callback first looks for matching CMD actions. If any match, the
 * usual handling is skipped, and shouldOverrideUrlLoading runs those commands instead. Otherwise
 * the wrapped client is called, status strings go to the client interface, and onStart or onFinish
 * actions and script plugins run through the web view. URLs that no hook claims are routed by
 * scheme to SMS, dialer, mail, intent or view activities, and web schemes are left for the web
 * view to load.
 */
package org.fenmevex.moml.framework.pub.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.fenmevex.moml.core.framework.PageFinishedNotifier;
import org.fenmevex.moml.core.framework.ActionKey;
import org.fenmevex.moml.core.framework.MessageCancelListener;
import org.fenmevex.moml.core.framework.MessageClickListener;
import org.fenmevex.moml.core.framework.MessageDialogClickListener;
import org.fenmevex.moml.core.framework.WebViewActionConfig;
import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.object.File;
import org.fenmevex.moml.framework.util.MOMLMisc;

public class MOMLWebViewClient extends WebViewClientDecorator
{
	/*
	 * MOMLWebViewClient
	 * Web view client specific for MOML
	 * Add additional features: Run js plugin, run action after certain events (eg: onPageFinished)
	 */
	private ArrayList	hookUrls		= new ArrayList();	// List of configurations for url
	/**
	 * Taken from the MOML view at construction. It is used to start every external activity and to
	 * resolve intent URLs.
	 */
	private Context		context;
	private MOMLUIWebView	webView;
	private MOMLContext		momlContext;
	private MOMLWebViewClientInterface clientInterface;

	/**
	 * parentClient becomes the wrapped client, so each super call below reaches it. momlContext
	 * and its view must exist here, because the context is read immediately.
	 */
	public MOMLWebViewClient(
			WebViewClient parentClient,
			MOMLContext momlContext,
			MOMLUIWebView webView,
			MOMLWebViewClientInterface clientInterface)
	{
		super(parentClient);
		this.momlContext = momlContext;
		this.context = momlContext.getMomlView().getContext();
		this.webView = webView;
		this.clientInterface = clientInterface;
	}

	/* Get list of action for one url-event pair */
	private ArrayList getActionsForUrl(String url, ActionKey actionKey)
	{
		// Scans every configuration in insertion order and reads the field that matches the key. A
		// hit adds the action, so two matching entries give two actions. The result is never null,
		// and an empty list means no hook applies.
		ArrayList arr = new ArrayList();

		if (hookUrls == null || hookUrls.size() <= 0)
			return arr;

		String action = null;

		for (int i = 0; i < hookUrls.size(); i++)
		{
			action = null;

			if (actionKey == ActionKey.CMD)
				action = ((WebViewActionConfig)hookUrls.get(i)).command;

			// Get script for onStart event
			else if (actionKey == ActionKey.ONSTART)
				action = ((WebViewActionConfig)hookUrls.get(i)).onStartScript;

			// Get script for onFinish event
			else if (actionKey == ActionKey.ONFINISH)
				action = ((WebViewActionConfig)hookUrls.get(i)).onFinishScript;

			// Get js plugin list
			else if (actionKey == ActionKey.JSPLUGIN)
				action = ((WebViewActionConfig)hookUrls.get(i)).jsPluginName;

			// A field without text counts as unset, so an entry only takes part for the keys it
			// actually fills in.
			if (!MOMLMisc.hasText(action))
				action = null;

			// Get configuration with url equal or wildcard to input url
			if (action != null)
			{
				String entryUrl = ((WebViewActionConfig)hookUrls.get(i)).getUrl();
				if (entryUrl.endsWith("*")) {
					if(url.startsWith(entryUrl.substring(0, entryUrl.length() - 1)))
						arr.add(action);
				} else {
					if(url.equals(entryUrl))
						arr.add(action);
				}
			}
		}

		return arr;
	}

	public static MOMLUIWebView getWebView(MOMLWebViewClient momlClient)
	{
		return momlClient.webView;
	}

	public static MOMLContext getMomlContext(MOMLWebViewClient momlClient)
	{
		return momlClient.momlContext;
	}

	/**
	 * Plugins are read through the object registered as "file". If that object is not a File, no
	 * plugin runs. Each entry may list several files, which are split and executed in order. An
	 * exception skips the rest of that entry only, and later entries still run.
	 */
	private void runJsPlugins(ArrayList jsPluginList)
	{
		Object obj = webView.getMomlContext().getObjectManager().findObject("file");
		if(obj instanceof File)
		{
			File file = (File) obj;
			CallContext callContext = new CallContext(webView);
			Iterator iter = jsPluginList.iterator();
			while(iter.hasNext())
			{
				String fileName = (String)iter.next();
				try {
					String[] files = MOMLMisc.splitList(fileName);
					for (String aFile : files) {
						runJavaScript(file.read(callContext, aFile));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Each action is passed to the web view together with the URL. A failing action is printed and
	 * the loop moves on, so one bad action doesn't stop the others.
	 */
	private void runActions(ArrayList actions, String url)
	{
		Iterator iter = actions.iterator();
		while(iter.hasNext())
		{
			String action = (String)iter.next();
			try
			{
				webView.runAction(action, url);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * This client becomes the owner of the configuration, and the URL is set before the map is
	 * applied. Entries are appended without de-duplication, so registration order decides the
	 * order of actions.
	 */
	public void addHookUrl(String url, HashMap map)
	{
		WebViewActionConfig configuration = new WebViewActionConfig(this);
		configuration.setUrl(url);
		configuration.populateFromMap(map);
		hookUrls.add(configuration);
	}

	/**
	 * When a CMD hook claims the URL, both the wrapped client's history update and the
	 * action-history entry are skipped.
	 */
	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
	{
		ArrayList list = getActionsForUrl(url, ActionKey.CMD);
		if (list.size() <= 0)
		{
			super.doUpdateVisitedHistory(view, url, isReload);
			// add to history
			momlContext.getActionHistoryManager().add("WEBVIEW_PAGE", (Object) webView);
		}
	}

	public int getUrlDelay(String url)
	{
		int delayTime = 0;

		if (hookUrls == null || hookUrls.size() <= 0)
			return delayTime;

		int timeElement = 0;
		for (int i = 0; i < hookUrls.size(); i++) {
			timeElement = ((WebViewActionConfig)hookUrls.get(i)).delay;
			if(timeElement > 0) {
				String entryUrl = ((WebViewActionConfig)hookUrls.get(i)).getUrl();
				if (entryUrl.endsWith("*")) {
					if(url.startsWith(entryUrl.substring(0, entryUrl.length() - 1))) {
						delayTime = Math.max(delayTime, timeElement);
					}
				} else {
					if(url.equals(entryUrl)) {
						delayTime = Math.max(delayTime, timeElement);
					}
				}
			}
		}

		return delayTime;
	}

	/**
	 * The wrapped client is not called here. Instead a dialog is shown with resource strings and
	 * built-in fallbacks. The positive button's listener gets resend, and both the negative button
	 * and cancelling the dialog get dontResend.
	 */
	@Override
	public void onFormResubmission(WebView view, Message dontResend,
			Message resend)
	{
		String title = momlContext.getResourceString("org_fenmevex_moml_framework_webview_formresubmission_title", "Confirm");
		String message = momlContext.getResourceString("org_fenmevex_moml_framework_webview_formresubmission_msg", "The page you're trying to view contains data that has already been submitted (\"POSTDATA\"). If you resend the data, any action the form on the page carried out (such as a search or online purchase) will be repeated.");
		String ok = momlContext.getResourceString("org_fenmevex_moml_framework_webview_formresubmission_ok", "OK");
		String cancel = momlContext.getResourceString("org_fenmevex_moml_framework_webview_formresubmission_cancel", "Cancel");

		new AlertDialog.Builder(momlContext.getMomlView().getContext())
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(ok, new MessageClickListener(resend))
				.setNegativeButton(cancel, new MessageDialogClickListener(dontResend))
				.setOnCancelListener(new MessageCancelListener(dontResend))
				.show();
	}

	@Override
	public void onLoadResource(WebView view, String url)
	{
		super.onLoadResource(view, url);
		clientInterface.notifyStatus("ONLOADRESOURCE");
	}

	/**
	 * Handling is skipped for URLs claimed by a CMD hook. Otherwise the order is: wrapped client,
	 * shared finished notifier, plugin scripts, then onFinish actions. So the actions are queued
	 * after the plugin scripts.
	 */
	@Override
	public void onPageFinished(WebView view, String url)
	{
		ArrayList list = getActionsForUrl(url, ActionKey.CMD);
		if (list.size() <= 0)
		{
			// Run normal onFinish event
			super.onPageFinished(view, url);

			// The notifier keeps its context statically, so the context must be set before
			// notifyFinished is called.
			PageFinishedNotifier.setContext(momlContext);
			PageFinishedNotifier.notifyFinished();

			// Load js plugins
			ArrayList jsPluginList = getActionsForUrl(url, ActionKey.JSPLUGIN);
			runJsPlugins(jsPluginList);

			// Run script for onFinish event
			ArrayList actionsOnFinish = getActionsForUrl(url, ActionKey.ONFINISH);
			runActions(actionsOnFinish, url);
		}
	}

	/**
	 * As in onPageFinished, URLs claimed by a CMD hook skip both the wrapped client and the
	 * onStart actions.
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		ArrayList entryList = getActionsForUrl(url, ActionKey.CMD);

		if (entryList.size() <= 0)
		{
			// Run normal onStart event
			super.onPageStarted(view, url, favicon);
			clientInterface.notifyStatus("ONPAGESTARTED");
			// Run script for onStart event
			ArrayList onStartActions = getActionsForUrl(url, ActionKey.ONSTART);
			runActions(onStartActions, url);
		}
	}

	/**
	 * This and the following overrides only pass the call through to the wrapped client.
	 */
	@Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        super.onUnhandledKeyEvent(view, event);
    }

	/**
	 * Escapes the script so it fits inside a double-quoted JavaScript literal that is passed to
	 * eval. Backslashes are escaped first; otherwise the backslashes added for quotes and line
	 * breaks would be doubled again. For example, x="a" plus a newline becomes x=\"a\"\n. A null
	 * script throws NullPointerException.
	 */
	public void runJavaScript(String script)
	{
		script = script.replace("\\","\\\\");
		script = script.replace("\"","\\\"");
		script = script.replace("\n","\\n");
		script = script.replace("\r","\\r");
		// The result is stored in the page global _fret_, and any script error is swallowed inside
		// the page.
		webView.getWebView().loadUrl("javascript:{try{_fret_=eval(\"" + script + "\")}catch(e){}}");
	}

	@Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return super.shouldOverrideKeyEvent(view, event);
    }

	/**
	 * Returning true stops the web view from loading the URL itself. The result stays true unless
	 * the URL uses a web scheme, an intent cannot be parsed or resolved without a package, or an
	 * exception occurs. Matching CMD hooks take priority over all scheme handling.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		boolean ret = true;
		ArrayList list = getActionsForUrl(url, ActionKey.CMD);
		try
		{
			if (list.size() > 0)
				runActions(list, url);
			else if (url.startsWith("sms:"))
			{
				// For sending sms
				String address = null;
				String uriBody = null;

				int parmIndex = url.indexOf('?');
				if (parmIndex == -1)
				{
					// With no query, the address is everything after "sms:". For example,
					// "sms:555" gives "555".
					address = url.substring(4);
				} else
				{
					// For "sms:555?body=hi", the address is "555" and the body is "hi". The body
					// is used only when the decoded query starts with "body=", and everything
					// after that prefix is kept.
					address = url.substring(4, parmIndex);

					Uri uri = Uri.parse(url);
					String query = uri.getQuery();
					if (query != null)
					{
						if (query.startsWith("body="))
						{
							uriBody = query.substring(5);
						}
					}
				}

				Intent app = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto",
						address, null));
				if (uriBody != null)
				{
					app.putExtra("sms_body", uriBody);
				}
				context.startActivity(app);
			} else if (url.startsWith("tel:"))
			{
				// Open the dialer
				Intent app = new Intent(Intent.ACTION_DIAL);
				app.setData(Uri.parse(url));
				context.startActivity(app);
			} else if (url.startsWith("mailto:"))
			{
				// Start email app
				Intent app = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
				context.startActivity(app);
			} else if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://") || url.startsWith("about:"))
			{
				// These schemes are left for the web view to load normally.
				ret = false;
			} else if (url.startsWith("intent:"))
			{
				Intent intent;
				try
				{
					// Adding the browsable category and clearing the component and selector make
					// the intent resolve only through its action, data and categories.
					intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					intent.setSelector(null);
				} catch (URISyntaxException ex)
				{
					new StringBuilder("Bad URI ").append(url).append(": ").append(ex.getMessage());
					return false;
				}
				// If nothing handles the intent and it names a package, a market search for that
				// package is opened. If it names no package, false lets the web view try the URL.
				if (context.getPackageManager().resolveActivity(intent, 0) == null)
				{
					String packagename = intent.getPackage();
					if (packagename != null)
					{
						intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:" + packagename));
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						context.startActivity(intent);
					} else
					{
						ret = false;
					}
				} else
				{
					// A missing activity here is printed, and true is still returned.
					try{ context.startActivity(intent);	} catch(ActivityNotFoundException e) { e.printStackTrace();	}
				}
			} else
			{
				// Any other scheme is offered to a view activity. If none is found, the error is
				// printed and the web view still does not load the URL.
				try
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					context.startActivity(intent);
				} catch(ActivityNotFoundException e)
				{
					e.printStackTrace();
				}
			}
		} catch (SecurityException ex)
		{
			ret = false;
		} catch (Exception ex)
		{
			ret = false;
		}
		return ret;
	}
}
