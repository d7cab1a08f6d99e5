/*
 * Lists the playable levels in a ListView and starts the one that is tapped. onCreate() walks
 * GameProgress.getLevels() in its iteration order and skips the hidden level. Unless the debug
 * setting shows all levels, it stops at the first id above the unlocked level. Each kept level
 * adds a row map (image, title, subtitle) and its id to levelIds at the same index. A row click
 * looks up that index, starts the level and closes this screen.
 */
package garsavel.brain.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garsavel.brain.R;
import garsavel.brain.activity.debug.DebugConfig;
import garsavel.brain.activity.tracking.ActivityTracker;
import garsavel.brain.game.GameConstants;
import garsavel.brain.game.GameProgress;
import garsavel.brain.level.LevelInfo;

/**
 * 現在解放されたレベルに基づいてレベル選択リストの構築を担当するクラス
 */
public class LevelSelectionActivity extends Activity {

	/** The level id of each row. */
	private final List<Integer> levelIds = new ArrayList<Integer>();

	private void onBackClicked(View v) {
		finish();
	}

	/**
	 * Row positions match levelIds indexes, because rows and ids are added together.
	 */
	private void onLevelClicked(AdapterView<?> parent, View view, int which,
			long id) {
		// Each row starts its own level id, whatever rows were skipped before it.
		GameProgress.startLevel(this, levelIds.get(which));
		// Closing after the start keeps this list out of the back stack.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new ActivityTracker(this);

		// フルスクリーン
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// レイアウト
		setContentView(R.layout.levels);

		// The back button only closes this screen.
		findViewById(R.id.backButton).setOnClickListener(v -> onBackClicked(v));

		ListView listView = (ListView) findViewById(R.id.levels_listview);

		List<Map<String, String>> levelData = new ArrayList<Map<String, String>>();

		int unlocked = GameProgress.getSave(this).getUnlockedLevel();

		for (Map.Entry<Integer, LevelInfo> entry : GameProgress.getLevels().entrySet()) {
			int id = entry.getKey();

			// 隠しレベル
			if (id == GameConstants.HIDDEN_LEVEL_ID) {
				continue;
			}
			// デバッグで全解放されていない場合
			if (!DebugConfig.getInstance().isShowAllLevels(this)) {
				// 未解放のレベル
				if (id > unlocked) {
					// A break, not a continue, so every entry after the first locked id is
					// dropped.
					break;
				}
			}

			Map<String, String> map = new HashMap<String, String>();
			LevelInfo info = entry.getValue();
			map.put("title", info.getTitle());
			map.put("subtitle", info.getSubtitle());
			// Stored as a string because SimpleAdapter binds strings, and it parses the value as a
			// resource id for the ImageView.
			map.put("img", String.valueOf(info.getImageResId()));

			levelData.add(map);
			levelIds.add(id);
		}

		SimpleAdapter adapter = new SimpleAdapter(this, levelData,
				R.layout.levels_rowlayout,
				new String[] { "img", "title", "subtitle" }, new int[] {
						R.id.img, R.id.title, R.id.subtitle });
		listView.setAdapter(adapter);
		// The empty view is shown when no row qualifies.
		listView.setEmptyView(findViewById(R.id.empty));

		listView.setOnItemClickListener((parent, view, position, id) ->
			onLevelClicked(parent, view, position, id));
	}
}
