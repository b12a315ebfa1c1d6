/*
 * Static helpers with no shared state: one launches a URL as a view intent if any activity
 * resolves it, and the other builds a padded string from two reversed parts.
 */
package com.valravik.android.inapp.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import java.security.SecureRandom;
import java.util.List;

/**
 * Collection of utility methods.
 */
public class Utility {


    public static boolean openDeepLink(Context context, String actionUrl) {


        Intent actionIntent = new Intent(Intent.ACTION_VIEW);


        actionIntent.setData(Uri.parse(actionUrl));
        // Outside an Activity, as from the push receiver, the link needs a task of its own.
        if (!(context instanceof Activity)) {
            actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Resolving first avoids starting an intent that no activity can handle, so the method
        // returns true only after a match is found and the activity is started.
        List<ResolveInfo> activities = context.getPackageManager().
                queryIntentActivities(actionIntent, PackageManager.MATCH_ALL);
        if (activities != null && !activities.isEmpty()) {

            context.startActivity(actionIntent);
            return true;

        } else {


            Toast.makeText(context, "Cannot resolve the given URL", Toast.LENGTH_LONG).show();
        }

        return false;
    }

    public static String getObfuscatedString(String part1, String part2, String separator) {

        part1 = new StringBuilder(part1).reverse().toString();

        part2 = new StringBuilder(part2).reverse().toString();

        StringBuilder builder = new StringBuilder(part1.length() + part2.length() + part1.length() + (2*separator.length()));

        builder.append(part1).append(part2);

        String characters = "[]{}@%$#^!";

        // One random symbol is inserted per character of part1: for example, parts "ab" and "cd"
        // give "badc", then two symbols, say "b#ad[c", wrapped as "|b#ad[c|" with separator "|".
        for(int i=1;i<=part1.length();i++) {
            SecureRandom random  = new SecureRandom();

            char randomChar = characters.charAt(random.nextInt(characters.length()));

            // The index is always below the current length, so a symbol never lands after the last
            // character.
            builder = builder.insert(random.nextInt(builder.length()),randomChar);

        }

        return separator+builder.toString()+separator;
}

}
