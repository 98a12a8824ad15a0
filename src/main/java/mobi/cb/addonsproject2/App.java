/*
 * Sets up the app and holds shared state. On start it loads the saved best-mod positions, parses
 * the mod catalogue from the data.json asset into the static mods list, reads the non-personalize
 * flag and starts AppMetrica, then creates an AppOpenManager. The best-mod list, the current index
 * and the flag are saved to the same private SharedPreferences file, with copies kept in static
 * fields.
 */
package mobi.cb.addonsproject2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDexApplication;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.modfnf.minec.R;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class App extends MultiDexApplication {
    /**
     * These key texts are what is stored on disk; changing one would orphan the values already
     * saved under it.
     */
    private static final String MODS_BEST = "MODS_BEST";
    private static final String THIS_INDEX = "THIS_INDEX";
    private static final String NON_PERSONALIZE = "NON_PERSINALIZE";

    public static List<Mod> mods = new ArrayList<>();
    /**
     * Holds adapter positions as decimal strings, so position 3 is stored as "3".
     */
    public static List<String> modsBest = new ArrayList<>();

    /**
     * A value of -1 means not read yet; getThisIndex then loads it, and a missing preference reads
     * as 0.
     */
    private static int mThisIndex = -1;
    private static boolean mNonPersonalize = false;

    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        loadModsBest(this);
        initMods();
        readNonPersonalize(this);
        initAppMetrica(this);

        appOpenManager = new AppOpenManager(this);
    }


    /**
     * Each array entry needs title, description, image and file fields; if one is missing, get()
     * returns null and the chained call throws.
     */
    private void initMods(){
        JsonArray json = new JsonParser().parse(loadTextData("data.json")).getAsJsonArray();
        for(JsonElement entry : json){
            JsonObject object = entry.getAsJsonObject();
            Mod mod = new Mod();
            mod.mTitle = object.get("title").getAsString();
            mod.mDescription = object.get("description").getAsString();
            mod.mImageName = object.get("image").getAsString();
            mod.mFileName = object.get("file").getAsString();
            mods.add(mod);
        }
    }

    /**
     * Sizes the buffer from available(), fills it with one read() call, and decodes it with the
     * platform default charset; any IOException yields an empty string.
     */
    public String loadTextData(String name) {
        String result = "";
        try {
            InputStream is = getAssets().open(name);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            result = new String(buffer);
        } catch (IOException ex) {
            return result;
        }

        return result;
    }

    private void loadModsBest(Context context) {
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // A missing key falls back to "[]", which gives an empty list.
        String modsJSON = sp.getString(MODS_BEST, "[]");
        modsBest = new Gson().fromJson(modsJSON, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    private static void saveModsBest(Context context) {
        String modsJSON = new Gson().toJson(modsBest);
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(MODS_BEST, modsJSON);
        // commit() writes synchronously on the calling thread.
        ed.commit();
    }

    /**
     * Works as a toggle: a position that is present is removed, otherwise it is added, and the
     * list is saved either way. Because remove() gets a String, it removes by value, not by index.
     */
    public static void deleteOrAddMod(Context context, int adapterPosition) {
        if (modsBest.contains("" + adapterPosition)) {
            modsBest.remove("" + adapterPosition);
        } else {
            modsBest.add("" + adapterPosition);
        }
        saveModsBest(context);
    }

    /**
     * Memory and preferences are updated together so that later getThisIndex calls skip the read.
     */
    public static void setThisIndex(Context activity, int mThisIndex) {
        App.mThisIndex = mThisIndex;
        writeThisIndex(activity, mThisIndex);
    }

    public static int getThisIndex(Context activity) {
        // Reads preferences while the cached value is -1, so after setThisIndex(-1) every call
        // reads again.
        if (mThisIndex == -1) readThisIndex(activity);
        return mThisIndex;
    }


    private static void readThisIndex(Context activity) {
        SharedPreferences sp = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        mThisIndex = sp.getInt(THIS_INDEX, 0);
    }

    private static void writeThisIndex(Context activity, int index) {
        SharedPreferences sp = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt(THIS_INDEX, index);
        ed.commit();
    }


    private static void readNonPersonalize(Context activity) {
        SharedPreferences sp = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        mNonPersonalize = sp.getBoolean(NON_PERSONALIZE, false);
    }

    public static void setNonPersonalize(Context context, boolean mNonPersonalize) {
        App.mNonPersonalize = mNonPersonalize;

        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean(NON_PERSONALIZE, mNonPersonalize);
        ed.commit();
    }


    public static boolean isNonPersonalize() {
        return mNonPersonalize;
    }


    /**
     * A blank key skips activation, and any exception during setup is swallowed, so the app still
     * starts without analytics.
     */
    private static void initAppMetrica(Application application) {
        String appMetricaKey = application.getString(R.string.APP_METRICA_KEY);
        try {
            if (!appMetricaKey.equals("")) {
                YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(appMetricaKey).build();
                YandexMetrica.activate(application, config);
                YandexMetrica.enableActivityAutoTracking(application);
            }
        } catch (Exception e) {
        }
    }

    public static void sendAppMetrica(Context context, String text) {
        try {
            // Events are reported only when the key is non-blank, and failures are ignored.
            if (!context.getString(R.string.APP_METRICA_KEY).equals("")) {
                YandexMetrica.reportEvent(text);
            }
        } catch (Exception e) {
        }
    }

    public static void initAppodeal(Activity activity){

    }
}
