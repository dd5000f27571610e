package com.taltenex.atom.model.classe

import com.google.gson.annotations.SerializedName

/**
 * One booked class with its details (GET classes/my-classes/{id}).
 */
class FitnessClassResponse(@SerializedName("fitness_class") val fitnessClass: FitnessClass? = null)
