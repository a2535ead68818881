/*
 * Tells the favorites grid how many columns each position takes: three for a null entry, matching
 * the grid's span count of 3, and one for any item.
 */
package app.movies.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public class FavoritesSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final FavoritesFragment favoritesFragment;
    public FavoritesSpanLookup(FavoritesFragment favoritesFragment) {
        this.favoritesFragment = favoritesFragment;
    }

    // null entries take the whole row
    @Override
    public int getSpanSize(int i) {
        if (favoritesFragment.favorites.get(i) == null) {
            return 3;
        }
        return 1;
    }
}
