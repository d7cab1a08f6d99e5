package garsavel.brain.game;

public class GameConstants {

	/** The level-4 interlude (Level4Bis): in the level table, but never listed. */
	public static final int HIDDEN_LEVEL_ID = 444;
}
