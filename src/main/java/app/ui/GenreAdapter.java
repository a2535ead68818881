/*
 * Shows genre names from a static MediaLink list; tapping one opens AllPostActivity with postType
 * movie and the genre's url passed as generoId.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privonor.peliculasyseriesgratishd.Activities.AllPostActivity;
import com.privonor.peliculasyseriesgratishd.R;

import app.files.MediaLink;

import java.util.ArrayList;

public class GenreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static and replaced by each constructor, so the most recently built GenreAdapter decides
     * what every instance binds and counts.
     */
    public static ArrayList<MediaLink> genres;
    public Activity activity;

    public class GenreViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public TextView title;

        public GenreViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.txt_title);
            ImageView icon = (ImageView) view.findViewById(R.id.img_item);
            this.layout = (LinearLayout) view.findViewById(R.id.ln_0);
        }
    }

    public GenreAdapter(Activity activity, ArrayList<MediaLink> arrayList) {
        this.activity = activity;
        genres = arrayList;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GenreViewHolder) {
            GenreViewHolder postsViewHolder = (GenreViewHolder) holder;
            final MediaLink data = genres.get(position);
            // Copied into a final local so the anonymous listener can capture this row's url.
            final String url = data.url;
            postsViewHolder.title.setText(data.name);
            postsViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GenreAdapter.this.activity, AllPostActivity.class);
                    // postType is fixed to movie for every genre.
                    intent.putExtra("postType", "movie");
                    intent.putExtra("generoId", url);
                    GenreAdapter.this.activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored: getItemViewType returns 1 for a null entry, yet every row still
        // gets a GenreViewHolder with the item_generos layout.
        return new GenreViewHolder(View.inflate(this.activity, R.layout.item_generos, null));
    }

    @Override
    public int getItemViewType(int position) {
        if (genres.get(position) != null) {
            return 0;
        }
        return 1;
    }
}
