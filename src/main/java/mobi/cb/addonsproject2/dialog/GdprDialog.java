/*
 * Asks for consent to personalized ads. Yes stores App.setNonPersonalize(false) and No stores
 * true; both log an event, call the optional listener and dismiss the dialog. The link text opens
 * the address from resources. The static isShow and setShow keep a separate shown flag in shared
 * preferences, which defaults to true until setShow writes false; the dialog's own clicks never
 * call setShow.
 */
package mobi.cb.addonsproject2.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.modfnf.minec.R;

import mobi.cb.addonsproject2.App;

public class GdprDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Preference key of the shown flag, read by isShow and written by setShow.
     */
    private static final String GDPR = "gdpr";

    private TextView tvText;
    private View btnYes;
    private View btnNo;
    private TextView tvGdprLink;
    private OnGdprResultListener mGdprResultListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_gdpr, container);
        tvText = v.findViewById(R.id.tvText);
        // Fills the app name into the format string; the link text below is built the same way.
        tvText.setText(String.format(getString(R.string.dialog_gdpr_text), getString(R.string.app_name)));
        btnYes = v.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(this);
        btnNo = v.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(this);
        tvGdprLink = v.findViewById(R.id.tvGdprLink);
        tvGdprLink.setOnClickListener(this);
        tvGdprLink.setText(String.format(getString(R.string.dialog_gdpr_link_text), getString(R.string.app_name)));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        App.sendAppMetrica(getContext(), "GdprDialog");
        return v;
    }

    /**
     * Holds a single listener: a later call replaces it, and null means no callback.
     */
    public void setOnGdprResultListener(OnGdprResultListener onGdprResultListener) {
        this.mGdprResultListener = onGdprResultListener;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tvGdprLink) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.dialog_gdpr_link)));
            startActivity(intent);
        } else if (v.getId() == R.id.btnYes) {
            App.setNonPersonalize(getContext(), false);
            App.sendAppMetrica(getContext(),"GdprDialog:Yes");
            if (mGdprResultListener != null)
                mGdprResultListener.onGdprResult();
            dismiss();
        } else if (v.getId() == R.id.btnNo) {
            App.setNonPersonalize(getContext(), true);
            App.sendAppMetrica(getContext(),"GdprDialog:No");
            if (mGdprResultListener != null)
                mGdprResultListener.onGdprResult();
            dismiss();
        }
    }

    public static boolean isShow(Context ctx) {
        // Both static methods open the same preferences file; until setShow has run, the default
        // true is returned.
        SharedPreferences sp = ctx.getSharedPreferences("", Context.MODE_PRIVATE);
        return sp.getBoolean(GDPR, true);
    }

    public static void setShow(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean(GDPR, false);
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // following isShow returns false.
        e.apply();
    }

    public interface OnGdprResultListener {
        void onGdprResult();
    }
}
