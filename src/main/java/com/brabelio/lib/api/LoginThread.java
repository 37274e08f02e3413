/*
 * Performs a name-and-password login on its own thread and reports -1 with an error text, 0 with a
 * progress text, or 1 with the UserInfo.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.util.LogUtils;
import com.brabelio.lib.util.StringUtils;

class LoginThread extends Thread{
	final LoginLoader owner;

	LoginThread(LoginLoader loginloader) {
		super();
		owner = loginloader;
	}

	@Override
	public void run() {
		if (owner.username == "" || StringUtils.isEmpty(owner.username)) {
			owner.sendMessage(-1, "用户ID非法");
			return;
		}
		if (StringUtils.isEmpty(owner.password)) {
			owner.sendMessage(-1, "密码未填写");
			return;
		}
		owner.sendMessage(0, "正在登陆...");
		try {
			// Must precede requestLogin, which uses HttpClient.getInstance. Network errors inside
			// that call come back as an error message, not as an exception.
			HttpClient.init(owner.context);
			UserInfo uInfo = owner.requestLogin();
			if (owner.isSuccess(uInfo)) {
				LogUtils.log("Login OK");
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
