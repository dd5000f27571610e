package com.taltenex.atom.model.classe

/**
 * The classes of one day (GET classes/list).
 */
class ClasseResponse(var classes: List<Classe> = listOf())
