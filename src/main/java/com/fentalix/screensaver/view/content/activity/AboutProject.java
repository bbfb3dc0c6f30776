/*
 * Builds the about screen. It shows the app name and version, fills each share row with text from
 * ShareInfo, and attaches a click listener to each row. The install-share row gets a "new" badge
 * while ShareInfo's install version is higher than the one stored under "about_install" in the
 * "about_xml" preferences. Its listener receives both values and the preferences. The evaluate row
 * is hidden when PointCostFormatter disables it. BackgroundLoader state is restored in onCreate
 * and saved in onSaveInstanceState, and TCAgent is told about each pause and resume.
 */
package com.fentalix.screensaver.view.content.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentalix.controler.tools.datacollect.ShareInfo;
import com.fentalix.da.wrapper.PointCostFormatter;
import com.fentalix.screensaver.controler.content.BackgroundLoader;
import com.fentalix.tool.ResourceUtil;
import com.tendcloud.tenddata.TCAgent;

public class AboutProject extends Activity {

    /**
     * Returns the package version name. It returns null when the name is empty or the package
     * can't be found.
     */
    private static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionname = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionname = packageInfo.versionName;
            if (versionname == null || versionname.length() <= 0)
                versionname = null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionname;
    }

    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // savedState is null on a first launch, so restoreInstanceState receives null then.
        BackgroundLoader.getInstance(this).restoreInstanceState(savedState);

        setContentView(ResourceUtil.getLayoutId(this, "activity_about"));

        TextView projectname = (TextView) findViewById(ResourceUtil.getViewId(this, "about_text_project_version_name"));
        // setText with a resource id shows the app_name string itself.
        projectname.setText(ResourceUtil.getStringId(this, "app_name"));

        TextView projectversion = (TextView) findViewById(ResourceUtil.getViewId(this, "about_text_project_version_values"));
        String versionName = getVersionName(this);
        // A null version name leaves this TextView blank, since TextView treats null text as
        // empty.
        projectversion.setText(versionName);

        TextView share_mircochannel = (TextView) findViewById(ResourceUtil.getViewId(this, "about_text_share_micro_channel"));
        share_mircochannel.setText(ShareInfo.getInstance(this).getMicroChannelText());

        // The listener gets this activity twice: once as its context and once as the activity.
        findViewById(ResourceUtil.getViewId(this, "about_layout_share_micro_channel")).setOnClickListener(new MicroChannelClickListener(this, this));

        final SharedPreferences settings = getSharedPreferences("about_xml", Context.MODE_PRIVATE);
        // -1 means no version was ever stored, so any current version of 0 or more shows the
        // badge.
        int lastVersion = settings.getInt("about_install", -1);
        final int currentVersion = Integer.valueOf(ShareInfo.getInstance(this).getInstallVersion());
        // Example: stored 2 and current 3 show the badge. Stored 3 and current 3 hide it.
        if (currentVersion > lastVersion) {
            findViewById(ResourceUtil.getViewId(this, "about_image_share_install_new")).setVisibility(View.VISIBLE);
        } else {
            findViewById(ResourceUtil.getViewId(this, "about_image_share_install_new")).setVisibility(View.GONE);
        }

        TextView share_install_apk = (TextView) findViewById(ResourceUtil.getViewId(this, "about_text_share_install_apk"));
        share_install_apk.setText(ShareInfo.getInstance(this).getInstallApkText());

        // The listener receives both versions and the same preferences object used above. Any
        // change to the stored version is left to that listener.
        findViewById(ResourceUtil.getViewId(this, "about_layout_share_install_apk")).setOnClickListener(
                new InstallApkClickListener(this, currentVersion, lastVersion, settings, this)
        );

        // When evaluation is disabled, the whole row is hidden and no text or click listener is
        // set on it.
        if (PointCostFormatter.getInstance(this).isEvaluateDisabled()) {
            findViewById(ResourceUtil.getViewId(this, "about_layout_share_evaluate")).setVisibility(View.GONE);
        } else {
            TextView share_evaluate = (TextView) findViewById(ResourceUtil.getViewId(this, "about_text_share_evaluate"));
            share_evaluate.setText(ShareInfo.getInstance(this).getEvaluateText());
            findViewById(ResourceUtil.getViewId(this, "about_layout_share_evaluate")).setOnClickListener(new EvaluateClickListener(this));
        }

        // The bluetooth and attention rows follow the same pattern: text from ShareInfo, then a
        // click listener on the enclosing layout.
        TextView share_bluetooth = (TextView) findViewById(ResourceUtil.getViewId(this, "about_text_share_bluetooth"));
        share_bluetooth.setText(ShareInfo.getInstance(this).getBluetoothText());
        findViewById(ResourceUtil.getViewId(this, "about_layout_share_bluetooth")).setOnClickListener(new BluetoothClickListener(this, this));

        TextView share_attention = (TextView) findViewById(ResourceUtil.getViewId(this, "about_text_share_attention"));
        share_attention.setText(ShareInfo.getInstance(this).getAttentionText());
        findViewById(ResourceUtil.getViewId(this, "about_layout_share_attention")).setOnClickListener(new AttentionClickListener(this));

        // The microblog rows only show text and get no click listener.
        TextView share_mircolog = (TextView) findViewById(ResourceUtil.getViewId(this, "about_text_share_mircolog"));
        share_mircolog.setText(ShareInfo.getInstance(this).getMicroblogText());

        TextView share_mircolog_values = (TextView) findViewById(ResourceUtil.getViewId(this, "about_text_share_mircolog_values"));
        share_mircolog_values.setText(ShareInfo.getInstance(this).getMicroblogValue());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The loader state is written into outState before super, so it is included in the saved
        // bundle.
        BackgroundLoader.getInstance(this).saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
