/*
 * Shared mutable static state for the app: user name and id, money text view, print offset and
 * barcode views.
 */
package com.dorratec;

import android.widget.ImageView;
import android.widget.TextView;

public class Global {
    public static String User;
    public static String userId;
    public static TextView reMoney;
    public static int printY;
    public static ImageView barCodeView;//barcode
    public static TextView barCodeDesc;//qrdesc
}
