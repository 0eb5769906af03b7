/*
 * Shows a fixed title, a back button, and the installed app's versionName read from
 * PackageManager.
 */
package com.weltario.distanceday.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltario.distanceday.R;
import com.weltario.lib.act.AbsActivity;

/**
 * 关于：应用名和版本号
 */
public class AboutActivity extends AbsActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.layout_user_title_text)).setText("关于我们");
        findViewById(R.id.layout_user_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        String version = "";
        try {
            // Queries this app's own package. If the lookup throws, the stack trace is printed and
            // the label ends with the empty default in place of a version.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.act_about_tv_version)).setText("版本号：" + version);
    }
}
