/*
 * Shows one TodayHistory entry that arrives in the launching Intent. initView reads the entry from
 * the "data" extra. initData then puts its title in one TextView and renders its HTML content in
 * the other, fetching embedded images with Glide. The back view closes the screen. The note view
 * opens CreateMemoActivity with the entry's title and content, but only for a logged-in user.
 * initData depends on initView having read the entry first; with a null entry nothing is rendered.
 */
package com.weltario.distanceday.activity.distance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.weltario.distanceday.R;
import com.weltario.distanceday.activity.memo.CreateMemoActivity;
import com.weltario.distanceday.entity.distance.TodayHistory;
import com.weltario.distanceday.utils.CommonBizUtils;
import com.weltario.distanceday.utils.FStatusBarUtil;
import com.weltario.lib.act.AbsActivity;
import com.weltario.lib.utils.system.DisplayUtil;

import java.util.List;

import me.wcy.htmltext.HtmlImageLoader;
import me.wcy.htmltext.HtmlText;
import me.wcy.htmltext.OnTagClickListener;

public class HistoryTodayDetailActivity extends AbsActivity {
    @BindView(R.id.act_history_today_detail_tvTitle)
    TextView tvTitle;
    @BindView(R.id.act_history_today_detail_TextView)
    TextView textView;

    /**
     * Null when the "data" extra is missing; then initData shows nothing and the note view does
     * nothing.
     */
    private TodayHistory todayHistory;


    /**
     * The entry goes in under the key "data", which initView reads back with getSerializableExtra,
     * so the two keys must stay equal and TodayHistory must be Serializable.
     */
    public static void startActivity(Context context, TodayHistory todayHistory) {
        Intent intent = new Intent(context, HistoryTodayDetailActivity.class);
        intent.putExtra("data", todayHistory);

        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler for both clickable views, attached by the view binding, which chooses its action
     * by view id.
     */
    @OnClick({R.id.act_history_today_detail_ivBack, R.id.act_history_today_detail_note})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_history_today_detail_ivBack:
                finish();
                break;
            case R.id.act_history_today_detail_note:
                // Returns without opening the memo screen when isLogin reports no login; whatever
                // isLogin itself shows is left to it.
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (todayHistory == null) {
                    return;
                }
                // Hands over the same content string that initData renders as HTML, unchanged.
                CreateMemoActivity.startActivity(mContext, todayHistory.title, todayHistory.content);
                break;
            default:
        }
    }

    @Override
    public void initData() {
        if (todayHistory != null) {
            tvTitle.setText(todayHistory.title);

            // Without a movement method, the TextView would not route touches to the clickable
            // spans in the rendered text.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // HtmlText turns the content into styled text, asks the loader below for every image
            // it contains, and writes the result into textView.
            HtmlText.from(todayHistory.content)
                    .setImageLoader(new HtmlImageLoader() {
                        @Override
                        public void loadImage(String url, Callback callback) {
                            // Glide decodes the url as a Bitmap and passes it to the HtmlText
                            // callback. A failed load is reported through the callback, so the
                            // image is not left pending.
                            Glide.with((Context) mContext)
                                    .asBitmap()
                                    .load(url)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            callback.onLoadComplete(resource);
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            callback.onLoadFailed();
                                        }

                                    });
                        }

                        @Override
                        public Drawable getDefaultDrawable() {
                            // The placeholder and the error image are the same image_loading
                            // drawable.
                            return ContextCompat.getDrawable(mContext, R.drawable.image_loading);
                        }

                        @Override
                        public Drawable getErrorDrawable() {
                            return ContextCompat.getDrawable(mContext, R.drawable.image_loading);
                        }

                        @Override
                        public int getMaxWidth() {
                            // Caps image width at the screen width minus 20dp. For example, a
                            // 1080px screen at density 3 gives 1080 - 60 = 1020px.
                            return DisplayUtil.getScreenWidth(mContext) - DensityUtil.dp2px(20);
                        }

                        @Override
                        public boolean fitWidth() {
                            return true;
                        }
                    })
                    .setOnTagClickListener(new OnTagClickListener() {
                        // Taps on images and links are ignored, because both callbacks have empty
                        // bodies.
                        @Override
                        public void onImageClick(Context context, List<String> imageUrls, int position) {
                        }

                        @Override
                        public void onLinkClick(Context context, String url) {
                        }
                    })
                    .into(textView);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        // The cast yields null if the extra is absent, and the null checks in initData and
        // onViewClicked handle that case.
        todayHistory = (TodayHistory) getIntent().getSerializableExtra("data");
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_history_today_detail;
    }

}
