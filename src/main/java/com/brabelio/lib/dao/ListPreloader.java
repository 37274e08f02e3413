package com.brabelio.lib.dao;

import com.brabelio.lib.util.DatabaseManager;
import com.brabelio.lib.util.StringUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * Keeps downloaded questions in app_question, one row per question id; a later download of the same
 * question, such as its answer, replaces the row.
 */
public class ListPreloader {

	public static void preload(List list) {
		Gson gson = new Gson();
		for (Object item : list) {
			Map question = (Map) item;
			// toInt turns a Long id from a parsed map into its int; a missing id gives 0, so such
			// rows share id 0.
			DatabaseManager.getInstance().getDatabase().execSQL(
					"INSERT OR REPLACE INTO app_question (id, content) VALUES (?, ?)",
					new Object[] { StringUtils.toInt(question.get("id")), gson.toJson(question) });
		}
	}
}
