package com.brabelio.lib.bean;

import java.util.Map;

/**
 * The server's comments, each as its JSON fields.
 */
public class CommentList extends BaseList<Map<String, Object>> {
}
