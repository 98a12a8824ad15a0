/*
 * Tells the user the game is not installed; FinishDialog shows it when no launch intent exists.
 * The get button logs an event and opens the game's store page. Any other registered click
 * dismisses the dialog.
 */
package mobi.cb.addonsproject2.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.modfnf.minec.R;

import mobi.cb.addonsproject2.App;

public class NoMcpeDialog extends DialogFragment implements View.OnClickListener {

    private CardView btnGetMcpe;
    private TextView btnClose;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_no_mcpe, container);
        btnGetMcpe = v.findViewById(R.id.btnGetMcpe);
        btnGetMcpe.setOnClickListener(this);
        btnClose = v.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);
        // Removes the title bar before the content is set, as in the other dialogs.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        App.sendAppMetrica(getContext(), "NoMcpeDialog");
        return v;
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btnGetMcpe)
            getMCPE();
        else
            this.dismiss();

    }

    private void getMCPE() {
        App.sendAppMetrica(getContext(), "NoMcpeDialog:Get");
        try {
            // The market scheme needs a store app. When no activity handles it,
            // ActivityNotFoundException is caught and the same page is opened as a web address
            // instead.
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mojang.minecraftpe")));
        } catch (ActivityNotFoundException anfe) {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=com.mojang.minecraftpe")));
        }
    }
}
