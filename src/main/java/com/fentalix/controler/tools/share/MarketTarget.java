/*
 * Holds one market package name; the registry argument is not stored.
 */
package com.fentalix.controler.tools.share;

/**
 * 一个应用市场目标，由包名表示。
 */
final class MarketTarget {
    String packageName;

    public MarketTarget(MarketRegistry marketRegistry, String packageName) {
        this.packageName = packageName;
    }
}
