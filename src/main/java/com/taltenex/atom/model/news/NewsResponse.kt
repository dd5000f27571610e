package com.taltenex.atom.model.news

class NewsResponse
