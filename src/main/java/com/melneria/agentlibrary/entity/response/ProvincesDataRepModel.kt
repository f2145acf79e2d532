/*
 * Extends the shared base response with an optional list of city entries as its payload.
 */
package com.melneria.agentlibrary.entity.response

class ProvincesDataRepModel:BaseRespModel() {
    var data: List<CityJsonModel>? = null

    override fun toString(): String {
        return "ProvincesDataRepModel(data=$data)"
    }

}
