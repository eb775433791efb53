/*
 * Stand-in for material-about-library, which no registry here serves: a small replacement with only
 * the members that this app calls.
 */
package com.danielstone.materialaboutlibrary;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import com.danielstone.materialaboutlibrary.items.MaterialAboutActionItem;
import com.danielstone.materialaboutlibrary.items.MaterialAboutItemOnClickAction;
import com.danielstone.materialaboutlibrary.model.MaterialAboutCard;
import com.danielstone.materialaboutlibrary.util.OpenSourceLicense;

/**
 * Ready-made items: version, text dialog, rating, e-mail and licence card.
 */
public class ConvenienceBuilder {

    public static MaterialAboutActionItem createVersionActionItem(Context context, Drawable icon,
                                                                  CharSequence text, boolean includeVersionCode) {
        String version;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = includeVersionCode ? info.versionName + " (" + info.versionCode + ")" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        return new MaterialAboutActionItem.Builder().text(text).subText(version).icon(icon).build();
    }

    /**
     * Shows the HTML text without its style sheet (or, with isStringUrl, the address) in a dialog under the title.
     */
    public static MaterialAboutItemOnClickAction createWebViewDialogOnClickAction(Context context, CharSequence title,
                                                                                  String htmlString, boolean isStringUrl,
                                                                                  boolean supportZoom) {
        // This stub sets the HTML as styled text, or the bare address, as a plain dialog message
        // and ignores supportZoom. The library instead shows the page in a WebView inside the
        // dialog.
        return () -> new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(isStringUrl ? htmlString : Html.fromHtml(
                        htmlString.replaceAll("(?is)<style.*?</style>", ""), Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static MaterialAboutActionItem createRateActionItem(Context context, Drawable icon, CharSequence text,
                                                               CharSequence subText) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        return new MaterialAboutActionItem.Builder().text(text).subText(subText).icon(icon)
                .setOnClickAction(() -> context.startActivity(new Intent(Intent.ACTION_VIEW, uri)))
                .build();
    }

    public static MaterialAboutActionItem createEmailItem(Context context, Drawable icon, CharSequence text,
                                                          boolean showEmail, String email, String emailSubject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        return new MaterialAboutActionItem.Builder().text(text).subText(showEmail ? email : null).icon(icon)
                .setOnClickAction(() -> context.startActivity(intent))
                .build();
    }

    public static MaterialAboutCard createLicenseCard(Context context, Drawable icon, CharSequence libraryTitle,
                                                      CharSequence year, CharSequence name, OpenSourceLicense license) {
        MaterialAboutActionItem item = new MaterialAboutActionItem.Builder().text(libraryTitle)
                .subText("Copyright (c) " + year + " " + name + "\n" + license.getTitle() + ": " + license.getNotice())
                .icon(icon)
                .build();
        return new MaterialAboutCard.Builder().addItem(item).build();
    }
}
