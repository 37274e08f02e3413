/*
 * Stand-in for the share SDK's callback type: the outcome of posting to a social platform, which
 * the stand-in OnekeyShare reports from a thread of its own.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
	void onComplete(String platform, HashMap<String, Object> content);

	void onError(String platform, Throwable error);
}
