package com.brabelio.lib.bean;

import java.io.Serializable;

/**
 * A search word; toString gives the word as it is sent.
 */
public class KeyWord implements Serializable {
	private final String word;

	public KeyWord(String word) {
		this.word = word;
	}

	/**
	 * Returns the word unchanged, so a null word gives null.
	 */
	@Override
	public String toString() {
		return word;
	}
}
