/*
 * Single-method contract for opening the location picker from a Context.
 */
package com.melneria.agentlibrary.present.inter;

import android.content.Context;

public interface AddMerTwoInter {
    void chooseLocation(Context context);
}
