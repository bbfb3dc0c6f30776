/*
 * Wraps an AdItem as a match Entry whose real image comes straight from the wrapped ad; the
 * context argument is not used.
 */
package com.fentalix.controler.tools.entry.paying;

import android.content.Context;
import android.graphics.Bitmap;

import com.fentalix.controler.tools.entry.AdItem;

final class AdEntry extends com.fentalix.controler.tools.entry.match.Entry {
    private final AdItem source;

    AdEntry(AdItem ad) {
        this.source = ad;
    }

    @Override
    public final Bitmap getRealImage(Context context) {
        return this.source.getImage();
    }
}
