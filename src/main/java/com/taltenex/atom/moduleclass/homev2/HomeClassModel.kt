/*
 * Requests one day's classes, optionally for one studio, through CreateToken. The error text goes
 * to onError, and the parsed reply, which may be null, goes to deliver.
 */
package com.taltenex.atom.moduleclass.homev2

import com.taltenex.atom.CreateToken
import com.taltenex.atom.model.classe.ClasseResponse
import com.taltenex.atom.network.ApiCallback
import com.taltenex.atom.network.BaseClient

class HomeClassModel {

    fun requestClasses(date: String, branchId: String?, onError: (String) -> Unit, deliver: (ClasseResponse?) -> Unit) =
        CreateToken {
            BaseClient().provideApiService().getClassesList(date, branchId).enqueue(ApiCallback(onError, onSuccess = deliver))
        }.refresh()
}
