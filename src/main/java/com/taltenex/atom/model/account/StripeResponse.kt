package com.taltenex.atom.model.account

class StripeResponse
