/*
 * Confirms that a mod was placed in the game folder and shows that folder's path in the title. The
 * start button reads the current mod from App.mods at App.getThisIndex. For one of the game's file
 * types it opens the file in the installed game through a FileProvider uri, or shows NoMcpeDialog
 * if the game is missing; for any other type it opens HelpActivity. Any other click dismisses the
 * dialog.
 */
package mobi.cb.addonsproject2.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.modfnf.minec.R;

import java.io.File;

import mobi.cb.addonsproject2.App;
import mobi.cb.addonsproject2.activity.HelpActivity;
import mobi.cb.addonsproject2.helper.ExternalStorageHelper;

public class FinishDialog extends DialogFragment implements View.OnClickListener {

    private TextView tvTitle;
    private CardView btnStartGame;
    private TextView btnClose;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_finish, container);
        tvTitle = v.findViewById(R.id.tvTitle);
        // The title uses the same ExternalStorageHelper call as runMCPE, so the folder shown is
        // the one the file is later opened from.
        tvTitle.setText(getText(R.string.dialog_finish_title) +
                ExternalStorageHelper.getPhoneSdCardMcpePath(getActivity()).getPath() + "/");
        btnStartGame = v.findViewById(R.id.btnStartGame);
        btnStartGame.setOnClickListener(this);
        btnClose = v.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);
        // Window features must be requested before the window's content is set, which is why this
        // call sits in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        App.sendAppMetrica(getContext(), "FinishDialog");
        return v;
    }

    private void runMCPE() {
        App.sendAppMetrica(getContext(), "NoMcpeDialog:StartMcpe");
        String fileName = App.mods.get(App.getThisIndex(getContext())).mFileName;
        String ext = getFileExtension(fileName);
        Intent intent;

        // The extension comes back without its dot, so "pack.mcworld" gives "mcworld". Only these
        // four types are handed to the game.
        if (ext.equals("mcpack") || ext.equals("mcworld") || ext.equals("mcaddon") || ext.equals("mctemplate")) {
            // getLaunchIntentForPackage returns null when the game is not installed; then the
            // dialog to get the game is shown, as after an install without it.
            intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.mojang.minecraftpe");
            if (intent == null) {
                new NoMcpeDialog().show(getParentFragmentManager(), "NoMcpeDialog");
                return;
            }

            /*
            Add openfile intention (MCPACK)
             */
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(ExternalStorageHelper.getPhoneSdCardMcpePath(getActivity()).getPath(), fileName);
            // The authority is the package name plus ".provider". It has to match a FileProvider
            // declared for the app, or getUriForFile fails.
            intent.setData(FileProvider.getUriForFile(getActivity(), getContext().getPackageName() + ".provider", file));
            // setFlags replaces the launch intent's flags; the read grant lets the game open the
            // content uri.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else
            intent = new Intent(getActivity(), HelpActivity.class);

        startActivity(intent);
    }


    private String getFileExtension(String uri) {
        return MimeTypeMap.getFileExtensionFromUrl(uri);
    }



    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btnStartGame)
            runMCPE();
        else
            this.dismiss();

    }

}
