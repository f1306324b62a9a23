/*
 * Data binding adapters that turn layout attributes into view calls. Images load through Glide, a
 * string becomes a QR code bitmap, and a boolean toggles VISIBLE or GONE. Corner and stroke
 * attributes both edit one GradientDrawable background through getGradientDrawable, so setting
 * both on one view combines them. The remaining adapters parse small text formats for click
 * groups, SpannableTextView size and colour ranges, and masking of 18-character ID numbers.
 */
package com.torvolia.unionpay.databinding;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.Group;
import androidx.core.util.Pair;
import androidx.databinding.BindingAdapter;

import com.annimon.stream.Stream;
import com.torvolia.unionpay.util.QrCodeGeneraterUtil;
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.widget.SpannableTextView;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppBindingAdapter {

    /**
     * With requireAll false, either attribute alone triggers the adapter; an unset attribute
     * arrives as 0 or null, and Glide loads the resource id with that placeholder.
     */
    @BindingAdapter(value = {"android:src", "app:placeholder"}, requireAll = false)
    public static void setImageResource(ImageView imageView, @DrawableRes int android_src, Drawable placeholder) {
        Glide.with(imageView.getContext())
                .load(android_src)
                .placeholder(placeholder)
                .into(imageView);
    }

    /**
     * Same as setImageResource, but for a BitmapDrawable source, so Glide loads the drawable
     * object instead of a resource id.
     */
    @BindingAdapter(value = {"android:src", "app:placeholder"}, requireAll = false)
    public static void setImageDrawable(ImageView imageView, BitmapDrawable android_src, Drawable placeholder) {
        Glide.with(imageView.getContext())
                .load(android_src)
                .placeholder(placeholder)
                .into(imageView);
    }

    @BindingAdapter("app:visible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * 生成二维码
     */
    @BindingAdapter("qrCode")
    public static void setQrCode(ImageView image, String data) {
        Bitmap qrCodeBitmap = new QrCodeGeneraterUtil().createQRCode(data, null, 0);
        image.setImageBitmap(qrCodeBitmap);
    }

    @BindingAdapter("app:corner")
    public static void setCorner(View view, String corners) {
        // Splits a comma list of floats: "8" gives one radius and "8,8,0,0" gives four. Any
        // non-numeric entry makes parseFloat throw NumberFormatException.
        List<Float> tmp = Stream.of(corners.split(",")).map(Float::parseFloat).toList();
        if (tmp == null || tmp.size() == 0) {
            return;
        }
        // Two or three values are rejected; one value rounds every corner and four set each
        // corner.
        if (tmp.size() != 1 && tmp.size() != 4) throw new IllegalArgumentException("the number of radius params must be 1 or 4.");
        GradientDrawable gd = getGradientDrawable(view);
        if (tmp.size() == 1) {
            gd.setCornerRadius(ScreenUtils.dip2px(view.getContext(), tmp.get(0)));
        } else {
            int radiusTL = ScreenUtils.dip2px(view.getContext(), tmp.get(0));
            int radiusTR = ScreenUtils.dip2px(view.getContext(), tmp.get(1));
            int radiusBL = ScreenUtils.dip2px(view.getContext(), tmp.get(2));
            int radiusBR = ScreenUtils.dip2px(view.getContext(), tmp.get(3));
            // The input order is top-left, top-right, bottom-left, bottom-right, but
            // GradientDrawable radii run clockwise as x,y pairs (TL, TR, BR, BL). Each value is
            // therefore doubled and the last two are swapped.
            float[] radiusArr = new float[]{radiusTL, radiusTL, radiusTR, radiusTR,
                    radiusBR, radiusBR, radiusBL, radiusBL};
            gd.setCornerRadii(radiusArr);
        }
        view.setBackground(gd);
    }

    @BindingAdapter(value = {"app:stroke_width", "app:stroke_color", "app:stroke_dash_width", "app:stroke_dash_gap"}, requireAll = false)
    public static void setStroke(View view, int stroke_width, int stroke_color, int stroke_dash_width, int stroke_dash_gap) {
        GradientDrawable gd = getGradientDrawable(view);
        // Dashes are drawn only when both dash width and gap are non-zero. Only the stroke width
        // goes through dip2px; the dash values are passed unchanged.
        if (stroke_dash_width == 0 || stroke_dash_gap == 0) {
            gd.setStroke(ScreenUtils.dip2px(view.getContext(), stroke_width), stroke_color);
        } else {
            gd.setStroke(ScreenUtils.dip2px(view.getContext(), stroke_width), stroke_color,
                    stroke_dash_width, stroke_dash_gap);
        }
        view.setBackground(gd);
    }

    /**
     * An existing GradientDrawable is reused and changed in place, so corner and stroke adapters
     * build on each other. A ColorDrawable background keeps its colour in the new drawable; any
     * other background is replaced.
     */
    private static GradientDrawable getGradientDrawable(View view) {
        Drawable background = view.getBackground();
        GradientDrawable gd;
        if (background instanceof GradientDrawable) {
            gd = (GradientDrawable) background;
        } else {
            gd = new GradientDrawable();
            if (background instanceof ColorDrawable) gd.setColor(((ColorDrawable) background).getColor());
        }
        return gd;
    }

    @BindingAdapter("app:onGroupClick")
    public static void setOnGroupClick(Group group, Runnable onGroupClickListener) {
        // A null listener leaves the existing click listeners untouched.
        if (onGroupClickListener == null) return;
        View rootView = group.getRootView();
        // A Group holds only ids, so each referenced view is found from the root view; ids that
        // are not found are skipped.
        for (int id : group.getReferencedIds()) {
            View view = rootView.findViewById(id);
            if (view != null) view.setOnClickListener(v -> onGroupClickListener.run());
        }
    }

    @BindingAdapter("app:matchSize")
    public static void matchSize(SpannableTextView sptv, String rangePosWithSize) {
        // Splits at the last comma: "a,b,16" gives "a,b" for the group and 16 for the size. A
        // value without a comma gives lastIndex -1, and substring then throws.
        int lastIndex = rangePosWithSize.lastIndexOf(",");
        String strParma = rangePosWithSize.substring(0, lastIndex);
        Float size = Float.valueOf(rangePosWithSize.substring(lastIndex + 1));
        sptv.setSizeGroup(strParma, size);
    }

    @BindingAdapter("app:idCard")
    public static void idCard(TextView txtv, String idCard) {
        // Only 18-character values are masked; null, empty or other lengths are shown as they are.
        if (TextUtils.isEmpty(idCard) || idCard.length() != 18) {
            txtv.setText(idCard);
            return;
        }
        // The first 6 and last 4 characters are kept and the 8 between them become asterisks, so
        // an 18-character input stays 18 characters. If any character is not a word character,
        // nothing matches and the text is unchanged.
        String regex = "(\\w{6})(\\w+)(\\w{4})";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(idCard);
        String replace = matcher.replaceAll("$1********$3");
        txtv.setText(replace);
    }

    @BindingAdapter("app:colorGroup")
    public static void setColorGroup(SpannableTextView sptv, String colorGroup) {
        Map<Integer[], Integer> colorRangeMap = new HashMap<>();
        if (!TextUtils.isEmpty(colorGroup)) {
            // Each comma entry has the form start~end:color; "0~2:#FF0000,3~5:#00FF00" maps [0,2]
            // to red and [3,5] to green. Color.parseColor throws on an unknown colour, and a
            // missing ~ or : throws an index error.
            Pair<Integer[], Integer>[] pairs = Stream.of(colorGroup.split(",")).flatMap(Stream::of).map(item -> {
                String[] split = item.split(":");
                String rangeStr = split[0];
                String[] s = rangeStr.split("~");
                return new Pair<>(
                        new Integer[]{Integer.parseInt(s[0]), Integer.parseInt(s[1])},
                        Color.parseColor(split[1]));
            }).toArray(Pair[]::new);
            Stream.of(pairs).forEach(pair -> colorRangeMap.put(pair.first, pair.second));
        }
        sptv.setColorGroup(colorRangeMap);
    }
}
