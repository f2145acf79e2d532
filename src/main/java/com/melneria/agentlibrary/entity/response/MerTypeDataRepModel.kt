/*
 * Holds a reply whose data is a nullable list of MerTypeJsonModel entries.
 */
package com.melneria.agentlibrary.entity.response

class MerTypeDataRepModel : BaseRespModel() {

    var data: List<MerTypeJsonModel>? = null

    override fun toString(): String {
        return "MerTypeDataRepModel(data=$data)"
    }
}
