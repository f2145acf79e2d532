/*
 * Returns a live masking view of the text rather than a copy. Its length follows the source, every
 * character reads '*', and sub-sequences are masked the same way.
 */
package com.obvetor.zhongfuwallet.util;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows each character of the text as '*', so a hidden value keeps its length.
 */
public class MaskedPasswordTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new Masked(source);
    }

    /**
     * Uses the source only for its length, so an editable source that grows or shrinks shows the
     * new count; the real characters are never returned.
     */
    private static class Masked implements CharSequence {
        private final CharSequence source;

        Masked(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new Masked(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length(); i++) sb.append('*');
            return sb.toString();
        }
    }
}
