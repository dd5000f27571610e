package com.taltenex.atom.model.plan

class DataPlan
