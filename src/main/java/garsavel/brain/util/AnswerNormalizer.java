package garsavel.brain.util;

import java.util.Locale;

public class AnswerNormalizer {

	/** A typed answer as it is compared: trimmed and in lower case. */
	public static String normalize(String answer) {
		return answer.trim().toLowerCase(Locale.ROOT);
	}
}
