package com.taltenex.atom.model.classe

class ClasseResponse
