/*
 * Lists one video's quality options, one row per NameUrl, and carries the action type, post type
 * and video name that ServerActionListener reads when a row is tapped, plus the dialog it
 * dismisses.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privonor.peliculasyseriesgratishd.R;

import app.files.NameUrl;

import java.util.ArrayList;

public class QualityAdapter extends RecyclerView.Adapter {
    public String actionType;
    public Activity activity;
    public Dialog dialog;
    public ArrayList<NameUrl> qualities;
    public String postType;
    public String videoName;

    public class QualityViewHolder extends RecyclerView.ViewHolder {
        public TextView serverName;
        public TextView serverQuality;

        public QualityViewHolder(View view) {
            super(view);
            this.serverName = (TextView) view.findViewById(R.id.txt_server_name);
            this.serverQuality = (TextView) view.findViewById(R.id.txt_server_quality);
        }
    }

    public QualityAdapter(Activity activity, String actionType, String postType, String videoName, ArrayList<NameUrl> qualities, Dialog dialog) {
        this.activity = activity;
        this.qualities = qualities;
        this.actionType = actionType;
        this.postType = postType;
        this.videoName = videoName;
        this.dialog = dialog;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QualityViewHolder qualityHolder = (QualityViewHolder) holder;
        NameUrl data = this.qualities.get(position);
        // Shows the value followed by its trimmed copy in brackets: a value of 720p gives 720p
        // (720p).
        qualityHolder.serverName.setText(data.value + " (" + data.value.trim() + ")");
        // Upper-cases the value and then strips every P: 720p becomes 720P and then 720.
        qualityHolder.serverQuality.setText(data.value.toUpperCase().replace("P", ""));
        // A new listener per bind ties the row to this adapter and to the row's own NameUrl, whose
        // key is used as the video url.
        qualityHolder.itemView.setOnClickListener(new ServerActionListener(this, data));
    }

    @Override
    public int getItemCount() {
        return this.qualities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new QualityViewHolder(View.inflate(this.activity, R.layout.item_fembed_quality, null));
    }
}
