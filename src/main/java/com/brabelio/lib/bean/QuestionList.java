package com.brabelio.lib.bean;

import java.util.Map;

/**
 * The server's questions, or questions with their answers, each as its JSON fields.
 */
public class QuestionList extends BaseList<Map<String, Object>> {
}
