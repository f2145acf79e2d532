package com.melneria.agentlibrary.entity.response;

/**
 * Reply of the merchant totals list: the return code and message of BaseRespModel.
 */
public class TotalListRepModel extends BaseRespModel {
}
