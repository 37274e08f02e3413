/*
 * Channel results parsed into typed ChannelItem beans, not JSON maps.
 */
package com.brabelio.lib.bean;

public class ChannelList extends BaseList<ChannelItem> {
}
