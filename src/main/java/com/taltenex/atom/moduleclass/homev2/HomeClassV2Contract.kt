/*
 * Declares the callback for one day's class list, which may arrive null.
 */
package com.taltenex.atom.moduleclass.homev2

import com.taltenex.atom.model.classe.ClasseResponse
import com.taltenex.atom.util.BaseView

interface HomeClassV2Contract {

    interface View : BaseView {
        fun loadClasses(classes: ClasseResponse?)
    }
}
