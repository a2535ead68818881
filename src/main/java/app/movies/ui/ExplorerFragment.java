/*
 * Loads the genre list for the explorer screen. onCreateView shows a loading animation and queues
 * a GET request. GenresResponseListener fills the genres field and binds the adapter, and
 * GenresErrorListener hides the animation and the list on failure. Both listeners receive this
 * fragment and reach genresRecycler and genres through its fields.
 */
package app.movies.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.privonor.peliculasyseriesgratishd.R;

import app.ads.AdUtils;
import app.files.MediaLink;
import app.shared.core.AppHelper;

import java.util.ArrayList;

public class ExplorerFragment extends Fragment {
    public RecyclerView genresRecycler;
    public ArrayList<MediaLink> genres;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explorador, container, false);
        genresRecycler = view.findViewById(R.id.recycler_view_generos);
        RecyclerView searchRecycler = view.findViewById(R.id.recycler_view_search);
        FragmentActivity activity = getActivity();
        LottieAnimationView lottieAnimationView = view.findViewById(R.id.animation_view);
        lottieAnimationView.setVisibility(View.VISIBLE);
        // genres must exist before the request is queued, because the response listener appends
        // straight into this list.
        genres = new ArrayList<>();
        /* _____Genres Request_____ */
        RequestQueue requestQueue = AppHelper.getRequestQueue(getActivity());
        String URL = AdUtils.buildApiUrl("generos");
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET, URL,
                new GenresResponseListener(this, activity, lottieAnimationView),
                new GenresErrorListener(this, lottieAnimationView));
        /* _____Excecute Request_____ */
        requestQueue.add(stringRequest);

        // The request runs asynchronously, so the view is returned while the animation is still
        // showing.
        return view;
    }
}
