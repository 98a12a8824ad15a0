/*
 * Tests the mod list in AddonsActivity: the RecyclerView shows each mod's title once, a tap opens
 * ModActivity with the chosen index stored in App, and the heart toggles the mod in App.modsBest
 * and in preferences. The favourites tab lists only hearted mods, and un-hearting there empties
 * it.
 */
package mobi.cb.addonsproject2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.modfnf.minec.R;

import mobi.cb.addonsproject2.activity.ModActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModListTest {
    private AddonsActivity activity;
    private RecyclerView list;

    @Before
    public void openList() {
        // modsBest is static, so it is cleared before the activity starts; otherwise the second
        // test would not see a list of exactly one favourite.
        App.modsBest.clear();
        activity = Robolectric.buildActivity(AddonsActivity.class).setup().get();
        list = activity.findViewById(R.id.rv);
    }

    @After
    public void forgetMods() {
        App.mods.clear();
    }

    private List<String> titles() {
        // Idles first so pending adapter and layout work has run before the children are read;
        // only bound children are counted, and with three mods all of them are.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv)).getText().toString());
        }
        return titles;
    }

    private View heart(int card) {
        return list.getChildAt(card).findViewById(R.id.ivBest);
    }

    @Test
    public void listShowsEachModOnceAndTapOpensIt() {
        assertEquals(Arrays.asList("Diamond Tools", "Sky Island", "Bright Textures"), titles());
        // The banner container's first child is an AdView, so the list screen has attached a
        // banner.
        assertTrue(((LinearLayout) activity.findViewById(R.id.appodealBannerView)).getChildAt(0) instanceof AdView);

        list.getChildAt(2).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModActivity.class.getName(), started.getComponent().getClassName());
        // Tapping the third card stores index 2.
        assertEquals(2, App.getThisIndex(activity));
    }

    @Test
    public void heartAddsFavouriteThatTheFavouritesTabListsAndRemoves() {
        titles();
        heart(1).performClick();
        assertEquals(Arrays.asList("1"), App.modsBest);
        // Stored as a JSON array of string indices under MODS_BEST, the same format AppTest seeds.
        assertEquals("[\"1\"]", activity.getSharedPreferences("", Context.MODE_PRIVATE).getString("MODS_BEST", null));
        // The drawable's resource id shows that the card switched to the filled heart.
        assertEquals(R.mipmap.ic_like_fill, shadowOf(((ImageView) heart(1)).getDrawable()).getCreatedFromResId());

        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_heart);
        assertEquals(Arrays.asList("Sky Island"), titles());
        list.getChildAt(0).performClick();
        // In the favourites tab the single favourite is card 0, yet the tap stores index 1: the
        // index is the mod's place in App.mods, not its position in the shown list.
        assertEquals(1, App.getThisIndex(activity));

        heart(0).performClick();
        assertEquals(Arrays.asList(), titles());
        // Un-hearting in the favourites tab removes the card there and also empties modsBest.
        assertEquals(Arrays.asList(), App.modsBest);
    }
}
