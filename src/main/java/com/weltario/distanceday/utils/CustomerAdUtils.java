/*
 * Fetches the server's custom ad list and turns it into a tappable image banner, and hands the
 * interstitial slot to the ad-network helper. loadBanner ties its request to the caller's
 * CompositeDisposable. A screen that disposes that set when it closes, as AbsActivity does in
 * onDestroy, therefore drops a pending result instead of filling a banner that is gone.
 */
package com.weltario.distanceday.utils;

import android.content.Context;

import com.weltario.distanceday.activity.user.WebHuangLiActivity;
import com.weltario.distanceday.config.ADCallBack;
import com.weltario.distanceday.config.ADCallBackUtils;
import com.weltario.distanceday.entity.customerad.CustomerAd;
import com.weltario.distanceday.net.EnpcryptionRetrofitWrapper;
import com.weltario.lib.imageloader.CommonImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 自定义广告：轮播图用服务器的广告，插屏走广告平台。
 */
public class CustomerAdUtils {

    /**
     * Fills the banner with the server's custom ads; a tap opens the ad's adPath in the web screen.
     * A failed request leaves the banner empty.
     */
    public static void loadBanner(final Banner banner, final Context context, CompositeDisposable subscriptions) {
        // The disposable goes into the caller's set; if that set is disposed before the response
        // arrives, neither consumer runs and the banner stays as it was.
        subscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getCustomerAdList()
                .subscribe(new Consumer<ArrayList<CustomerAd>>() {
                    @Override
                    public void accept(ArrayList<CustomerAd> customerAds) throws Exception {
                        // The adapter is built around this response's list, so each successful
                        // load replaces the banner's whole content with the ads just received.
                        BannerImageAdapter<CustomerAd> adapter = new BannerImageAdapter<CustomerAd>(customerAds) {
                            @Override
                            public void onBindView(BannerImageHolder holder, CustomerAd data, int position, int size) {
                                // Each page only loads the ad's adImg into the holder's image
                                // view; no placeholder or error drawable is added here.
                                CommonImageLoader.getInstance().load(data.adImg).into(holder.imageView);
                            }
                        };
                        adapter.setOnBannerListener(new OnBannerListener<CustomerAd>() {
                            @Override
                            public void OnBannerClick(CustomerAd data, int position) {
                                WebHuangLiActivity.startActivity(context, data.title, data.adPath);
                            }
                        });
                        banner.setAdapter(adapter);
                    }
                }, new Consumer<Throwable>() {
                    // Passing an error consumer, even an empty one, keeps a failed request away
                    // from RxJava's global error handler, which by default would crash the app.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * The interstitial goes to the ad network (its stand-in loads no ad).
     */
    public static void loadChaPing(Context context, CompositeDisposable subscriptions) {
        // The numeric slot id and the final true go to the helper unchanged; both callbacks are
        // empty, so a click or a close does nothing here.
        ADCallBackUtils.loadCSJInteractionCSJAd(context, "YOUR_AD_APP_ID", 11812000067L, new ADCallBack() {
            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }
        }, true);
    }
}
