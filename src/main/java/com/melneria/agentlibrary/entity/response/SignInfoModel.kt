/*
 * Both values start empty rather than null, so a new model can be read before anything is stored
 * in it.
 */
package com.melneria.agentlibrary.entity.response

/**
 * The merchant's signature as the signature screen stores it (JSON in the preferences under
 * "agent_img_sign_str"): the image bytes, and signString, the text that goes with the uploaded
 * photos.
 */
class SignInfoModel {
    var signByte: ByteArray = ByteArray(0)
    var signString: String = ""
}
