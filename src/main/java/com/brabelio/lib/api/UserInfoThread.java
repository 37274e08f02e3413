/*
 * Fetches user info on its own thread, and only when the context has a logged-in user; otherwise
 * it sends -1 at once. On success it sends 1 with the UserInfo.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.util.LogUtils;

class UserInfoThread extends Thread{
	final UserInfoLoader owner;

	UserInfoThread(UserInfoLoader userinfoloader) {
		super();
		owner = userinfoloader;
	}

	@Override
	public void run() {
		if (owner.context.getLoginUser() == null) {
			owner.sendMessage(-1, "用户没有登陆吧?");
			return;
		}
		owner.sendMessage(0, "正在登陆...");
		try {
			// Must come before fetchUserInfo, which uses HttpClient.getInstance.
			HttpClient.init(owner.context);
			UserInfo uInfo = owner.fetchUserInfo();
			if (owner.isSuccess(uInfo)) {
				owner.sendMessage(1,uInfo);
			} else {
				LogUtils.log("发现服务器返回的错误"+ uInfo.getError_message());
				owner.sendMessage(-1,uInfo.getError_message());
			}
		} catch (Exception e) { 
			e.printStackTrace();
			owner.sendMessage(-1,"系统运行异常");
		} 
		return;
	}
	
}
