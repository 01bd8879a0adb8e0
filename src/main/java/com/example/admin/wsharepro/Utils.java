/*
 * Shows a toast with the given text in the given context; the two methods differ only in display
 * length.
 */
package com.example.admin.wsharepro;

import android.content.Context;
import android.widget.Toast;

public class Utils {
    public static void showShortToast(String msg, Context context){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg, Context context){
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

}
