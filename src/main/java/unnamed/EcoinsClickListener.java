package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.model.user.remote.Ecoins;

/**
 * Told when the reader picks an ecoin pack to buy.
 */
public interface EcoinsClickListener {
    void onEcoinsClicked(Context context, Ecoins ecoins);
}
