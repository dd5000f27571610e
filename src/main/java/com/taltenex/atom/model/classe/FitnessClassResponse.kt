package com.taltenex.atom.model.classe

class FitnessClassResponse
