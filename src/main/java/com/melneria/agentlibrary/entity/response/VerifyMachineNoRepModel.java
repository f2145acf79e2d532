package com.melneria.agentlibrary.entity.response;

/**
 * Reply of the terminal SN check: the return code and message of BaseRespModel.
 */
public class VerifyMachineNoRepModel extends BaseRespModel {
}
