package garsavel.brain.util;

import java.util.Locale;

/** Puts a typed answer in the form the level answers are compared in. */
public class AnswerNormalizer {

	public static String normalize(String answer) {
		return answer.trim().toLowerCase(Locale.ROOT);
	}
}
