package com.taltenex.atom.model

class BranchResponse
