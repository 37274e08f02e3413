package com.brabelio.lib.bean;

import java.util.Map;

/**
 * The server's apps, each as its JSON fields.
 */
public class SoftList extends BaseList<Map<String, Object>> {
}
