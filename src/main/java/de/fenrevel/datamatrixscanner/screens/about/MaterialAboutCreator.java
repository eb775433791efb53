/*
 * Builds the card lists that the about screens render. getMaterialAboutList assembles three cards
 * in display order (app, author, warranty), whose rows either only show text or open a web-view
 * dialog, a mail, the store rating or the licences screen. getMaterialLicencesList returns one
 * licence card per listed library. Every icon is an IconicsDrawable from the community material
 * set, tinted with R.color.primary and sized 18dp, so changing the icon style means editing each
 * call. Both methods only build objects; nothing is shown until a MaterialAboutActivity returns
 * the list.
 */
package de.fenrevel.datamatrixscanner.screens.about;

import static com.danielstone.materialaboutlibrary.ConvenienceBuilder.createEmailItem;
import static com.danielstone.materialaboutlibrary.ConvenienceBuilder.createLicenseCard;
import static com.danielstone.materialaboutlibrary.ConvenienceBuilder.createRateActionItem;
import static com.danielstone.materialaboutlibrary.ConvenienceBuilder.createVersionActionItem;
import static com.danielstone.materialaboutlibrary.ConvenienceBuilder.createWebViewDialogOnClickAction;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.danielstone.materialaboutlibrary.items.MaterialAboutActionItem;
import com.danielstone.materialaboutlibrary.items.MaterialAboutItemOnClickAction;
import com.danielstone.materialaboutlibrary.items.MaterialAboutTitleItem;
import com.danielstone.materialaboutlibrary.model.MaterialAboutCard;
import com.danielstone.materialaboutlibrary.model.MaterialAboutList;
import com.danielstone.materialaboutlibrary.util.OpenSourceLicense;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import de.cketti.library.changelog.ChangeLog;
import de.fenrevel.datamatrixscanner.R;

public class MaterialAboutCreator {

    public static MaterialAboutList getMaterialAboutList(Context context) {
        // Rows appear on the card in the order addItem is called.
        MaterialAboutCard.Builder appCardBuilder = new MaterialAboutCard.Builder();
        MaterialAboutTitleItem titleItem = new MaterialAboutTitleItem.Builder().text(context.getString(R.string.app_name)).desc("\u00a9 2023 Alex Sample").icon(R.mipmap.dm_scanner_launcher_round).build();
        appCardBuilder.addItem(titleItem);
        // The library fills in the app version; false leaves the version code out of the row text.
        appCardBuilder.addItem(createVersionActionItem(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_information_outline).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18), "Version",false));
        // Opens a web-view dialog. The about string is passed as HTML content rather than a URL
        // (false), and zoom is enabled (true).
        appCardBuilder.addItem(new MaterialAboutActionItem.Builder().text(context.getString(R.string.features)).icon(new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_star_outline).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18)).setOnClickAction(createWebViewDialogOnClickAction(context, context.getString(R.string.features), context.getString(R.string.about), false, true)).build());
        // Same dialog pattern, with the privacy policy text as HTML content.
        appCardBuilder.addItem(new MaterialAboutActionItem.Builder().text(context.getString(R.string.privacy_policy)).icon(new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_shield).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18)).setOnClickAction(createWebViewDialogOnClickAction(context, context.getString(R.string.privacy_policy), context.getString(R.string.privacy_policy_text), false, true)).build());
        // The library opens the app's store listing; null means the row has no subtitle.
        appCardBuilder.addItem(createRateActionItem(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_star).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18), context.getString(R.string.rateApp), null));
        // ChangeLog.getFullLog is read here, while the list is built, not when the row is clicked.
        appCardBuilder.addItem(new MaterialAboutActionItem.Builder().text(context.getString(R.string.changelog_full_title)).icon(new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_history).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18)).setOnClickAction(createWebViewDialogOnClickAction(context, context.getString(R.string.changelog_full_title), new ChangeLog(context).getFullLog(), false, true)).build());
        appCardBuilder.addItem(new MaterialAboutActionItem.Builder().text(context.getString(R.string.licences)).icon(new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_book).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18)).setOnClickAction(new MaterialAboutItemOnClickAction() {
            @Override
            public void onClick() {
                // Explicit intent to the licences screen, using the context captured from
                // getMaterialAboutList, so that context must be able to start activities.
                Intent intent = new Intent(context, AboutLicences.class);
                context.startActivity(intent);
            }
        }).build());

        // Author card: a plain name row plus a mail row.
        MaterialAboutCard.Builder authorCardBuilder = new MaterialAboutCard.Builder();
        authorCardBuilder.title(context.getString(R.string.author));
        authorCardBuilder.addItem(new MaterialAboutActionItem.Builder().text("Alex Sample").icon(new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_account).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18)).build());
        // Mail row; true shows the address under the label, and the app name is passed as the mail
        // subject.
        authorCardBuilder.addItem(createEmailItem(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_email).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18), context.getString(R.string.send_mail), true, "author@mail.example", context.getString(R.string.app_name)));

        MaterialAboutCard.Builder warrantyCardBuilder = new MaterialAboutCard.Builder();
        warrantyCardBuilder.title(context.getString(R.string.warranty));
        // A single non-clickable row carries the whole warranty text.
        warrantyCardBuilder.addItem(new MaterialAboutActionItem.Builder().text(context.getString(R.string.warranty_text)).icon(new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_alert).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18)).build());


        // Cards are shown top to bottom in argument order.
        return new MaterialAboutList(appCardBuilder.build(), authorCardBuilder.build(), warrantyCardBuilder.build());

    }

    public static MaterialAboutList getMaterialLicencesList(Context context) {
        MaterialAboutCard leakCanaryLicence = createLicenseCard(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_book).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18), "LeakCanary", "2018", "Square, Inc", OpenSourceLicense.APACHE_2);
        MaterialAboutCard butterknifeLicence = createLicenseCard(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_book).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18), "Butterknife", "2018", "Jake Wharton", OpenSourceLicense.APACHE_2);
        MaterialAboutCard daggerLicence = createLicenseCard(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_book).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18), "Dagger", "2018", "Google", OpenSourceLicense.APACHE_2);
        MaterialAboutCard ckChangeLogLicence = createLicenseCard(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_book).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18), "ckChangeLog", "2015", "cketti", OpenSourceLicense.APACHE_2);
        MaterialAboutCard androidRateLicence = createLicenseCard(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_book).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18), "androidrate", "2018", "Vorlonsoft LLC", OpenSourceLicense.MIT);
        MaterialAboutCard zxingLicence = createLicenseCard(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_book).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18), "zxing-android-embedded", "2018", "ZXing authors, Journey Mobile", OpenSourceLicense.APACHE_2);
        MaterialAboutCard parcelerLicence = createLicenseCard(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_book).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18), "parceler", "2018", "John Ericksen", OpenSourceLicense.APACHE_2);
        MaterialAboutCard ini4JLicence = createLicenseCard(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_book).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18), "ini4j", "2011", "Ivan Szkiba", OpenSourceLicense.APACHE_2);
        MaterialAboutCard iconicsLicence = createLicenseCard(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_book).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18), "Android Iconics", "2016", "Mike Penz", OpenSourceLicense.APACHE_2);
        MaterialAboutCard materialAboutLicence = createLicenseCard(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_book).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18), "material-about-library", "2016", "Daniel Stone", OpenSourceLicense.APACHE_2);
        MaterialAboutCard acraLicence = createLicenseCard(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_book).color(ContextCompat.getColor(context, R.color.primary)).sizeDp(18), "ACRA", "2018", "Kevin Gaudin", OpenSourceLicense.APACHE_2);
        // Eleven cards, shown in this order; a new library needs its own card here and in this
        // argument list, or it will not appear.
        return new MaterialAboutList(leakCanaryLicence, butterknifeLicence, daggerLicence, ckChangeLogLicence, androidRateLicence, zxingLicence, parcelerLicence, ini4JLicence, iconicsLicence, materialAboutLicence, acraLicence);
    }
}
