/*
 * Opens the OnekeyShare dialog with a text built from a slogan, the app name and the app link.
 * submit calls share directly on the caller's thread instead of starting a worker; a ShareThread
 * is started only through startShareThread. The dialog's platform callbacks go to a
 * ShareActionListener built for this loader.
 */
package com.brabelio.lib.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.common.AppLinks;
import com.brabelio.lib.util.AppInfo;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;

public class ShareLoader extends BaseLoader {
	/**
	 * Listener
	 * 
	 */
	public static interface ShareListener extends BaseListener {
		public void onShareResult(int result);
	} 
	ShareListener listener;

	/**
	 * 设置回调
	 * 
	 * @param listener
	 */
	public void setListener(ShareListener listener) {
		this.listener = listener;
	}

	/**
	 * This is the default slogan; the two-argument constructor replaces it.
	 */
	private String shareText = "人生因拼搏而精彩,好成功靠的是持之以恒.把握生命中的每一分钟,全力以赴我们心中的梦.";
	private PlatformActionListener platformListener = new ShareActionListener(this);
	Handler resultHandler = new ShareResultHandler(this);

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public ShareLoader(AppContext context) {
		super(context);
		handler = createHandler();
	}

	public ShareLoader(AppContext context, String text) {
		super(context);
		handler = createHandler();
		shareText = text;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (handler == null)
			handler = new ShareHandler(this);
		return handler;
	}

	@Override
	public void submit() {
		share();
	}

	final void startShareThread() {
		new ShareThread(this).start();
	}

	/**
	 * 获取分享信息
	 */
	protected Simple fetchShareInfo() {
		// Unlike the other loaders, this returns null when the request or parsing throws, not an
		// object with an error message, so callers must check for null.
		Simple simple;
		try {
			HashMap params = new ShareParams(this);
			String res = StringUtils.normalize(
					HttpClient.getInstance().post(
							"http://www.quizapp.example/api/$packagename$/share",
							params)).trim();
			simple = (Simple) parseJson(res, Simple.class);
		} catch (Exception e) {
			e.printStackTrace();
			simple = null;
		}
		return simple;
	}

	public void share() {
		OnekeyShare oks = new OnekeyShare();
		String appName = AppInfo.getAppName(context);
		oks.setTitle(appName);

		StringBuilder sb = new StringBuilder();
		// The text is the slogan, " - ", the app name, a fixed recommendation phrase and the app
		// link, for example "slogan - Quiz<phrase><link>".
		sb.append(shareText).append(" - ").append(appName).append(",这软件值得下载!");
		sb.append(AppLinks.getAppLink(context));
		// The same app link is set as the site URL and the page URL, and is also appended to the
		// text.
		oks.setSiteUrl(AppLinks.getAppLink(context));
		oks.setUrl(AppLinks.getAppLink(context));

		oks.setText(sb.toString());
		oks.setImageUrl("http://www.quizapp.example/share.jpg");
		oks.setComment("不错,值得推荐!");
		oks.setSite(appName);
		oks.setOnShareButtonClickListener(new ShareButtonClickListener(this));
		oks.setShareContentCustomizeCallback(new ShareContentCustomizer(this));

		oks.setCallback(platformListener);

		// 启动分享GUI
		oks.show(context);
	}
}
