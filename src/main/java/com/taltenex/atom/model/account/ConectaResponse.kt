package com.taltenex.atom.model.account

class ConectaResponse
