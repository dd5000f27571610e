package com.taltenex.atom.model.record

class RecordResponse
