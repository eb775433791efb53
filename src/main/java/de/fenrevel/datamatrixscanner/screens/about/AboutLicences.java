/*
 * Reuses the about screen to show the library licence cards from
 * MaterialAboutCreator.getMaterialLicencesList, titled with the licences string; the about list's
 * licences item opens it.
 */
package de.fenrevel.datamatrixscanner.screens.about;

import android.content.Context;

import com.danielstone.materialaboutlibrary.model.MaterialAboutList;

import de.fenrevel.datamatrixscanner.R;

public class AboutLicences extends AboutActivity {

    @Override
    protected MaterialAboutList getMaterialAboutList(Context c) {
        return MaterialAboutCreator.getMaterialLicencesList(c);
    }

    @Override
    protected CharSequence getActivityTitle() {
        return getString(R.string.licences);
    }

}
