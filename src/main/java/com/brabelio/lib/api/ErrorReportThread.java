/*
 * Sends an error report on a separate thread, rejecting it before any network call when no error
 * type is chosen.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.LogUtils;
import com.brabelio.lib.util.StringUtils;

class ErrorReportThread extends Thread {
	
	final ErrorReporter task;
	
	ErrorReportThread(ErrorReporter errorReporter) {
		task=errorReporter;
	}

	public void run(){
		if(StringUtils.isEmpty(task.errorType)){
			task.sendMessage(-1, "请选择错误类型!");
		}else{
			task.sendMessage(0, "操作进行中...");
			try{
				HttpClient.init(task.context);
				Simple res=task.fetchResult();
				// On success the result's string form is sent, not the object itself; on failure
				// the server's message is logged and forwarded.
				if(task.isSuccess(res))
					task.sendMessage(1, res.toString());
				else{
					LogUtils.log("发现服务器返回的错误"+res.getError_message());
					task.sendMessage(-1, res.getError_message());
				}
					
			}catch(Exception e){
				e.printStackTrace();
				task.sendMessage(-1, "系统运行异常");
			}
		}
	}

}
