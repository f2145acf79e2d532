package com.melneria.agentlibrary.entity.response;

/**
 * Reply of the terminal (POS) type query: the return code and message of BaseRespModel.
 */
public class QueryPosTypeRepModel extends BaseRespModel {
}
