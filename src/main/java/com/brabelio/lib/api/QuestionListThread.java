/*
 * Fetches a category's questions page by page, or replays the cached list unless forceRefresh is
 * set. It sends progress (code 2) and completion (code 1) to the QuestionListHandler, which caches
 * the list and appends later pages to it.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.dao.ListPreloader;
import com.brabelio.lib.util.LogUtils;

class QuestionListThread extends Thread{
	final QuestionListLoader owner;

	QuestionListThread(QuestionListLoader questionlistloader) {
		super();
		owner = questionlistloader;
	}

	@Override
	public void run() {
		owner.sendMessage(0,"正在解压题库");
		// Cache is used only when forceRefresh is off and an entry exists under cacheKey.
		if (!owner.forceRefresh && CacheManager.getInstance().contains(owner.cacheKey)) {
			QuestionList list = (QuestionList) CacheManager.getInstance().get(owner.cacheKey);
			owner.sendMessage(1,list);
		} else {
			try {
				HttpClient.init(owner.context);
				QuestionList list = null;
				while (true) {
					list = owner.loadQuestionList();
					if (owner.isSuccess(list)) {
						ListPreloader.preload(list.getList());
						// The loaded count assumes 100 items per page: page 3 returning 40 items
						// gives 40 + 2*100 = 240, sent as arg1 with the total as arg2.
						owner.sendMessage(2,list,list.getList().size()+(owner.page-1)*100,owner.getTotalCount(list));
						if (owner.getTotalCount(list) <= list.getList().size()+(owner.page-1)*100) {
							owner.sendMessage(1);
							return;
						}
						// Without useCache only one page is fetched, and no completion message
						// follows.
						if(!owner.useCache)return;
						owner.page++;
					} else {
						LogUtils.log("发现服务器返回的错误"+ list.getError_message());
						owner.sendMessage(-1,list.getError_message());
						return;
					}
				}
			} catch (Exception e) { 
				e.printStackTrace();
				owner.sendMessage(-1,"系统运行异常");
			}
		}
		return;
	}
	
}
