// Stands in for the HtmlText library (me.wcy.htmltext.HtmlText): android.text.Html with images through the given HtmlImageLoader.
package me.wcy.htmltext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.List;

public class HtmlText {

    private final String source;
    private HtmlImageLoader imageLoader;
    private OnTagClickListener onTagClickListener;

    private HtmlText(String source) {
        this.source = source;
    }

    public static HtmlText from(String source) {
        return new HtmlText(source);
    }

    public HtmlText setImageLoader(HtmlImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public HtmlText setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        return this;
    }

    /**
     * Sets the rendered text. Each image shows the loader's default drawable until its bitmap (or
     * the error drawable) arrives; with a tag listener, taps on images and links go to it.
     */
    public void into(final TextView textView) {
        Html.ImageGetter imageGetter = null;
        if (imageLoader != null) {
            imageGetter = url -> {
                final ImageHolder holder = new ImageHolder();
                holder.show(imageLoader.getDefaultDrawable(), false);
                imageLoader.loadImage(url, new HtmlImageLoader.Callback() {
                    @Override
                    public void onLoadComplete(Bitmap bitmap) {
                        holder.show(new BitmapDrawable(textView.getResources(), bitmap), imageLoader.fitWidth());
                        textView.setText(textView.getText());
                    }

                    @Override
                    public void onLoadFailed() {
                        holder.show(imageLoader.getErrorDrawable(), false);
                        textView.setText(textView.getText());
                    }
                });
                return holder;
            };
        }
        SpannableStringBuilder text = new SpannableStringBuilder(
                HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null));
        if (onTagClickListener != null) {
            final List<String> imageUrls = new ArrayList<>();
            ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
            for (int i = 0; i < images.length; i++) {
                imageUrls.add(images[i].getSource());
                final int position = i;
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        onTagClickListener.onImageClick(widget.getContext(), imageUrls, position);
                    }
                }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            for (final URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        onTagClickListener.onLinkClick(widget.getContext(), link.getURL());
                    }
                }, text.getSpanStart(link), text.getSpanEnd(link), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.removeSpan(link);
            }
        }
        // No movement method is set on the TextView here, so the ClickableSpans added above react
        // to taps only if the caller sets one, such as LinkMovementMethod; the library's into()
        // installs a link movement method itself.
        textView.setText(text);
    }

    /** The drawable an ImageSpan holds: shows the placeholder, then the loaded image, at a size within getMaxWidth(). */
    private class ImageHolder extends Drawable {

        private Drawable image;

        void show(Drawable drawable, boolean fitWidth) {
            int maxWidth = imageLoader.getMaxWidth();
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : maxWidth;
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : width / 2;
            if (fitWidth || width > maxWidth) {
                height = height * maxWidth / width;
                width = maxWidth;
            }
            drawable.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
            image = drawable;
        }

        @Override
        public void draw(Canvas canvas) {
            image.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
