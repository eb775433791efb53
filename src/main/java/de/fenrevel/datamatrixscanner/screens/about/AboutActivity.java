/*
 * Shows the app's about screen: the material-about library renders the list from
 * MaterialAboutCreator.getMaterialAboutList under the about_settings title, and AboutLicences
 * subclasses this to swap in the licence list.
 */
package de.fenrevel.datamatrixscanner.screens.about;

import android.content.Context;

import com.danielstone.materialaboutlibrary.MaterialAboutActivity;
import com.danielstone.materialaboutlibrary.model.MaterialAboutList;

import de.fenrevel.datamatrixscanner.R;

public class AboutActivity extends MaterialAboutActivity {

    @Override
    protected MaterialAboutList getMaterialAboutList(Context c) {
        return MaterialAboutCreator.getMaterialAboutList(c);
    }

    @Override
    protected CharSequence getActivityTitle() {
        return getString(R.string.about_settings);
    }
}
