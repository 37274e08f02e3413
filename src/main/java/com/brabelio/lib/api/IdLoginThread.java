/*
 * Runs an id login off the calling thread and reports through the owner's sendMessage: code -1
 * with an error text, 0 with a progress text, or 1 with the UserInfo.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.util.LogUtils;
import com.brabelio.lib.util.StringUtils;

class IdLoginThread extends Thread{
	final IdLoginLoader owner;

	IdLoginThread(IdLoginLoader idloginloader) {
		super();
		owner = idloginloader;
	}

	@Override
	public void run() {
		// The checks run in order and stop at the first failure: an existing login user, then a
		// zero id, then an empty password.
		if (owner.context.getLoginUser() != null) {
			owner.sendMessage(-1, "用户已经登陆吧?");
			return;
		}
		if (owner.userId == 0 || StringUtils.isEmpty(owner.userId)) {
			owner.sendMessage(-1, "用户ID非法");
			return;
		}
		if (StringUtils.isEmpty(owner.password)) {
			owner.sendMessage(-1, "密码未填写");
			return;
		}
		owner.sendMessage(0, "正在登陆...");
		try {
			HttpClient.init(owner.context);
			UserInfo uInfo = owner.requestIdLogin();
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
