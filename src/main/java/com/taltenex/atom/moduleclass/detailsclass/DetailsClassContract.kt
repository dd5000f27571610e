/*
 * Declares the one callback of the class details screen, which takes a non-null FitnessClass.
 */
package com.taltenex.atom.moduleclass.detailsclass

import com.taltenex.atom.model.classe.FitnessClass
import com.taltenex.atom.util.BaseView

interface DetailsClassContract {

    interface View : BaseView {
        fun loadData(data: FitnessClass)
    }
}
