package com.melneria.agentlibrary.entity.response;

/**
 * Reply of the merchant-type query: the return code and message of BaseRespModel.
 */
public class MerTypeRepModel extends BaseRespModel {
}
