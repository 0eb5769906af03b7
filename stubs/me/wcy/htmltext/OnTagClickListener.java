// Stands in for the HtmlText library's tap listener (me.wcy.htmltext.OnTagClickListener).
package me.wcy.htmltext;

import android.content.Context;

import java.util.List;

public interface OnTagClickListener {

    /** imageUrls: every image of the text in order; position: the tapped one. */
    void onImageClick(Context context, List<String> imageUrls, int position);

    void onLinkClick(Context context, String url);
}
