/*
 * Record that ShareManager fills per share target: package name, resolved activity name and
 * enabled flag.
 */
package com.fentalix.controler.tools.share;

/**
 * 一个分享目标，由包名和活动名字表示。
 */
final class ShareTarget {
    String packageName;
    boolean enabled;
    String activityName;

    public ShareTarget(ShareManager shareManager, String packageName) {
        this.packageName = packageName;
    }
}
