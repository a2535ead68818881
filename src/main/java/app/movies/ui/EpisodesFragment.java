/*
 * Shows the episodes of one season as a single-column list. onCreate reads a season index and a
 * JSON string from the arguments. onCreateView filters that JSON's episodes array down to the
 * chosen season, builds a MediaDetails for each match and hands them to EpisodeAdapter. It then
 * starts an EpisodeLoadTimer that reveals the list a second later. Null entries in the list stand
 * for ad slots.
 */
package app.movies.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.privonor.peliculasyseriesgratishd.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.ads.AdUtils;
import app.files.MediaDetails;
import app.ui.EpisodeAdapter;

import java.util.ArrayList;

public class EpisodesFragment extends Fragment {
    public RecyclerView recyclerView;
    public int season;
    public ArrayList<MediaDetails> episodes;
    public String episodesData;
    public LottieAnimationView animationView;

    @Override
    public void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a missing season key falls back to 1.
        season = getArguments().getInt("season", 1);
        episodesData = getArguments().getString("episodesData");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_dynamic_series,
                container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        animationView = view.findViewById(R.id.animation_view);
        Log.w("tabPosition", String.valueOf(season));
        // season is zero-based while temporada holds the one-based number as text: season 0 gives
        // s = 1 and matches entries whose temporada is "1".
        int s = season + 1;
        String episodes_list = episodesData;
        episodes = new ArrayList<>();
        try {
            JsonObject root = JsonParser.parseString(episodes_list).getAsJsonObject();
            JsonArray array = root.getAsJsonArray("episodes");
            for (int i = 0; i < array.size(); i++) {
                JsonObject a = array.get(i).getAsJsonObject();
                if (String.valueOf(s).equals(a.get("temporada").getAsString())) {
                    // a null entry marks an ad slot
                    if (i % 6 == 0 && (i != 0) && !AdUtils.adProvider.equals("none")) {
                        episodes.add(null);
                    }
                    episodes.add(new MediaDetails(
                            root.get("post_title").getAsString(),
                            a.get("pid").getAsString(),
                            a.get("episodio").getAsString(),
                            a.get("title").getAsString(),
                            a.get("temporada").getAsString(),
                            a.get("foto").getAsString(),
                            a.get("enlaces").getAsJsonArray()));
                }
            }
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            EpisodeAdapter adapter = new EpisodeAdapter(getActivity(), episodes);
            recyclerView.setAdapter(adapter);
            new EpisodeLoadTimer(this, 1000, 1000).start();

        } catch (Exception e) {
            // A missing field, a non-object entry or null episodesData lands here; the timer is
            // then never started, so the animation stays visible.
            e.printStackTrace();
        }
        return view;
    }
}
