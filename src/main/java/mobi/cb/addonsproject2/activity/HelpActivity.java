/*
 * Shows the help screen with the same toolbar, banner and screen-report setup as the FAQ screen,
 * plus one card that opens FaqActivity. The activity is itself the card's click listener, so
 * onClick tells views apart by id, and the toolbar's home item goes back.
 */
package mobi.cb.addonsproject2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.modfnf.minec.R;

import mobi.cb.addonsproject2.App;
import mobi.cb.addonsproject2.BannerAdManager;

public class HelpActivity extends AppCompatActivity implements View.OnClickListener {

    private CardView btnFaq;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // faq
        btnFaq = findViewById(R.id.btnFaq);
        btnFaq.setOnClickListener(this);

        initToolbar();

        App.sendAppMetrica(this, "HelpActivity");

        // banner ad
        new BannerAdManager(this, findViewById(R.id.appodealBannerView));
    }

    private void initToolbar()
    {
        Toolbar tb = findViewById(R.id.tb);
        tb.setTitle("");
        setSupportActionBar(tb);
        TextView tv = tb.findViewById(R.id.tvTb);
        tv.setText(getText(R.string.activity_help_title));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back, yet the item is still passed to the superclass, and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Only the FAQ card is registered with this listener, so any other id does nothing.
        if (view.getId() == R.id.btnFaq) {
            startFaq();
        }
    }

    private void startFaq() {
        // Explicit intent; HelpActivity stays on the back stack, so back from the FAQ returns
        // here.
        Intent intent = new Intent(this, FaqActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
