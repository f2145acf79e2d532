/*
 * Contract for the add-merchant pickers: location, grade, merchant type, project type and
 * withdrawal fee. Each takes a Context for showing dialogs, and the list-based ones take TypeBean
 * options.
 */
package com.melneria.agentlibrary.present.inter;

import android.content.Context;

import com.melneria.agentlibrary.entity.TypeBean;

import java.util.List;

public interface AddMerChantInter {
    void chooseLocation(Context context);

    void chooseMerStar(Context context, List<TypeBean> merStartList);

    void chooseMerType(Context context, List<TypeBean> merTypeList);

    void chooseProjectType(Context context, List<TypeBean> projectTypeList);

    void choosewithdrawFee(Context context, List<TypeBean> withsrawFeeList);
}
