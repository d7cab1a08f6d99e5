package garsavel.brain;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the levels reached so far, as stored by DataHelper, each with its icon, title and subtitle.
 */
public class Score extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score);

		// A new database holds -1, so no level is listed until one has been entered.
		int reached = Math.min(new DataHelper(this).select(), Global.number_of_levels);
		ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		for (int level = 1; level <= reached; level++) {
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put("img", Utils.getLevelIcon(level));
			row.put("titre", getString(Utils.getLevelTitle(level)));
			row.put("description", getString(Utils.getLevelSubTitle(level)));
			rows.add(row);
		}
		ListView list = (ListView) findViewById(R.id.listviewperso);
		list.setAdapter(new SimpleAdapter(this, rows, R.layout.rowlayout,
				new String[] { "img", "titre", "description" }, new int[] { R.id.img, R.id.titre, R.id.description }));
	}
}
