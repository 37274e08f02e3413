/*
 * Stand-in for the share SDK's share dialog and its social platforms, which can't run here.
 * show() goes on as the dialog would once a platform is picked: it hands the content to the
 * customizer and the share button listener, then reports the outcome to the callback from a thread
 * of its own. The platform refuses content without text.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {
	/** The platform that the stand-in dialog picks. */
	public static final String PLATFORM = "Email";

	private final HashMap<String, Object> content = new HashMap<String, Object>();
	private OnShareButtonClickListener buttonListener;
	private ShareContentCustomizeCallback customizer;
	private PlatformActionListener callback;

	public void setTitle(String title) {
		content.put("title", title);
	}

	public void setSiteUrl(String siteUrl) {
		content.put("siteUrl", siteUrl);
	}

	public void setUrl(String url) {
		content.put("url", url);
	}

	public void setText(String text) {
		content.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		content.put("imageUrl", imageUrl);
	}

	public void setComment(String comment) {
		content.put("comment", comment);
	}

	public void setSite(String site) {
		content.put("site", site);
	}

	public void setOnShareButtonClickListener(OnShareButtonClickListener listener) {
		buttonListener = listener;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		customizer = callback;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		new Thread() {
			@Override
			public void run() {
				if (customizer != null)
					customizer.onShare(PLATFORM, content);
				if (buttonListener != null)
					buttonListener.onClick(PLATFORM);
				if (callback == null)
					return;
				Object text = content.get("text");
				if (text == null || text.toString().length() == 0)
					callback.onError(PLATFORM, new IllegalArgumentException("no text to share"));
				else
					callback.onComplete(PLATFORM, content);
			}
		}.start();
	}
}
