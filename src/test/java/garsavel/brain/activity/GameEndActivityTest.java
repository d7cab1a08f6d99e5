package garsavel.brain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garsavel.brain.game.GameProgress;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp-mdpi")
public class GameEndActivityTest {

	@Test
	public void winningTheLastLevelOpensTheEndScreen() {
		GameActivity level = Robolectric.buildActivity(GameActivity.class).setup().get();
		GameProgress.startLevel(level, 40);
		shadowOf(level).getNextStartedActivity();
		level = Robolectric.buildActivity(GameActivity.class).setup().get();
		level.levelCompleted();
		assertEquals(41, GameProgress.getSave(level).getUnlockedLevel());
		assertTrue(level.isFinishing());
		Intent next = shadowOf(level).getNextStartedActivity();
		assertEquals(GameEndActivity.class.getName(), next.getComponent().getClassName());

		GameEndActivity end = Robolectric.buildActivity(GameEndActivity.class, next).setup().get();
		List<String> texts = new ArrayList<>();
		Entity layer = (Entity) end.scene.q();
		for (int i = 0; i < layer.getChildCount(); i++) {
			if (layer.getChild(i) instanceof Text) {
				texts.add(((Text) layer.getChild(i)).getText());
			}
		}
		assertTrue(texts.contains("Congratulations!"));
		assertTrue(texts.contains(end.getString(garsavel.brain.R.string.gameEnd)));
	}
}
