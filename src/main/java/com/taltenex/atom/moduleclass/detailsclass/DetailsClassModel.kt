/*
 * Fetches one booked class's details by id through CreateToken. The caller gets either a non-null
 * FitnessClass or an error string. A missing body or class becomes the fixed text "Error".
 */
package com.taltenex.atom.moduleclass.detailsclass

import com.taltenex.atom.CreateToken
import com.taltenex.atom.model.classe.FitnessClass
import com.taltenex.atom.network.ApiCallback
import com.taltenex.atom.network.BaseClient

class DetailsClassModel {

    /**
     * A reply without the class counts as an error.
     */
    fun requestClass(id: String, onError: (String) -> Unit, deliver: (FitnessClass) -> Unit) = CreateToken {
        BaseClient().provideApiService().fitnessClassDetails(id).enqueue(ApiCallback(onError) { body ->
            body?.fitnessClass?.let(deliver) ?: onError("Error")
        })
    }.refresh()
}
