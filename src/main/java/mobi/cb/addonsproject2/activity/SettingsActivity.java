/*
 * Settings screen that reads the personalisation flag from App and lets the user change it through
 * GdprDialog. The activity is the dialog's result listener, so after an answer onGdprResult
 * re-reads App.isNonPersonalize and rewrites the card text; onCreate calls the same method once to
 * show the stored choice.
 */
package mobi.cb.addonsproject2.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.modfnf.minec.R;

import mobi.cb.addonsproject2.App;
import mobi.cb.addonsproject2.BannerAdManager;
import mobi.cb.addonsproject2.dialog.GdprDialog;

/**
 * Settings screen: one card shows whether ads are personalised and opens GdprDialog to change it.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, GdprDialog.OnGdprResultListener {

    private TextView tvGdpr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        findViewById(R.id.btnGdpr).setOnClickListener(this);
        // tvGdpr must be assigned before onGdprResult below, which writes into it.
        tvGdpr = findViewById(R.id.tvGdpr);
        onGdprResult();

        initToolbar();

        App.sendAppMetrica(this, "SettingsActivity");

        // banner ad
        new BannerAdManager(this, findViewById(R.id.appodealBannerView));
    }

    private void initToolbar()
    {
        Toolbar tb = findViewById(R.id.tb);
        // The empty title keeps the action bar's own title out of the way; the tvTb text view
        // inside the toolbar shows the screen title instead.
        tb.setTitle("");
        setSupportActionBar(tb);
        TextView tv = tb.findViewById(R.id.tvTb);
        tv.setText(getText(R.string.activity_settings_title));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back key;
        // the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // A new dialog on every tap, shown under the tag "GdprDialog", which the tests use to find
        // it.
        GdprDialog gdprDialog = new GdprDialog();
        gdprDialog.setOnGdprResultListener(this);
        gdprDialog.show(getSupportFragmentManager(), "GdprDialog");
    }

    @Override
    public void onGdprResult() {
        tvGdpr.setText(App.isNonPersonalize() ? R.string.activity_settings_non_personalized
                : R.string.activity_settings_personalized);
    }
}
