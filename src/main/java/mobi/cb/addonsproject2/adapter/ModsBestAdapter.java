/*
 * Lists only the favourite mods. App.modsBest holds mod indices as strings, and each row maps its
 * position through getModIndex to an entry of App.mods. Binding fills in the title and an asset
 * image, gives the first card a top margin and sets the heart icon. Tapping the heart toggles that
 * mod through App.deleteOrAddMod and rebinds the whole list. Tapping the card stores the mod index
 * with App.setThisIndex and opens ModActivity.
 */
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
import mobi.cb.addonsproject2.Mod;
import mobi.cb.addonsproject2.activity.ModActivity;
import mobi.cb.addonsproject2.adapter.viewholder.ModViewHolder;

public class ModsBestAdapter extends RecyclerView.Adapter<ModViewHolder> implements View.OnClickListener {

    private Activity mContext;
    private RecyclerView mRecyclerView;

    public ModsBestAdapter(Activity context, RecyclerView recyclerView) {

        this.mContext = context;
        this.mRecyclerView = recyclerView;
    }



    @NonNull
    @Override
    public ModViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Create a new View
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.item, parent, false);
        ModViewHolder modViewHolder = new ModViewHolder(v);
        v.setOnClickListener(this);
        return modViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ModViewHolder holder, int position) {
        // - get element from your dataset at this position
        // Index of mod is in App.modsBest. We need to get index by position
        Mod mod = App.mods.get(getModIndex(position));
        holder.title.setText(mod.mTitle);


        try {
            InputStream ims = mContext.getAssets().open(mod.mImageName);
            Drawable d = Drawable.createFromStream(ims, null);
            holder.image.setImageDrawable(d);
            ims.close();
        } catch (Exception e) {
        }
        // The tag holds the list position, not the mod index; onClick maps it back through
        // getModIndex.
        holder.ivBest.setTag(position);
        holder.ivBest.setOnClickListener(this);

        if (position == 0) {
            final double scale = Resources.getSystem().getDisplayMetrics().density;
            ((ViewGroup.MarginLayoutParams) holder.cvRoot.getLayoutParams()).topMargin = (int) (16 * scale);
        } else {
            ((ViewGroup.MarginLayoutParams) holder.cvRoot.getLayoutParams()).topMargin = 0;
        }

        // Passes the mod index, not the position, because isBest looks for that index in
        // App.modsBest. For example, with App.modsBest = ["5", "2"], position 1 gives mod 2, "2"
        // is found and the filled heart is shown.
        changeBest(holder.ivBest, getModIndex(position));
    }

    private void changeBest(ImageView iv, int position) {
        if (isBest(position)) {
            iv.setImageResource(R.mipmap.ic_like_fill);
        } else {
            iv.setImageResource(R.mipmap.ic_like);
        }

    }

    private boolean isBest(int position) {

        if (App.modsBest.contains("" + position))
            return true;
        else
            return false;
    }

    // Returns the mod index stored at this position of the favourites list
    private int getModIndex(int position)
    {
        // Throws NumberFormatException if the entry at this position is not a decimal integer.
        return Integer.parseInt(App.modsBest.get(position));
    }


    @Override
    public int getItemCount() {
        return App.modsBest.size();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ivBest) // Пользователь нажал на ImageVIew с изображением "сердца"
        {
            int position = (int) v.getTag();
            App.deleteOrAddMod(mContext, getModIndex(position));
            // The favourites list may have changed size, so every row is rebound, which also
            // resets the positions stored in the heart tags.
            this.notifyDataSetChanged();
            return;
        }


        // User click to RecyclerView item
        int pos = mRecyclerView.getChildLayoutPosition(v);
        // The layout position indexes App.modsBest, so it is turned into the mod index before
        // being stored.
        pos = getModIndex(pos);
        App.setThisIndex(mContext, pos);

            /*
            Activity which will be opened
             */
        Intent intent = new Intent(mContext, ModActivity.class);
        mContext.startActivity(intent);

    }

}
