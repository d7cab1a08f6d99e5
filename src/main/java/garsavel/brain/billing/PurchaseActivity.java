package garsavel.brain.billing;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import garsavel.brain.R;
import garsavel.brain.activity.tracking.ActivityTracker;

/**
 * Activity for handling in-app purchases and ad interactions.
 */
public class PurchaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActivityTracker(this);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar() may return null, so hide() is called only when a bar exists.
        if (actionBar != null) {
            actionBar.hide();
        }

        setContentView(R.layout.purchase_activity);
    }
}
