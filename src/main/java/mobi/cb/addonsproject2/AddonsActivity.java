/*
 * Shows the mods screen. A vertical RecyclerView swaps between a ModsAdapter and a ModsBestAdapter
 * from the bottom navigation, and each swap reports an AppMetrica event. The options menu opens
 * the settings or help screens, and onResume refreshes both adapters. On creation it also fills
 * the banner layout with an ad.
 */
package mobi.cb.addonsproject2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.modfnf.minec.R;

import mobi.cb.addonsproject2.activity.HelpActivity;
import mobi.cb.addonsproject2.activity.SettingsActivity;
import mobi.cb.addonsproject2.adapter.ModsAdapter;
import mobi.cb.addonsproject2.adapter.ModsBestAdapter;

public class AddonsActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ModsAdapter modsAdapter;
    private ModsBestAdapter modsBestAdapter;


    /**
     * Returning true for the two handled ids lets the navigation view mark them selected; any
     * other id returns false and stays unselected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_list:
                    setMods();
                    return true;
                case R.id.navigation_heart:
                    setModsBest();
                    return true;
            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addons);
        initToolbar();

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // With setHasFixedSize, the RecyclerView does not re-measure itself each time the adapter
        // contents change.
        recyclerView.setHasFixedSize(true);

        // Both adapters are built once and kept, so switching tabs only swaps which one is
        // attached.
        modsAdapter = new ModsAdapter(this, recyclerView);
        modsBestAdapter = new ModsBestAdapter(this, recyclerView);
        // Shows the full list first by calling setMods directly, which still sends the Mods event.
        setMods();

        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        App.sendAppMetrica(this, "AddonsActivity");

        LinearLayout bannerLinearLayout = findViewById(R.id.appodealBannerView);
        // The manager is not kept; its constructor loads the banner into the layout straight away.
        new BannerAdManager(this, bannerLinearLayout);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tb);
        // The toolbar's own title is blanked because the title text goes into the tvTb view
        // instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.tvTb)).setText(getText(R.string.activity_mods_title));
    }


    private void setMods() {
        App.sendAppMetrica(this, "AddonsActivity:Mods");
        recyclerView.setAdapter(modsAdapter);
    }

    private void setModsBest() {
        App.sendAppMetrica(this, "AddonsActivity:ModsBest");
        recyclerView.setAdapter(modsBestAdapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list, menu);
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Both adapters are refreshed, not only the attached one, so either list matches the
        // shared static data when it is shown.
        modsAdapter.notifyDataSetChanged();
        modsBestAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.navigation_settings) {
            startSettings();
            return true;
        } else if (item.getItemId() == R.id.navigation_guide) {
            startGuide();
            return true;
        }
        // Unhandled items also return true, so the menu event is consumed and not passed on.
        return true;
    }


    private void startSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    private void startGuide() {
        startActivity(new Intent(this, HelpActivity.class));
    }
}
