/*
 * Holds one stored answer: which question, under which practice type code, the answer text, a
 * right/wrong value and a time, plus the row id that storage assigns. PracticeDao copies each
 * field to and from the database column of the same name.
 */
package com.brabelio.lib.bean;

public class Practice extends BaseBean {

	public static int SEQUENCE_MOD = 1;
	public static int CHAPTER_MOD = 2;
	public static int SPECIAL_MOD = 3;
	public static int RANDOM_MOD = 4;
	public static int SEARCH_MOD = 5;
	public static int WRONG_MOD = 6;
	public static int FAV_MOD = 7;
	public static int SIMULATION_MOD = 8;
	public static int HISEXAM_MOD = 9;

	public static int WRONG = -1;
	public static int RIGHT = 1;
	private int id;
	private int question_id;
	private int practice_type;
	/**
	 * PracticeDao's insert ignores this field and stamps the current time in seconds; its update
	 * paths write the field as set here.
	 */
	private int time;
	private int right;
	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	private String my_answer;

	public Practice() {
	}

	/**
	 * Leaves id and time at 0; a zero id makes PracticeDao.save look the row up by question and
	 * type instead of by id.
	 */
	public Practice(int question_id, int practice_type, String my_answer, int right) {
		this.question_id = question_id;
		this.practice_type = practice_type;
		this.my_answer = my_answer;
		this.right = right;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public int getPractice_type() {
		return practice_type;
	}

	public void setPractice_type(int practice_type) {
		this.practice_type = practice_type;
	}

	public int getTime() {
		return time;
	}


	public void setTime(int time) {
		this.time = time;
	}

	public String getMy_answer() {
		return my_answer;
	}

	public void setMy_answer(String my_answer) {
		this.my_answer = my_answer;
	}

}
