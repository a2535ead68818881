/*
 * Shows the saved favorites in a three-column grid. onCreateView opens FavoritesDatabase, reads
 * every row with getFavorites on the calling thread, and binds the result to a PostAdapter.
 * FavoritesSpanLookup reads the favorites field to size each cell, so that field and the adapter
 * must hold the same list.
 */
package app.movies.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privonor.peliculasyseriesgratishd.R;

import app.database.FavoritesDatabase;
import app.files.ContentItem;
import app.ui.PostAdapter;

import java.util.ArrayList;

public class FavoritesFragment extends Fragment {

    public View rootView;
    public PostAdapter adapter;
    public ArrayList<ContentItem> favorites;
    public RecyclerView recyclerView;
    public FavoritesDatabase database;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        getActivity().setTitle(getString(R.string.app_name));
        rootView = layoutInflater.inflate(R.layout.fragment_favoritos, viewGroup, false);
        recyclerView = rootView.findViewById(R.id.recycler_view_movies);
        database = new FavoritesDatabase(getActivity());
        favorites = new ArrayList<>();
        favorites.clear();
        // getFavorites returns a new list that replaces the one created above. It holds only built
        // ContentItems, so no entry is null and each one spans a single column.
        favorites = database.getFavorites();
        adapter = new PostAdapter(getActivity(), favorites);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new FavoritesSpanLookup(this));
        return rootView;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
