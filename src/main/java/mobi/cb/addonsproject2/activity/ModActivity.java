/*
 * Shows one mod picked by index from App.mods and installs its asset file onto external storage.
 * onCreate fills the preview, title, description and like icon. A tap on install shows a rewarded
 * ad, asks for a store review and starts the install, which first needs the write-storage
 * permission. Without that permission the code either requests it or, when a rationale is due,
 * offers a snackbar leading to the app settings; the permission result and the return from
 * settings both re-enter startInstall. The copy and any unzip run on a worker thread, and the
 * outcome comes back on the UI thread as a dialog or a toast.
 */
package mobi.cb.addonsproject2.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.modfnf.minec.R;
import com.yodo1.mas.Yodo1Mas;
import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.event.Yodo1MasAdEvent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import mobi.cb.addonsproject2.App;
import mobi.cb.addonsproject2.BannerAdManager;
import mobi.cb.addonsproject2.Mod;
import mobi.cb.addonsproject2.dialog.FinishDialog;
import mobi.cb.addonsproject2.dialog.NoMcpeDialog;
import mobi.cb.addonsproject2.helper.ExternalStorageHelper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class ModActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private CardView btnInstall;
    private ImageView ivBest;
    private ImageView ivPreview;
    private TextView tvTitle;
    private TextView tvDescription;

    /**
     * Mod at mThisIndex in App.mods; its image and file names are asset paths read by onCreate and
     * loadFile.
     */
    private Mod mMod;
    /**
     * Index into App.mods, also this mod's key, as a string, in App.modsBest.
     */
    private int mThisIndex;

    /**
     * Request code shared by the permission request and the app-settings activity, so both
     * callbacks lead back to startInstall.
     */
    private final static int STORAGE_PERMISSION_CODE = 911;


    /**
     * Requests a ReviewInfo asynchronously and launches the review flow only if that request
     * succeeds. A failed request is dropped silently, and the end of the flow has no effect on the
     * install.
     */
    void askRatings() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(ModActivity.this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // The flow has finished; nothing else to do.
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod);

        // banner ad
        new BannerAdManager(this, findViewById(R.id.appodealBannerView));

        // UI
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        btnInstall = findViewById(R.id.btnInstall);
        btnInstall.setOnClickListener(this);
        ivBest = findViewById(R.id.ivBest);
        ivBest.setOnClickListener(this);
        ivPreview = findViewById(R.id.iv);
        tvTitle = findViewById(R.id.tvTitle);
        tvDescription = findViewById(R.id.tvDescription);

        // load mod
        mThisIndex = App.getThisIndex(this);
        // The index from App.getThisIndex selects the mod shown and is kept for the like toggle.
        mMod = App.mods.get(mThisIndex);

        // mod image
        try {
            InputStream inputstream = getAssets().open(mMod.mImageName);
            ivPreview.setImageDrawable(Drawable.createFromStream(inputstream, null));
            inputstream.close();
        } catch (Exception e) {
        }

        // mod name
        tvTitle.setText(mMod.mTitle);

        // mod description
        tvDescription.setText(mMod.mDescription);

        // Sets the like icon from App.modsBest before the first draw.
        changeBest();

        App.sendAppMetrica(this, "ModActivity");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (view.getId() == R.id.btnInstall) {
            // The ad is shown and the install starts in the same tap; none of the reward listener
            // callbacks wait for or react to the install.
            Yodo1Mas.getInstance().showRewardedAd(this);
            Yodo1Mas.getInstance().setRewardListener(new Yodo1Mas.RewardListener() {
                @Override
                public void onAdvertRewardEarned(Yodo1MasAdEvent event) {

                }

                @Override
                public void onAdOpened(Yodo1MasAdEvent event) {

                }

                @Override
                public void onAdError(Yodo1MasAdEvent event, Yodo1MasError error) {

                }

                @Override
                public void onAdClosed(Yodo1MasAdEvent event) {

                }
            });
            askRatings();
            startInstall();
        } else if (view.getId() == R.id.ivBest) {
            setBest();
        }
    }

    /**
     * Reached from the install button, from a granted permission and from a return from app
     * settings. Without the permission it only asks for it. With the permission, a worker thread
     * does the asset and file I/O so the UI thread is not blocked, and the outcome is posted back
     * with runOnUiThread, since dialogs and toasts must be created there.
     */
    private void startInstall() {
        if (!isReadStorageAllowed()) {
            requestStoragePermission();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        loadFile();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoadFinish();
                            }
                        });
                    } catch (Exception ex) {
                        // Any failure while copying or unzipping, including the SecurityException
                        // thrown by unzip, ends here as the storage-error toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoadError();
                            }
                        });
                    }
                }

            }).start();
        }
    }

    /**
     * The choice of dialog depends only on whether the package checked by isExistMcpe is
     * installed; the file has already been written in both cases.
     */
    private void showLoadFinish() {
        if (isExistMcpe()) {
            FinishDialog finishDialog = new FinishDialog();
            finishDialog.show(getSupportFragmentManager(), "FinishDialog");
        } else {
            NoMcpeDialog finishDialog = new NoMcpeDialog();
            finishDialog.show(getSupportFragmentManager(), "NoMcpeDialog");
        }
    }

    private void showLoadError() {
        Toast.makeText(this, getString(R.string.activity_mod_error_storage), Toast.LENGTH_LONG).show();
    }

    /**
     * Copies the asset named mMod.mFileName, in 1 KB chunks, into the folder from
     * ExternalStorageHelper under the same name. For a zip, for example pack.zip, the copy is then
     * extracted into pack/ beside it and removed by unzip; any other file stays as copied.
     */
    private void loadFile() throws Exception {

        String assetName = mMod.mFileName;

        InputStream stream = getAssets().open(assetName);

        File pathFolder = new File(ExternalStorageHelper.getPhoneSdCardMcpePath(this).getPath());
        if (!pathFolder.exists()) {
            // mkdirs makes the missing parent folders too, as on a phone without Minecraft.
            pathFolder.mkdirs();
        }

        String fileExtension = getFileExtension(assetName);
        String filenameWithoutExtension = getNameWithoutExtension(assetName);

        // FileOutputStream truncates an existing file of this name, so a reinstall overwrites it.
        String pathToOut = ExternalStorageHelper.getPhoneSdCardMcpePath(this).getPath() + "/" + assetName;
        FileOutputStream fos = new FileOutputStream(pathToOut);
        byte[] buffer = new byte[1024];
        int len;
        // read returns -1 at end of stream; only the len bytes actually read are written, because
        // the last chunk is usually shorter than 1024.
        while ((len = stream.read(buffer)) != -1) {
            fos.write(buffer, 0, len);
        }
        fos.flush();
        fos.close();
        stream.close();

        // equals is case-sensitive, so only the exact text zip triggers extraction.
        if (fileExtension.equals("zip")) {
            String pathToOutForUnzip = ExternalStorageHelper.getPhoneSdCardMcpePath(this).getPath() + "/" + filenameWithoutExtension + "/";
            unzip(pathToOut, pathToOutForUnzip);
        }
    }

    /**
     * MimeTypeMap returns the text after the last dot, for example zip for pack.zip, and an empty
     * string when it finds none.
     */
    private String getFileExtension(String file)
    {
        return MimeTypeMap.getFileExtensionFromUrl(file);
    }

    /**
     * Cuts the extension and its dot off the end: for pack.zip the length is 8, minus 3 for zip
     * and 1 for the dot gives 4, which yields pack. It relies on a dot coming before the
     * extension.
     */
    private String getNameWithoutExtension(String file)
    {
        String extension = getFileExtension(file);
        return file.substring(0, file.length() - extension.length() - 1);
    }

    /**
     * Extracts every entry of the zip at zipFilePath under outPath, then deletes the zip. mkdir
     * creates only the last folder; its parent already exists because loadFile wrote the zip
     * there.
     */
    private void unzip(final String zipFilePath, final String outPath) throws Exception {
        File zipFile = new File(zipFilePath);
        java.util.zip.ZipFile zip = new java.util.zip.ZipFile(zipFile);
        File outPathF = new File(outPath);
        outPathF.mkdir();

        Enumeration<? extends ZipEntry> entries = zip.entries();
        while (entries.hasMoreElements()) {
            ZipEntry ze = entries.nextElement();
            // Entry names can contain folders, for example textures/a.png, so each output path is
            // built under outPath and its parent folders are created before writing.
            File at = new File(outPath, ze.getName());
            File p = at.getParentFile();

            // An entry whose canonical path does not begin with outPath, such as one named ../x,
            // stops the whole extraction with a SecurityException. Files already extracted stay,
            // and the zip is not deleted.
            String atCanonicalPath = at.getCanonicalPath();
            if (!atCanonicalPath.startsWith(outPath)) {
                throw new SecurityException("!CanonicalPath");
            }

            p.mkdirs();
            // Directory entries need only the mkdirs above; file entries are streamed out in 2 KB
            // chunks.
            if (!ze.isDirectory()) {
                BufferedInputStream bis = new BufferedInputStream(zip.getInputStream(ze));
                byte[] buffer = new byte[2048];
                int len;
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(at), 2048);
                while ((len = bis.read(buffer, 0, 2048)) != -1) {
                    bos.write(buffer, 0, len);
                }
                bos.flush();
                bos.close();
                bis.close();
            }
        }
        zip.close();

        // Deletion comes only after every entry is written, so a failed extraction leaves the
        // copied zip in place.
        try {
            zipFile.delete();
        } catch (Exception ex) {
        }
    }

    /**
     * App.deleteOrAddMod is given the index, and the icon is then redrawn from App.modsBest so it
     * shows whatever state that call left.
     */
    private void setBest() {
        App.deleteOrAddMod(this, mThisIndex);

        changeBest();
    }

    /**
     * App.modsBest holds indexes as strings, so index 5 is looked up as "5"; the filled icon marks
     * a listed mod.
     */
    private void changeBest() {
        if (App.modsBest.contains(mThisIndex + ""))
            ivBest.setImageResource(R.mipmap.ic_like_fill);
        else
            ivBest.setImageResource(R.mipmap.ic_like);
    }

    /**
     * grantResults can be empty when the request is cancelled, which is why the length is checked.
     * Only a grant re-runs startInstall; anything else shows a toast, and other request codes are
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case STORAGE_PERMISSION_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startInstall();
                } else {
                    Toast.makeText(this, getString(R.string.activity_mod_permission_no), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shown in place of the system prompt when a rationale is due; its button opens the app
     * settings page and shows a hint toast.
     */
    public void showNoStoragePermissionSnackbar() {
        Snackbar.make(getWindow().getDecorView().getRootView(), getString(R.string.activity_mod_permission_no), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.activity_mod_permission_btn), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openApplicationSettings();
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.activity_mod_permission_help),
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                })
                .show();
    }

    /**
     * Opens this app's details page in system settings. The request code makes onActivityResult
     * run startInstall on return, and that call checks the permission again.
     */
    public void openApplicationSettings() {
        Intent appSettingsIntent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(appSettingsIntent, STORAGE_PERMISSION_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result code from settings is handled the same way, because startInstall reads the
        // permission state itself.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            startInstall();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Checks WRITE_EXTERNAL_STORAGE, the same permission requested below, so a grant makes this
     * return true.
     */
    private boolean isReadStorageAllowed() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {

        // shouldShowRequestPermissionRationale is true after an earlier denial; in that case the
        // snackbar is shown instead of requesting again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showNoStoragePermissionSnackbar();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE},
                    STORAGE_PERMISSION_CODE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, which leaves
     * result false.
     */
    private boolean isExistMcpe() {
        boolean result = false;
        try {
            getPackageManager().getPackageInfo("com.mojang.minecraftpe", 0);
            result = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return result;
    }
}
