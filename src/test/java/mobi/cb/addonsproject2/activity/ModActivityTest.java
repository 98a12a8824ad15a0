/*
 * Tests the ModActivity page: the chosen mod's text, the heart toggle, and each path of the
 * install button. With write permission granted, install copies the mod's asset into the game
 * folder on shared storage, unpacking a .zip into a folder of its name, then shows FinishDialog,
 * or NoMcpeDialog when the game package is absent. A storage failure shows a toast, and a refused
 * permission shows a toast and later a snackbar that leads to the app's settings page.
 * ShadowPackageManager fakes which packages are installed and which apps answer an intent, so each
 * test picks its own case.
 */
package mobi.cb.addonsproject2.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.modfnf.minec.R;

import mobi.cb.addonsproject2.App;
import mobi.cb.addonsproject2.Launcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ModActivityTest {
    /**
     * The game package that the install flow looks for; tests add or delete it to switch between
     * FinishDialog and NoMcpeDialog.
     */
    private static final String MCPE = "com.mojang.minecraftpe";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager packages = shadowOf(app.getPackageManager());
    /**
     * The same path ExternalStorageHelper.getPhoneSdCardMcpePath builds, so assertions read the
     * very files the install wrote.
     */
    private final File mcpeFolder = new File(Environment.getExternalStorageDirectory(), "games/com.mojang");

    @After
    public void forgetMods() {
        App.mods.clear();
    }

    private ModActivity open(int mod) {
        // ModActivity takes the mod to show from App's stored index, so the index must be set
        // before the activity is built.
        App.setThisIndex(app, mod);
        return Robolectric.buildActivity(ModActivity.class).setup().get();
    }

    /**
     * Registers a made-up activity in packageName that resolves the given intent, so the app finds
     * a handler for it.
     */
    private void handle(Intent intent, String packageName) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = packageName;
        handler.activityInfo.name = packageName + ".MainActivity";
        packages.addResolveInfoForIntent(intent, handler);
    }

    private void installMinecraft() {
        PackageInfo minecraft = new PackageInfo();
        minecraft.packageName = MCPE;
        // Adds both the package entry and a launcher activity for it.
        packages.installPackage(minecraft);
        handle(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(MCPE), MCPE);
    }

    private DialogFragment install(ModActivity activity, String dialogTag) throws Exception {
        // Granted before the click, so install copies the file instead of asking for permission.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btnInstall).performClick();
        // The copy finishes off the main thread; waitFor idles the looper every 25 ms, up to 400
        // times (about 10 s), until the dialog appears.
        Launcher.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(dialogTag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(dialogTag);
    }

    private void close(DialogFragment dialog) {
        dialog.getView().findViewById(R.id.btnClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, the close button must have removed the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void showsChosenModAndHeartTogglesIt() {
        // Cleared so the first heart click adds the mod rather than removing it.
        App.modsBest.clear();
        ModActivity activity = open(1);
        ImageView heart = activity.findViewById(R.id.ivBest);
        assertEquals("Sky Island", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(App.mods.get(1).mDescription, ((TextView) activity.findViewById(R.id.tvDescription)).getText().toString());

        heart.performClick();
        assertEquals(Arrays.asList("1"), App.modsBest);
        // Filled icon after the first click, plain after the second: each click toggles both the
        // list entry and the icon.
        assertEquals(R.mipmap.ic_like_fill, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        assertEquals(Arrays.asList(), App.modsBest);
        assertEquals(R.mipmap.ic_like, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void installCopiesPackAndFinishDialogHandsItToMinecraft() throws Exception {
        installMinecraft();
        ModActivity activity = open(0);

        DialogFragment dialog = install(activity, "FinishDialog");

        try (InputStream asset = app.getAssets().open("mod1.mcpack")) {
            // Byte-for-byte match with the asset, so a .mcpack is copied whole rather than
            // unpacked.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(new File(mcpeFolder, "mod1.mcpack").toPath()));
        }
        String title = ((TextView) dialog.getView().findViewById(R.id.tvTitle)).getText().toString();
        // The dialog title ends with the game folder path plus a slash, naming where the pack
        // went.
        assertTrue(title, title.endsWith(mcpeFolder.getPath() + "/"));
        dialog.getView().findViewById(R.id.btnStartGame).performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        // Start game sends ACTION_VIEW to the game package, with a content URI from the app's
        // provider whose last segment is the pack's file name, and the read-grant flag so the game
        // may open a file that belongs to this app.
        assertEquals(Intent.ACTION_VIEW, game.getAction());
        assertEquals(MCPE, game.getComponent().getPackageName());
        assertEquals("content://com.modfnf.minec.provider/mcpe/mod1.mcpack", game.getData().toString());
        assertTrue((game.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Deleting the package while its launcher entry stays is enough for start game to show
        // NoMcpeDialog.
        packages.deletePackage(MCPE);
        dialog.getView().findViewById(R.id.btnStartGame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("NoMcpeDialog").isAdded());
        // The finish dialog is still open behind NoMcpeDialog, so its close button can still be
        // tested.
        close(dialog);
    }

    @Test
    public void zipIsUnpackedIntoFolderOfItsNameAndOpensHelp() throws Exception {
        installMinecraft();
        // Index 2 is the .zip mod (mod3.zip, per AppTest).
        ModActivity activity = open(2);

        DialogFragment dialog = install(activity, "FinishDialog");

        // mod3.zip turns into folder mod3 holding the archive's files, and the zip itself is not
        // left in the game folder.
        assertTrue(new File(mcpeFolder, "mod3/textures/manifest.json").isFile());
        assertTrue(new File(mcpeFolder, "mod3/textures/readme.txt").isFile());
        assertFalse(new File(mcpeFolder, "mod3.zip").exists());
        dialog.getView().findViewById(R.id.btnStartGame).performClick();
        // For an unpacked zip, start game opens HelpActivity instead of the game.
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutMinecraftNoMcpeDialogLeadsToTheStore() throws Exception {
        // installMinecraft is not called, so the game package is missing; the copy still happens,
        // yet NoMcpeDialog is shown instead of FinishDialog.
        ModActivity activity = open(1);

        DialogFragment dialog = install(activity, "NoMcpeDialog");

        assertTrue(new File(mcpeFolder, "mod2.mcworld").isFile());
        String web = "https://play.google.com/store/apps/details?id=" + MCPE;
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), "browser");
        // With checkActivities(true), starting an intent that nothing resolves throws, so the link
        // the button uses depends on which handlers exist.
        shadowOf(app).checkActivities(true);
        dialog.getView().findViewById(R.id.btnGetMcpe).performClick();
        // With only a web handler the button opens the store web page.
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        String market = "market://details?id=" + MCPE;
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(market)), "store");
        dialog.getView().findViewById(R.id.btnGetMcpe).performClick();
        // Once a market: handler exists too, the button uses the market link.
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());
        close(dialog);
    }

    @Test
    public void failedCopyShowsStorageError() throws Exception {
        // A plain file named games sits where the folder must go, so games/com.mojang cannot be
        // created and the copy ends in the storage-error toast.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "games").createNewFile());
        ModActivity activity = open(0);
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);

        activity.findViewById(R.id.btnInstall).performClick();
        // Waits for any toast at all, then checks that it is the storage error.
        Launcher.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(activity.getString(R.string.activity_mod_error_storage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionToastsThenSnackbarLeadsToSettings() {
        ModActivity activity = open(0);
        activity.findViewById(R.id.btnInstall).performClick();
        // Without the grant, install requests only WRITE_EXTERNAL_STORAGE.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The denial is delivered by hand under request code 911; the permission_no toast shows
        // that the activity handles a denial with that code.
        activity.onRequestPermissionsResult(911, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.activity_mod_permission_no), ShadowToast.getTextOfLatestToast());

        // With the rationale flag set, the next click shows a snackbar with the same text.
        packages.setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        activity.findViewById(R.id.btnInstall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.activity_mod_permission_no), snackbar.getText().toString());
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The snackbar action opens the details settings page for this app's package and also
        // shows the permission_help toast.
        assertEquals("package:com.modfnf.minec", settings.getDataString());
        assertEquals(activity.getString(R.string.activity_mod_permission_help), ShadowToast.getTextOfLatestToast());
    }
}
