package garsavel.brain.level;

import java.util.List;

/**
 * One entry of the level data file: what the list, the title bar and the answer check show of a
 * level, and the activity that plays it.
 */
public class LevelInfo {

	private final int id;
	private final String activityName;
	private final String title;
	private final String subtitle;
	private final List<String> answers;
	private final int imageResId;
	private final String background;
	private final String videoUrl;

	public LevelInfo(int id, String activityName, String title, String subtitle, List<String> answers,
			int imageResId, String background, String videoUrl) {
		this.id = id;
		this.activityName = activityName;
		this.title = title;
		this.subtitle = subtitle;
		this.answers = answers;
		this.imageResId = imageResId;
		this.background = background;
		this.videoUrl = videoUrl;
	}

	public int getId() {
		return id;
	}

	/** Full class name of the level's activity. */
	public String getActivityName() {
		return activityName;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	/** Accepted answers, already normalised; empty when the level is won by play alone. */
	public List<String> getAnswers() {
		return answers;
	}

	public int getImageResId() {
		return imageResId;
	}

	/** Asset path of the level's background picture. */
	public String getBackground() {
		return background;
	}

	/** The intro video, or null when the level has none. */
	public String getVideoUrl() {
		return videoUrl;
	}
}
