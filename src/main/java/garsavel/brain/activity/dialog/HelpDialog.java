/*
 * Builds the help message before the dialog exists. If the save has a hint left and the current
 * level has at least one answer, one hint is spent, progress is saved and the first answer is
 * shown. Otherwise the help_none text appears and no hint is used.
 */
package garsavel.brain.activity.dialog;

import android.content.Context;

import garsavel.brain.R;
import garsavel.brain.data.model.ProgressData;
import garsavel.brain.game.GameProgress;
import garsavel.brain.level.LevelInfo;

/** The help popup: while hints are left it spends one and shows the current level's answer. */
public class HelpDialog extends WrongAnswerDialog {

	public HelpDialog(Context context) {
		super(context, R.style.Dialog, R.drawable.popup, spendHint(context));
	}

	private static String spendHint(Context context) {
		ProgressData save = GameProgress.getSave(context);
		LevelInfo level = GameProgress.getCurrentLevel();
		if (save.getHintCount() <= 0 || level == null || level.getAnswers().isEmpty()) {
			return context.getString(R.string.help_none);
		}
		save.setHintCount(save.getHintCount() - 1);
		GameProgress.saveState(context);
		return level.getAnswers().get(0);
	}
}
