package com.taltenex.atom.model

class ResultResponse
