/*
 * Stand-in for the share SDK's type: handed the content before it goes to the picked platform.
 */
package cn.sharesdk.onekeyshare;

import java.util.Map;

public interface ShareContentCustomizeCallback {
	void onShare(String platform, Map<String, Object> content);
}
