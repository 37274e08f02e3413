package com.brabelio.lib.api;

import java.util.HashMap;

/**
 * 获取列表的请求参数
 */
class ChannelListParams extends HashMap{
		/**
		 * Carries the loader's parent id, type and app id.
		 */
		final ChannelListLoader loader;
		ChannelListParams(ChannelListLoader loader){
			this.loader = loader;
			put("parentId",String.valueOf(loader.parentId));
			put("type",String.valueOf(loader.type));
			put("appId",String.valueOf(loader.appId));
		}
	}
