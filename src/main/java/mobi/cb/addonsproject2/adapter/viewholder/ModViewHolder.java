package mobi.cb.addonsproject2.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.modfnf.minec.R;

/**
 * Holds the views of R.layout.item, which is shared by both mod adapters. The fields are public so
 * the adapters can bind them directly.
 */
public class ModViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView image;
    public ImageView ivBest;
    public CardView cvRoot;

    public ModViewHolder(@NonNull View itemView) {
        super(itemView);
        // The assignment assumes R.id.tv is a TextView in the layout. A mismatch fails here, when
        // the holder is created.
        title = itemView.findViewById(R.id.tv);
        image = itemView.findViewById(R.id.iv);
        ivBest = itemView.findViewById(R.id.ivBest);
        cvRoot = itemView.findViewById(R.id.cvRoot);
    }

}
