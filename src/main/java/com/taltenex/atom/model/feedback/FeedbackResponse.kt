package com.taltenex.atom.model.feedback

class FeedbackResponse
