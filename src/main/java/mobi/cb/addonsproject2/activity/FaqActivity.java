/*
 * Shows the FAQ screen. It inflates the layout, puts a custom title into the toolbar's own
 * TextView, attaches a banner ad to the layout's banner view and reports the screen name through
 * App.sendAppMetrica; the toolbar's home item goes back.
 */
package mobi.cb.addonsproject2.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.modfnf.minec.R;

import mobi.cb.addonsproject2.App;
import mobi.cb.addonsproject2.BannerAdManager;

public class FaqActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);


        initToolbar();

        // banner ad
        new BannerAdManager(this, findViewById(R.id.appodealBannerView));
        App.sendAppMetrica(this, "FaqActivity");
    }

    private void initToolbar()
    {
        Toolbar tb = findViewById(R.id.tb);
        // The built-in title is emptied so that only the custom TextView's text shows in the bar.
        tb.setTitle("");
        setSupportActionBar(tb);
        TextView tv = tb.findViewById(R.id.tvTb);
        tv.setText(getText(R.string.activity_faq_title));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
