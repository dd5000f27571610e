package com.taltenex.atom.model

/**
 * The answer to a stored WOD result (POST wods/result/store).
 */
class ResultResponse(val message: String = "")
