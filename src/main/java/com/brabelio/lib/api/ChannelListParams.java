package com.brabelio.lib.api;

import java.util.HashMap;

/**
 * 获取列表的请求参数
 */
class ChannelListParams extends HashMap{
		/**
		 * The map carries no fields of its own.
		 */
		final ChannelListLoader loader;
		ChannelListParams(ChannelListLoader loader){
			// Keeps a reference to the loader and adds no entries.
			this.loader = loader;
		}
	}
