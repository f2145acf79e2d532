/*
 * A password-style transformation that shows every amount as the same four stars.
 */
package com.obvetor.zhongfuwallet.util;

import android.text.method.ReplacementTransformationMethod;
import android.view.View;

/**
 * Hides an amount behind a fixed "****", so neither its digits nor its length show.
 */
public class StarTransformationMethod extends ReplacementTransformationMethod {
    private static final String STARS = "****";

    @Override
    public CharSequence getTransformation(CharSequence source, View v) {
        // The source is ignored entirely, so whatever is set always shows as exactly four
        // characters.
        return STARS;
    }

    @Override
    protected char[] getOriginal() {
        return new char[0];
    }

    @Override
    protected char[] getReplacement() {
        return new char[0];
    }
}
