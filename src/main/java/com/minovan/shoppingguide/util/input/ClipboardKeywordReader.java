package com.minovan.shoppingguide.util.input;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.minovan.shoppingguide.GuideApplication;

/** The text on the clipboard, offered as a search keyword ("" when there is none). */
public class ClipboardKeywordReader {

    public static String readKeyword() {
        ClipboardManager manager = (ClipboardManager) GuideApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString().trim();
    }
}
