package garsavel.brain.data.model;

/**
 * The saved progress: the level reached (the highest unlocked level, 0 before the first win), the
 * stage and the number of hints left.
 */
public class ProgressData {

	private int stage;
	private int level;
	private int hintCount;

	public ProgressData(int stage, int level, int hintCount) {
		this.stage = stage;
		this.level = level;
		this.hintCount = hintCount;
	}

	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public int getUnlockedLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getHintCount() {
		return hintCount;
	}

	public void setHintCount(int hintCount) {
		this.hintCount = hintCount;
	}
}
