package mobi.cb.addonsproject2.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.modfnf.minec.R;

import java.io.InputStream;

import mobi.cb.addonsproject2.App;
import mobi.cb.addonsproject2.IntertestialAdManager;
import mobi.cb.addonsproject2.Mod;
import mobi.cb.addonsproject2.activity.ModActivity;
import mobi.cb.addonsproject2.adapter.viewholder.ModViewHolder;

/**
 * List adapter for every mod in App.mods; the card at a position shows the mod of that index.
 */
public class ModsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    private Activity mContext;
    private RecyclerView mRecyclerView;

    private final static int TYPE_ADS = 0;
    private final static int TYPE_STD = 1;

    public ModsAdapter(Activity context, RecyclerView recyclerView) {

        this.mContext = context;
        this.mRecyclerView = recyclerView;
    }


    @NonNull
    @Override
    public ModViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.item, parent, false);
        ModViewHolder modViewHolder = new ModViewHolder(v);

        v.setOnClickListener(this);
        return modViewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_STD:
                onBindViewHolder((ModViewHolder) holder, position);
                break;
        }
    }

    public void onBindViewHolder(@NonNull ModViewHolder holder, int position) {

        Mod mod = App.mods.get(position);
        holder.title.setText(mod.mTitle);


        // A missing or unreadable image asset is ignored, leaving the view without an image. The
        // stream is not closed if decoding throws.
        try {
            InputStream ims = mContext.getAssets().open(mod.mImageName);
            Drawable d = Drawable.createFromStream(ims, null);
            holder.image.setImageDrawable(d);
            ims.close();
        } catch (Exception e) {
        }

        holder.ivBest.setTag(position); // The tag holds the mod index, read back in onClick()
        holder.ivBest.setOnClickListener(this);

        // Only the first card gets a 16dp top margin, converted to pixels with the system density.
        // For example, a density of 2.0 gives 32px. A recycled holder of another card gets none.
        if (position == 0) {
            final double scale = Resources.getSystem().getDisplayMetrics().density;
            ((ViewGroup.MarginLayoutParams) holder.cvRoot.getLayoutParams()).topMargin = (int) (16 * scale); //16dp
        } else {
            ((ViewGroup.MarginLayoutParams) holder.cvRoot.getLayoutParams()).topMargin = 0;
        }

        changeBest(holder.ivBest, position);

    }

    /**
     * Every position reports TYPE_STD, so onBindViewHolder always routes to the ModViewHolder
     * overload. TYPE_ADS is never returned.
     */
    @Override
    public int getItemViewType(int position) {

        return TYPE_STD;

    }

    private void changeBest(ImageView iv, int position) {

        if (isBest(position)) {
            iv.setImageResource(R.mipmap.ic_like_fill);
        } else {
            iv.setImageResource(R.mipmap.ic_like);
        }

    }

    private boolean isBest(int position) {

        // Favourites are stored as mod indices in string form, so the index is turned into a
        // string before the lookup.
        if (App.modsBest.contains("" + position))
            return true;
        else
            return false;
    }

    @Override
    public int getItemCount() {

        return App.mods.size();

    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ivBest) // Пользователь нажал на ImageVIew с изображением "сердца"
        {
            // The tag holds the mod index set in onBindViewHolder.
            int position = (int) v.getTag();
            App.deleteOrAddMod(mContext, position);
            changeBest((ImageView) v, position);

            return;
        }

        // User click to RecyclerView item
        int pos = mRecyclerView.getChildLayoutPosition(v);

        App.setThisIndex(mContext, pos);

        Intent intent = new Intent(mContext, ModActivity.class);
        mContext.startActivity(intent);

        // The interstitial is requested after ModActivity has been started.
        IntertestialAdManager.ShowIntertestialAd(mContext);


    }

}
