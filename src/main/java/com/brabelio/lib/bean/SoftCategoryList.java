package com.brabelio.lib.bean;

import java.util.Map;

/**
 * The server's app categories, each as its JSON fields.
 */
public class SoftCategoryList extends BaseList<Map<String, Object>> {
}
