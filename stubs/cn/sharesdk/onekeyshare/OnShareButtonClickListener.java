/*
 * Stand-in for the share SDK's type: told when the share button of the dialog is pressed.
 */
package cn.sharesdk.onekeyshare;

public interface OnShareButtonClickListener {
	void onClick(String platform);
}
