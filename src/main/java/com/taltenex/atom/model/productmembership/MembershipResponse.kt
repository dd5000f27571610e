package com.taltenex.atom.model.productmembership

class MembershipResponse
